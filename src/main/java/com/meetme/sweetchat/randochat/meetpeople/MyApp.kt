/*
 * Application class whose onCreate fills the shared companion state. That state includes the
 * instance, the ad manager and the premium flag, and onCreate also initializes Facebook Audience
 * Network, Firebase offline persistence, Timber logging and an online-status listener. The static
 * ad helpers each return early for premium users or when offline, then choose a path by adPriority
 * and delegate to AdMobManager. Because they use safe calls, any helper called before onCreate
 * runs does nothing.
 */
package com.meetme.sweetchat.randochat.meetpeople

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import com.facebook.ads.AudienceNetworkAds
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.meetme.sweetchat.randochat.meetpeople.admanager.AdMobManager
import com.meetme.sweetchat.randochat.meetpeople.admanager.ConnectionDetector
import timber.log.Timber

class MyApp : MultiDexApplication() {

    val context : MyApp?
        get() {
            return getInstance()
        }

    companion object {

        /**
         * Null until onCreate; before then, every helper call on it is skipped through safe calls.
         */
        var adMobManager:AdMobManager? = null
        var appContext: Context? = null
            private set
        /**
         * Picks the ad path. isInterstitialAvailable, showInterstitialAdmobOnly and
         * showDefaultNativeAd act only on 1, and showNativeBanner treats 1, 2 and 3 the same. Any
         * other value shows nothing.
         */
        var adPriority = 1
        private var instance: MyApp? = null
        /**
         * Read only in onCreate, so a later change to the stored premium setting takes effect only
         * in a new process.
         */
        private var isPremium = false

        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        @JvmStatic
        fun getInstance(): MyApp? {
            return instance
        }

        @JvmStatic
        fun loadInterstitial() {
            adMobManager?.loadAdMobInterstitialAd()
        }

        @JvmStatic
        val isInterstitialAvailable: Boolean
            get() {
                if (isPremium) return false
                if (ConnectionDetector.isNotConnectedToInternet()) return false
                when (adPriority) {
                    1 -> {
                        if (adMobManager?.interstitialAd != null) return true
                        else {
                            adMobManager?.loadAdMobInterstitialAd()
                            return false
                        }
                    }
                }
                return false
            }


        @JvmStatic
        fun showInterstitial(mActivity:Activity?) {
            if (isPremium) return
            if (ConnectionDetector.isNotConnectedToInternet()) return
            if (adMobManager?.interstitialAd != null) {
                adMobManager?.interstitialAd!!.show(mActivity!!)
            } else {
                adMobManager?.loadAdMobInterstitialAd()
            }
        }

        @JvmStatic
        fun showInterstitialAdmobOnly(mActivity:Activity?) {
            if (isPremium) return
            if (ConnectionDetector.isNotConnectedToInternet()) return
            when (adPriority) {
                1 -> if (adMobManager?.interstitialAd != null) {
                    adMobManager?.interstitialAd!!.show(mActivity!!)
                } else {
                    adMobManager?.loadAdMobInterstitialAd()
                }
            }
        }

        @JvmStatic
        fun showNativeBanner(bannerAdContainer:ViewGroup?, alternateView:View?) {
            if (isPremium) return
            if (ConnectionDetector.isNotConnectedToInternet()) return
            when (adPriority) {
                1 -> adMobManager?.admobNativeBanner(bannerAdContainer,alternateView)
                2 -> adMobManager?.admobNativeBanner(bannerAdContainer,alternateView)
                3 -> adMobManager?.admobNativeBanner(bannerAdContainer,alternateView)
            }
        }

        @JvmStatic
        fun showDefaultNativeAd(bannerAdContainer:FrameLayout?,alternateView:View?) {
            if (isPremium) return
            if (ConnectionDetector.isNotConnectedToInternet()) return
            when (adPriority) {
                1 -> adMobManager?.customNativeAd(bannerAdContainer,alternateView)
            }
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    private var mUserDatabase: DatabaseReference? = null

    override fun onCreate() {
        super.onCreate()
        // The instance is published first so that getInstance and the context property work for
        // code running later in startup.
        instance = this
        appContext = this
        adMobManager = AdMobManager(this, adPriority)
        AudienceNetworkAds.initialize(this)

        // Firebase requires persistence to be enabled before any other database use, which is why
        // this comes before the reference below is built.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true)
        initTimber()

        val pref = SharedPrefs(this)

        isPremium = pref.isPremium()

        val mAuth = FirebaseAuth.getInstance()

        // The presence reference exists only if a user was signed in when the process started;
        // otherwise no listener is attached.
        if (mAuth.currentUser != null) {
            mUserDatabase = FirebaseDatabase.getInstance().reference.child("Users")
                    .child(mAuth.currentUser!!.uid)
        }

        // Mark the user offline when the connection to the database drops
        mUserDatabase?.addValueEventListener(object : ValueEventListener {
            // Each change to the user's node registers the onDisconnect write again. The server
            // then sets "offline" whenever this client's connection drops.
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                mUserDatabase?.child("onlineStatus")?.onDisconnect()?.setValue("offline")
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })
    }

    private fun initTimber() {
        Timber.plant(Timber.DebugTree())
    }
}
