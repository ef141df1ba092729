/*
 * Shows the signed-in user's favourite contacts in a list, one row per entry under
 * FavouriteList/<uid>. onCreate picks the theme before inflating, builds the database references
 * from the current user id and sets up the layout manager. onStart then attaches a fresh
 * FirebaseRecyclerAdapter, and onStop cleans it up and detaches it. Each bound row adds two live
 * listeners: one on the contact's last message under "messages" and one on the contact's record
 * under "Users". The row keeps a release lambda that removes both listeners, and it runs on every
 * rebind and recycle. A long press asks for confirmation, then deletes that contact's favourite
 * entry.
 */
package com.meetme.sweetchat.randochat.meetpeople

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.meetme.sweetchat.randochat.meetpeople.admanager.ShowInterstitial
import com.meetme.sweetchat.randochat.meetpeople.databinding.ActivityFavouriteBinding
import com.meetme.sweetchat.randochat.meetpeople.model.FavoriteList
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import timber.log.Timber

class FavouriteActivity : BaseActivity()
{
    /**
     * Root of the current user's favourites, FavouriteList/<uid>. onStart builds its query from
     * this, so onCreate must have set it first.
     */
    private var mConvDatabase : DatabaseReference? = null
    var mMessageDatabase : DatabaseReference? = null
    var mUsersDatabase : DatabaseReference? = null

    var favBinding: ActivityFavouriteBinding? = null

    /**
     * Filled from FirebaseAuth in onCreate and then read with !!, so the screen needs a signed-in
     * user before it opens.
     */
    private var mCurrent_user_id : String? = null
    /**
     * A new instance is built in each onStart, and the old one's listeners are cleaned up in
     * onStop.
     */
    var firebaseConvAdapter: FirebaseRecyclerAdapter<FavoriteList, ConvViewHolder>? = null
    var pref: SharedPrefs? = null

    var themeName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        pref = SharedPrefs(this)
        themeName = pref!!.loadTheme()
        // The theme is applied before setContentView, so the inflated views pick up the chosen
        // style.
        setTheme()

        favBinding = ActivityFavouriteBinding.inflate(layoutInflater)
        setContentView(favBinding!!.root)
        loadAds()

        initToolbar()
        val mAuth = FirebaseAuth.getInstance()
        val mCurrentUser = mAuth.currentUser
        mCurrent_user_id = mCurrentUser?.getUid()


        // keepSynced keeps the local copy of this subtree updated even while no adapter is
        // listening.
        mConvDatabase = FirebaseDatabase.getInstance().reference.child("FavouriteList").child(mCurrent_user_id!!)
        mConvDatabase!!.keepSynced(true)
        mUsersDatabase = FirebaseDatabase.getInstance().reference.child("Users")

        // Child nodes here are keyed by the other user's id; each row reads only the last message
        // under its contact.
        mMessageDatabase = FirebaseDatabase.getInstance().reference.child("messages").child(mCurrent_user_id!!)

        mUsersDatabase?.keepSynced(true)

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.reverseLayout = true
        linearLayoutManager.stackFromEnd = true

        // setHasFixedSize says adapter changes never resize the RecyclerView itself, which skips a
        // layout pass.
        favBinding?.convList?.setHasFixedSize(true)
        favBinding?.convList?.setLayoutManager(linearLayoutManager)

    }

    private fun initToolbar() {
        setSupportActionBar(favBinding?.toolbar)
        supportActionBar?.title = "Favourite List"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The toolbar's up arrow just closes this screen.
        favBinding?.toolbar?.setNavigationOnClickListener {
            finish()
        }
    }

    private fun loadAds() {
        ShowInterstitial.hideNativeAndBanner(favBinding?.topAdLayout!!, this)
        MyApp.showNativeBanner(favBinding?.nativeAdContainer, favBinding?.shimmerViewContainer)
    }

    override fun onStart() {
        super.onStart()

        // The query keeps the 100 entries with the highest timestamp; reverseLayout then draws the
        // adapter's last item at the top.
        val conversationQuery: Query = mConvDatabase!!.orderByChild("timestamp").limitToLast(100)

        // Each child of the query is mapped to FavoriteList and shown in an inflated
        // users_single_layout row.
        firebaseConvAdapter = object : FirebaseRecyclerAdapter<FavoriteList, ConvViewHolder>(
            FavoriteList::class.java,
            R.layout.users_single_layout,
            ConvViewHolder::class.java,
            conversationQuery
        ) {
            // The snapshot key is the contact's user id, and it keys both lookups below. release
            // runs first so a reused holder stops getting updates for the contact it showed
            // before.
            override fun populateViewHolder(viewHolder: ConvViewHolder, model: FavoriteList, position: Int) {
                val list_user_id = getRef(position).key
                viewHolder.release()
                // With limitToLast(1), onChildAdded fires for the current last message and again
                // whenever a newer one arrives, so the preview follows the conversation.
                val messageQuery: Query = mMessageDatabase!!.child(list_user_id!!).limitToLast(1)

                val messageListener = messageQuery.addChildEventListener(object : ChildEventListener {

                    override fun onChildAdded(dataSnapshot: DataSnapshot, s: String?) {
                        // Message and type go through requireNonNull and the timestamp is cast to
                        // Long, so a message missing any of these throws here.
                        val data = Objects.requireNonNull(dataSnapshot.child("message").value).toString()
                        val timestamp = dataSnapshot.child("timestamp").value as Long
                        val type = Objects.requireNonNull(dataSnapshot.child("type").value).toString()
                        // The seen flag comes from the favourite entry (model), not from the
                        // message snapshot.
                        viewHolder.setMessage(data, model.isIsseen, type)
                        viewHolder.setTimeStamp(timestamp, model.isIsseen)
                    }

                    override fun onChildChanged(dataSnapshot: DataSnapshot, s: String?) {
                    }

                    override fun onChildRemoved(dataSnapshot: DataSnapshot) {
                    }

                    override fun onChildMoved(dataSnapshot: DataSnapshot, s: String?) {
                    }

                    override fun onCancelled(databaseError: DatabaseError) {
                    }
                })


                val userRef = mUsersDatabase!!.child(list_user_id)
                // The value listener fires once now and again on every change to the contact's
                // record, each time refreshing the name, the picture and the click handler.
                val userListener = userRef.addValueEventListener(object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        val userName = Objects.requireNonNull(dataSnapshot.child("username").value).toString()
                        val userThumb = Objects.requireNonNull(dataSnapshot.child("imageUrl").value).toString()

                        viewHolder.setName(userName)
                        viewHolder.setUserImage(userThumb, this@FavouriteActivity)
                        viewHolder.mView.setOnClickListener {
                            // Rows at positions 0, 4, 8 and so on also call showInter after
                            // starting the chat. Every other row only opens ChatActivity. Both
                            // pass the contact id as "user_id".
                            if(position % 4 == 0) {
                                val chatIntent = Intent(this@FavouriteActivity, ChatActivity::class.java)
                                chatIntent.putExtra("user_id", list_user_id)
                                startActivity(chatIntent)
                                ShowInterstitial.showInter(this@FavouriteActivity)
                            }
                            else {
                                val chatIntent = Intent(this@FavouriteActivity, ChatActivity::class.java)
                                chatIntent.putExtra("user_id", list_user_id)
                                startActivity(chatIntent)
                            }
                        }
                    }

                    override fun onCancelled(databaseError: DatabaseError) {
                    }
                })
                // Set only after both add calls, because the handles they return are what
                // removeEventListener needs.
                viewHolder.release = {
                    messageQuery.removeEventListener(messageListener)
                    userRef.removeEventListener(userListener)
                }

                // Returning true consumes the long press, so the row's click handler does not also
                // open the chat.
                viewHolder.userLayout.setOnLongClickListener {
                    deleteChatDialog(list_user_id)
                    return@setOnLongClickListener true
                }
            }

            // A row scrolled off screen drops its listeners, so detached rows stop receiving
            // updates.
            override fun onViewRecycled(holder: ConvViewHolder) = holder.release()

            // Runs after each batch of query changes. It shows emptyView when the list has no
            // items and otherwise hides it, keeping its space.
            override fun onDataChanged() {
                //checkAdapterIsEmpty
                favBinding?.emptyView?.visibility = if (firebaseConvAdapter!!.itemCount == 0) View.VISIBLE else View.INVISIBLE
                favBinding?.emptyView?.visibility = if (firebaseConvAdapter!!.itemCount != 0) View.INVISIBLE else View.VISIBLE
            }
        }

        // Attaching the adapter starts the query listening, and rows appear as data arrives.
        favBinding?.convList?.adapter = firebaseConvAdapter


    }

    override fun onStop() {
        super.onStop()
        // onStart builds a new adapter; this one and its rows stop listening.
        firebaseConvAdapter?.cleanup()
        favBinding?.convList?.adapter = null
    }

    /**
     * Only "Yes" calls delete. "Cancel" just dismisses, so the entry stays.
     */
    fun deleteChatDialog(userId: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Remove Contact ?")
        builder.setMessage("Are you sure you want to remove this contact from favourite list?")

        builder.setPositiveButton("Yes"){dialog, which ->
            delete(userId)
        }

        builder.setNegativeButton("Cancel") { dialog, which ->
            dialog.dismiss()
        }

        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }


    /**
     * Holds one favourite row. Child views are looked up by id on each setter call. The stored
     * text colours let a row turn from unseen back to seen after reuse.
     */
    class ConvViewHolder(var mView: View) : RecyclerView.ViewHolder(mView) {
        var userLayout: ConstraintLayout = itemView.findViewById(R.id.userlayout)
        // Removes the database listeners of the row's last bind.
        var release: () -> Unit = {}
        // The layout's own text colours, which a seen row gets back.
        private val statusColors = mView.findViewById<TextView>(R.id.user_single_status).textColors
        private val timeColors = mView.findViewById<TextView>(R.id.time).textColors
        /**
         * "text" shows the message itself and "image" shows a fixed label. Any other type, audio
         * included, shows "Audio file".
         */
        fun setMessage(message: String?, isSeen: Boolean, type: String) {
            val userStatusView = mView.findViewById<TextView>(R.id.user_single_status)
            val userSeen = mView.findViewById<ImageView>(R.id.unseen)
            if (type == "text") {
                userStatusView.text = message
            } else if (type == "image") {
                userStatusView.text = "Image file"
            } else {
                userStatusView.text = "Audio file"
            }
            // Unseen messages are drawn bold in blue, with the unseen marker visible; seen ones in
            // the layout's normal weight and colour.
            if (!isSeen) {
                userStatusView.setTypeface(userStatusView.getTypeface(), Typeface.BOLD)
                userStatusView.setTextColor(Color.parseColor("#009EFE"))
                userSeen.visibility = View.VISIBLE
            } else {
                userSeen.visibility = View.GONE
                userStatusView.setTypeface(null, Typeface.NORMAL)
                userStatusView.setTextColor(statusColors)
            }
        }

        /**
         * Uses the same seen/unseen styling as setMessage, applied to the time view. The time text
         * is the same in both branches.
         */
        fun setTimeStamp(timeStamp: Long, isSeen: Boolean) {
            val timeStampView = mView.findViewById<TextView>(R.id.time)
            if (!isSeen) {
                timeStampView.setTypeface(timeStampView.getTypeface(), Typeface.BOLD)
                timeStampView.setTextColor(Color.parseColor("#009EFE"))
                timeStampView.text = getDateCurrentTimeZone(timeStamp)
            } else {
                timeStampView.setTypeface(null, Typeface.NORMAL)
                timeStampView.setTextColor(timeColors)
                timeStampView.text = getDateCurrentTimeZone(timeStamp)
            }
        }

        /**
         * Formats the timestamp as 12-hour time with AM/PM, using the device's default zone and
         * locale; a message sent at 14:05 local shows "02:05 PM". No date is shown, so older
         * messages show only their time of day.
         */
        private fun getDateCurrentTimeZone(timestamp: Long): String {
            val calendar = Calendar.getInstance()
            val tz = TimeZone.getDefault()
            calendar.add(Calendar.MILLISECOND, tz.getOffset(calendar.timeInMillis))
            val sdf = SimpleDateFormat("hh:mm a", Locale.getDefault())
            val currentTimeZone = Date(timestamp)
            return sdf.format(currentTimeZone)
        }


        fun setName(name: String?) {
            val userNameView = mView.findViewById<TextView>(R.id.user_single_name)
            userNameView.text = name
        }


        /**
         * "default" selects the built-in profile drawable, and any other value is loaded by Glide
         * as an image source. An exception is only printed, and the view keeps whatever image it
         * had.
         */
        fun setUserImage(thumb_image: String, ctx: Context?) {
            try {
                val userImageView = mView.findViewById<CircleImageView>(R.id.user_single_image)
                if (thumb_image == "default") {
                    userImageView.setImageResource(R.drawable.profile)
                } else {
                    Glide.with(ctx!!).load(thumb_image).into(userImageView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Removes FavouriteList/<uid>/<userId>. The adapter's query sees the removal and drops the row
     * itself, so the result is only logged here.
     */
    private  fun delete(userId: String)
    {
        FirebaseDatabase.getInstance().reference.child("FavouriteList").child(mCurrent_user_id!!).child(userId).removeValue().addOnCompleteListener{
            if(it.isSuccessful){
                Timber.d("REmoved Fav removed")
            }
            else{
                Timber.d("DELETE CHAT error occured")
            }
        }
    }

    /**
     * Night mode takes priority over the colour theme. A null or unknown themeName falls back to
     * AppTheme.
     */
    fun setTheme() {

        if (pref!!.loadNightMode()) {
            setTheme(R.style.Darktheme)
        } else {
            when (themeName) {
                "themeMain" -> setTheme(R.style.AppTheme)
                "themeBrown" -> setTheme(R.style.AppThemeBrown)
                "themeGreen" -> setTheme(R.style.AppThemeGreen)
                "themeRed" -> setTheme(R.style.AppThemeRed)
                "themeGrey" -> setTheme(R.style.AppThemeGrey)
                "themeYellow" -> setTheme(R.style.AppThemeYellow)
                "themePink" -> setTheme(R.style.AppThemePink)
                "themePurple" -> setTheme(R.style.AppThemePurple)
                "themeOrange" -> setTheme(R.style.AppThemeOrange)
                else -> setTheme(R.style.AppTheme)
            }
        }
    }

}
