/*
 * Robolectric tests for the launcher, email, Google and Facebook sign-in, registration and
 * password reset. Each test opens an activity with an explicit `Intent`, fills fields and clicks
 * through the helpers, and runs posted auth and database callbacks with `idle`. It then checks
 * toasts, field errors, snackbar text, the next started activity and what was written under
 * `Users`. Consent is modelled by three checkboxes that must all be ticked before any sign-in path
 * proceeds; `assertGated` drives each path with one box unticked at a time.
 */
package com.meetme.sweetchat.randochat.meetpeople

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** Start, email/Google/Facebook sign-in, register, forgot password, and their rules. */
@RunWith(RobolectricTestRunner::class)
class StartAndSignInTest {

    /**
     * An explicit `Intent` gives every activity a non-null `getIntent()`.
     */
    private fun <T : Activity> open(cls: Class<T>): T = Robolectric.buildActivity(cls, Intent(app(), cls)).setup().get()
    private fun str(id: Int) = app().getString(id)
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)
    private fun Activity.errorOf(id: Int) = findViewById<EditText>(id)!!.error?.toString()
    /**
     * Pops the next started activity; the result is null when the activity started nothing.
     */
    private fun Activity.nextClass() = shadowOf(this).nextStartedActivity?.component?.className

    /** Clicks the view, runs what the click posts, and returns the latest toast it showed (or null). */
    private fun Activity.press(id: Int): String? {
        // Clears earlier toasts so that a null result means this click showed none.
        ShadowToast.reset()
        findViewById<View>(id)!!.performClick()
        idle()
        return ShadowToast.getTextOfLatestToast()?.toString()
    }

    /** Ticks the three consent boxes through their XML android:onClick handlers. */
    private fun Activity.consentBoxes() =
        listOf(R.id.item_privacy, R.id.item_age, R.id.item_consent).map { findViewById<CheckBox>(it)!! }

    /**
     * Only unticked boxes are clicked, because a click on a ticked box would untick it; calling
     * this twice leaves all three ticked.
     */
    private fun Activity.tickConsent() = consentBoxes().filterNot { it.isChecked }.forEach { it.performClick() }

    /** Selects as the platform does (Robolectric's own shortcut reports the choice with no row view). */
    private fun Activity.chooseCountry(name: String) {
        val spinner = findViewById<Spinner>(R.id.country_spinner)!!
        // The property is set only for this selection and cleared in `finally`, so other tests
        // keep Robolectric's shortcut; `first` throws if no row has that name.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        try {
            spinner.setSelection((0 until spinner.count).first { (spinner.getItemAtPosition(it) as SpinnerData).countryName == name })
            // Gives the selection listener 50 ms of clock to run what it posts.
            idle(50)
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection")
        }
    }

    private fun Activity.snackbarText(): String? =
        window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun launcher_showsTheSignInForm() {
        val launch = app().packageManager.getLaunchIntentForPackage(app().packageName)!!
        // The launcher entry must be `LoginActivity`, and a signed-out start must open nothing
        // further.
        assertEquals(LoginActivity::class.java.name, launch.component!!.className)
        val login = open(LoginActivity::class.java)
        assertTrue(app() is MyApp)
        for (id in listOf(R.id.email, R.id.password, R.id.login_button, R.id.google_button, R.id.fblogin_button)) {
            assertTrue(login.findViewById<View>(id)!!.isShown)
        }
        assertNull(login.nextClass())
    }

    @Test
    fun start_signedInUserIsMarkedOfflineOnDisconnectAndRoutedOn() {
        val uid = signUp("ann@mail.example")
        putUser(uid, "onlineStatus" to "online")
        (app() as MyApp).onCreate() // the app starts again with the session kept
        idle()
        FirebaseDatabase.getInstance().goOffline()
        assertEquals("offline", valueAt("Users/$uid/onlineStatus"))

        val login = open(LoginActivity::class.java)
        // Without "premium" in `app_prefs`, login routes to `ActivityPremium` and finishes; with
        // it set, login routes to `HomeActivity`.
        assertEquals(ActivityPremium::class.java.name, login.nextClass())
        assertTrue(login.isFinishing)
        prefs().edit().putBoolean("premium", true).commit()
        assertEquals(HomeActivity::class.java.name, open(LoginActivity::class.java).nextClass())
    }

    @Test
    fun emailSignIn_activatesAccountAndOpensLanguageScreen() {
        val uid = signUp("bob@mail.example", "secret1")
        // Signing out forces the form to authenticate with the stored password.
        FirebaseAuth.getInstance().signOut()
        putUser(uid, "accountStatus" to "deactive")
        val login = open(LoginActivity::class.java)
        login.tickConsent()
        login.type(R.id.email, "bob@mail.example")
        login.type(R.id.password, "secret1")
        login.press(R.id.login_button)

        assertEquals(uid, FirebaseAuth.getInstance().currentUser?.uid)
        assertEquals("active", valueAt("Users/$uid/accountStatus"))
        // Only `accountStatus` changes; the username is still `putUser`'s default "user-<uid>".
        assertEquals("user-$uid", valueAt("Users/$uid/username")) // the rest of the profile is kept
        val next = shadowOf(login).nextStartedActivity
        assertEquals(ActivityChangeLanguage::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("fromLogin", false))
    }

    @Test
    fun googleSignIn_writesProfileAndOpensLanguageScreen() {
        val login = open(LoginActivity::class.java)
        login.tickConsent()
        login.press(R.id.google_button)
        val request = shadowOf(login).nextStartedActivityForResult.intent
        // The result data carries the Google account as extras; the stored "id" must be the
        // Firebase uid, not "g1".
        val account = Intent().putExtra("id", "g1").putExtra("idToken", "tok-g1").putExtra("displayName", "Gina")
            .putExtra("email", "gina@mail.example").putExtra("photoUrl", "https://img.example/g.png")
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, account)
        idle()

        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val user = valueAt("Users/$uid") as Map<*, *>
        assertEquals(
            listOf(uid, "Gina", "gina@mail.example", "https://img.example/g.png", "active"),
            listOf("id", "username", "email", "imageUrl", "accountStatus").map { user[it] })
        assertEquals(ActivityChangeLanguage::class.java.name, login.nextClass())
    }

    @Test
    fun facebookSignIn_writesProfileAndOpensHomeOnceLanguageWasChosen() {
        // "language_2" marks the language as already chosen, so Facebook login goes to Home with
        // `FLAG_ACTIVITY_CLEAR_TASK` instead of the language screen.
        prefs().edit().putBoolean("language_2", true).commit()
        val login = open(LoginActivity::class.java)
        login.tickConsent()
        // The button posts `onSuccess` to the main thread, and `press` idles so that callback
        // runs.
        login.press(R.id.fblogin_button)

        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val user = valueAt("Users/$uid") as Map<*, *>
        assertEquals(listOf("Facebook User", "active"), listOf("username", "accountStatus").map { user[it] })
        val next = shadowOf(login).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun register_writesUserAndOpensLanguageScreen() {
        val reg = open(RegisterActivity::class.java)
        reg.tickConsent()
        reg.type(R.id.username, "Rita")
        reg.type(R.id.email, "rita@mail.example")
        reg.type(R.id.password, "secret1")
        reg.press(R.id.radiowomen)
        reg.chooseCountry("France")
        reg.type(R.id.etday, "01")
        reg.type(R.id.etmonth, "01")
        // Birthdate 01/01 of the current year minus 30 has always been reached, so the stored age
        // is exactly "30".
        reg.type(R.id.etyear, "${Calendar.getInstance().get(Calendar.YEAR) - 30}")
        reg.press(R.id.register_button)

        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val user = valueAt("Users/$uid") as Map<*, *>
        assertEquals(
            listOf(uid, "Rita", "rita@mail.example", "female", "France", "default", "active", "30"),
            listOf("id", "username", "email", "gender", "country", "imageUrl", "accountStatus", "age").map { user[it] })
        assertEquals(ActivityChangeLanguage::class.java.name, reg.nextClass())
    }

    @Test
    fun register_countrySelectionReportedWithoutARowViewIsKept() {
        val reg = open(RegisterActivity::class.java)
        val spinner = reg.findViewById<Spinner>(R.id.country_spinner)!!
        // A selection reported with a null row view must still set the country; position 1 is
        // "Afghanistan" in the spinner data.
        spinner.onItemSelectedListener!!.onItemSelected(spinner, null, 1, 1L)
        assertEquals("Afghanistan", reg.country)
    }

    @Test
    fun forgotPassword_knownEmailShowsSnackbarThenLogin() {
        signUp("bob@mail.example")
        FirebaseAuth.getInstance().signOut()
        val forgot = open(ForgotPassword::class.java)
        forgot.type(R.id.send_email, "bob@mail.example")
        forgot.press(R.id.btnReset)
        assertEquals(str(R.string.please_check_your_email), forgot.snackbarText())
        // Advances two seconds so the delayed return to `LoginActivity` runs.
        idle(2000)
        assertEquals(LoginActivity::class.java.name, forgot.nextClass())
    }

    /** Each path with one box left out: please_confirm and nothing else; with all three it goes on. */
    private fun Activity.assertGated(attempt: () -> Unit, wentOn: () -> Boolean) {
        // Starts from all three boxes ticked; each loop unticks one box, expects only the
        // `please_confirm` toast and no progress, then re-ticks it.
        tickConsent()
        for (box in consentBoxes()) {
            box.performClick()
            ShadowToast.reset()
            attempt()
            idle()
            assertEquals(str(R.string.please_confirm), ShadowToast.getTextOfLatestToast()?.toString())
            assertFalse(wentOn())
            box.performClick()
        }
        attempt()
        idle()
        // With all boxes ticked, the same attempt must now reach its next step.
        assertTrue(wentOn())
    }

    @Test
    fun consentGate_blocksEverySignInPathUntilAllThreeBoxesAreTicked() {
        val login = open(LoginActivity::class.java)
        login.assertGated({ login.press(R.id.login_button) }) {
            // With empty fields, getting past consent shows `all_fields_req` instead of
            // `please_confirm`.
            ShadowToast.getTextOfLatestToast()?.toString() == str(R.string.all_fields_req)
        }
        // Peeking leaves the Google request in place; reaching it means the consent check passed.
        login.assertGated({ login.press(R.id.google_button) }) { shadowOf(login).peekNextStartedActivityForResult() != null }
        login.assertGated({ login.press(R.id.fblogin_button) }) { FirebaseAuth.getInstance().currentUser != null }

        val reg = open(RegisterActivity::class.java)
        // Registration with empty fields reaching validation puts an error on the username field.
        reg.assertGated({ reg.press(R.id.register_button) }) { reg.errorOf(R.id.username) != null }
    }

    @Test
    fun register_checksFieldsInOrderThenGenderCountryAndUsedEmail() {
        signUp("used@mail.example")
        FirebaseAuth.getInstance().signOut()
        val reg = open(RegisterActivity::class.java)
        reg.tickConsent()
        val fields = listOf(R.id.username, R.id.password, R.id.email)
        fun expectError(field: Int, message: Int) {
            // Clears old errors so that exactly one field holds an error after each press.
            fields.forEach { reg.findViewById<EditText>(it)!!.error = null }
            reg.press(R.id.register_button)
            fields.forEach { assertEquals(if (it == field) str(message) else null, reg.errorOf(it)) }
        }
        expectError(R.id.username, R.string.name_cannot_empty)
        reg.type(R.id.username, "Rita")
        expectError(R.id.password, R.string.password_required)
        reg.type(R.id.password, "abc12")
        expectError(R.id.email, R.string.email_required)
        reg.type(R.id.email, "used@mail.example")
        // Validation order is username, password, email, then length: "abc12" (5 characters) is
        // refused, and "abc123" passes below.
        expectError(R.id.password, R.string.pass_must_be)
        reg.type(R.id.password, "abc123")
        assertEquals(str(R.string.please_select_gender), reg.press(R.id.register_button))
        reg.press(R.id.radiomen)
        assertEquals(str(R.string.select_country_please), reg.press(R.id.register_button))
        reg.chooseCountry("Spain")
        // Gender and country are checked before the account is created, and a used email then
        // gives `already_registered`.
        assertEquals(str(R.string.already_registered), reg.press(R.id.register_button))

        // After every refusal, nothing is written under `Users`, nothing is started and the
        // progress HUD is closed.
        assertNull(valueAt("Users"))
        assertNull(reg.nextClass())
        assertFalse(ShadowDialog.getLatestDialog().isShowing) // the progress HUD is dismissed
    }

    @Test
    fun emailSignIn_refusesEmptyFieldsAndWrongPassword() {
        signUp("bob@mail.example", "secret1")
        FirebaseAuth.getInstance().signOut()
        val login = open(LoginActivity::class.java)
        login.tickConsent()
        login.type(R.id.email, "bob@mail.example")
        // A missing password, then a missing email, each give `all_fields_req`; a wrong password
        // gives `invalid_cred`.
        assertEquals(str(R.string.all_fields_req), login.press(R.id.login_button))
        login.type(R.id.email, "")
        login.type(R.id.password, "secret1")
        assertEquals(str(R.string.all_fields_req), login.press(R.id.login_button))
        login.type(R.id.email, "bob@mail.example")
        login.type(R.id.password, "secret2")
        assertEquals(str(R.string.invalid_cred), login.press(R.id.login_button))

        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(login.nextClass())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun forgotPassword_refusesEmptyAndUnknownEmail() {
        val forgot = open(ForgotPassword::class.java)
        // An empty email is refused with a toast before any request, so no snackbar appears.
        assertEquals(str(R.string.please_enter_email), forgot.press(R.id.btnReset))
        assertNull(forgot.snackbarText())

        val unknown = "nobody@mail.example"
        // The expected snackbar text is the auth library's own failure message for that email;
        // `idle()` completes the task, and `!!` fails if the reset succeeded.
        val refusal = FirebaseAuth.getInstance().sendPasswordResetEmail(unknown).also { idle() }.exception!!.message
        forgot.type(R.id.send_email, unknown)
        forgot.press(R.id.btnReset)
        assertEquals(refusal, forgot.snackbarText())
        idle(2000)
        // Even after two seconds, a failed reset does not return to login.
        assertNull(forgot.nextClass())
    }
}
