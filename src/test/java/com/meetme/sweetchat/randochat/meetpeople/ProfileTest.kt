/*
 * Robolectric tests for the own-profile screen, another user's profile and the full-screen image
 * viewer. Each test seeds `Users/<uid>` through `putUser`, starts a screen and calls `idle()` so
 * that database callbacks reach the views. It then checks the shown text or reads stored values
 * back with `valueAt`. Edits go through the latest `AlertDialog`, a new picture arrives as a
 * result `Intent` passed to the activity, and the image test polls until Glide sets a drawable.
 */
package com.meetme.sweetchat.randochat.meetpeople

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Own profile (show, edit, new picture), another user's profile, full-screen image. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    /**
     * Converts the `CharSequence` to a `String`, so that lists of shown texts compare by content
     * in `assertEquals`.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun startProfile(): ProfileActivity {
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // Runs the posted database callbacks first; without this the views may not yet hold the
        // user's values when the test reads them.
        idle()
        return profile
    }

    /** Taps an edit button, types into the dialog's field and presses OK. */
    private fun edit(profile: ProfileActivity, button: Int, field: Int, value: String) {
        profile.findViewById<View>(button).performClick()
        // Takes the dialog that the click just opened, so the button must show its dialog on the
        // click itself.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(field).setText(value)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the database write, or a refusal toast, complete before the caller asserts.
        idle()
    }

    @Test
    fun profileShowsAndSavesNameAndStatusButRefusesAnEmptyStatus() {
        val me = signUp("me@mail.example")
        // `putUser` fills every other field with its defaults, and these five pairs override them.
        putUser(me, "username" to "Zoe", "status" to "Hi there", "age" to "30", "country" to "Spain", "gender" to "female")
        val profile = startProfile()
        assertEquals(listOf("Zoe", "Hi there", "30", "Spain", "female"),
            listOf(R.id.username, R.id.mystatus, R.id.myAge, R.id.myCountry, R.id.myGender).map { profile.text(it) })

        edit(profile, R.id.editName, R.id.etname, "Zed")
        edit(profile, R.id.editstatus, R.id.etstatus, "Busy")
        assertEquals("Zed", valueAt("Users/$me/username"))
        assertEquals("Busy", valueAt("Users/$me/status"))

        // An empty status must be refused with the `select_status` toast, and the stored status
        // must stay "Busy" rather than be cleared.
        edit(profile, R.id.editstatus, R.id.etstatus, "")
        assertEquals(profile.getString(R.string.select_status), ShadowToast.getTextOfLatestToast())
        assertEquals("Busy", valueAt("Users/$me/status"))
    }

    @Test
    fun pickedPictureIsUploadedAndBecomesTheImageUrl() {
        val me = signUp("me@mail.example")
        putUser(me)
        // Four known bytes, compared byte for byte against the uploaded copy below.
        val picture = File(app().filesDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val profile = startProfile()

        profile.findViewById<View>(R.id.changepicture).performClick()
        // Pops the `ACTION_PICK` request; passing the same intent back to `receiveResult` matches
        // its request code.
        val pick = shadowOf(profile).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        idle()

        val url = valueAt("Users/$me/imageUrl") as String
        // The saved `imageUrl` must resolve to a local file in a directory named `Profile_images`
        // that holds exactly the picked bytes.
        assertEquals("Profile_images", File(Uri.parse(url).path!!).parentFile!!.name)
        assertArrayEquals(picture.readBytes(), File(Uri.parse(url).path!!).readBytes())
    }

    @Test
    fun viewUserProfileShowsTheUserAndOpensThePicture() {
        putUser("ann", "username" to "Ann", "age" to "31", "country" to "Spain", "status" to "Hello", "imageUrl" to "file:///ann.png")
        // The "userid" extra picks which `Users` child the screen shows.
        val view = Robolectric.buildActivity(ViewUserProfile::class.java, Intent(app(), ViewUserProfile::class.java).putExtra("userid", "ann")).setup().get()
        idle()
        assertEquals(listOf("Ann", "31", "Spain", "Hello"),
            listOf(R.id.username, R.id.age, R.id.country, R.id.userStatus).map { view.text(it) })

        view.findViewById<View>(R.id.profile_image).performClick()
        // Pops the intent that tapping the picture started, which must target `ViewImage` with the
        // same URL.
        val image = shadowOf(view).nextStartedActivity
        assertEquals(ViewImage::class.java.name, image.component!!.className)
        assertEquals("file:///ann.png", image.getStringExtra("image"))
    }

    @Test
    fun closedProfileScreensStopFollowingTheirUser() {
        val me = signUp("me@mail.example")
        putUser(me, "username" to "Zoe")
        putUser("ann", "username" to "Ann")
        val own = Robolectric.buildActivity(ProfileActivity::class.java).setup()
        val other = Robolectric.buildActivity(ViewUserProfile::class.java, Intent(app(), ViewUserProfile::class.java).putExtra("userid", "ann")).setup()
        idle()
        // Both screens are torn down before the renames, so the views must keep "Zoe" and "Ann";
        // updated names would mean a listener outlived its screen.
        own.pause().stop().destroy()
        other.pause().stop().destroy()
        putUser(me, "username" to "Zed")
        putUser("ann", "username" to "Annie")
        assertEquals(listOf("Zoe", "Ann"), listOf(own.get().text(R.id.username), other.get().text(R.id.username)))
    }

    @Test
    fun viewImageShowsThePictureOfItsUrl() {
        val file = File(app().filesDir, "full.png")
        // An 8×6 PNG gives Glide a real file to decode.
        file.outputStream().use { Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val view = Robolectric.buildActivity(ViewImage::class.java, Intent(app(), ViewImage::class.java).putExtra("image", Uri.fromFile(file).toString())).setup().get()
        val image = view.findViewById<ImageView>(R.id.fullimage)
        // Glide decodes on its own threads, then hands the picture to the main thread.
        for (i in 1..250) {
            if (image.drawable != null) break
            Thread.sleep(20)
            idle()
        }
        assertNotNull(image.drawable)
    }
}
