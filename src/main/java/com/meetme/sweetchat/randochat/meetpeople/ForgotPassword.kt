/*
 * Lets a user request a password-reset email through Firebase Authentication. Before inflation,
 * onCreate applies the saved theme in the same way as the other screens. It then sets up the
 * toolbar and obtains the FirebaseAuth instance that the reset button uses. A click checks the
 * field, starts the asynchronous reset request, and reports the outcome in a snackbar. On success
 * it opens the login screen after a short delay.
 */
package com.meetme.sweetchat.randochat.meetpeople

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.meetme.sweetchat.randochat.meetpeople.databinding.ActivityForgotPasswordBinding

class ForgotPassword : BaseActivity() {

    var themeName:String? = null
    private var forgotPasswordBinding : ActivityForgotPasswordBinding? = null
    var firebaseAuth: FirebaseAuth?=null
    var pref:SharedPrefs? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme Settings
        pref = SharedPrefs(this)
        themeName = pref!!.loadTheme()
        // pref and themeName must be set before this call, and the call must come before
        // setContentView so the inflated layout uses the theme.
        setTheme()
        // Theme Settings

        forgotPasswordBinding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(forgotPasswordBinding!!.root)

        initToolbar()

        // This is assigned before any click can occur; the click handler force-unwraps it.
        firebaseAuth = FirebaseAuth.getInstance()

        forgotPasswordBinding?.btnReset?.setOnClickListener {
            // The text is not trimmed, so only an exactly empty field is rejected. A value such as
            // " " goes to Firebase, and its error is shown in the failure branch.
            val email: String = forgotPasswordBinding?.sendEmail?.text.toString()
            if (email == "") {
                Toast.makeText(this, R.string.please_enter_email, Toast.LENGTH_SHORT).show()
            } else {
                // The listener runs later, once the request completes. `it` is the clicked button,
                // which serves as the snackbar's anchor view.
                firebaseAuth!!.sendPasswordResetEmail(email).addOnCompleteListener { task: Task<Void?> ->
                    if (task.isSuccessful) {
                        val snackbar =
                            Snackbar.make(it, getString(R.string.please_check_your_email), Snackbar.LENGTH_LONG)
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundResource(R.color.colorPrimaryDark)
                        snackbar.show()
                        // The 2000 ms delay leaves the success snackbar visible before the login
                        // screen opens. This activity is not finished, so it stays on the back
                        // stack.
                        Handler(Looper.getMainLooper()).postDelayed({
                            startActivity(Intent(this@ForgotPassword, LoginActivity::class.java))
                        }, 2000)
                    } else {
                        // The failure message comes straight from Firebase's exception, so its
                        // wording is whatever Firebase returns.
                        val error = task.exception!!.message
                        val snackbar = Snackbar.make(it, error!!, Snackbar.LENGTH_LONG)
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundResource(R.color.colorPrimaryDark)
                        snackbar.show()
                    }
                }
            }
        }
    }

    private fun initToolbar() {
        // The toolbar lives inside an included layout, hence the nested toolbar.toolbar binding
        // access.
        setSupportActionBar(forgotPasswordBinding?.toolbar?.toolbar)
        supportActionBar?.setTitle(getString(R.string.reset_pass))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        forgotPasswordBinding?.toolbar?.toolbar?.setNavigationOnClickListener { finish() }
    }

    //Theme Colors
    fun setTheme() {
        // Night mode overrides the saved color theme. A null theme name, "themeMain" or any
        // unrecognized name falls back to AppTheme, so only the eight listed color names select a
        // variant.
        if (pref!!.loadNightMode()) {
            setTheme(R.style.Darktheme)
        } else {
            if (themeName != null) {
                when (themeName) {
                    "themeOrange" -> {
                        setTheme(R.style.AppThemeOrange)
                    }
                    "themeBrown" -> {
                        setTheme(R.style.AppThemeBrown)
                    }
                    "themeYellow" -> {
                        setTheme(R.style.AppThemeYellow)
                    }
                    "themeGrey" -> {
                        setTheme(R.style.AppThemeGrey)
                    }
                    "themePurple" -> {
                        setTheme(R.style.AppThemePurple)
                    }
                    "themeRed" -> {
                        setTheme(R.style.AppThemeRed)
                    }
                    "themePink" -> {
                        setTheme(R.style.AppThemePink)
                    }
                    "themeGreen" -> {
                        setTheme(R.style.AppThemeGreen)
                    }
                    "themeMain" -> {
                        setTheme(R.style.AppTheme)
                    }
                    else -> {
                        setTheme(R.style.AppTheme)
                    }
                }
            } else {
                setTheme(R.style.AppTheme)
            }
        }
    }
}
