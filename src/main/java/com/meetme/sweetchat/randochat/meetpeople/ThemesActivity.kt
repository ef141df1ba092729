/*
 * Lets the user pick one of nine colour themes or a dark mode, saves the choice through
 * SharedPrefs, then restarts the app at HomeActivity so the choice takes effect. onCreate reads
 * the saved theme name and night-mode flag and applies the matching style before it inflates the
 * layout. Each colour button turns night mode off and stores its own theme name. The dark switch
 * writes only the night-mode flag and leaves the stored name alone. updateTheme then clears the
 * task and starts HomeActivity, so no activity drawn in the old style stays on the back stack.
 */
package com.meetme.sweetchat.randochat.meetpeople

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.meetme.sweetchat.randochat.meetpeople.admanager.ShowInterstitial
import com.meetme.sweetchat.randochat.meetpeople.databinding.ActivityThemesBinding

class ThemesActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Assigned first thing in onCreate. setTheme dereferences it with !!, so it must be set before
     * setTheme runs.
     */
    var pref: SharedPrefs? = null
    /**
     * Read once in onCreate and never refreshed. A button that stores a new name finishes this
     * activity straight away, so the stale value is never used.
     */
    var themeName: String? = null
    var darkTheme: SwitchCompat? = null
    private var themesBinding: ActivityThemesBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pref = SharedPrefs(this@ThemesActivity)
        themeName = pref!!.loadTheme()
        // Must come before inflate, because a style only applies to views created after it is set.
        // Calling it after setContentView would leave this layout in the manifest style.
        setTheme()
        themesBinding = ActivityThemesBinding.inflate(layoutInflater)
        setContentView(themesBinding!!.root)
        loadAds()
        initToolbar()
        init()
        darkTheme = findViewById(R.id.appThemeDark)
        // Shows the saved night-mode state on the switch. This happens before the listener is
        // attached, so setting isChecked here does not fire it and restart the app.
        if (pref != null && pref!!.loadNightMode()) {
            if (themesBinding != null && themesBinding!!.appThemeDark != null) {
                themesBinding!!.appThemeDark.isChecked = true
            }
        }
        if (themesBinding != null) {
            if (themesBinding!!.appThemeDark != null) {
                // Each toggle stores the flag and restarts. Turning dark mode off brings back
                // whatever name is still stored: if "themeRed" was saved before dark mode was
                // enabled, setTheme picks AppThemeRed again.
                themesBinding!!.appThemeDark
                    .setOnCheckedChangeListener { compoundButton, isChecked ->
                        if (isChecked) {
                            if (pref != null) {
                                pref!!.setNightModeState(true)
                            }
                            updateTheme()
                        } else {
                            if (pref != null) {
                                pref!!.setNightModeState(false)
                            }
                            updateTheme()
                        }
                    }
            }
        }
    }

    /**
     * The toolbar's up arrow just calls finish, so it returns to whatever screen is below this one
     * on the back stack.
     */
    private fun initToolbar() {
        setSupportActionBar(themesBinding?.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.title = getString(R.string.themes)
        }
        if (themesBinding != null) {
            if (themesBinding!!.toolbar != null) {
                themesBinding!!.toolbar.setNavigationOnClickListener { view -> finish() }
            }
        }
    }

    /**
     * Hands the ad containers to MyApp and ShowInterstitial. The !! on topAdLayout throws if the
     * binding is null, so this must run after the layout is inflated.
     */
    private fun loadAds() {
        MyApp.showNativeBanner(
            themesBinding?.nativeAdContainer,
            themesBinding?.shimmerViewContainer
        )
        ShowInterstitial.hideNativeAndBanner(themesBinding?.topAdLayout!!, this)
    }

    /**
     * All nine swatches share this activity as their listener, and onClick tells them apart by
     * view id.
     */
    private fun init() {
        themesBinding?.appthemeMain?.setOnClickListener(this)
        themesBinding?.appthemeRed?.setOnClickListener(this)
        themesBinding?.appthemeYellow?.setOnClickListener(this)
        themesBinding?.appthemeGreen?.setOnClickListener(this)
        themesBinding?.appthemeOrange?.setOnClickListener(this)
        themesBinding?.appthemePink?.setOnClickListener(this)
        themesBinding?.appthemePurple?.setOnClickListener(this)
        themesBinding?.appthemeBrown?.setOnClickListener(this)
        themesBinding?.appthemeGrey?.setOnClickListener(this)
    }

    /**
     * Every branch switches night mode off first, because setTheme checks night mode before the
     * name. If it stayed on, Darktheme would win whatever colour was picked. Ids not listed here
     * are ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.appthemeMain -> {
                pref?.setNightModeState(false)
                pref?.setTheme("themeMain")
                updateTheme()
            }
            R.id.appthemeRed -> {
                pref?.setNightModeState(false)
                pref?.setTheme("themeRed")
                updateTheme()
            }
            R.id.appthemeYellow -> {
                pref?.setNightModeState(false)
                pref?.setTheme("themeYellow")
                updateTheme()
            }
            R.id.appthemeGreen -> {
                pref?.setNightModeState(false)
                pref?.setTheme("themeGreen")
                updateTheme()
            }
            R.id.appthemeOrange -> {
                pref?.setNightModeState(false)
                pref?.setTheme("themeOrange")
                updateTheme()
            }
            R.id.appthemePink -> {
                pref?.setNightModeState(false)
                pref?.setTheme("themePink")
                updateTheme()
            }
            R.id.appthemePurple -> {
                pref?.setNightModeState(false)
                pref?.setTheme("themePurple")
                updateTheme()
            }
            R.id.appthemeBrown -> {
                pref?.setNightModeState(false)
                pref?.setTheme("themeBrown")
                updateTheme()
            }
            R.id.appthemeGrey -> {
                pref?.setNightModeState(false)
                pref?.setTheme("themeGrey")
                updateTheme()
            }
        }
    }

    /**
     * CLEAR_TASK together with NEW_TASK removes every activity in the current task before
     * HomeActivity starts. ShowInterstitial.showInter is given this activity before finish closes
     * it.
     */
    private fun updateTheme() {
        val i = Intent(this, HomeActivity::class.java)
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(i)
        ShowInterstitial.showInter(this)
        finish()
    }

    /**
     * Night mode takes priority over the saved name, and a null or unknown name falls back to
     * AppTheme. For example, night mode off with "themePink" gives AppThemePink, while night mode
     * on gives Darktheme whatever the name is. The one-argument calls inside go to the framework's
     * setTheme(Int).
     */
    fun setTheme() {
        if (pref!!.loadNightMode()) {
            setTheme(R.style.Darktheme)
        } else if (themeName != null) {
            when (themeName) {
                "themeBrown" -> {
                    setTheme(R.style.AppThemeBrown)
                }
                "themeGreen" -> {
                    setTheme(R.style.AppThemeGreen)
                }
                "themeGrey" -> {
                    setTheme(R.style.AppThemeGrey)
                }
                "themeRed" -> {
                    setTheme(R.style.AppThemeRed)
                }
                "themeYellow" -> {
                    setTheme(R.style.AppThemeYellow)
                }
                "themeMain" -> {
                    setTheme(R.style.AppTheme)
                }
                "themePink" -> {
                    setTheme(R.style.AppThemePink)
                }
                "themePurple" -> {
                    setTheme(R.style.AppThemePurple)
                }
                "themeOrange" -> {
                    setTheme(R.style.AppThemeOrange)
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
