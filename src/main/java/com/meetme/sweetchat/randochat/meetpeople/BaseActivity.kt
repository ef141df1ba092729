package com.meetme.sweetchat.randochat.meetpeople

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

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
}
