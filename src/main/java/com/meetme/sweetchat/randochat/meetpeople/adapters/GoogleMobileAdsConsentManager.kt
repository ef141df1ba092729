package com.meetme.sweetchat.randochat.meetpeople.adapters

import android.app.Activity
import android.content.Context

import com.google.android.ump.ConsentForm
import com.google.android.ump.UserMessagingPlatform

/**
 * The app's one entry to the ad consent (UMP) forms. The form needs nothing from the context.
 */
class GoogleMobileAdsConsentManager private constructor(context: Context) {

    /** Shows the privacy options form; the listener hears when it is closed. */
    fun showPrivacyOptionsForm(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
    }

    companion object {
        @Volatile
        private var instance: GoogleMobileAdsConsentManager? = null

        fun getInstance(context: Context): GoogleMobileAdsConsentManager {
            return instance ?: synchronized(this) {
                instance ?: GoogleMobileAdsConsentManager(context).also { instance = it }
            }
        }
    }
}
