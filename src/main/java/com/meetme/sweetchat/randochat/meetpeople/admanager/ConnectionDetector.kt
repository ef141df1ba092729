package com.meetme.sweetchat.randochat.meetpeople.admanager

import android.content.Context
import android.net.ConnectivityManager

import com.meetme.sweetchat.randochat.meetpeople.MyApp

object ConnectionDetector {

    /**
     * True when the device has no connected network. Before MyApp.onCreate has set appContext
     * there is nothing to ask, and that counts as not connected.
     */
    @JvmStatic
    fun isNotConnectedToInternet(): Boolean {
        val connectivityManager =
            MyApp.appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        @Suppress("DEPRECATION")
        return connectivityManager?.activeNetworkInfo?.isConnected != true
    }
}
