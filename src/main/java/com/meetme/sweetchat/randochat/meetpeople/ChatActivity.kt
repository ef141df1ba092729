/*
 * Runs a one-to-one chat. onCreate needs a signed-in user and a partner uid, then builds the list
 * and input, registers the image and audio pickers, and only then attaches two live listeners: one
 * keeps the toolbar in step with the partner, the other rebuilds mMessageList. Typed text and
 * picked files (after upload to Storage) all end in sendMessage. The menu writes favourite and
 * block entries. Listeners and their targets are kept in fields so that onDestroy can detach
 * exactly what was attached.
 */
package com.meetme.sweetchat.randochat.meetpeople

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.google.firebase.storage.FirebaseStorage
import com.meetme.sweetchat.randochat.meetpeople.adapters.MessageAdapter
import com.meetme.sweetchat.randochat.meetpeople.model.Messages
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The conversation with the user whose uid comes in the "user_id" extra. Messages are read from
 * messages/<me>/<partner> and written to both users' copies; Chat/<uid>/<otherUid> keeps each
 * user's Home list current.
 */
class ChatActivity : BaseActivity() {

    /**
     * The signed-in user's uid. Once onCreate returns, this and mChatUserId are non-null, since
     * onCreate throws otherwise; later code relies on this through !!.
     */
    private var mCurrentUserId: String? = null
    private var mChatUserId: String? = null
    /**
     * The database root; every path this screen reads or writes is built from it.
     */
    private var reference: DatabaseReference? = null

    /**
     * Each listener is stored with the reference or query it was added to, because
     * removeEventListener has to be called on that same target.
     */
    private var mUserRef: DatabaseReference? = null
    private var mUserListener: ValueEventListener? = null
    private var mMessagesQuery: Query? = null
    private var mMessagesListener: ValueEventListener? = null

    /**
     * This list is shared with MessageAdapter. The message listener clears and refills it in
     * place, so the adapter sees each change after notifyDataSetChanged.
     */
    private val mMessageList: MutableList<Messages> = ArrayList()
    private var messageAdapter: MessageAdapter? = null

    private var mMessagesView: RecyclerView? = null
    private var mMessageInput: EditText? = null
    private var mUsername: TextView? = null
    private var mOnlineStatus: TextView? = null
    private var mProfileImage: CircleImageView? = null

    /**
     * The image and audio launchers differ only in the message type their results are sent as.
     */
    private var imageLauncher: ActivityResultLauncher<Intent>? = null
    private var audioLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSavedTheme(SharedPrefs(this))
        setContentView(R.layout.activity_chat)

        // The screen needs a signed-in user and the partner's uid; without either it throws here.
        mCurrentUserId = FirebaseAuth.getInstance().currentUser!!.uid
        mChatUserId = intent.getStringExtra("user_id")!!
        reference = FirebaseDatabase.getInstance().reference

        initToolbar()

        mMessagesView = findViewById<RecyclerView>(R.id.messages_list)!!
        val linearLayoutManager = LinearLayoutManager(this)
        // stackFromEnd keeps a short conversation at the bottom, next to the input.
        linearLayoutManager.stackFromEnd = true
        mMessagesView!!.layoutManager = linearLayoutManager
        messageAdapter = MessageAdapter(mMessageList, this)
        mMessagesView!!.adapter = messageAdapter

        mMessageInput = findViewById<EditText>(R.id.message_input)!!
        // Text that trims to empty, such as "   ", only shows a toast. Other text is sent
        // untrimmed, so " hi " is stored with its spaces.
        findViewById<Button>(R.id.btn_send)!!.setOnClickListener {
            val text = mMessageInput!!.text.toString()
            if (text.trim().isEmpty()) {
                Toast.makeText(this, getString(R.string.empty_message), Toast.LENGTH_SHORT).show()
            } else {
                sendMessage(text, "text")
                // The input is cleared as soon as the writes are issued, without waiting for them
                // to complete.
                mMessageInput!!.setText("")
            }
        }

        // The launchers have to be registered during onCreate, before the activity is started.
        imageLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val uri = result.data?.data
            // A cancelled picker, which returns a code other than RESULT_OK, and a result without
            // a URI are both ignored.
            if (result.resultCode == Activity.RESULT_OK && uri != null) {
                uploadAndSend(uri, "image")
            }
        }
        audioLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val uri = result.data?.data
            if (result.resultCode == Activity.RESULT_OK && uri != null) {
                uploadAndSend(uri, "audio")
            }
        }
        // The mime type limits the picker to images or audio; the picked URI comes back in the
        // launcher's callback.
        findViewById<Button>(R.id.btn_attach_image)!!.setOnClickListener { pickFile("image/*", imageLauncher!!) }
        findViewById<Button>(R.id.btn_attach_audio)!!.setOnClickListener { pickFile("audio/*", audioLauncher!!) }

        // The listeners start last because their callbacks write into the toolbar views and the
        // list set up above.
        listenToPartner()
        listenToMessages()
    }

    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        // The partner's name, picture and status are shown by the views inside the toolbar.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }
        // A tap anywhere on the toolbar, not only on the picture, opens the partner's profile.
        toolbar.setOnClickListener { openProfile() }
        mUsername = findViewById<TextView>(R.id.chat_username)
        mOnlineStatus = findViewById<TextView>(R.id.chat_online_status)
        mProfileImage = findViewById<CircleImageView>(R.id.chat_profile_image)
    }

    /**
     * Keeps the toolbar in step with Users/<partner> while the screen is open.
     */
    private fun listenToPartner() {
        mUserRef = reference!!.child("Users").child(mChatUserId!!)
        mUserListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // A field that is absent gives null text, and the view is left blank.
                mUsername?.text = dataSnapshot.child("username").value?.toString()
                mOnlineStatus?.text = dataSnapshot.child("onlineStatus").value?.toString()
                val imageUrl = dataSnapshot.child("imageUrl").value?.toString()
                // "default" marks a user without an uploaded picture.
                if (imageUrl == "default") {
                    mProfileImage?.setImageResource(R.drawable.profile)
                } else {
                    // Glide ties this load to the activity's lifecycle.
                    Glide.with(this@ChatActivity).load(imageUrl).into(mProfileImage!!)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        }
        mUserRef!!.addValueEventListener(mUserListener!!)
    }

    /**
     * Rebuilds the list from messages/<me>/<partner> in timestamp order on every change, and
     * scrolls to the newest message.
     */
    private fun listenToMessages() {
        // orderByChild("timestamp") delivers the children in ascending timestamp order, so the
        // list runs oldest first.
        mMessagesQuery = reference!!.child("messages").child(mCurrentUserId!!).child(mChatUserId!!)
            .orderByChild("timestamp")
        mMessagesListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Each change delivers the whole conversation, so the list is rebuilt rather than
                // appended to. With 3 stored messages and 1 new one, the snapshot holds 4 and the
                // list ends with 4.
                mMessageList.clear()
                for (snapshot in dataSnapshot.children) {
                    val message = snapshot.getValue(Messages::class.java)
                    // A child that does not map to Messages comes back null and is skipped.
                    if (message != null) {
                        mMessageList.add(message)
                    }
                }
                messageAdapter?.notifyDataSetChanged()
                if (mMessageList.isNotEmpty()) {
                    // Scrolls to the last index: with 4 messages, position 3.
                    mMessagesView?.scrollToPosition(mMessageList.size - 1)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        }
        mMessagesQuery!!.addValueEventListener(mMessagesListener!!)
    }

    /**
     * One key for both copies of the message, then the Chat entries: seen for the sender, unseen
     * for the partner, so the partner's Home list marks it.
     */
    private fun sendMessage(message: String, type: String) {
        val me = mCurrentUserId!!
        val partner = mChatUserId!!
        // The message and both Chat entries share one timestamp, so they sort alike.
        val timestamp = System.currentTimeMillis()
        // push().key generates a unique key on the client without writing anything. Reusing it in
        // both copies gives the message the same id on each side.
        val key = reference!!.child("messages").child(me).child(partner).push().key!!

        val messageMap = HashMap<String, Any>()
        messageMap["message"] = message
        messageMap["type"] = type
        messageMap["timestamp"] = timestamp
        messageMap["sender"] = me
        messageMap["receiver"] = partner
        // The key is also stored inside the message body.
        messageMap["messageid"] = key

        reference!!.child("messages").child(me).child(partner).child(key).setValue(messageMap)
        reference!!.child("messages").child(partner).child(me).child(key).setValue(messageMap)

        val myChat = HashMap<String, Any>()
        myChat["isseen"] = true
        myChat["timestamp"] = timestamp
        // setValue replaces the whole Chat entry, so it holds only the latest timestamp and seen
        // flag.
        reference!!.child("Chat").child(me).child(partner).setValue(myChat)

        val partnerChat = HashMap<String, Any>()
        partnerChat["isseen"] = false
        partnerChat["timestamp"] = timestamp
        reference!!.child("Chat").child(partner).child(me).setValue(partnerChat)
    }

    private fun pickFile(mimeType: String, launcher: ActivityResultLauncher<Intent>) {
        // ACTION_GET_CONTENT lets the user pick an existing file of the given mime type.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = mimeType
        launcher.launch(intent)
    }

    /**
     * Uploads the picked file to chat_files/<millis> and sends its download URL as a message of
     * the given type.
     */
    private fun uploadAndSend(uri: Uri, type: String) {
        // Each upload gets a path named by the current time in milliseconds.
        val fileReference = FirebaseStorage.getInstance().getReference("chat_files")
            .child("${System.currentTimeMillis()}")
        // continueWithTask chains the upload and the URL request. The combined task's result is
        // the download Uri.
        fileReference.putFile(uri).continueWithTask { task ->
            if (!task.isSuccessful) {
                // Rethrowing keeps the download URL from being requested after a failed upload.
                throw task.exception!!
            }
            fileReference.downloadUrl
        }.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // The download URL is stored as the message text, with "image" or "audio" as its
                // type.
                sendMessage(task.result.toString(), type)
            } else {
                // A failure in either the upload or the URL request ends here.
                Toast.makeText(this, getString(R.string.failed), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun openProfile() {
        val intent = Intent(this, ViewUserProfile::class.java)
        // The partner's uid is passed under the key "userid".
        intent.putExtra("userid", mChatUserId)
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.chat_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.view_profile -> {
                openProfile()
                return true
            }
            R.id.add_to_favourites -> {
                // The favourite entry replaces any earlier one, so adding the same user twice only
                // refreshes its timestamp.
                val map = HashMap<String, Any>()
                map["isseen"] = true
                map["timestamp"] = System.currentTimeMillis()
                reference!!.child("FavouriteList").child(mCurrentUserId!!).child(mChatUserId!!).setValue(map)
                Toast.makeText(this, getString(R.string.added_to_favourites), Toast.LENGTH_SHORT).show()
                return true
            }
            R.id.block -> {
                val map = HashMap<String, Any>()
                map["timestamp"] = System.currentTimeMillis()
                // Only records the block under BlockList/<me>/<partner>; nothing on this screen
                // reads BlockList.
                reference!!.child("BlockList").child(mCurrentUserId!!).child(mChatUserId!!).setValue(map)
                Toast.makeText(this, getString(R.string.user_blocked), Toast.LENGTH_SHORT).show()
                return true
            }
        }
        // Items not handled above go to the default handling.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // super.onDestroy runs first; the listeners are detached right after, using the stored
        // targets.
        super.onDestroy()
        // Both listeners would otherwise outlive the screen and keep loading into its views.
        if (mUserListener != null) {
            mUserRef?.removeEventListener(mUserListener!!)
        }
        if (mMessagesListener != null) {
            mMessagesQuery?.removeEventListener(mMessagesListener!!)
        }
        // Recycles the message rows, which removes their avatar listeners.
        mMessagesView?.adapter = null
    }
}
