/*
 * Renders a list of chat messages as left or right bubbles, depending on whether the signed-in
 * Firebase user sent them, and shows text, image or audio content per message type. RecyclerView
 * calls getItemViewType before binding, which refreshes the current user that binding and the
 * long-press menus then read. Each bind writes a seen flag to Realtime Database, attaches a live
 * avatar listener that the holder's release lambda later removes, and reads the peer's seen flag
 * for the last row. Audio uses one shared MediaPlayer and adapter fields pointing at the last
 * played row's views. fetchAudioUrlFromFirebase resolves a Storage URL, prepares the player
 * asynchronously and then drives a 100 ms ticker on seekHandler. Long presses offer deletion of
 * message nodes under messages/<uid>/<uid>, after which every row is rebound.
 */
package com.meetme.sweetchat.randochat.meetpeople.adapters

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.storage.FirebaseStorage
import com.meetme.sweetchat.randochat.meetpeople.R
import com.meetme.sweetchat.randochat.meetpeople.ViewImage
import com.meetme.sweetchat.randochat.meetpeople.model.Messages

import de.hdodenhof.circleimageview.CircleImageView

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView

import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * mContext is used for AlertDialog, Toast, Glide and starting ViewImage, so it has to be a context
 * that can show dialogs, such as an Activity.
 */
class MessageAdapter(
    private val mMessageList: List<Messages>,
    var mContext: Context
) :
    RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {
    /**
     * fuser and userid are overwritten from FirebaseAuth on every getItemViewType call. They
     * therefore hold the user signed in at the most recent type lookup, not at construction.
     */
    var fuser: FirebaseUser? = null
    var userid: String? = null
    /**
     * These fields point at the views of the row whose play button was pressed last. The ticker
     * and completion listener write through them, so progress shows in one row at a time.
     */
    var mMediaSeekBar: SeekBar? = null
    var mediaPlayer: MediaPlayer? = null
    var ticker: Runnable? = null
    var pause: View? = null
    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter, so ticker
     * posts run there and can touch views only if that is the main thread.
     */
    var seekHandler = Handler()
    var runTime: TextView? = null
    var totalTime: TextView? = null
    var play: ImageView? = null
    /**
     * Holds the download URI resolved by the latest successful fetch.
     */
    var mUri: Uri? = null

    companion object {
        /**
         * MSG_TYPE_RIGHT marks messages sent by the signed-in user; every other message is
         * MSG_TYPE_LEFT.
         */
        const val MSG_TYPE_LEFT = 0
        const val MSG_TYPE_RIGHT = 1
    }

    /**
     * Any viewType other than MSG_TYPE_RIGHT inflates the left layout. Both layouts must contain
     * every id MessageViewHolder looks up, because the holder finds all of them at construction.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        return if (viewType == MSG_TYPE_RIGHT) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_item_right, parent, false)
            MessageViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_item_left, parent, false)
            MessageViewHolder(view)
        }
    }

    /**
     * Compares the message's sender with the current uid. For example, a sender equal to the
     * signed-in uid gives 1 and a right bubble, and anything else gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        fuser = FirebaseAuth.getInstance().currentUser
        userid = fuser?.uid
        return if (mMessageList[position].sender == fuser?.uid) {
            MSG_TYPE_RIGHT
        } else {
            MSG_TYPE_LEFT
        }
    }

    override fun onBindViewHolder(viewHolder: MessageViewHolder, position: Int) {
        val messages = mMessageList[position]
        val sender = messages.sender


        val receiver = messages.receiver
        val type = messages.type
        // Mark the chat as seen when the current user is the receiver
        if (receiver == userid) {
            // Writes true under Chat/<current uid>/<sender>/isseen on every bind of such a row,
            // including rebinds after scrolling or notifyDataSetChanged.
            FirebaseDatabase.getInstance().getReference("Chat").child(fuser!!.uid)
                .child(messages.sender).child("isseen").setValue(true)
        }
        // Dropping the previous bind's listener first matters for reused holders: otherwise an
        // older sender's avatar listener could keep overwriting this row's profile image.
        viewHolder.release()
        val reference = FirebaseDatabase.getInstance().reference.child("Users").child(sender)
        // This listener stays attached until the row is bound again or recycled, and reapplies
        // the avatar on every change to the sender's user node. A missing imageUrl becomes the
        // string "null" through the template and is handed to Glide.
        val avatarListener = reference.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    val url = "${dataSnapshot.child("imageUrl").value}"
                    if (url == "default")
                        viewHolder.profileImage.setImageResource(R.drawable.profile)
                    else
                        Glide.with(mContext).load(url).into(viewHolder.profileImage)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })
        // The lambda captures this bind's reference and listener, so a later release or
        // onViewRecycled detaches exactly this one.
        viewHolder.release = { reference.removeEventListener(avatarListener) }
        // Holders are reused across types, so each branch sets visibility explicitly for the views
        // it uses and hides the others.
        when (type) {
            "text" -> {
                viewHolder.messageText.setText(messages.message)
                viewHolder.messageText.visibility = View.VISIBLE
                viewHolder.timeDate.visibility = View.VISIBLE
                viewHolder.messageImage.visibility = View.GONE
                viewHolder.playerlayout.visibility = View.GONE
                // getDate turns the millisecond timestamp into the date-only label.
                viewHolder.timeDate.text = getDate(messages.timestamp)
            }
            "image" -> {
                // For image messages the message string is the image location. It is loaded by
                // Glide and also passed to ViewImage as the "image" extra.
                val message = messages.message
                viewHolder.messageText.visibility = View.GONE
                viewHolder.messageImage.visibility = View.VISIBLE
                viewHolder.timeDate.visibility = View.GONE
                viewHolder.playerlayout.visibility = View.GONE
                try {
                    Glide.with(mContext)
                        .load(messages.message)
                        .into(viewHolder.messageImage)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                viewHolder.messageImage.setOnClickListener { view: View ->
                    val intent = Intent(mContext, ViewImage::class.java)
                    intent.putExtra("image", message)
                    mContext.startActivity(intent)
                }
            }
            "audio" -> {
                // For audio messages the message string is a Firebase Storage URL, which
                // getReferenceFromUrl resolves in fetchAudioUrlFromFirebase.
                val audio = messages.message
                viewHolder.messageImage.visibility = View.GONE
                viewHolder.messageText.visibility = View.GONE
                viewHolder.timeDate.visibility = View.GONE
                viewHolder.playerlayout.visibility = View.VISIBLE

                // The first audio bind makes the shared player; each play replaces it, releasing
                // the old one.
                if (mediaPlayer == null) mediaPlayer = MediaPlayer()
                // The fetch completes asynchronously, so totalTime, runTime and mMediaSeekBar,
                // assigned after the call, are already in place when the success callback reads
                // them. Each press fetches again and builds a fresh player, so play after pause
                // starts from the beginning.
                viewHolder.play.setOnClickListener { view: View? ->
                    play = viewHolder.play
                    pause = viewHolder.pause
                    viewHolder.play.visibility = View.GONE
                    viewHolder.pause.visibility = View.VISIBLE
                    fetchAudioUrlFromFirebase(audio)
                    totalTime = viewHolder.mTotalTime
                    runTime = viewHolder.mRunTime
                    mMediaSeekBar = viewHolder.mMediaSeekBar
                }
                // Acts only while the shared player is playing. Removing the ticker freezes the
                // seek bar and labels at the paused position.
                viewHolder.pause.setOnClickListener { view: View ->
                    if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                        pause = viewHolder.pause
                        play = viewHolder.play
                        viewHolder.pause.visibility = View.GONE
                        viewHolder.play.visibility = View.VISIBLE
                        mediaPlayer?.pause()
                        ticker?.let { seekHandler.removeCallbacks(it) }
                    }
                }
                // The sender gets three choices and the receiver two. Returning true consumes the
                // long press so no click follows it.
                viewHolder.playerlayout.setOnLongClickListener { view: View ->
                    if (fuser?.uid == sender) {
                        val options = arrayOf<CharSequence>(
                            mContext.getString(R.string.delete_for_me),
                            mContext.getString(R.string.cancel),
                            mContext.getString(R.string.del_for_everyone)
                        )
                        val builder = AlertDialog.Builder(mContext)
                        builder.setTitle(mContext.getString(R.string.delete_this_message))
                        // which is the index into options: 0 deletes the sender's copy, 1 closes
                        // the dialog and 2 deletes both copies.
                        builder.setItems(options) { dialog, which ->
                            if (which == 0) {
                                deleteSentMessages(position, viewHolder)
                            }
                            if (which == 1) {
                                dialog.dismiss()
                            }
                            if (which == 2) {
                                deleteMessagesforEveryone(position, viewHolder)
                            }
                        }
                        builder.show()
                    } else {
                        val builder = AlertDialog.Builder(mContext)
                        builder.setTitle(mContext.getString(R.string.delete_this_message))
                        val options = arrayOf<CharSequence>(
                            mContext.getString(R.string.delete),
                            mContext.getString(R.string.cancel)
                        )
                        builder.setItems(options) { dialog, which ->
                            when (which) {
                                0 -> {
                                    deleteRecMessages(position, viewHolder)
                                }
                                1 -> {
                                    dialog.dismiss()
                                }
                            }
                        }
                        builder.create().show()
                    }
                    true
                }
            }
            else -> {
                viewHolder.playerlayout.visibility = View.GONE
                viewHolder.messageImage.visibility = View.GONE
                viewHolder.messageText.visibility = View.GONE
                viewHolder.profileImage.visibility = View.GONE
            }
        }
        // This listener is attached for every type, including rows where messageImage is hidden.
        // The sender/receiver split matches the audio menu.
        viewHolder.messageImage.setOnLongClickListener { view: View ->
            if (fuser?.uid == sender) {
                val options = arrayOf<CharSequence>(
                    mContext.getString(R.string.delete_for_me),
                    mContext.getString(R.string.cancel),
                    mContext.getString(R.string.del_for_everyone)
                )
                val builder = AlertDialog.Builder(mContext)
                builder.setTitle(mContext.getString(R.string.delete_this_message))
                builder.setItems(options) { dialog, which ->
                    if (which == 0) {
                        deleteSentMessages(position, viewHolder)
                    }
                    if (which == 1) {
                        dialog.dismiss()
                    }
                    if (which == 2) {
                        deleteMessagesforEveryone(position, viewHolder)
                    }
                }
                builder.show()
            } else {
                val builder = AlertDialog.Builder(mContext)
                builder.setTitle(mContext.getString(R.string.delete_this_message))
                val options = arrayOf<CharSequence>(
                    mContext.getString(R.string.delete),
                    mContext.getString(R.string.cancel)
                )
                builder.setItems(options) { dialog, which ->
                    when (which) {
                        0 -> {
                            deleteRecMessages(position, viewHolder)
                        }
                        1 -> {
                            dialog.dismiss()
                        }
                    }
                }
                builder.create().show()
            }
            true
        }
        // The text bubble gets the same delete menu. Position and holder are captured at this
        // bind, so the menu acts on the message bound at that time.
        viewHolder.messageText.setOnLongClickListener { view: View ->
            if (fuser!!.uid == sender) {
                val options = arrayOf<CharSequence>(
                    mContext.getString(R.string.delete_for_me),
                    mContext.getString(R.string.cancel),
                    mContext.getString(R.string.del_for_everyone)
                )
                val builder = AlertDialog.Builder(mContext)
                builder.setTitle(mContext.getString(R.string.delete_this_message))
                builder.setItems(options) { dialog, which ->
                    if (which == 0) {
                        deleteSentMessages(position, viewHolder)
                    }
                    if (which == 1) {
                        dialog.dismiss()
                    }
                    if (which == 2) {
                        deleteMessagesforEveryone(position, viewHolder)
                    }
                }
                builder.show()
            } else {
                val builder = AlertDialog.Builder(mContext)
                builder.setTitle(mContext.getString(R.string.delete_this_message))
                val options = arrayOf<CharSequence>(
                    mContext.getString(R.string.delete),
                    mContext.getString(R.string.cancel)
                )
                builder.setItems(options) { dialog, which ->
                    when (which) {
                        0 -> {
                            deleteRecMessages(position, viewHolder)
                        }
                        1 -> {
                            dialog.dismiss()
                        }
                    }
                }
                builder.create().show()
            }
            true
        }

        // The text is set for every type, but it is visible only in text rows.
        viewHolder.messageText.setText(messages.message)
        val chatReference = FirebaseDatabase.getInstance().reference
        // Reads Chat/<receiver>/<sender> once. That is the node the receiver's own bind sets true,
        // so the sender sees the flag only after the receiver has displayed the message.
        chatReference.child("Chat").child(messages.receiver).child(sender)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    if (snapshot.hasChild("isseen")) {
                        // The stored value must be a Boolean, because the cast throws for any
                        // other type.
                        val isseen = snapshot.child("isseen").value as Boolean
                        // Only the last row shows the status: true shows the delivered string and
                        // false shows the sent string. If the node lacks isseen, text_seen keeps
                        // whatever visibility the holder had before.
                        if (position == mMessageList.size - 1) {
                            viewHolder.text_seen.visibility = View.VISIBLE
                            if (isseen) viewHolder.text_seen.text =
                                mContext.getString(R.string.delivered) else viewHolder.text_seen.text =
                                mContext.getString(R.string.sent)
                        } else {
                            viewHolder.text_seen.visibility = View.GONE
                        }
                    }
                }

                override fun onCancelled(error: DatabaseError) {}
            })
    }

    override fun getItemCount(): Int {
        return mMessageList.size
    }

    /**
     * Detaches the avatar listener when a row leaves the screen, so a recycled holder no longer
     * receives updates for its old sender.
     */
    override fun onViewRecycled(holder: MessageViewHolder) = holder.release()

    /**
     * Resolves the Storage URL to a download URI. On success it replaces the shared player,
     * prepares it asynchronously and wires the seek bar, ticker and completion handling to the
     * views recorded by the play click.
     */
    private fun fetchAudioUrlFromFirebase(url: String) {
        val storage = FirebaseStorage.getInstance()
        val httpsReference = storage.getReferenceFromUrl(url)
        httpsReference.downloadUrl.addOnSuccessListener { uri: Uri ->
            try {
                mUri = uri
                // The previous player and its ticker stop before a new player takes the field.
                mediaPlayer?.release()
                ticker?.let { seekHandler.removeCallbacks(it) }
                mediaPlayer = MediaPlayer()
                mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                // The data source is the resolved download URI.
                mediaPlayer?.setDataSource(mContext, uri)
                // prepareAsync loads the audio off the main thread. The rest runs once it is
                // ready, so duration is valid for the seek bar max below.
                mediaPlayer?.setOnPreparedListener {
                    if (mMediaSeekBar != null) {
                        // The seek bar runs in milliseconds, so progress and currentPosition share
                        // one scale. For example, a 95000 ms clip gives max 95000.
                        mMediaSeekBar!!.max = mediaPlayer!!.duration
                    }
                    mMediaSeekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                            // Ticker updates set progress programmatically with fromUser false, so
                            // only drags by the user reach seekTo. Without this check, each tick
                            // would feed back into a seek.
                            if (mediaPlayer != null && fromUser) mediaPlayer?.seekTo(progress)
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar) {}
                        override fun onStopTrackingTouch(seekBar: SeekBar) {}
                    })
                    // Updates the seek bar and time labels every 100 ms
                    ticker = Runnable {
                        // The ticker posts itself again before updating labels, so it keeps
                        // running until something removes it. Worked example: position 75000 ms
                        // gives minutes 1 and seconds 75, so runTime shows "1:15".
                        mMediaSeekBar?.progress = mediaPlayer!!.currentPosition
                        seekHandler.postDelayed(ticker!!, 100)
                        val currentDuration: Int = mediaPlayer!!.currentPosition
                        val minutes = TimeUnit.MILLISECONDS.toMinutes(currentDuration.toLong())
                        val seconds = TimeUnit.MILLISECONDS.toSeconds(currentDuration.toLong())
                        if (currentDuration != 0) {
                            if (minutes == 0L) {
                                // Under a minute the label gets a "00:" prefix. For example, 42000
                                // ms shows "00:42", and the seconds are not padded, so 5000 ms
                                // shows "00:5".
                                runTime!!.text = "00:$seconds"
                                totalTime!!.text = calculateDuration(mediaPlayer!!.duration)
                            } else if (seconds >= 60) {
                                runTime!!.text = "$minutes:${seconds - minutes * 60}"
                                totalTime!!.text = calculateDuration(mediaPlayer!!.duration)
                            }
                        } else {
                            // At position 0, runTime shows the clip length instead. For example,
                            // 95000 ms gives "1:35", and a clip under a minute uses a single "0:"
                            // prefix, such as "0:40" for 40000 ms.
                            val totalDuration = mediaPlayer!!.duration
                            val totalMinutes = TimeUnit.MILLISECONDS.toMinutes(totalDuration.toLong())
                            val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(totalDuration.toLong())
                            if (totalMinutes == 0L) {
                                runTime!!.text = "0:$totalSeconds"
                            } else if (totalSeconds >= 60) runTime!!.text = "$totalMinutes:${totalSeconds - totalMinutes * 60}"
                        }
                    }
                    // Running the ticker once before start fills the labels immediately instead of
                    // waiting 100 ms.
                    ticker?.run()
                    mediaPlayer?.start()

                    if (mediaPlayer != null) {
                        // After the rewind to 0 one last tick shows the total length again, then
                        // the ticker stops.
                        mediaPlayer?.setOnCompletionListener { mediaPlayer: MediaPlayer ->
                            if (pause != null) pause!!.visibility = View.GONE
                            if (play != null) play!!.visibility = View.VISIBLE
                            mediaPlayer.seekTo(0)
                            ticker?.run()
                            ticker?.let { seekHandler.removeCallbacks(it) }
                        }
                    }
                }
                // Only this call triggers the prepared listener above; the player starts nowhere
                // else.
                mediaPlayer?.prepareAsync()
            } catch (e: Exception) {
                // Any exception while building or preparing the player shows a toast and restores
                // the play button in the recorded row.
                e.printStackTrace()
                Toast.makeText(mContext, mContext.getString(R.string.failed_to_load_audio), Toast.LENGTH_LONG)
                    .show()
                pause?.visibility = View.GONE
                play?.visibility = View.VISIBLE
            }
        }.addOnFailureListener { exception: Exception ->
            Toast.makeText(mContext, mContext.getString(R.string.failed_to_load_audio), Toast.LENGTH_LONG)
                .show()
            Timber.i(exception.message!!)
        }
    }

    /**
     * Formats milliseconds as minutes and seconds. For example, 125000 gives minutes 2 and seconds
     * 125, so the result is "2:5", while 30000 gives "00:30".
     */
    private fun calculateDuration(duration: Int): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(duration.toLong())
        val seconds = TimeUnit.MILLISECONDS.toSeconds(duration.toLong())
        // A non-negative duration with minutes above 0 always has seconds of at least 60, so that
        // branch always returns.
        if (minutes == 0L) return "00:$seconds" else if (seconds >= 60) return minutes.toString() + ":" + (seconds - minutes * 60)
        return ""
    }

    /**
     * Looks up every view once per holder. release starts as a no-op, so the first bind's release
     * call does nothing.
     */
    inner class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var messageText: EmojiconTextView = view.findViewById(R.id.message_text_layout)
        var profileImage: CircleImageView = view.findViewById(R.id.message_profile_layout)
        var messageImage: ImageView = view.findViewById(R.id.image)
        val playerlayout: LinearLayout = itemView.findViewById(R.id.player_layout)
        val play: ImageView = itemView.findViewById(R.id.play)
        var timeDate: TextView = itemView.findViewById(R.id.time_text_layout)
        val pause: View = itemView.findViewById(R.id.pause)
        var mMediaSeekBar: SeekBar = itemView.findViewById(R.id.media_seekbar)
        var mRunTime: TextView = itemView.findViewById(R.id.run_time)
        var mTotalTime: TextView = itemView.findViewById(R.id.total_time)
        var text_seen: TextView = itemView.findViewById(R.id.text_seen)
        // Removes the avatar listener of the row's last bind.
        var release: () -> Unit = {}

    }

    /**
     * Removes messages/<sender>/<receiver>/<messageid> for the message at the bind-time position.
     * mMessageList is not changed here, so notifyDataSetChanged only rebinds whatever the list
     * holds. A failed removal is logged and nothing else happens.
     */
    private fun deleteSentMessages(position: Int, holder: MessageViewHolder) {
        val reference = FirebaseDatabase.getInstance().reference
        reference.child("messages")
            .child(mMessageList[position].sender)
            .child(mMessageList[position].receiver)
            .child(mMessageList[position].messageid)
            .removeValue()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Timber.d("deleted")
                    notifyDataSetChanged()
                } else Timber.d("error occured")
            }
    }

    /**
     * Removes the copy keyed first by the receiver, messages/<receiver>/<sender>/<messageid>,
     * leaving the sender's copy untouched.
     */
    private fun deleteRecMessages(position: Int, holder: MessageViewHolder) {
        val reference = FirebaseDatabase.getInstance().reference
        reference.child("messages").child(mMessageList[position].receiver).child(mMessageList[position].sender)
            .child(mMessageList[position].messageid).removeValue().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Timber.d("deleted")
                    notifyDataSetChanged()
                } else {
                    Timber.d("error occured")
                }
            }
    }

    /**
     * Deletes the sender's copy first and starts on the receiver's copy only after that succeeds.
     * The list is redrawn only when both removals succeed, so a failure in the second step leaves
     * just the receiver's copy.
     */
    private fun deleteMessagesforEveryone(position: Int, holder: MessageViewHolder) {
        val reference = FirebaseDatabase.getInstance().reference
        // The message is read before the async removal, so the second path still uses this same
        // message even if the list changes while the first removal is pending.
        val message = mMessageList[position]
        reference.child("messages").child(mMessageList[position].sender).child(mMessageList[position].receiver)
            .child(mMessageList[position].messageid).removeValue().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    reference.child("messages").child(message.receiver).child(message.sender)
                        .child(message.messageid).removeValue().addOnCompleteListener {
                            if (it.isSuccessful) {
                                Timber.d("deleted")
                                notifyDataSetChanged()
                            } else {
                                Timber.d("error occured")
                            }
                        }
                    Timber.d("deleted")
                } else {
                    Timber.d("error occured")
                }
            }
    }

    /**
     * Formats the epoch-millisecond time as month-day-year with a leading and trailing space.
     * Calendar.getInstance(Locale) uses the device's default time zone, so the shown day depends
     * on where the device is.
     */
    private fun getDate(time: Long): String {
        val cal: Calendar = Calendar.getInstance(Locale.ENGLISH)
        cal.setTimeInMillis(time)
        val date = DateFormat.format(" MM-dd-yyyy ", cal).toString()
        return date
    }
}
