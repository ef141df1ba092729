package com.meetme.sweetchat.randochat.meetpeople.admanager

import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Loads and hands out the AdMob ads. Interstitials belong to priority 1 only; native ads are
 * loaded for whichever priority asks.
 */
class AdMobManager(private val app: Application, private val priority: Int) {

    /** The loaded interstitial, or null until one has loaded. Showing it uses it up. */
    var interstitialAd: InterstitialAd? = null

    private var isInterstitialLoading = false

    init {
        MobileAds.initialize(app)
    }

    /** Starts an interstitial load unless one is loaded already or on its way. */
    fun loadAdMobInterstitialAd() {
        if (priority != 1 || interstitialAd != null || isInterstitialLoading) return
        isInterstitialLoading = true
        InterstitialAd.load(app, INTERSTITIAL_UNIT_ID, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    isInterstitialLoading = false
                    interstitialAd.setFullScreenContentCallback(object : FullScreenContentCallback() {
                        override fun onAdShowedFullScreenContent() {
                            // An interstitial shows once: drop it and get the next one ready.
                            this@AdMobManager.interstitialAd = null
                            loadAdMobInterstitialAd()
                        }
                    })
                    this@AdMobManager.interstitialAd = interstitialAd
                }
            })
    }

    /** A small native ad (headline and button) in the banner container. */
    fun admobNativeBanner(container: ViewGroup?, alternateView: View?) {
        loadNativeAd(container, alternateView, false)
    }

    /** A larger native ad (headline, text and button) in the container. */
    fun customNativeAd(container: FrameLayout?, alternateView: View?) {
        loadNativeAd(container, alternateView, true)
    }

    /**
     * Loads a native ad and, once it is there, puts its view into the container in place of what
     * it held, and hides the alternate "loading" view.
     */
    private fun loadNativeAd(container: ViewGroup?, alternateView: View?, withBody: Boolean) {
        if (container == null) return
        val adLoader = AdLoader.Builder(container.context, NATIVE_UNIT_ID)
            .forNativeAd { nativeAd ->
                container.removeAllViews()
                container.addView(nativeAdView(container.context, nativeAd, withBody))
                alternateView?.visibility = View.GONE
            }
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    private fun nativeAdView(context: Context, nativeAd: NativeAd, withBody: Boolean): View {
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(padding, padding, padding, padding)
        layout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val badge = TextView(context)
        badge.text = "Ad"
        layout.addView(badge)

        val headline = TextView(context)
        headline.text = nativeAd.headline
        headline.setTypeface(headline.typeface, Typeface.BOLD)
        layout.addView(headline)

        if (withBody) {
            val body = TextView(context)
            body.text = nativeAd.body
            layout.addView(body)
        }

        val callToAction = Button(context)
        callToAction.text = nativeAd.callToAction
        layout.addView(callToAction)
        return layout
    }

    companion object {
        // Test-style placeholder unit ids.
        private const val INTERSTITIAL_UNIT_ID = "ca-app-pub-3940256099942544/1033173712"
        private const val NATIVE_UNIT_ID = "ca-app-pub-3940256099942544/2247696110"
    }
}
