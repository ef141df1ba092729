/*
 * Applies a language code as the app's locale and saves it, so loadLocale can apply the stored
 * code again later.
 */
package com.meetme.sweetchat.randochat.meetpeople

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

class LanguageUtils(context: Context) {

    var context: Context
    var pref: SharedPrefs

    init {
        this.context = context
        pref =  SharedPrefs(this.context)
    }

    fun setAppLocale(language: String?){
        // The language must be non-null because it is force-unwrapped; the default locale and the
        // context's resources are both updated before the code is saved.
        val locale = Locale(language!!)
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale
        context.resources.updateConfiguration(config, MyApp.getInstance()?.resources?.displayMetrics)
        pref.setLanguage(language)
    }

    fun loadLocale() {
        setAppLocale(pref.getLanguage())
    }
}
