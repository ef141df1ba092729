/*
 * Robolectric tests check the language picker, the premium screen and the onboarding dialog, and
 * the rule each uses to choose the next screen. A language tap or leaving after login goes to
 * premium with fromHome false. Premium closes when opened from Home; otherwise it goes to
 * onboarding on first run or to Home later, always on a cleared task. Onboarding records that the
 * first run is over and opens Home. Screens are opened with boolean extras and no idle, and rows
 * are reached by scrolling their RecyclerView until the holder is bound.
 */
package com.meetme.sweetchat.randochat.meetpeople

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** Change language, the premium screen and the onboarding, with their routing rules. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    /**
     * Tests AND the started flags with this mask, so other flags may be present but both of these
     * must be set.
     */
    private val clearedTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

    private fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, Boolean>): T {
        val intent = Intent(app(), cls)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun row(screen: Activity, list: Int, position: Int): View {
        val rows = screen.findViewById<RecyclerView>(list)!!
        // Scrolling binds the row at that position; without it findViewHolderForAdapterPosition
        // can return null and !! fails.
        rows.scrollToPosition(position)
        idle(50)
        return rows.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps the language row at [position] and returns the name it shows. */
    private fun tapLanguage(screen: Activity, position: Int): String {
        val row = row(screen, R.id.rv_languages, position)
        val name = row.findViewById<TextView>(R.id.languages)!!.text.toString()
        row.performClick()
        idle()
        return name
    }

    private fun assertWentToPremium(screen: Activity) {
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ActivityPremium::class.java.name, next.component?.className)
        // The read defaults to true, so false proves premium was asked to act as if not opened
        // from Home.
        assertFalse(next.getBooleanExtra("fromHome", true))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun changeLanguage_tapSetsLocaleAndPrefsThenOpensPremium() {
        val screen = open(ActivityChangeLanguage::class.java, "fromLogin" to true)
        // Row 3 is French; the tap saves "fr", sets the language_2 flag and switches the screen's
        // configuration locale.
        assertEquals("Le français", tapLanguage(screen, 3))
        assertEquals("fr", prefs().getString("language", null))
        assertTrue(prefs().getBoolean("language_2", false))
        assertEquals("fr", screen.resources.configuration.locale.language)
        assertWentToPremium(screen)
    }

    @Test
    fun changeLanguage_eachRowStoresItsOwnCode() {
        // The expected order of the ten rows, each with the code it must save.
        val rows = listOf(
            "English" to "en", "Español" to "es", "Português" to "pt", "Le français" to "fr",
            "bahasa indonesia" to "in", "हिन्दी" to "hi", "Dutch" to "nl", "русский" to "ru",
            "Tiếng Việt" to "vi", "中文" to "zh")
        rows.forEachIndexed { position, (name, code) ->
            val screen = open(ActivityChangeLanguage::class.java)
            assertEquals(name, tapLanguage(screen, position))
            assertEquals(code, prefs().getString("language", null))
            // Comparing through Locale(code) keeps the check valid where Locale rewrites a code.
            assertEquals(Locale(code).language, Locale.getDefault().language)
            assertWentToPremium(screen)
        }
    }

    @Test
    fun changeLanguage_backOrUpGoesOnFromLoginOtherwiseCloses() {
        val ways = listOf<(ActivityChangeLanguage) -> Unit>({ it.onBackPressed() }, { it.onSupportNavigateUp() })
        for (leave in ways) {
            // Prefs are cleared on every pass so the language_2 flag from the previous way out
            // does not leak in.
            prefs().edit().clear().commit()
            val fromSettings = open(ActivityChangeLanguage::class.java)
            leave(fromSettings)
            assertTrue(fromSettings.isFinishing)
            assertNull(shadowOf(fromSettings).nextStartedActivity)
            // From settings, leaving only closes: nothing starts and language_2 stays unset.
            assertFalse(prefs().getBoolean("language_2", false))

            val fromLogin = open(ActivityChangeLanguage::class.java, "fromLogin" to true)
            leave(fromLogin)
            // From login, leaving counts as a choice: language_2 is set and premium follows.
            assertTrue(prefs().getBoolean("language_2", false))
            assertWentToPremium(fromLogin)
        }
    }

    @Test
    fun premium_listsPerksAndGoesOnToOnboardingOnFirstRun() {
        // firstRun has not been saved yet, so closing premium leads to onboarding.
        val premium = open(ActivityPremium::class.java, "fromHome" to false)
        val perks = listOf(R.string.premium_no_ads, R.string.premium_unlimited_matches, R.string.premium_country_search, R.string.premium_gender_filter)
        val shown = perks.indices.map { row(premium, R.id.rv_premium, it).findViewById<TextView>(R.id.title)!!.text.toString() }
        assertEquals(perks.map { premium.getString(it) }, shown)
        // The adapter holds exactly the four perks, with no extra rows.
        assertEquals(perks.size, premium.findViewById<RecyclerView>(R.id.rv_premium)!!.adapter!!.itemCount)

        premium.findViewById<View>(R.id.btn_close_premium)!!.performClick()
        val next = shadowOf(premium).nextStartedActivity
        assertEquals(DialogActivity::class.java.name, next.component?.className)
        assertEquals(clearedTask, next.flags and clearedTask)
        assertTrue(premium.isFinishing)
    }

    @Test
    fun premium_fromHomeJustClosesOtherwiseHomeAfterFirstRun() {
        val fromHome = open(ActivityPremium::class.java, "fromHome" to true)
        fromHome.onBackPressed()
        assertTrue(fromHome.isFinishing)
        assertNull(shadowOf(fromHome).nextStartedActivity)

        prefs().edit().putBoolean("firstRun", false).commit()
        // With no fromHome extra and firstRun false, leaving premium goes to Home on a cleared
        // task.
        val later = open(ActivityPremium::class.java)
        later.onSupportNavigateUp()
        val next = shadowOf(later).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        assertEquals(clearedTask, next.flags and clearedTask)
    }

    /**
     * The four onboarding checkboxes, in layout order.
     */
    private fun boxes(dialog: Activity) = listOf(R.id.check1, R.id.check2, R.id.check3, R.id.check4).map { dialog.findViewById<CheckBox>(it)!! }

    @Test
    fun onboarding_getStartedRecordsFirstRunAndOpensHomeOnClearedTask() {
        val dialog = open(DialogActivity::class.java)
        // performClick toggles each box, so this ticks all four.
        boxes(dialog).forEach { it.performClick() }
        dialog.findViewById<View>(R.id.getstarted)!!.performClick()

        // The read defaults to true, so false proves getstarted saved firstRun.
        assertFalse(prefs().getBoolean("firstRun", true))
        val next = shadowOf(dialog).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        assertEquals(clearedTask, next.flags and clearedTask)
        assertTrue(dialog.isFinishing)
    }

    @Test
    fun onboarding_getStartedShowsOnlyWhileAllFourBoxesAreTicked() {
        val dialog = open(DialogActivity::class.java)
        val getStarted = dialog.findViewById<View>(R.id.getstarted)!!
        val letsGo = dialog.findViewById<View>(R.id.letsgo)!!
        // Before any box is ticked, letsgo shows and getstarted is INVISIBLE.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), listOf(letsGo.visibility, getStarted.visibility))
        boxes(dialog).forEach { it.performClick() }
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), listOf(letsGo.visibility, getStarted.visibility))
        // Unticking any one box swaps the buttons back, and ticking it again restores getstarted.
        for (box in boxes(dialog)) {
            box.performClick()
            assertEquals(listOf(View.VISIBLE, View.INVISIBLE), listOf(letsGo.visibility, getStarted.visibility))
            box.performClick()
            assertEquals(View.VISIBLE, getStarted.visibility)
        }
    }
}
