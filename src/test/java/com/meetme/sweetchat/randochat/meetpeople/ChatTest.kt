/*
 * Robolectric tests of ChatActivity and MessageAdapter. Each test signs up a user, writes records
 * through put and putMessage, and opens the chat with a partner id; it then clicks views or menu
 * items, idles, and checks stored paths with valueAt, together with the rows and toasts shown. The
 * rows helper returns the laid-out view holders in list order, so row indexes match message order.
 * Some tests change the signed-in user in the middle and reopen the chat to see the other side's
 * view of the same messages.
 */
package com.meetme.sweetchat.randochat.meetpeople

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import com.meetme.sweetchat.randochat.meetpeople.adapters.MessageAdapter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowToast
import java.io.File

/** ChatActivity (send text/picture, menu, toolbar), then MessageAdapter's rules. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // a screen tall enough for every message row
class ChatTest {

    /**
     * ChatActivity reads the partner's id from the "user_id" extra; setup plus idle leaves the
     * loaded messages bound.
     */
    private fun openChat(partner: String): ChatActivity {
        val intent = Intent(app(), ChatActivity::class.java).putExtra("user_id", partner)
        return Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get().also { idle() }
    }

    /** Writes a message to both users' copies, as ChatActivity does. */
    private fun putMessage(id: String, from: String, to: String, time: Long, type: String = "text", text: String = "text-$id") {
        // The default text "text-$id" lets a test tell rows apart, for example "text-m1" for m1;
        // time is a Long so it is stored as a number.
        val m = arrayOf("message" to text, "type" to type, "timestamp" to time, "sender" to from, "receiver" to to, "messageid" to id)
        // Both copies share the id, so the delete tests can check each side on its own.
        put("messages/$from/$to/$id", *m)
        put("messages/$to/$from/$id", *m)
    }

    /** The message rows in list order, once the screen has laid them out and their bind-time reads are done. */
    private fun rows(chat: ChatActivity): List<RecyclerView.ViewHolder> {
        idle()
        val list = chat.findViewById<RecyclerView>(R.id.messages_list)
        // childCount covers only laid-out rows, and sorting by adapterPosition puts them in list
        // order whatever the child order is.
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.sortedBy { it.adapterPosition }
    }

    /**
     * A map from message id to that message's fields.
     */
    @Suppress("UNCHECKED_CAST")
    private fun messagesAt(path: String) = valueAt(path) as Map<String, Map<String, Any?>>

    /**
     * Gives null when the label is hidden, so a list such as [null, sent] shows which row carries
     * it.
     */
    private fun RecyclerView.ViewHolder.seenLabel(): String? =
        itemView.findViewById<TextView>(R.id.text_seen).takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    /** Long-presses the row's text and picks the dialog item. */
    private fun longPressAndPick(row: RecyclerView.ViewHolder, item: Int): List<String> {
        row.itemView.findViewById<View>(R.id.message_text_layout).performLongClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The item labels are read before the click, which acts on the dialog.
        val items = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() }
        shadowOf(dialog).clickOnItem(item)
        idle()
        return items
    }

    @Test
    fun chat_showsPartnerAndSendsTextToBothUsers() {
        val me = signUp("me@mail.example")
        putUser("bob", "username" to "Bob")
        val chat = openChat("bob")
        assertEquals("Bob", chat.findViewById<TextView>(R.id.chat_username).text.toString())

        chat.findViewById<EditText>(R.id.message_input).setText("hello")
        chat.findViewById<View>(R.id.btn_send).performClick()
        idle()

        // single fails unless exactly one message was written; its key and fields are taken apart
        // here.
        val (key, message) = messagesAt("messages/$me/bob").entries.single()
        // The timestamp is left out because its value is set at send time; the stored messageid
        // must equal the key.
        assertEquals(mapOf("message" to "hello", "type" to "text", "sender" to me, "receiver" to "bob", "messageid" to key), message - "timestamp")
        assertEquals(message, valueAt("messages/bob/$me/$key"))
        // The sender's own chat entry is seen, and the partner's is unseen until the partner reads
        // it.
        assertEquals(true, valueAt("Chat/$me/bob/isseen"))
        assertEquals(false, valueAt("Chat/bob/$me/isseen"))
        // The input is cleared after a successful send.
        assertEquals("", chat.findViewById<EditText>(R.id.message_input).text.toString())
        assertEquals("hello", rows(chat).single().itemView.findViewById<TextView>(R.id.message_text_layout).text.toString())
    }

    @Test
    fun chat_refusesEmptyText() {
        val me = signUp("me@mail.example")
        val chat = openChat("bob")
        // Whitespace only counts as empty, so nothing at all is written under the sender's
        // messages.
        chat.findViewById<EditText>(R.id.message_input).setText("   ")
        chat.findViewById<View>(R.id.btn_send).performClick()
        idle()
        assertEquals(app().getString(R.string.empty_message), ShadowToast.getTextOfLatestToast())
        assertNull(valueAt("messages/$me"))
    }

    @Test
    fun chat_sendsPickedPictureAsImageWithItsDownloadUrl() {
        val me = signUp("me@mail.example")
        val chat = openChat("bob")
        val picture = File(app().cacheDir, "pic.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }

        chat.findViewById<View>(R.id.btn_attach_image).performClick()
        // The attach button starts a picker for a result, asking only for images.
        val pick = shadowOf(chat).nextStartedActivityForResult.intent
        assertEquals("image/*", pick.type)
        // Delivers the file's Uri as if the user had picked it.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        idle()

        val message = messagesAt("messages/$me/bob").values.single()
        assertEquals("image", message["type"])
        val url = message["message"] as String
        // The stored text is a storage download URL, not the picture's contents.
        assertNotNull(com.google.firebase.storage.FirebaseStorage.getInstance().getReferenceFromUrl(url))
        // Reading the URL's path back returns the same four bytes, so the uploaded file is what
        // the message points to.
        assertArrayEquals(picture.readBytes(), File(Uri.parse(url).path!!).readBytes())
        assertEquals(false, valueAt("Chat/bob/$me/isseen"))
    }

    @Test
    fun chat_menuOpensProfileAddsToFavouritesAndBlocks() {
        val me = signUp("me@mail.example")
        val chat = openChat("bob")

        shadowOf(chat).clickMenuItem(R.id.view_profile)
        val profile = shadowOf(chat).nextStartedActivity
        assertEquals(ViewUserProfile::class.java.name, profile.component!!.className)
        // The profile screen takes the id under "userid", a different key from the chat's
        // "user_id".
        assertEquals("bob", profile.getStringExtra("userid"))

        shadowOf(chat).clickMenuItem(R.id.add_to_favourites)
        idle()
        // Adding a favourite stores it as already seen, with a timestamp.
        assertEquals(true, valueAt("FavouriteList/$me/bob/isseen"))
        assertNotNull(valueAt("FavouriteList/$me/bob/timestamp"))

        shadowOf(chat).clickMenuItem(R.id.block)
        idle()
        assertNotNull(valueAt("BlockList/$me/bob/timestamp"))
        assertEquals(app().getString(R.string.user_blocked), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun adapter_rowSideFollowsSenderAndAReceivedMessageMarksTheChatSeen() {
        val me = signUp("me@mail.example")
        putMessage("m1", "bob", me, 1)
        putMessage("m2", me, "bob", 2)
        // The chat entry starts unseen so the test can see that the binding flips it.
        put("Chat/$me/bob", "isseen" to false, "timestamp" to 1L)

        val rows = rows(openChat("bob"))
        // Bob's message (m1) is a left row and mine (m2) a right row, in timestamp order.
        assertEquals(listOf(MessageAdapter.MSG_TYPE_LEFT, MessageAdapter.MSG_TYPE_RIGHT), rows.map { it.itemViewType })
        // Binding a received message marks the receiver's chat entry as seen.
        assertEquals(true, valueAt("Chat/$me/bob/isseen"))
    }

    @Test
    fun adapter_textRowBoundAfterAPictureRowShowsItsWordsAndDate() {
        val me = signUp("me@mail.example")
        putMessage("m1", me, "bob", 1)
        putMessage("m2", me, "bob", 2, "image")
        val chat = openChat("bob")
        // Row 1 is the image message m2, whose text view the binding hides.
        val pictureRow = rows(chat)[1]
        val text = pictureRow.itemView.findViewById<TextView>(R.id.message_text_layout)
        val date = pictureRow.itemView.findViewById<TextView>(R.id.time_text_layout)
        assertEquals(View.GONE, text.visibility)

        (chat.findViewById<RecyclerView>(R.id.messages_list).adapter as MessageAdapter)
            .bindViewHolder(pictureRow as MessageAdapter.MessageViewHolder, 0)
        // Rebinding the same holder to the text message at position 0 must make the text and date
        // visible again, because holders are reused across types.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(text.visibility, date.visibility))
        assertEquals("text-m1", text.text.toString())
    }

    @Test
    fun adapter_lastSentMessageSaysSentUntilThePartnersScreenHasShownIt() {
        val bob = signUp("bob@mail.example")
        val me = signUp("me@mail.example")
        val chat = openChat(bob)
        for (text in listOf("one", "two")) {
            chat.findViewById<EditText>(R.id.message_input).setText(text)
            chat.findViewById<View>(R.id.btn_send).performClick()
            idle()
        }
        assertEquals(listOf(null, app().getString(R.string.sent)), rows(chat).map { it.seenLabel() })

        FirebaseAuth.getInstance().signInWithEmailAndPassword("bob@mail.example", "secret1")
        idle()
        // Opening the chat as bob binds my messages on his side, which marks them seen.
        rows(openChat(me)) // bob's screen shows the messages
        FirebaseAuth.getInstance().signInWithEmailAndPassword("me@mail.example", "secret1")
        idle()
        // Back as me, the same last message now reads delivered.
        assertEquals(listOf(null, app().getString(R.string.delivered)), rows(openChat(bob)).map { it.seenLabel() })
    }

    @Test
    fun adapter_deleteForEveryoneForMeAndReceivedRemoveTheRightCopies() {
        val me = signUp("me@mail.example")
        putMessage("m1", me, "bob", 1)
        putMessage("m2", me, "bob", 2)
        putMessage("m3", "bob", me, 3)
        val chat = openChat("bob")

        // My own message offers three choices; index 2 deletes it for everyone.
        val senderItems = longPressAndPick(rows(chat)[0], 2) // m1: delete for everyone
        assertEquals(listOf(R.string.delete_for_me, R.string.cancel, R.string.del_for_everyone).map { app().getString(it) }, senderItems)
        // Both copies of m1 are gone while m2's copy at bob's side is left alone.
        assertNull(valueAt("messages/$me/bob/m1"))
        assertNull(valueAt("messages/bob/$me/m1"))
        assertNotNull(valueAt("messages/bob/$me/m2"))

        // With m1 gone, m2 is now row 0; delete for me removes only my copy.
        longPressAndPick(rows(chat)[0], 0) // m2: delete for me
        assertNull(valueAt("messages/$me/bob/m2"))
        assertNotNull(valueAt("messages/bob/$me/m2"))

        // A received message offers only delete and cancel, and deleting removes only my copy.
        val receiverItems = longPressAndPick(rows(chat)[0], 0) // m3 (received): delete
        assertEquals(listOf(R.string.delete, R.string.cancel).map { app().getString(it) }, receiverItems)
        assertNull(valueAt("messages/$me/bob/m3"))
        assertNotNull(valueAt("messages/bob/$me/m3"))
    }

    @Test
    fun adapter_audioPlaysItsStoredFile_andANewPlayReleasesTheLastPlayerAndItsTicker() {
        val me = signUp("me@mail.example")
        val ref = FirebaseStorage.getInstance().getReference("Audio").child("a1.3gp")
        ref.putFile(Uri.fromFile(File(app().cacheDir, "a1.3gp").apply { writeBytes(byteArrayOf(1, 2, 3)) }))
        idle()
        // The download URL is read only after idling, once the upload has finished.
        val url = ref.downloadUrl.also { idle() }.result.toString()
        // Registers this URL with a 5000 ms duration and no preparation delay, so the shadow
        // player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(5000, 0))
        putMessage("a1", "bob", me, 1, "audio", url)
        val chat = openChat("bob")
        val row = rows(chat).single().itemView
        val adapter = chat.findViewById<RecyclerView>(R.id.messages_list).adapter as MessageAdapter

        row.findViewById<View>(R.id.play).performClick()
        idle()
        // mediaPlayer and ticker are the adapter's current player and its seek-bar update task.
        val first = adapter.mediaPlayer!!
        val firstTicker = adapter.ticker!!
        assertTrue(first.isPlaying)

        row.findViewById<View>(R.id.play).performClick()
        idle()
        // A second play releases the first player, leaving it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).state)
        // It also removes the first player's ticker from seekHandler, so the old ticker stops.
        assertFalse(adapter.seekHandler.hasCallbacks(firstTicker))
        assertTrue(adapter.mediaPlayer!!.isPlaying)

        row.findViewById<View>(R.id.pause).performClick()
        // Pausing stops the current ticker from being scheduled again.
        assertFalse(adapter.seekHandler.hasCallbacks(adapter.ticker!!))
    }
}
