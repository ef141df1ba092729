/*
 * Shows a feedback form and passes the typed text to an email app chosen by the user. In onCreate
 * the order matters. The saved preferences are loaded first, then the theme is applied, and only
 * then is the layout inflated, so the chosen theme styles the inflated views. The toolbar and a
 * native ad are set up next. The submit button drives sendEmail, which builds a mailto intent from
 * the fixed recipient and subject fields plus the form text.
 */
package com.meetme.sweetchat.randochat.meetpeople

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.meetme.sweetchat.randochat.meetpeople.databinding.ActivityFeedbackBinding

class Feedback : BaseActivity() {

    var themeName:String? = null
    var pref:SharedPrefs? = null
    private var feedbackBinding : ActivityFeedbackBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme Settings
        pref = SharedPrefs(this)
        // setTheme reads both pref and themeName, so both must be assigned before it runs.
        themeName = pref!!.loadTheme()
        // The theme only affects views inflated after it is set, so this call must come before
        // setContentView.
        setTheme()
        // Theme Settings

        feedbackBinding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(feedbackBinding!!.root)

        initToolbar()
        initAds()

        feedbackBinding?.btnSubmit?.setOnClickListener {
            sendEmail()
        }
    }

    private fun initAds() {
        // The binding must already be inflated because the container is force-unwrapped. For
        // premium or offline users showNativeBanner returns early and leaves the container as it
        // is.
        MyApp.showNativeBanner(feedbackBinding?.nativeAdContainer!!,feedbackBinding?.shimmerViewContainer)
    }

    var to = "feedback@app.example"
    private var subject = "App Feedback MeetPeople PRO"

    private fun initToolbar() {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle("App Feedback")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }
    }

    private fun sendEmail() {

        try {

            // The body is not checked, so an empty form is still sent as an empty message.
            val body: String = feedbackBinding?.feedbackBody?.text.toString()

            // ACTION_SENDTO with a mailto URI limits the handlers to email apps; EXTRA_EMAIL
            // repeats the recipient for clients that read it.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:$to")
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_TEXT, body)

            // Any exception from building or starting the intent is only printed, and the user
            // stays on this screen.
            startActivity(Intent.createChooser(intent, "Choose an Email client :"))

        }catch (e:Exception) {
            e.printStackTrace()
        }
    }

    //Theme Colors
    fun setTheme() {
        // Night mode wins over any saved color. For example, "themeRed" with night mode on gives
        // Darktheme. A null name, "themeMain" and any unknown name all fall back to AppTheme.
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
