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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pref = SharedPrefs(this)
        setSavedTheme(pref!!)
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
}
