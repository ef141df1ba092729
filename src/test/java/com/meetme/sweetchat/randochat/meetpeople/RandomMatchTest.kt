/*
 * Robolectric tests for `HomeActivity`'s FAB search. `search` taps the FAB, runs posted work and
 * drains every activity that was started. It reports a chat by its "user_id" extra and any other
 * screen by its short class name. Users are seeded through `putUser`, and the filters come from
 * the gender preference, the "COUNT" country preference and the `searchRandomly` menu action. The
 * tests also cover the interstitial on every third search and a disconnected network.
 */
package com.meetme.sweetchat.randochat.meetpeople

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.meetme.sweetchat.randochat.meetpeople.admanager.AdWaitActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo

/** The FAB's random match, its filters, the every-third interstitial and the offline case. */
@RunWith(RobolectricTestRunner::class)
class RandomMatchTest {

    private fun startHome(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        return home
    }

    /** Taps the FAB, lets the search finish and returns the activities it started, in order. */
    private fun search(home: HomeActivity): List<String> {
        home.findViewById<View>(R.id.fab).performClick()
        idle()
        // `nextStartedActivity` pops the most recent start first, so the list is reversed into
        // start order; generation ends at the first null.
        return generateSequence { shadowOf(home).nextStartedActivity }.toList().reversed()
            .map { it.getStringExtra("user_id") ?: it.component!!.shortClassName.substringAfterLast('.') }
    }

    /**
     * Collects every `TextView`'s text under a view, depth first, so a message can be found
     * anywhere in the window.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun fabOpensChatWithAMaleByDefault() {
        val me = signUp("me@mail.example")
        putUser(me, "gender" to "male")
        putUser("tom", "gender" to "male")
        val home = startHome()

        assertEquals(listOf("tom"), search(home))
        // With no gender chosen, the search stores and uses "male" in the "PREFS" file.
        assertEquals("male", home.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getString("gender", null))
        // The latest dialog is the "finding a match" dialog, which must be closed once a chat
        // opens.
        assertFalse(ShadowDialog.getLatestDialog().isShowing) // the "finding a match" dialog
    }

    @Test
    fun searchSkipsSelfIncompleteDeactivatedAndOtherGenderAndKeepsToTheCountry() {
        val me = signUp("me@mail.example")
        putUser(me, "gender" to "male", "country" to "France")
        // These four profiles must each be skipped: no age, deactivated, female, and the current
        // user is skipped as well.
        putUser("noAge", "gender" to "male", "country" to "France", "age" to null)
        putUser("gone", "gender" to "male", "country" to "France", "accountStatus" to "deactive")
        putUser("she", "gender" to "female", "country" to "France")
        putUser("frMale", "gender" to "male", "country" to "France")
        putUser("deMale", "gender" to "male", "country" to "Germany")
        // Setting "country" in "COUNT" limits candidates to France, so `deMale` is left out.
        app().getSharedPreferences("COUNT", Context.MODE_PRIVATE).edit().putString("country", "France").commit()
        val home = startHome()

        assertEquals(listOf("frMale"), search(home))
        // `home.users` holds the candidates that survived the filters, not only the one picked.
        assertEquals(listOf("frMale"), home.users.map { it.id })

        // `searchRandomly` drops the country limit, so both males become candidates; the pick is
        // random, so only membership is checked.
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.searchRandomly, 0)
        val picked = search(home).single()
        assertEquals(setOf("frMale", "deMale"), home.users.map { it.id }.toSet())
        assertTrue(picked in setOf("frMale", "deMale"))
    }

    @Test
    fun everyThirdSearchAlsoShowsAnInterstitial() {
        putUser(signUp("me@mail.example"), "gender" to "male")
        putUser("tom", "gender" to "male")
        MyApp.loadInterstitial() // as LoginActivity does when the app starts
        val home = startHome()

        assertEquals(listOf("tom"), search(home))
        assertEquals(listOf("tom"), search(home))
        // The counter adds `AdWaitActivity` after the chat on the third search only; the fourth
        // search is plain again.
        assertEquals(listOf("tom", "AdWaitActivity"), search(home))
        assertEquals(listOf("tom"), search(home))

        Robolectric.buildActivity(AdWaitActivity::class.java, Intent(app(), AdWaitActivity::class.java).putExtra("admob", true)).setup()
        // Advances the clock one second so the wait screen's delayed ad display runs; the ad is
        // expected as an `AlertDialog` titled "Ad".
        idle(1000)
        assertEquals("Ad", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }

    @Test
    fun searchWithNobodyOfTheGenderClosesTheDialogAndOpensNothing() {
        putUser(signUp("me@mail.example"), "gender" to "male")
        putUser("she", "gender" to "female")
        val home = startHome()

        // With only a female user, nothing starts and the dialog must still be dismissed.
        assertEquals(emptyList<String>(), search(home))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun offlineSearchShowsPleaseCheckInternetAndOpensNothing() {
        putUser(signUp("me@mail.example"), "gender" to "male")
        putUser("tom", "gender" to "male")
        val home = startHome()
        val cm = home.getSystemService(ConnectivityManager::class.java)
        // A disconnected Wi-Fi network becomes the active network, so connectivity checks see no
        // connection.
        shadowOf(cm).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)
        )

        assertEquals(emptyList<String>(), search(home))
        // The offline message may be in any view, so all texts in the window are searched.
        assertTrue(home.getString(R.string.please_check_internet) in texts(home.window.decorView))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
