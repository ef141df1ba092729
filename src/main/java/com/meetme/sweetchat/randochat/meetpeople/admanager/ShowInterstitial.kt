/*
 * Holds static helpers, callable from Java through @JvmStatic. One opens AdWaitActivity with
 * "admob" set to true, but only when MyApp reports an interstitial is available. The other hides
 * an ad container for premium users.
 */
package com.meetme.sweetchat.randochat.meetpeople.admanager

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup

import com.meetme.sweetchat.randochat.meetpeople.MyApp
import com.meetme.sweetchat.randochat.meetpeople.SharedPrefs

object ShowInterstitial {

    @JvmStatic
    fun showInter(activity: Activity) {
        if (MyApp.isInterstitialAvailable) {
            activity.startActivity(Intent(activity, AdWaitActivity::class.java).putExtra("admob", true))
        }

    }


    @JvmStatic
    fun hideNativeAndBanner(view: ViewGroup, activity: Activity) {
        // This only ever sets GONE. For non-premium users, the view keeps its current visibility.
        if (SharedPrefs(activity).isPremium) {
            view.visibility = View.GONE
        }
    }
}
