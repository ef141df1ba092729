/*
 * Shows a fixed list of ten languages in a RecyclerView. Tapping one records that a language was
 * chosen, applies that locale through languageUtils, then opens ActivityPremium and closes this
 * screen. The stored theme is applied before the layout is inflated, so the inflated views take
 * that style. The fromLogin extra decides what leaving means: when true, back and up also record
 * the choice and go forward to ActivityPremium; otherwise they just finish.
 */
package com.meetme.sweetchat.randochat.meetpeople

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.meetme.sweetchat.randochat.meetpeople.adapters.AdapterLanguages
import com.meetme.sweetchat.randochat.meetpeople.admanager.ShowInterstitial
import com.meetme.sweetchat.randochat.meetpeople.databinding.ActivityChangeLanguageBinding
import com.meetme.sweetchat.randochat.meetpeople.model.ModelLanguage
import timber.log.Timber

class ActivityChangeLanguage : BaseActivity() {

    /**
     * Null until onCreate inflates it; later methods rely on it being set.
     */
    private var binding: ActivityChangeLanguageBinding? = null
    private var sharedPrefs: SharedPrefs? = null
    var themeName: String? = null
    private val mLangList: MutableList<ModelLanguage> = ArrayList()
    /**
     * Written only by the click handler, just before the locale is applied.
     */
    private var languageCode: String = ""
    private lateinit var adapter : AdapterLanguages
    /**
     * Taken from the "fromLogin" intent extra, and false when the extra is absent.
     */
    private var fromLogin = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPrefs = SharedPrefs(this)
        // The theme name is loaded before setTheme() runs, because setTheme() branches on it.
        themeName = sharedPrefs!!.loadTheme()
        setTheme()
        binding = ActivityChangeLanguageBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        languageUtils = LanguageUtils(this)

        fromLogin = intent.getBooleanExtra("fromLogin", false)
        Timber.d("fromlogin is $fromLogin")

        initToolbar()
        initAds()
        // The list must be filled before the adapter below is built, since the adapter receives
        // this same list.
        setupLanguage()

        val layoutManager = LinearLayoutManager(this)
        binding!!.rvLanguages.setLayoutManager(layoutManager)

        val dividerItemDecoration =
            DividerItemDecoration(this, layoutManager.orientation)
        binding!!.rvLanguages.addItemDecoration(dividerItemDecoration)

        // The lambda gets the tapped row's position and indexes mLangList with it. For example,
        // tapping the third row gives 2, and mLangList[2] is "pt", so locale "pt" is applied and
        // ActivityPremium opens. The chosen flag is set before the code is matched.
        adapter = AdapterLanguages(this, mLangList, this) {

            sharedPrefs?.setLanguageChosen(true)

            // Every code added in setupLanguage has a branch here. A code without a branch would
            // only set the flag and leave the screen open.
            when (mLangList[it].languageCode) {
                "en" -> {
                    languageCode = "en"
                    languageUtils?.setAppLocale(languageCode)
                    sendIntent()
                }

                "es" -> {
                    languageCode = "es"
                    languageUtils?.setAppLocale(languageCode)
                    sendIntent()
                }

                "pt" -> {
                    languageCode = "pt"
                    languageUtils?.setAppLocale(languageCode)
                    sendIntent()
                }

                "fr" -> {
                    languageCode = "fr"
                    languageUtils?.setAppLocale(languageCode)
                    sendIntent()
                }

                "in" -> {
                    languageCode = "in"
                    languageUtils?.setAppLocale(languageCode)
                    sendIntent()
                }

                "hi" -> {
                    languageCode = "hi"
                    languageUtils?.setAppLocale(languageCode)
                    sendIntent()
                }

                "nl" -> {
                    languageCode = "nl"
                    languageUtils?.setAppLocale(languageCode)
                    sendIntent()
                }

                "ru" -> {
                    languageCode = "ru"
                    languageUtils?.setAppLocale(languageCode)
                    sendIntent()
                }

                "vi" -> {
                    languageCode = "vi"
                    languageUtils?.setAppLocale(languageCode)
                    sendIntent()
                }

                "zh" -> {
                    languageCode = "zh"
                    languageUtils?.setAppLocale(languageCode)
                    sendIntent()
                }

            }

        }
        binding!!.rvLanguages.setAdapter(adapter)
    }


    /**
     * The native banner is always requested first. For premium users the top ad layout is then
     * hidden, and the !! there assumes binding exists.
     */
    private fun initAds() {
        MyApp.showNativeBanner(binding?.nativeContainer,binding?.shimmerViewContainer)
        if (sharedPrefs?.isPremium() == true) {
            ShowInterstitial.hideNativeAndBanner(binding?.topAdLayout!!, this)
        }
    }

    private fun initToolbar() {
        setSupportActionBar(binding?.toolbar)
        supportActionBar?.title = resources.getString(R.string.language_change)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    /**
     * Mirrors onBackPressed so the toolbar arrow and the back key behave alike. Returning true
     * reports that the navigation was handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (fromLogin) {

            sharedPrefs?.setLanguageChosen(true)
            sendIntent()
        } else {
            finish()
        }
        return true
    }

    /**
     * super is not called, so the default back behaviour is replaced entirely by this branch.
     */
    override fun onBackPressed() {

        if (fromLogin) {
            sharedPrefs?.setLanguageChosen(true)
            sendIntent()
        } else {
            finish()
        }
    }


    /**
     * The order of the adds sets the row order and so the index the click handler receives.
     */
    private fun setupLanguage() {

        mLangList.add(ModelLanguage("en", "English", false))
        mLangList.add(ModelLanguage("es", "Español", false))
        mLangList.add(ModelLanguage("pt", "Português", false))
        mLangList.add(ModelLanguage("fr", "Le français", false))
        mLangList.add(ModelLanguage("in", "bahasa indonesia", false))
        mLangList.add(ModelLanguage("hi", "हिन्दी", false))
        mLangList.add(ModelLanguage("nl", "Dutch", false))
        mLangList.add(ModelLanguage("ru", "русский", false))
        mLangList.add(ModelLanguage("vi", "Tiếng Việt", false))
        mLangList.add(ModelLanguage("zh", "中文", false))
    }

    /**
     * Night mode wins over any stored name. A null or unrecognised name falls back to AppTheme.
     * For example, with night mode off and "themeRed" stored, AppThemeRed is applied.
     */
    fun setTheme(){

        if(sharedPrefs?.loadNightMode()==true){
            setTheme(R.style.Darktheme)
        }else if (themeName != null) {
            when {
                themeName.equals("themeYellow") -> {
                    setTheme(R.style.AppThemeYellow)
                }
                themeName.equals("themeGreen") -> {
                    setTheme(R.style.AppThemeGreen)
                }
                themeName.equals("themeRed") -> {
                    setTheme(R.style.AppThemeRed)
                }
                themeName.equals("themePurple") -> {
                    setTheme(R.style.AppThemePurple)
                }
                themeName.equals("themePink") -> {
                    setTheme(R.style.AppThemePink)
                }
                themeName.equals("themeBrown") -> {
                    setTheme(R.style.AppThemeBrown)
                }
                themeName.equals("themeOrange") -> {
                    setTheme(R.style.AppThemeOrange)
                }
                themeName.equals("themeGrey") -> {
                    setTheme(R.style.AppThemeGrey)
                }
                themeName.equals("themeMain") -> {
                    setTheme(R.style.AppTheme)
                }
                else -> {
                    setTheme(R.style.AppTheme)
                }
            }
        }else{
            setTheme(R.style.AppTheme)
        }
    }

    /**
     * finish() after startActivity removes this screen from the back stack, so backing out of
     * ActivityPremium does not return here.
     */
    private fun sendIntent() {
        val intent = Intent(getContext(), ActivityPremium::class.java)
        intent.putExtra("fromHome",false)
        startActivity(intent)
        finish()
    }
}
