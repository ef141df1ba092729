/*
 * Short waiting screen shown before an interstitial ad. It sets a wait layout and, after one
 * second on the main looper, calls either the AdMob-only or the general MyApp interstitial method,
 * chosen by the "admob" extra. It then finishes itself.
 */
package com.meetme.sweetchat.randochat.meetpeople.admanager

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.meetme.sweetchat.randochat.meetpeople.BaseActivity
import com.meetme.sweetchat.randochat.meetpeople.MyApp
import com.meetme.sweetchat.randochat.meetpeople.R

class AdWaitActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ads_wait)

        // A missing extra reads as false, which takes the general showInterstitial path.
        val isInterAdmobTrue = intent.getBooleanExtra("admob", false)
        if (isInterAdmobTrue) {
            Handler(Looper.getMainLooper()).postDelayed({
                MyApp.showInterstitialAdmobOnly(this)
                finish()
            }, 1000)
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                MyApp.showInterstitial(this)
                finish()
            }, 1000)
        }
    }

    /**
     * Leaving out super stops Back from closing the screen during the one-second delay.
     */
    override fun onBackPressed() {
        // Back is ignored while the ad is about to be shown
    }
}
