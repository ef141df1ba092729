package com.meetme.sweetchat.randochat.meetpeople

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meetme.sweetchat.randochat.meetpeople.adapters.PremiumAdapter
import com.meetme.sweetchat.randochat.meetpeople.model.ThumbnailModel

/**
 * Lists what premium gives. Nothing is bought here: leaving is the only action. With the
 * "fromHome" extra true the screen just closes; otherwise it goes on to the onboarding screen on
 * the first run and to Home after that.
 */
class ActivityPremium : BaseActivity() {

    var pref: SharedPrefs? = null
    private var fromHome = false
    private val premiumList: MutableList<ThumbnailModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pref = SharedPrefs(this)
        setSavedTheme(pref!!)
        setContentView(R.layout.activity_premium)

        fromHome = intent.getBooleanExtra("fromHome", false)

        initTitledToolbar(R.string.premium_title)
        showAdBlock()
        setupPremiumList()

        val recyclerView = findViewById<RecyclerView>(R.id.rv_premium)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = PremiumAdapter(premiumList)

        findViewById<Button>(R.id.btn_close_premium)!!.setOnClickListener { leave() }
    }

    private fun setupPremiumList() {
        premiumList.add(ThumbnailModel(R.drawable.ic_premium_no_ads, getString(R.string.premium_no_ads)))
        premiumList.add(ThumbnailModel(R.drawable.ic_premium_matches, getString(R.string.premium_unlimited_matches)))
        premiumList.add(ThumbnailModel(R.drawable.ic_premium_country, getString(R.string.premium_country_search)))
        premiumList.add(ThumbnailModel(R.drawable.ic_premium_gender, getString(R.string.premium_gender_filter)))
    }

    override fun onSupportNavigateUp(): Boolean {
        leave()
        return true
    }

    /**
     * Same rule as the close control and Up; super is not called, so the screen closes only
     * through leave.
     */
    override fun onBackPressed() {
        leave()
    }

    /**
     * Opened from Home's gift action the screen just closes. In the login flow it moves on: to
     * the onboarding screen until DialogActivity records the first run done, then to Home, on a
     * cleared task so Back cannot return to the login flow.
     */
    private fun leave() {
        if (fromHome) {
            finish()
            return
        }
        val next = if (pref!!.isFirstRun()) DialogActivity::class.java else HomeActivity::class.java
        val intent = Intent(this, next)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
}
