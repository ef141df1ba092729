/*
 * Robolectric tests that drive real activities and read their views and started intents
 * afterwards. The first opens Feedback and checks that a native ad has replaced the loading text.
 * The second taps Settings' themes entry twice: the first tap only starts ThemesActivity and asks
 * for an ad, and the second also starts AdWaitActivity, which then shows a dialog titled "Ad" and
 * finishes. The third sets the premium flag and restarts MyApp before opening Settings, then
 * checks that no ad views are shown and that the themes entry starts ThemesActivity alone.
 */
package com.meetme.sweetchat.randochat.meetpeople

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.meetme.sweetchat.randochat.meetpeople.admanager.AdWaitActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Native ads in a screen's container, interstitials through AdWaitActivity, premium. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    /**
     * setup runs the activity through create, start and resume, and idle runs before returning so
     * that views are read only after queued work is done.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app(), cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { idle() }

    /** Taps Settings' "themes" item, which starts ThemesActivity and asks for an interstitial. */
    private fun tapThemes(settings: Activity): List<Intent> {
        settings.findViewById<View>(R.id.themes).performClick()
        idle()
        // nextStartedActivity takes the most recent intent each time until none is left, so
        // reversing restores start order and leaves the queue empty for the next tap.
        return generateSequence { shadowOf(settings).nextStartedActivity }.toList().reversed()
    }

    /**
     * Collects text depth-first, so a label nested anywhere inside the container is found.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun nativeAdFillsTheContainerAndHidesTheLoadingText() {
        val screen = open(Feedback::class.java)
        val container = screen.findViewById<ViewGroup>(R.id.native_ad_container)
        assertEquals(1, container.childCount)
        assertTrue(container.texts().contains("Ad"))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.shimmer_view_container).visibility)
    }

    @Test
    fun interstitialShowsThroughAdWaitActivity() {
        val settings = open(SettingsActivity::class.java)
        // One intent (ThemesActivity) means no ad was ready, so this first tap only asks for one.
        assertEquals(1, tapThemes(settings).size) // no ad loaded yet: this asks for one
        // The last intent started is the one after ThemesActivity, expected to be the ad screen.
        val adWait = tapThemes(settings).last()
        assertEquals(AdWaitActivity::class.java.name, adWait.component!!.className)

        val wait = open(AdWaitActivity::class.java, adWait)
        idle(1000)
        assertEquals("Ad", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        assertTrue(wait.isFinishing)
    }

    @Test
    fun premiumHidesTheAdLayoutAndShowsNoAds() {
        // commit writes at once, so the flag is stored before onCreate reads it.
        app().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("premium", true).commit()
        (app() as MyApp).onCreate() // MyApp reads premium once, as the app starts
        val settings = open(SettingsActivity::class.java)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.topAdLayout).visibility)
        assertEquals(0, settings.findViewById<ViewGroup>(R.id.native_ad_container).childCount)

        tapThemes(settings)
        // The earlier tap gave an ad request its chance; a premium user still gets only
        // ThemesActivity on the second tap.
        assertEquals(listOf(ThemesActivity::class.java.name), tapThemes(settings).map { it.component!!.className })
    }
}
