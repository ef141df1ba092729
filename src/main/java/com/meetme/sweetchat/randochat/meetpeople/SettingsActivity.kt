/*
 * Builds the settings screen, where each row either opens another screen or acts on the signed-in
 * Firebase account by deactivating it, deleting it or signing out. onCreate reads the saved theme
 * and applies it before inflating the layout. It then fills the ad containers and toolbar, wires
 * the click handlers and caches the current user. The handlers read that cached user only when
 * clicked, after onCreate has finished. Sharing writes the launcher icon to a PNG file and hands
 * it out through a FileProvider Uri together with a store link.
 */
package com.meetme.sweetchat.randochat.meetpeople

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.kaopiz.kprogresshud.KProgressHUD
import com.meetme.sweetchat.randochat.meetpeople.admanager.ShowInterstitial
import com.meetme.sweetchat.randochat.meetpeople.databinding.ActivitySettingsBinding

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class SettingsActivity : AppCompatActivity() {
    /**
     * Created in onCreate before anything reads it; setTheme dereferences it with !!.
     */
    var pref: SharedPrefs? = null
    private var activitySettingsBinding: ActivitySettingsBinding? = null

    var firebaseAuth: FirebaseAuth? = null
    private var firebaseUser: FirebaseUser? = null
    /**
     * Read once per onCreate, so a theme picked elsewhere shows here only after this activity is
     * created again.
     */
    var themeName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        pref = SharedPrefs(this@SettingsActivity)
        themeName = pref!!.loadTheme()
        // The theme has to be applied before the binding inflates its views, because views take
        // their style attributes when they are created.
        setTheme()

        activitySettingsBinding = ActivitySettingsBinding.inflate(
            layoutInflater
        )
        setContentView(activitySettingsBinding!!.root)

        // Both helpers use the binding or findViewById, so they must run after setContentView.
        showAds()
        initToolbar()

        activitySettingsBinding?.inviteFriends?.setOnClickListener {
            shareImageWithText()
        }

        activitySettingsBinding?.privacy?.setOnClickListener {
            startActivity(
                Intent(
                    this@SettingsActivity,
                    ActivityPrivacyPolicy::class.java
                )
            )
        }


        // The extra is always false from this screen.
        activitySettingsBinding?.changeLang!!.setOnClickListener {
            startActivity(
                Intent(
                    this@SettingsActivity,
                    ActivityChangeLanguage::class.java
                )
                    .putExtra(
                        "fromLogin",
                        false
                    )
            )
        }

        activitySettingsBinding?.themes?.setOnClickListener {
            startActivity(Intent(this@SettingsActivity, ThemesActivity::class.java))
            ShowInterstitial.showInter(this)
        }

        activitySettingsBinding?.blockList?.setOnClickListener {
            startActivity(Intent(this@SettingsActivity, Block::class.java))
            ShowInterstitial.showInter(this)
        }

        // finish removes this screen so that back from the login screen does not return here.
        activitySettingsBinding?.logout?.setOnClickListener {
            FirebaseAuth.getInstance().signOut()
            startActivity(Intent(this@SettingsActivity, LoginActivity::class.java))
            finish()
        }

        activitySettingsBinding?.feedBack?.setOnClickListener {
            startActivity(Intent(this@SettingsActivity, Feedback::class.java))
        }

        activitySettingsBinding?.deactivateAccount?.setOnClickListener {
            // This uses the framework AlertDialog, while delete uses the AppCompat one.
            val builder = AlertDialog.Builder(this@SettingsActivity)
            builder.setTitle(getString(R.string.deactive_account))
            builder.setMessage(getString(R.string.are_you_sure_to_deactive))
            builder.setPositiveButton("Yes") { _, _ ->
                val reference =
                    FirebaseDatabase.getInstance().getReference("Users").child(
                        firebaseUser!!.uid
                    )
                // Mark the account as deactivated, then sign out and go back to login
                reference.addListenerForSingleValueEvent(object : ValueEventListener {
                    // The snapshot's contents are not read; the read only gates the write, and
                    // updateChildren changes just the accountStatus key and leaves the user's
                    // other children alone.
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        val hashMap = HashMap<String, Any>()
                        hashMap["accountStatus"] = "deactive"
                        reference.updateChildren(hashMap)
                        Toast.makeText(
                            this@SettingsActivity,
                            "successful",
                            Toast.LENGTH_LONG
                        ).show()
                        FirebaseAuth.getInstance().signOut()
                        val intent =
                            Intent(this@SettingsActivity, LoginActivity::class.java)
                        // CLEAR_TASK together with NEW_TASK empties the back stack, so the login
                        // screen becomes the only activity in the task.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }
                    override fun onCancelled(databaseError: DatabaseError) {
                        Toast.makeText(this@SettingsActivity, R.string.unknown_err, Toast.LENGTH_LONG).show()
                    }
                })
            }
            builder.setNegativeButton(getString(R.string.cancel)) { dialogInterface, _ -> dialogInterface.dismiss() }
            builder.show()
        }

        // This runs before any click can be handled, so the deactivate and delete handlers see the
        // user assigned here even though they were registered earlier.
        firebaseAuth = FirebaseAuth.getInstance()
        firebaseUser = firebaseAuth!!.currentUser

        activitySettingsBinding?.deleteAccount?.setOnClickListener {
            val builder = androidx.appcompat.app.AlertDialog.Builder(
                this@SettingsActivity
            )
            builder.setTitle(getString(R.string.are_your_sure_del_acc))
            builder.setMessage(getString(R.string.deleting_this_acc))
            builder.setPositiveButton(
                getString(R.string.del)
            ) { _, _ ->
                val hud = KProgressHUD.create(this@SettingsActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(getString(R.string.please_wait))
                    .setDetailsLabel(getString(R.string.deleting_your_acc))
                    .setCancellable(false)
                    .setAnimationSpeed(1)
                    .setDimAmount(0.5f)
                hud.show()
                firebaseUser?.delete()?.addOnCompleteListener { task ->
                    hud.dismiss()
                    if (task.isSuccessful) {
                        Toast.makeText(
                            this@SettingsActivity, getString(
                                R.string.acc_deleted
                            ),
                            Toast.LENGTH_LONG
                        ).show()
                        val i =
                            Intent(
                                this@SettingsActivity,
                                LoginActivity::class.java
                            )
                        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(i)
                        finish()
                    } else {
                        // On failure the user stays signed in on this screen and sees the message
                        // of the task's exception.
                        Toast.makeText(this@SettingsActivity, task.exception?.message, Toast.LENGTH_LONG)
                            .show()
                    }
                }
            }
            builder.setNegativeButton(
                getString(R.string.cancel)
            ) { dialog, _ -> dialog.dismiss() }
            val dialog: androidx.appcompat.app.AlertDialog = builder.create()
            dialog.show()
        }
    }

    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The title and the up arrow are set only when setSupportActionBar produced an action bar.
        if (supportActionBar != null) {
            supportActionBar!!.title = getString(R.string.action_settings)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        // The up arrow just closes this activity and does not navigate to a parent.
        toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    private fun showAds() {

        MyApp.showNativeBanner(
            activitySettingsBinding?.nativeAdContainer,
            activitySettingsBinding?.shimmerViewContainer
        )
        ShowInterstitial.hideNativeAndBanner(
            activitySettingsBinding!!.topAdLayout, this
        )
    }


    private fun shareImageWithText() {
        // Any exception other than a failed file write is printed and the share is dropped without
        // telling the user.
        try {
            // The launcher icon is decoded from resources on each share, and the result is written
            // to the same Share.png every time, replacing the previous file.
            val bitmap = BitmapFactory.decodeResource(
                resources,
                R.mipmap.ic_launcher
            )
            val path = (Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            ).toString() + "/Share.png")
            val imageFile = File(path)
            try {
                val outputStream: OutputStream =
                    FileOutputStream(imageFile)
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(
                    Bitmap.CompressFormat.PNG,
                    100, outputStream
                )
                // The stream is flushed and closed before the Uri is built, so the receiving app
                // reads a complete file.
                outputStream.flush()
                outputStream.close()
            } catch (e: Exception) {
                // If writing the file fails, the user is told and nothing is shared.
                e.printStackTrace()
                Toast.makeText(this, R.string.unknown_err, Toast.LENGTH_LONG).show()
                return
            }
            // Another app may only read the file through a content:// Uri of this app's
            // FileProvider, with the read grant below; a file:// Uri makes startActivity throw.
            val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", imageFile)
            val shareIntent = Intent(Intent.ACTION_SEND)
            // trimIndent drops the blank first and last lines and the common indentation, which
            // leaves the greeting line, then the store link built from this app's package name,
            // then an empty line.
            val link: String =
                """
                 Hey please check this awesome chatting application 
                 https://play.google.com/store/apps/details?id=$packageName
                 
                 """.trimIndent()
            // NEW_TASK and the read grant are set on the share intent that the chooser wraps.
            shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                link
            )
            shareIntent.type = "image/png"
            // The chooser lets the user pick the target app; EXTRA_STREAM carries the image and
            // EXTRA_TEXT carries the link.
            startActivity(
                Intent.createChooser(
                    shareIntent, "Share"

                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This no-argument overload picks a style resource and passes it to the framework's
     * setTheme(Int). Night mode takes precedence over everything else: with night mode off and
     * themeName "themeRed" the result is AppThemeRed, but with night mode on the result is
     * Darktheme whatever the name. A null name, or a name not in the list, falls back to AppTheme.
     */
    fun setTheme() {

        if (pref!!.loadNightMode()) {
            setTheme(R.style.Darktheme)
        } else {
            if (themeName != null) {
                when (themeName) {
                    "themeMain" -> setTheme(R.style.AppTheme)
                    "themeRed" -> setTheme(R.style.AppThemeRed)
                    "themePink" -> setTheme(R.style.AppThemePink)
                    "themePurple" -> setTheme(R.style.AppThemePurple)
                    "themeBrown" -> setTheme(R.style.AppThemeBrown)
                    "themeOrange" -> setTheme(R.style.AppThemeOrange)
                    "themeYellow" -> setTheme(R.style.AppThemeYellow)
                    "themeGreen" -> setTheme(R.style.AppThemeGreen)
                    "themeGrey" -> setTheme(R.style.AppThemeGrey)
                    else -> setTheme(R.style.AppTheme)
                }
            } else setTheme(R.style.AppTheme)
        }
    }
}
