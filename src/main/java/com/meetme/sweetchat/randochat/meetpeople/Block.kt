/*
 * Shows the signed-in user's block list in a RecyclerView fed by a Firebase Realtime Database
 * adapter, and lets them unblock entries. onCreate applies the theme, inflates the layout and
 * resolves database references under the user's id. onStart builds a new adapter over the
 * BlockList query and onStop tears it down, so an adapter lives only while the screen is visible.
 * Each row's key is a blocked user's id, which the row uses to attach listeners on that user's
 * profile and message nodes; the holder keeps a release lambda that detaches them on rebind or
 * recycle. Tapping a row's unblock icon asks for confirmation, then deletes the entry, and the
 * adapter's query drops the row.
 */
package com.meetme.sweetchat.randochat.meetpeople

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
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
import com.google.firebase.database.ValueEventListener
import com.meetme.sweetchat.randochat.meetpeople.databinding.ActivityBlockBinding
import com.meetme.sweetchat.randochat.meetpeople.model.BlockList
import de.hdodenhof.circleimageview.CircleImageView
import timber.log.Timber

class Block : BaseActivity() {
    /**
     * Points at BlockList/<uid>; stays null when no user is signed in, as does mMessageDatabase.
     */
    private var mConvDatabase: DatabaseReference? = null
    var mMessageDatabase: DatabaseReference? = null
    private var mCurrent_user_id: String? = null
    var mUsersDatabase: DatabaseReference? = null
    /**
     * Replaced on every onStart and cleaned up in onStop.
     */
    var firebaseConvAdapter: FirebaseRecyclerAdapter<BlockList, ConvViewHolder>? = null
    var blockBinding: ActivityBlockBinding? = null
    var pref: SharedPrefs?  = null
    /**
     * Theme key read from SharedPrefs in onCreate and consumed by setTheme.
     */
    var themeName   : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pref = SharedPrefs(this)
        themeName = pref!!.loadTheme()
        // The theme has to be applied before setContentView inflates the layout, or the views are
        // built with the manifest theme's styles.
        setTheme()
        blockBinding = ActivityBlockBinding.inflate(
            layoutInflater
        )
        setContentView(blockBinding!!.root)
        initToolbar()
        initAds()
        val mCurrentUser = FirebaseAuth.getInstance().currentUser
        mCurrent_user_id = mCurrentUser?.uid
        // Every path below hangs off the user's uid, so without a signed-in user both this and
        // mMessageDatabase stay null.
        mConvDatabase = mCurrent_user_id?.let {
            FirebaseDatabase.getInstance().reference.child("BlockList")
                .child(it)
        }
        if (mConvDatabase != null) {
            // keepSynced keeps this node cached locally and refreshed even while no listener is
            // attached.
            mConvDatabase!!.keepSynced(true)
        }
        mUsersDatabase =
            FirebaseDatabase.getInstance().reference.child("Users")
        mMessageDatabase = mCurrent_user_id?.let {
            FirebaseDatabase.getInstance()
                .reference.child("messages").child(
                    it
                )
        }
        mUsersDatabase!!.keepSynced(true)
        val mLayoutManager = LinearLayoutManager(this)
        // The query returns entries in ascending timestamp order; reversing the layout puts the
        // adapter's last item, the most recent block, at the top.
        mLayoutManager.setReverseLayout(true)
        mLayoutManager.stackFromEnd = true
        blockBinding!!.convList.setHasFixedSize(true)
        blockBinding!!.convList.layoutManager = mLayoutManager
    }

    private fun initAds() {
        val adsContainer = blockBinding!!.nativeAdContainer
        MyApp.showNativeBanner(adsContainer, blockBinding!!.shimmerViewContainer)
    }

    private fun initToolbar() {
        setSupportActionBar(blockBinding!!.toolbar)
        supportActionBar?.title = "Block List"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        blockBinding!!.toolbar
            .setNavigationOnClickListener { onBackPressed() }
    }

    public override fun onStart() {
        super.onStart()
        // The 150 entries with the largest timestamp are loaded. Anything beyond that is not
        // listed.
        val conversationQuery = mConvDatabase?.orderByChild("timestamp")?.limitToLast(150)

        firebaseConvAdapter = object : FirebaseRecyclerAdapter<BlockList, ConvViewHolder>(
            BlockList::class.java,
            R.layout.blocklist,
            ConvViewHolder::class.java,
            conversationQuery
        ) {
            override fun populateViewHolder(
                convViewHolder: ConvViewHolder, model: BlockList?,
                position: Int
            ) {
                // The row's key under BlockList/<uid> is the blocked user's id, used for both the
                // messages and Users lookups.
                val list_user_id = getRef(position).key
                // Detaches the listeners from this holder's previous bind first, so a reused
                // holder stops receiving another user's name and image before new listeners are
                // attached.
                convViewHolder.release()
                val lastQuery = mMessageDatabase!!.child(list_user_id!!).limitToLast(1)
                val lastListener = lastQuery.addChildEventListener(object : ChildEventListener {
                    override fun onChildAdded(dataSnapshot: DataSnapshot, s: String?) {}
                    override fun onChildChanged(dataSnapshot: DataSnapshot, s: String?) {}
                    override fun onChildRemoved(dataSnapshot: DataSnapshot) {}
                    override fun onChildMoved(dataSnapshot: DataSnapshot, s: String?) {}
                    override fun onCancelled(databaseError: DatabaseError) {}
                })
                // This is a persistent listener, so the row updates when username or imageUrl
                // changes, until it is bound again or recycled. A missing field reaches the view
                // as the text "null".
                val userRef = mUsersDatabase!!.child(list_user_id)
                val userListener = userRef.addValueEventListener(
                    object : ValueEventListener {
                        override fun onDataChange(dataSnapshot: DataSnapshot) {
                            val userName =
                                dataSnapshot.child("username").value.toString()
                            val userThumb =
                                dataSnapshot.child("imageUrl").value.toString()
                            convViewHolder.setName(userName)
                            convViewHolder.setUserImage(userThumb, this@Block)
                        }

                        override fun onCancelled(databaseError: DatabaseError) {}
                    })
                // Captures this bind's query, reference and listener objects, so a later release
                // removes exactly these and not the listeners of other rows.
                convViewHolder.release = {
                    lastQuery.removeEventListener(lastListener)
                    userRef.removeEventListener(userListener)
                }

                val unblock: ImageView = convViewHolder.unblock
                unblock.setOnClickListener {
                    deleteChatDialog(
                        list_user_id
                    )
                }
            }

            // Recycled holders drop their listeners here, since populateViewHolder releases only
            // on the next bind.
            override fun onViewRecycled(holder: ConvViewHolder) = holder.release()

            // Runs after the adapter's data changes; the empty view and animation show only while
            // the list has zero rows.
            override fun onDataChanged() {
                blockBinding?.emptyView?.visibility =
                    if (firebaseConvAdapter?.itemCount == 0) View.VISIBLE else View.INVISIBLE
                blockBinding?.animationView?.visibility =
                    if (firebaseConvAdapter!!.itemCount == 0) View.VISIBLE else View.INVISIBLE
            }
        }
        blockBinding?.convList?.adapter = firebaseConvAdapter
    }

    override fun onStop() {
        super.onStop()
        // onStart builds a new adapter; this one and its rows stop listening.
        firebaseConvAdapter?.cleanup()
        blockBinding?.convList?.adapter = null
    }

    /**
     * Deletion happens only through the Yes button; Cancel just dismisses the dialog and leaves
     * the entry untouched.
     */
    fun deleteChatDialog(userId: String?) {
        val builder =
            AlertDialog.Builder(this)
        builder.setTitle("Remove Contact ?")
        builder.setMessage("Are you sure you want to remove this contact from block list?")

        builder.setPositiveButton(
            "Yes"
        ) { dialog, which -> delete(userId) }

        builder.setNegativeButton(
            "Cancel"
        ) { dialog, id -> dialog.dismiss() }

        val alert = builder.create()
        alert.show()
    }

    /**
     * Removes BlockList/<uid>/<userId>; the adapter's query then drops the row, and the completion
     * result is only logged.
     */
    fun delete(userId: String?) {
        FirebaseDatabase.getInstance().reference.child("BlockList")
            .child(mCurrent_user_id!!).child(
                userId!!
            ).removeValue()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Timber.d("Fav removed")
                } else {
                    Timber.d("error occured")
                }
            }
    }

    class ConvViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(
        view
    ) {
        /**
         * Looked up once per holder; populateViewHolder replaces its click listener on each bind
         * so it targets the current row's user.
         */
        var unblock: ImageView = itemView.findViewById(R.id.unblock)
        // Removes the database listeners of the row's last bind.
        var release: () -> Unit = {}
        private val mView: View = view
        fun setName(name: String?) {
            val userNameView =
                mView.findViewById<TextView>(R.id.username)
            userNameView.text = name
        }

        /**
         * The literal "default" selects the bundled profile drawable; any other value, including
         * "null" from a missing field, is handed to Glide as the image source. Exceptions from the
         * view lookup or loading are printed rather than thrown.
         */
        fun setUserImage(thumb_image: String, ctx: Context?) {
            try {
                val userImageView = mView.findViewById<CircleImageView>(R.id.profile_image)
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
     * Night mode wins over any saved theme name: with night mode on and themeName "themeRed",
     * Darktheme is applied. A null or unrecognised name falls back to AppTheme.
     */
    fun  setTheme(){
        when {
            pref!!.loadNightMode() -> {
                setTheme(R.style.Darktheme)
            }
            themeName != null -> {
                when (themeName) {
                    "themeMain" -> {
                        setTheme(R.style.AppTheme)
                    }
                    "themeOrange" -> {
                        setTheme(R.style.AppThemeOrange)
                    }
                    "themeRed" -> {
                        setTheme(R.style.AppThemeRed)
                    }
                    "themeGreen" -> {
                        setTheme(R.style.AppThemeGreen)
                    }
                    "themePurple" -> {
                        setTheme(R.style.AppThemePurple)
                    }
                    "themeGrey" -> {
                        setTheme(R.style.AppThemeGrey)
                    }
                    "themeBrown" -> {
                        setTheme(R.style.AppThemeBrown)
                    }
                    "themeYellow" -> {
                        setTheme(R.style.AppThemeYellow)
                    }
                    "themePink" -> {
                        setTheme(R.style.AppThemePink)
                    }
                    else -> {
                        setTheme(R.style.AppTheme)
                    }
                }
            }
            else -> {
                setTheme(R.style.AppTheme)
            }
        }
    }
}
