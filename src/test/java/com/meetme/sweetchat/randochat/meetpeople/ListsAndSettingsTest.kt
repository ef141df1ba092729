/*
 * Robolectric tests cover the favourite list, the block list, the settings screen, themes,
 * feedback and the privacy policy. Each test seeds the database or preferences first, opens the
 * screen through open, which runs setup and idles, and then taps views with click, which idles
 * again so dialogs and intents are there to inspect. Confirm dialogs are answered with confirm,
 * and started drains the recorded intents so later checks see only new launches.
 */
package com.meetme.sweetchat.randochat.meetpeople

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

/** Favourite list, block list, settings, themes, feedback, privacy policy. */
@RunWith(RobolectricTestRunner::class)
class ListsAndSettingsTest {

    private fun <T : Activity> open(cls: Class<T>): T =
        Robolectric.buildActivity(cls, Intent(app(), cls)).setup().get().also { idle() }

    private fun Activity.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        idle()
    }

    /** The activities this one started since the last call, oldest first. */
    private fun Activity.started(): List<Intent> = generateSequence { shadowOf(this).nextStartedActivity }.toList().reversed()

    /**
     * Chooser and other implicit intents have no component, so this gives null for them.
     */
    private fun Intent.className() = component?.className

    /**
     * Lays the list out so its rows exist; getChildAt(0) is null when the list is empty, so
     * callers fail on the first access.
     */
    private fun firstRow(activity: Activity): View {
        val list = activity.findViewById<RecyclerView>(R.id.conv_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        idle()
        return list.getChildAt(0)
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun confirm() {
        // This only finds android.app.AlertDialog instances; the appcompat dialog in the delete
        // test is fetched another way.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun favourites_rowShowsPartnerAndLastMessage_tapOpensChat_longPressRemoves() {
        val me = signUp("me@mail.example")
        putUser("bob", "username" to "Bob")
        // The row's status line comes from the last message under messages, while FavouriteList
        // only marks who is listed.
        put("messages/$me/bob/k1", "message" to "see you", "type" to "text", "timestamp" to 5L, "sender" to "bob", "receiver" to me, "messageid" to "k1")
        put("FavouriteList/$me/bob", "isseen" to true, "timestamp" to 5L)
        val favourites = open(FavouriteActivity::class.java)

        val row = firstRow(favourites)
        assertEquals("Bob", row.text(R.id.user_single_name))
        assertEquals("see you", row.text(R.id.user_single_status))

        row.performClick()
        val chat = favourites.started().single()
        assertEquals(ChatActivity::class.java.name, chat.className())
        assertEquals("bob", chat.getStringExtra("user_id"))

        // The long-press listener here sits on the row itself, and confirming removes that
        // favourite entry.
        row.performLongClick()
        confirm()
        assertNull(valueAt("FavouriteList/$me/bob"))
    }

    @Test
    fun favourites_rowsFollowOnlyTheirOwnUserAndAStoppedListStopsListening() {
        val me = signUp("me@mail.example")
        checkListFollowsOnlyWhatItShows(FavouriteActivity::class.java, "FavouriteList/$me", R.id.user_single_name)
    }

    @Test
    fun blockList_rowsFollowOnlyTheirOwnUserAndAStoppedListStopsListening() {
        val me = signUp("me@mail.example")
        checkListFollowsOnlyWhatItShows(Block::class.java, "BlockList/$me", R.id.username)
    }

    @Test
    fun blockList_rowShowsUserAndUnblockRemovesIt() {
        val me = signUp("me@mail.example")
        putUser("bob", "username" to "Bob")
        // The BlockList entry holds only a timestamp; the name shown comes from the Users profile.
        put("BlockList/$me/bob", "timestamp" to 5L)
        val block = open(Block::class.java)

        val row = firstRow(block)
        assertEquals("Bob", row.text(R.id.username))
        row.findViewById<View>(R.id.unblock).performClick()
        confirm()
        assertNull(valueAt("BlockList/$me/bob"))
        // Unblocking the only entry brings back the empty view.
        assertEquals(View.VISIBLE, block.findViewById<View>(R.id.empty_view).visibility)
    }

    @Test
    fun settings_itemsStartTheirScreens() {
        signUp("me@mail.example")
        val settings = open(SettingsActivity::class.java)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath()) // as on a device

        settings.click(R.id.invite_friends)
        val chooser = settings.started().single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(app().packageName))
        // The share carries a content: URI with a read grant, so the receiving app can open the
        // attachment.
        assertEquals("content", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.scheme)
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        settings.click(R.id.change_lang)
        val language = settings.started().single()
        assertEquals(ActivityChangeLanguage::class.java.name, language.className())
        // The extra is read with a default of true, so false proves it was set to false.
        assertFalse(language.getBooleanExtra("fromLogin", true))

        for ((id, screen) in listOf(R.id.privacy to ActivityPrivacyPolicy::class.java, R.id.themes to ThemesActivity::class.java,
                R.id.block_list to Block::class.java, R.id.feedBack to Feedback::class.java)) {
            settings.click(id)
            // first() is used because only the first launch of each tap matters, and started
            // drained the rest.
            assertEquals(screen.name, settings.started().first().className())
        }

        settings.click(R.id.logout)
        assertEquals(LoginActivity::class.java.name, settings.started().single().className())
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertTrue(settings.isFinishing)
    }

    @Test
    fun settings_deactivateMarksAccountAndSignsOut() {
        val me = signUp("me@mail.example")
        putUser(me)
        val settings = open(SettingsActivity::class.java)
        settings.click(R.id.deactivate_account)
        confirm()
        // Deactivating writes "deactive" to accountStatus, signs out and opens Login with
        // CLEAR_TASK.
        assertEquals("deactive", valueAt("Users/$me/accountStatus"))
        assertNull(FirebaseAuth.getInstance().currentUser)
        val login = settings.started().single()
        assertEquals(LoginActivity::class.java.name, login.className())
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun settings_deleteAccountDeletesAuthUserAndOpensLogin() {
        signUp("me@mail.example")
        val settings = open(SettingsActivity::class.java)
        settings.click(R.id.delete_account)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(LoginActivity::class.java.name, settings.started().single().className())
        assertNull(FirebaseAuth.getInstance().currentUser)
        // Signing in again with the same email fails, showing that the auth account was deleted
        // and not only signed out.
        val signIn = FirebaseAuth.getInstance().signInWithEmailAndPassword("me@mail.example", "secret1")
        idle()
        assertFalse(signIn.isSuccessful)
    }

    @Test
    fun themes_colourTapSavesThemeClearsNightModeAndRestartsHome() {
        // commit writes at once, so the screen reads night mode when it is created.
        prefs().edit().putBoolean("nightMode", true).commit()
        val themes = open(ThemesActivity::class.java)
        assertTrue(themes.findViewById<SwitchCompat>(R.id.appThemeDark).isChecked)
        assertTrue("restoring the switch restarts nothing", themes.started().isEmpty())

        themes.click(R.id.appthemeRed)
        assertEquals("themeRed", prefs().getString("theme", null))
        // The read defaults to true, so false proves a colour choice turns night mode off.
        assertFalse(prefs().getBoolean("nightMode", true))
        val home = themes.started().first()
        assertEquals(HomeActivity::class.java.name, home.className())
        // The flags must equal exactly CLEAR_TASK plus NEW_TASK, with nothing else set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, home.flags)
        assertTrue(themes.isFinishing)
    }

    @Test
    fun themes_darkSwitchSavesNightMode() {
        val themes = open(ThemesActivity::class.java)
        themes.click(R.id.appThemeDark)
        assertTrue(prefs().getBoolean("nightMode", false))
        assertEquals(HomeActivity::class.java.name, themes.started().first().className())
    }

    @Test
    fun feedback_opensEmailChooserWithTheTypedBody() {
        val feedback = open(Feedback::class.java)
        feedback.findViewById<EditText>(R.id.feedback_body).setText("Great app")
        feedback.click(R.id.btnSubmit)
        val chooser = feedback.started().single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        // The email goes through ACTION_SENDTO with a mailto URI, and the typed text is the body.
        assertEquals("mailto", email.data!!.scheme)
        assertEquals("Great app", email.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun privacyPolicy_showsThePolicyText() {
        val policy = open(ActivityPrivacyPolicy::class.java)
        assertEquals(app().getString(R.string.privacy_policy_text), policy.findViewById<TextView>(R.id.privacy_policy_text).text.toString())
        // The action bar title is the privacy_policy string.
        assertEquals(app().getString(R.string.privacy_policy), policy.supportActionBar!!.title)
    }
}
