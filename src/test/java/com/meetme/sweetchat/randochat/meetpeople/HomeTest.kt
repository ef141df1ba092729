/*
 * Robolectric tests drive HomeActivity through its chat list, navigation drawer, header, toolbar
 * menu and theme choice. Each test seeds database paths and profile fields, then checks the views,
 * the values written back, the shared preferences and the intents Home starts. Most tests begin
 * with signedInHome, which signs a user up and profiles them before building the activity, so the
 * header and presence code find data on start. Recorded intents are drained by started after every
 * action, so each assertion sees only what the latest tap launched.
 */
package com.meetme.sweetchat.randochat.meetpeople

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Home's chat list, drawer, header, options menu and presence. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * Builds Home with an explicit Intent through setup and then idles, so work posted while it
     * starts has run before any view is read.
     */
    private fun startHome(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app(), HomeActivity::class.java)).setup().get()
        idle(100)
        return home
    }

    /** The activities started so far, in order (drains the list). */
    private fun started(home: HomeActivity): List<Intent> =
        generateSequence { shadowOf(home).nextStartedActivity }.toList().reversed()

    /**
     * Fires the drawer item as if it were tapped, so the NavigationView listener runs; idling
     * afterwards lets any dialog or started activity appear.
     */
    private fun drawer(home: HomeActivity, itemId: Int) {
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(itemId, 0)
        idle()
    }

    private fun rowOf(home: HomeActivity, name: String): View {
        val list = home.findViewById<RecyclerView>(R.id.conv_list)
        // A RecyclerView creates no child views until it is measured and laid out, so without this
        // pass childCount stays 0 and first() has nothing to match.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        // first() throws NoSuchElementException when no laid-out row shows the name, which fails
        // the test.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.user_single_name).text == name }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The profile is written before Home starts, so the header and presence code read a real user;
     * the uid is returned because every seeded path is keyed by it.
     */
    private fun signedInHome(): Pair<String, HomeActivity> {
        val me = signUp("me@mail.example")
        putUser(me, "username" to "Zoe", "gender" to "female", "age" to "24")
        return me to startHome()
    }

    @Test
    fun chatListShowsPartnersLastMessagesAndOpensChat() {
        val (me, home) = signedInHome()
        // With no Chat entries yet, the empty view shows.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.empty_view).visibility)

        // Each partner covers one branch: ann is a text message left unseen, bob an image already
        // seen, cat an audio file already seen.
        for ((uid, type, seen) in listOf(Triple("ann", "text", false), Triple("bob", "image", true), Triple("cat", "audio", true))) {
            putUser(uid, "username" to uid.uppercase())
            // Data is written after Home is running, so the rows prove the list follows live
            // changes rather than a single read at start.
            put("messages/$me/$uid/m1", "message" to "hello", "type" to type, "timestamp" to 1000L, "sender" to uid, "receiver" to me, "messageid" to "m1")
            put("Chat/$me/$uid", "isseen" to seen, "timestamp" to 1L)
        }

        // Once rows exist the empty view becomes INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, home.findViewById<View>(R.id.empty_view).visibility)
        val ann = rowOf(home, "ANN")
        assertEquals("hello", ann.text(R.id.user_single_status))
        // The unseen marker shows only when the Chat entry has isseen false.
        assertEquals(View.VISIBLE, ann.findViewById<View>(R.id.unseen).visibility)
        // Non-text messages show a label in place of their body: "Image file" for image, "Audio
        // file" for audio.
        assertEquals("Image file", rowOf(home, "BOB").text(R.id.user_single_status))
        assertEquals(View.GONE, rowOf(home, "BOB").findViewById<View>(R.id.unseen).visibility)
        assertEquals("Audio file", rowOf(home, "CAT").text(R.id.user_single_status))

        // The chat opens with the partner's uid ("bob") as user_id, not the shown name "BOB".
        rowOf(home, "BOB").performClick()
        val chat = started(home).first()
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("bob", chat.getStringExtra("user_id"))
    }

    @Test
    fun longPressAsksThenDeletesChatAndItsMessages() {
        val (me, home) = signedInHome()
        putUser("ann", "username" to "Ann")
        put("messages/$me/ann/m1", "message" to "hi", "type" to "text", "timestamp" to 5L)
        put("Chat/$me/ann", "isseen" to true, "timestamp" to 5L)

        // The long-press listener sits on the row's userlayout child, so the press is sent there.
        rowOf(home, "Ann").findViewById<View>(R.id.userlayout).performLongClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        // Confirming removes both the Chat entry and the whole message thread under that partner,
        // and the list falls back to its empty view.
        assertNull(valueAt("Chat/$me/ann"))
        assertNull(valueAt("messages/$me/ann"))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.empty_view).visibility)
    }

    @Test
    fun drawerItemsOpenTheirScreens() {
        val (_, home) = signedInHome()
        val screens = mapOf(
            R.id.blocked_list to Block::class.java, R.id.favourite_list to FavouriteActivity::class.java,
            R.id.nav_settings to SettingsActivity::class.java, R.id.change_lang to ActivityChangeLanguage::class.java
        )
        // started drains the recorded intents each time, so every item is checked only against
        // what it launched itself.
        for ((item, screen) in screens) {
            drawer(home, item)
            assertEquals(screen.name, started(home).first().component!!.className)
        }

        drawer(home, R.id.rateUs)
        // Rate us opens a market: URI for the app's own package; single() also proves nothing else
        // was started.
        assertEquals("market://details?id=${app().packageName}", started(home).single().dataString)
    }

    @Test
    fun drawerSavesTheSearchedGenderAndCountry() {
        val (_, home) = signedInHome()
        drawer(home, R.id.gender)
        val genderDialog = ShadowAlertDialog.getLatestAlertDialog()
        shadowOf(genderDialog).clickOnItem(1) // Women
        genderDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The chosen gender is saved in the PREFS file as "female".
        assertEquals("female", home.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getString("gender", null))

        drawer(home, R.id.searchdiffcountry)
        val countryDialog = ShadowAlertDialog.getLatestAlertDialog()
        val spinner = countryDialog.findViewById<Spinner>(R.id.spinnerCountry)
        // France is found by its index in the country_list resource, so the test keeps working if
        // the array's order changes.
        spinner.setSelection(app().resources.getStringArray(R.array.country_list).indexOf("France"))
        countryDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The country is kept in a separate COUNT preferences file, not in PREFS.
        val count = home.getSharedPreferences("COUNT", Context.MODE_PRIVATE)
        assertEquals("France", count.getString("country", null))

        drawer(home, R.id.searchRandomly)
        // Search randomly removes the saved country, so the key reads back null.
        assertNull(count.getString("country", null))
    }

    @Test
    fun chatRowsFollowOnlyTheirOwnUserAndAStoppedListStopsListening() {
        val me = signUp("me@mail.example")
        // The signed-in user gets a profile before the shared list check runs against their Chat
        // path and the row's name view.
        putUser(me)
        checkListFollowsOnlyWhatItShows(HomeActivity::class.java, "Chat/$me", R.id.user_single_name)
    }

    @Test
    fun reportUserNeedsAReasonThenOpensEmailChooser() {
        val (_, home) = signedInHome()
        drawer(home, R.id.reportUser)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<Button>(R.id.btnReport).performClick()
        // Reporting with no reason picked shows a toast and starts nothing.
        assertEquals(home.getString(R.string.please_select_for_report), ShadowToast.getTextOfLatestToast())
        assertTrue(started(home).isEmpty())

        dialog.findViewById<TextView>(R.id.scam).performClick()
        dialog.findViewById<Button>(R.id.btnReport).performClick()
        val chooser = started(home).single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The mailto: data is on the wrapped intent's selector, while subject and body are its
        // extras.
        assertEquals("mailto:", mail.selector!!.dataString)
        assertEquals("Report User", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // The body carries the text of the chosen reason.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains(dialog.findViewById<TextView>(R.id.scam).text))
    }

    @Test
    fun signOutSignsOutAndOpensLogin() {
        val (_, home) = signedInHome()
        drawer(home, R.id.nav_sign_out)
        // Signing out clears the Firebase user, opens Login and finishes Home.
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(LoginActivity::class.java.name, started(home).single().component!!.className)
        assertTrue(home.isFinishing)
    }

    @Test
    fun nightModeSwitchSavesAndRestartsHome() {
        val (_, home) = signedInHome()
        val menu = home.findViewById<NavigationView>(R.id.nav_view).menu
        // Setting isChecked fires the switch's listener directly; the saved night mode and the
        // restart are then checked with no idle.
        menu.findItem(R.id.nav_switch).actionView!!.findViewById<Switch>(R.id.switch_id).isChecked = true
        assertTrue(SharedPrefs(app()).loadNightMode())
        assertEquals(HomeActivity::class.java.name, started(home).single().component!!.className)
        assertTrue(home.isFinishing)
    }

    @Test
    fun headerShowsProfileAndPresenceAndTokenAreWritten() {
        val me = signUp("me@mail.example")
        putUser(me, "username" to "Zoe", "gender" to "female", "age" to "24")
        // The controller is kept so the activity can later be paused and stopped.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        idle()
        val header = controller.get().findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        assertEquals("Zoe", header.text(R.id.usernameHome))
        // The header line joins gender and age as "gender - age", so "female" and "24" give
        // "female - 24".
        assertEquals("female - 24", header.text(R.id.onlinestatus))
        // Starting marks the user online and stores a push token under Tokens.
        assertEquals("online", valueAt("Users/$me/onlineStatus"))
        assertTrue((valueAt("Tokens/$me/token") as String).isNotEmpty())

        // Pausing and then stopping writes "offline" back to the same field.
        controller.pause().stop()
        idle()
        assertEquals("offline", valueAt("Users/$me/onlineStatus"))
    }

    @Test
    fun optionsMenuOpensPremiumAndProfileAndLogsOut() {
        val (_, home) = signedInHome()
        val menu = home.findViewById<Toolbar>(R.id.toolbar).menu
        // The gift item uses an action view, so its click is sent to that view rather than through
        // the menu.
        menu.findItem(R.id.action_gift).actionView!!.performClick()
        val premium = started(home).single()
        assertEquals(ActivityPremium::class.java.name, premium.component!!.className)
        assertTrue(premium.getBooleanExtra("fromHome", false))

        // clickMenuItem goes through the activity's options-item handling.
        shadowOf(home).clickMenuItem(R.id.edit_profile)
        assertEquals(ProfileActivity::class.java.name, started(home).single().component!!.className)

        shadowOf(home).clickMenuItem(R.id.logout)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(LoginActivity::class.java.name, started(home).single().component!!.className)
    }

    @Test
    fun nightModeWinsOverTheColourTheme() {
        // Only the signed-up user and profile are wanted here; fresh activities are started below
        // because the theme is chosen when one is created.
        signedInHome()
        val prefs = SharedPrefs(app())
        prefs.setTheme("themeRed")
        assertEquals(R.style.AppThemeRed, shadowOf(startHome()).callGetThemeResId())
        prefs.setNightModeState(true)
        // With night mode on, Darktheme is used even though themeRed is still saved.
        assertEquals(R.style.Darktheme, shadowOf(startHome()).callGetThemeResId())
    }
}
