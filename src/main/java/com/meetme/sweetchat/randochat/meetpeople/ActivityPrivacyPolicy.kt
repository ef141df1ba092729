package com.meetme.sweetchat.randochat.meetpeople

import android.os.Bundle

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

        initTitledToolbar(R.string.privacy_policy)
        showAdBlock()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
