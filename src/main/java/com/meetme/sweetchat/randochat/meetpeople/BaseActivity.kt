package com.meetme.sweetchat.randochat.meetpeople

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.meetme.sweetchat.randochat.meetpeople.admanager.ShowInterstitial

/**
 * Every screen built on this class gets the stored locale applied before it is created, so its
 * views are inflated with the chosen language.
 */
open class BaseActivity : AppCompatActivity() {

    var languageUtils: LanguageUtils? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the configuration is already updated when the subclass
        // inflates its layout.
        LanguageUtils(this).loadLocale()
        super.onCreate(savedInstanceState)
    }

    fun getContext(): Context = this

    /**
     * Sets the saved theme; call it before setContentView, or the inflated views won't use it.
     * Night mode overrides the saved colour theme. Unknown or null theme names fall back to
     * AppTheme.
     */
    fun setSavedTheme(pref: SharedPrefs) {
        if (pref.loadNightMode()) {
            setTheme(R.style.Darktheme)
        } else {
            when (pref.loadTheme()) {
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

    /** The toolbar of a screen with the given title and an Up arrow. */
    protected fun initTitledToolbar(titleId: Int) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(titleId)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    /**
     * The native banner of a layout with topAdLayout, shimmer_view_container and
     * native_ad_container; hideNativeAndBanner hides the ad layout for a premium user.
     */
    protected fun showAdBlock() {
        val topAdLayout = findViewById<ConstraintLayout>(R.id.topAdLayout)!!
        val shimmerLayout = findViewById<TextView>(R.id.shimmer_view_container)
        val bannerLayout = findViewById<FrameLayout>(R.id.native_ad_container)
        MyApp.showNativeBanner(bannerLayout, shimmerLayout)
        ShowInterstitial.hideNativeAndBanner(topAdLayout, this)
    }
}
