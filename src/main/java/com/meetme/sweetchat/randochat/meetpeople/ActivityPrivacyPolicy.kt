package com.meetme.sweetchat.randochat.meetpeople

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.meetme.sweetchat.randochat.meetpeople.admanager.ShowInterstitial

/**
 * Shows the privacy policy text from the string resources in a scrolling view. Up closes it.
 */
class ActivityPrivacyPolicy : BaseActivity() {

    var pref: SharedPrefs? = null
    var themeName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pref = SharedPrefs(this)
        themeName = pref!!.loadTheme()
        // The theme must be set before setContentView, or the inflated views won't use it.
        setTheme()
        setContentView(R.layout.activity_privacy_policy)

        initToolbar()
        initAds()
    }

    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.privacy_policy)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun initAds() {
        val topAdLayout = findViewById<ConstraintLayout>(R.id.topAdLayout)!!
        val shimmerLayout = findViewById<TextView>(R.id.shimmer_view_container)
        val bannerLayout = findViewById<FrameLayout>(R.id.native_ad_container)
        MyApp.showNativeBanner(bannerLayout, shimmerLayout)
        if (pref?.isPremium() == true) {
            ShowInterstitial.hideNativeAndBanner(topAdLayout, this)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    // Night mode overrides the saved colour theme. Unknown or null theme names fall back to
    // AppTheme.
    fun setTheme() {
        if (pref!!.loadNightMode()) {
            setTheme(R.style.Darktheme)
        } else {
            when (themeName) {
                "themeMain" -> setTheme(R.style.AppTheme)
                "themeBrown" -> setTheme(R.style.AppThemeBrown)
                "themeGreen" -> setTheme(R.style.AppThemeGreen)
                "themeRed" -> setTheme(R.style.AppThemeRed)
                "themeGrey" -> setTheme(R.style.AppThemeGrey)
                "themeYellow" -> setTheme(R.style.AppThemeYellow)
                "themePink" -> setTheme(R.style.AppThemePink)
                "themePurple" -> setTheme(R.style.AppThemePurple)
                "themeOrange" -> setTheme(R.style.AppThemeOrange)
                else -> setTheme(R.style.AppTheme)
            }
        }
    }
}
