/*
 * Runs the home screen of a random-chat app: the signed-in user's list of chats, a drawer of
 * settings, and a button that picks a random partner and opens a chat with them. onCreate applies
 * the saved theme before it inflates the layout, wires the drawer and the search button, and reads
 * the user's own record to fill the drawer header. onStart builds a Firebase list adapter over the
 * user's Chat branch, and onStop tears it down, so each visible session gets a fresh adapter.
 * Search settings live in three SharedPreferences files: country in COUNT, gender in PREFS and the
 * tap count in MYPREFS. The drawer dialogs write these files, and SearchUser or
 * searchUserCountryWise read them, run one query, filter the users, close the progress dialog and
 * start ChatActivity with the chosen id. Each chat row holds its own message and user listeners
 * and removes them when it is rebound or recycled.
 */
package com.meetme.sweetchat.randochat.meetpeople

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.core.view.MenuItemCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.messaging.FirebaseMessaging
import com.meetme.sweetchat.randochat.meetpeople.adapters.GoogleMobileAdsConsentManager
import com.meetme.sweetchat.randochat.meetpeople.admanager.ShowInterstitial
import com.meetme.sweetchat.randochat.meetpeople.model.Conv
import com.meetme.sweetchat.randochat.meetpeople.model.Users
import com.meetme.sweetchat.randochat.meetpeople.notifications.Token

import de.hdodenhof.circleimageview.CircleImageView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.Random
import java.util.TimeZone

import timber.log.Timber

/**
 * Also acts as the drawer's item listener, so onNavigationItemSelected receives every drawer tap.
 */
class HomeActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    /**
     * Progress dialog shared by the fab handler and both searches. It is shown before the query
     * starts, and every outcome path closes it: found, no match, query cancelled, or offline.
     */
    var dialog: Dialog? = null
    var profileImage: CircleImageView? = null
    var lottieAnimationView: LottieAnimationView? = null
    var emptyView: TextView? = null
    /**
     * Number of fab taps since the last interstitial. It is saved under clickCount in MYPREFS, so
     * the count carries over between launches.
     */
    var clickcount = 0
    private var editor: SharedPreferences.Editor? = null
    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager
    private var mConvList: RecyclerView? = null
    private var mAuth: FirebaseAuth? = null
    private var mCurrentUserId: String? = null
    private var mConvDatabase: DatabaseReference? = null
    private var mUserRef: DatabaseReference? = null
    var mUsersDatabase: DatabaseReference? = null
    var mMessageDatabase: DatabaseReference? = null

    // connect reference variable to databse and extract data from it
    private var reference: DatabaseReference? = null
    /**
     * Null until the first search runs. getRandomUser dereferences it with !!, so calling it
     * before a search throws.
     */
    private var random: Random? = null
    /**
     * Set by the first back press and cleared 2000 ms later. A second press while it is set leaves
     * the screen.
     */
    private var doubleBackToExitPressedOnce = false
    private var countryPref: SharedPreferences? = null
    private var countryEditor: SharedPreferences.Editor? = null
    /**
     * Country to search in, or null for the gender search. The fab handler picks the search method
     * from this value alone.
     */
    private var changeCountry: String? = null
    private var pref: SharedPrefs? = null
    private var themeName: String? = null

    // aSwitch checks theme is dark or light
    private var aSwitch: Switch? = null

    // users list to store Users
    var users: MutableList<Users> = ArrayList()
    /**
     * Holds "male" or "female" once chosen, the same values the Users query matches against the
     * gender child.
     */
    var genderChange: String? = null
    private var preferences: SharedPreferences? = null
    private var prefs: SharedPreferences? = null
    var prefsEditor: SharedPreferences.Editor? = null
    /**
     * Rebuilt in each onStart and cleaned up in onStop, so it is null only before the first
     * onStart.
     */
    var firebaseConvAdapter: FirebaseRecyclerAdapter<Conv, ConvViewHolder>? = null

    //fUser contain current user data
    private var fUser: FirebaseUser? = null

    // id of the user picked by the last random search
    var randomUserId: String? = null
    /**
     * Subject and recipient of the report email. reportContent becomes its body line and is
     * overwritten by the label of the reason tapped in the report dialog.
     */
    private var subject = "Report User"
    private var to = "support@reports.example"
    private var reportContent = "UserReport"
    /**
     * The order of steps matters here. The theme has to be set before setContentView so the layout
     * inflates with it, and the prefs have to be read before the listeners that use them are
     * attached. Both database paths use currentUser!!, so a signed-in user is required.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pref = SharedPrefs(this)
        themeName = pref!!.loadTheme()
        setTheme()
        setContentView(R.layout.activity_home)
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this)
        initAds()
        //get current user
        fUser = FirebaseAuth.getInstance().currentUser

        // get database branches reference and then child have current user id
        mAuth = FirebaseAuth.getInstance()
        val root = FirebaseDatabase.getInstance().reference
        // Users/<uid>. onStart writes "online" and onStop writes "offline" to its onlineStatus
        // child.
        mUserRef = root.child("Users").child(mAuth!!.currentUser!!.uid)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // preferences for countryPreferences
        countryPref = getSharedPreferences("COUNT", Context.MODE_PRIVATE)
        countryEditor = countryPref!!.edit()
        // A null value means no country has been chosen, which sends fab taps to the gender
        // search.
        changeCountry = countryPref!!.getString("country", null)
        // preferences for gender saving example: Man & Women
        preferences = getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        editor = preferences!!.edit()
        // initialize users list to 0
        users = ArrayList()
        // gender the user searches for, null until one is chosen
        genderChange = preferences!!.getString("gender", null)
        dialog = Dialog(this, R.style.CustomAlertDialog)
        lottieAnimationView = findViewById(R.id.animation_view)
        emptyView = findViewById(R.id.empty_view)
        prefs = getSharedPreferences("MYPREFS", Context.MODE_PRIVATE)
        prefsEditor = prefs!!.edit()
        // Restores the tap count, so the third-search interstitial rule continues from where the
        // last session left it.
        clickcount = prefs!!.getInt("clickCount", 0)
        // The dialog is created once. requestWindowFeature must run before the dialog gets any
        // content, and createCustomDialog sets that content on each tap.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog!!.window
        window?.setBackgroundDrawableResource(android.R.color.white)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val fab = findViewById<FloatingActionButton>(R.id.fab)
        // The tap is counted and saved with apply before the network check. The search callbacks
        // later read the in-memory clickcount, not the stored value.
        fab.setOnClickListener { v ->

            clickcount = clickcount + 1
            // create kay value pair in SharedPreferences and store "clickCount" -> key & clickCount value
            prefsEditor!!.putInt("clickCount", clickcount)
            prefsEditor!!.apply()
            createCustomDialog()
            dialog!!.show()
            // check user is connected to internet or not
            if (isNetworkConnected()) {
                // a country is chosen: search users from that country
                if (changeCountry != null) {
                    searchUserCountryWise()
                } else {
                    // no country chosen: search users by the chosen gender
                    SearchUser()
                }
            } else {
                val snackbar = Snackbar.make(v, R.string.please_check_internet, Snackbar.LENGTH_LONG)
                val snackBarView = snackbar.view
                snackBarView.setBackgroundColor(resources.getColor(R.color.colorPrimary))
                snackbar.show()
                // When offline, no query callback will close the progress dialog, so it is closed
                // here right after being shown.
                if (dialog != null) {
                    dialog!!.cancel()
                    dialog!!.dismiss()
                }
            }
        }
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        val toggle = ActionBarDrawerToggle(
            this,
            drawer,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        drawer.addDrawerListener(toggle)
        toggle.syncState()
        navigationView.setNavigationItemSelectedListener(this)
        val header = navigationView.getHeaderView(0)
        // Adds custom action views to drawer items 1 and 2. These indexes follow the item order in
        // the menu resource.
        navigationView.menu.getItem(1).setActionView(R.layout.menu_img)
        navigationView.menu.getItem(2).setActionView(R.layout.menu_text)
        val menu = navigationView.menu
        val menuItem = menu.findItem(R.id.nav_switch)
        // The night-mode switch is found inside the action view of the nav_switch item.
        aSwitch = MenuItemCompat.getActionView(menuItem).findViewById(R.id.switch_id)
        // The checked state is restored before the listener is attached, so restoring it does not
        // trigger a theme restart.
        if (pref!!.loadNightMode()) {
            aSwitch?.isChecked = true
        }
        // Saves the choice, then relaunches this activity so that onCreate's setTheme picks it up.
        aSwitch?.setOnCheckedChangeListener { buttonView, isNightMode ->
            pref!!.setNightModeState(isNightMode)
            UpdateTheme()
        }

        // show getCurrentUser credentials: name ,age, image, acoountStatus,  e.t.c.
        profileImage = header.findViewById(R.id.homeImage)
        val headerUserName = header.findViewById<TextView>(R.id.usernameHome)
        val onlineStatus = header.findViewById<TextView>(R.id.onlinestatus)
        profileImage?.setOnClickListener { startActivity(Intent(this, ProfileActivity::class.java)) }

        //get current user
        mConvList = findViewById(R.id.conv_list)
        mAuth = FirebaseAuth.getInstance()
        // This uid keys the Chat and messages branches read below, and the user's own record.
        mCurrentUserId = mAuth!!.currentUser!!.uid
        // get database reference to mConvdatabase then mUserdatabase then
        //mMessageDatabse
        mConvDatabase = FirebaseDatabase.getInstance().reference.child("Chat").child(
            mCurrentUserId!!
        )
        // keepSynced keeps these branches cached on the device and refreshed, so the list can show
        // without waiting for a fresh fetch.
        mConvDatabase!!.keepSynced(true)
        mUsersDatabase = FirebaseDatabase.getInstance().reference.child("Users")
        mMessageDatabase = FirebaseDatabase.getInstance().reference.child("messages").child(
            mCurrentUserId!!
        )
        mUsersDatabase!!.keepSynced(true)
        val linearLayoutManager = LinearLayoutManager(this)
        // reverseLayout together with stackFromEnd draws the last adapter item at the top. With
        // the ascending timestamp order used in onStart, the newest chat appears first.
        linearLayoutManager.reverseLayout = true
        linearLayoutManager.stackFromEnd = true
        mConvList!!.setHasFixedSize(true)
        mConvList!!.layoutManager = linearLayoutManager

        // get single event value from mUserdatabse get child from mCurrentUserId and extract data from snapshot variable
        //if Users dataSnapshot and child equals to User class variables then
        //add that data to current user screen like name, age(gender) , image
        reference = mUsersDatabase!!.child(mCurrentUserId!!)
        // Reads the user's own record once to fill the drawer header. Later edits to the record do
        // not update the header until onCreate runs again.
        reference!!.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    val user = dataSnapshot.getValue(
                        Users::class.java
                    )
                    // Only the header name waits for every field to be present. The status line
                    // and image below use whatever the record holds, and a missing record makes
                    // user!! throw, which the catch logs.
                    if (user!!.id != null && user.imageUrl != null && user.accountStatus != null && user.age != null && user.country != null && user.gender != null && user.username != null) {
                        headerUserName.text = user.username
                    }
                    // Example: gender "female" and age "24" are shown as "female - 24".
                    onlineStatus.text = user.gender + " - " + user.age
                    // The literal "default" means the user has no uploaded photo, so the bundled
                    // profile drawable is used.
                    if (user.imageUrl == "default") {
                        profileImage?.setImageResource(R.drawable.profile)
                    } else {
                        Glide.with(this@HomeActivity).load(user.imageUrl).into(
                            profileImage!!
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })

        // Get the device's FMC token and add it to the database so you can update this
        // row to send push notifications to the device.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful || task.result == null) return@addOnCompleteListener
            updateToken(task.result!!)
        }
    }

    /**
     * A native banner is always requested first. For premium users, the whole top ad area is then
     * hidden through ShowInterstitial.
     */
    private fun initAds() {
        val topAdLayout = findViewById<ConstraintLayout>(R.id.topAdLayout)
        val shimmerLayout = findViewById<TextView>(R.id.shimmer_view_container)
        val bannerLayout = findViewById<FrameLayout>(R.id.native_ad_container)
        MyApp.showNativeBanner(bannerLayout, shimmerLayout)
        if (pref!!.isPremium) {
            ShowInterstitial.hideNativeAndBanner(topAdLayout, this)
        }
    }

    /**
     * Back first closes an open drawer. Otherwise, leaving takes two presses within 2000 ms.
     */
    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
            return
        }
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed()
            return
        }
        doubleBackToExitPressedOnce = true
        Toast.makeText(this, R.string.exit_info, Toast.LENGTH_SHORT).show()
        // Clears the flag after 2000 ms, so a later single press only shows the toast again.
        Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
    }

    // true when an active network is connected
    private fun isNetworkConnected(): Boolean {
        val cm =
            this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns false when there is no active network, and also when one exists but is not
        // connected.
        return cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isConnected
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu, menu)
        // The gift item uses a custom action view, which handles its own clicks, so it needs its
        // own listener instead of going through onOptionsItemSelected.
        val giftItem = menu.findItem(R.id.action_gift)
        val actionView = giftItem.actionView
        actionView?.setOnClickListener {
            val premium = Intent(this, ActivityPremium::class.java).putExtra("fromHome", true)
            startActivity(premium)
        }
        return true
    }

    // edit profile or log out from the options menu
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.edit_profile) {
            startActivity(Intent(this, ProfileActivity::class.java))
            return true
        }
        if (id == R.id.logout) {
            // Unlike nav_sign_out in the drawer, no task flags are set here; only this activity is
            // finished before login shows.
            FirebaseAuth.getInstance().signOut()
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // when user selects on any of menuItem
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {

        // Handle navigation view item clicks here.
        val id = menuItem.itemId
        // Each branch either opens a screen, opens a dialog or changes a search setting. Any other
        // id does nothing except close the drawer below.
        when (id) {
            R.id.action_privacy_settings -> showConsentForm()
            R.id.age_range -> show()
            R.id.blocked_list -> {
                startActivity(Intent(this, Block::class.java))
                // An interstitial is requested right after the next screen starts, for both the
                // blocked list and the favourites list.
                ShowInterstitial.showInter(this)
            }
            R.id.change_lang -> {
                val language = Intent(this, ActivityChangeLanguage::class.java).putExtra("fromLogin", false)
                startActivity(language)
            }
            R.id.favourite_list -> {
                startActivity(Intent(this, FavouriteActivity::class.java))
                ShowInterstitial.showInter(this)
            }
            R.id.gender -> CreateAlertDialogWithRadioButtonGroup()
            R.id.nav_settings -> startActivity(Intent(this, SettingsActivity::class.java))
            R.id.nav_sign_out -> {
                FirebaseAuth.getInstance().signOut()
                val intent = Intent(this, LoginActivity::class.java)
                // CLEAR_TASK together with NEW_TASK empties the whole back stack, so pressing back
                // from login cannot return to signed-in screens.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
            }
            R.id.privacypolicy -> startActivity(Intent(this, ActivityPrivacyPolicy::class.java))
            // Tries the store app through a market URI first. If no app handles that URI, the same
            // listing opens as a web page.
            R.id.rateUs -> try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "https://play.google.com/store/apps/details?id=$packageName"
                        )
                    )
                )
            }
            R.id.reportUser -> showReportDialog()
            R.id.searchRandomly -> {
                Toast.makeText(this, getString(R.string.random_users), Toast.LENGTH_LONG).show()
                // Storing null removes the key, so getString returns null and the next fab tap
                // falls back to the gender search. commit writes synchronously.
                countryEditor?.putString("country", null)
                countryEditor?.commit()
                changeCountry = null
            }
            R.id.searchdiffcountry -> {
                val dialogueBuilder = AlertDialog.Builder(this)
                val spin = layoutInflater.inflate(R.layout.custom_spinner, null)
                dialogueBuilder.setTitle(R.string.choose_country_to_search)
                val spinner = spin.findViewById<Spinner>(R.id.spinnerCountry)
                val adapter = ArrayAdapter(
                    this, android.R.layout.simple_spinner_item,
                    resources.getStringArray(R.array.country_list)
                )
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                spinner.adapter = adapter
                dialogueBuilder.setPositiveButton("Ok") { dialogInterface: DialogInterface?, which: Int ->
                    // if user does not select "Country name value then store that country in country preferences"
                    if (!spinner.selectedItem.toString()
                            .equals("Choose a country", ignoreCase = true)
                    ) {
                        // Also updates the field, so the next fab tap searches this country right
                        // away. The country search itself rereads the value from prefs.
                        changeCountry = spinner.selectedItem.toString()
                        countryEditor!!.putString("country", changeCountry)
                        countryEditor!!.commit()
                    }
                }
                dialogueBuilder.setNegativeButton(R.string.cancel) { dialogInterface: DialogInterface, which: Int -> dialogInterface.dismiss() }
                dialogueBuilder.setView(spin)
                val alert = dialogueBuilder.create()
                alert.show()
            }
            else -> {}
        }
        // Every item closes the drawer, including those that only open a dialog.
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    // sends a logged out user to login, else marks the user online
    // and lists the chats of the current user
    override fun onStart() {
        super.onStart()
        if (mAuth!!.currentUser == null) {
            sendToStart()
        } else {
            mUserRef!!.child("onlineStatus").setValue("online")
        }
        // Loads at most 300 chats, those with the largest "timestamp", the newest.
        val personsQuery = mConvDatabase!!.orderByChild("timestamp").limitToLast(300)
        // A new adapter is built in each onStart. Each row binds a Conv read from a chat entry
        // under Chat/<uid>.
        firebaseConvAdapter = object : FirebaseRecyclerAdapter<Conv, ConvViewHolder>(Conv::class.java, R.layout.users_single_layout, ConvViewHolder::class.java, personsQuery) {
                override fun populateViewHolder(convViewHolder: ConvViewHolder, conv: Conv, position: Int) {
                    // The chat entry's key is the other user's id. It keys both the messages
                    // branch and the Users branch read below.
                    val userKey = getRef(position).key
                    // Removes the listeners left by this holder's previous bind before adding new
                    // ones, so a reused row never shows updates from another chat.
                    convViewHolder.release()
                    // Only the newest message of the conversation is fetched for the preview line
                    // and time.
                    val msgQuery = mMessageDatabase!!.child(userKey!!).limitToLast(1)
                    val msgListener = msgQuery.addChildEventListener(object : ChildEventListener {
                        override fun onChildAdded(dataSnapshot: DataSnapshot, s: String?) {
                            // requireNonNull throws if the message lacks the field. The timestamp
                            // must be stored as a number, or the Long cast throws.
                            val message = Objects.requireNonNull(dataSnapshot.child("message").value).toString()
                            val timestamp = dataSnapshot.child("timestamp").value as Long
                            val type = Objects.requireNonNull(dataSnapshot.child("type").value).toString()
                            // The seen flag comes from the chat entry, not from the message
                            // itself.
                            convViewHolder.setMessage(message, conv.isIsseen, type)
                            convViewHolder.setTimeStamp(timestamp, conv.isIsseen)
                        }

                        override fun onChildChanged(dataSnapshot: DataSnapshot, s: String?) {}
                        override fun onChildRemoved(dataSnapshot: DataSnapshot) {}
                        override fun onChildMoved(dataSnapshot: DataSnapshot, s: String?) {}
                        override fun onCancelled(databaseError: DatabaseError) {}
                    })
                    // This is a persistent listener, so the row's name and image update whenever
                    // that user's record changes, until the row is bound again or recycled. The
                    // click listener is set again on each update.
                    val userRef = mUsersDatabase!!.child(userKey)
                    val userListener = userRef.addValueEventListener(object : ValueEventListener {
                        override fun onDataChange(dataSnapshot: DataSnapshot) {
                            if (dataSnapshot.hasChild("username") && dataSnapshot.hasChild("imageUrl")) {
                                val name = Objects.requireNonNull(dataSnapshot.child("username").value).toString()
                                val userThumb = Objects.requireNonNull(dataSnapshot.child("imageUrl").value).toString()
                                convViewHolder.setName(name)
                                convViewHolder.setUserImage(userThumb, this@HomeActivity)
                            }
                            convViewHolder.mView.setOnClickListener { // condition for every third profile ad show
                                // position is the adapter index at bind time. Rows 0, 3, 6 and so
                                // on also show an interstitial after opening the chat; the other
                                // rows only open the chat.
                                if (position % 3 == 0) {
                                    val chatIntent = Intent(this@HomeActivity, ChatActivity::class.java)
                                    chatIntent.putExtra("user_id", userKey)
                                    startActivity(chatIntent)
                                    ShowInterstitial.showInter(this@HomeActivity)
                                } else {
                                    val chatIntent = Intent(this@HomeActivity, ChatActivity::class.java)
                                    chatIntent.putExtra("user_id", userKey)
                                    startActivity(chatIntent)
                                }
                            }
                        }

                        override fun onCancelled(databaseError: DatabaseError) {}
                    })
                    // Captures this bind's queries and listener handles, so release removes
                    // exactly these listeners and no others.
                    convViewHolder.release = {
                        msgQuery.removeEventListener(msgListener)
                        userRef.removeEventListener(userListener)
                    }
                    // A long press asks whether to delete this chat. It returns true to consume
                    // the event, so no click follows.
                    convViewHolder.userLayout.setOnLongClickListener {
                        deleteChatDialog(userKey)
                        true
                    }
                }

                // Recycled rows drop their listeners here, and rebinding adds fresh ones.
                override fun onViewRecycled(holder: ConvViewHolder) = holder.release()

                // Runs after each data update. With zero chats, the empty text and the animation
                // show; otherwise they are hidden but keep their space.
                override fun onDataChanged() {
                    emptyView!!.visibility = if (firebaseConvAdapter!!.itemCount == 0) View.VISIBLE else View.INVISIBLE
                    lottieAnimationView!!.visibility = if (firebaseConvAdapter!!.itemCount == 0) View.VISIBLE else View.INVISIBLE
                }
            }
        mConvList!!.adapter = firebaseConvAdapter
    }

    // searches users of the chosen gender and opens a chat with a random one;
    // every third search also shows an interstitial
    fun SearchUser() {
        // A fresh list for each search, so results from an earlier search never mix in.
        users = ArrayList()
        // A new Random per search. getRandomUser relies on this field being set first.
        random = Random()

        // male by default when no gender was chosen
        if (genderChange == null) {
            genderChange = "male"
            // The default is saved, so later searches and the country search read the same value.
            editor!!.putString("gender", genderChange)
            editor!!.commit()
        }
        val firebaseUser = FirebaseAuth.getInstance().currentUser
        val databaseReference = FirebaseDatabase.getInstance().reference
        // Returns at most 2000 matching users. Among equal gender values the database orders by
        // key, so these are the 2000 with the highest keys.
        val query = databaseReference.child("Users").orderByChild("gender")
            .equalTo(genderChange).limitToLast(2000)
        query.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    // Skips records missing any field, the current user, and accounts whose status
                    // is "deactive", ignoring case.
                    for (snapshot in dataSnapshot.children) {
                        val user =
                            snapshot.getValue(Users::class.java)
                        if (user!!.id != null && user.imageUrl != null && user.accountStatus != null && user.age != null
                            && user.country != null && user.gender != null && user.username != null
                        ) {
                            if (user.id != firebaseUser!!.uid) {
                                if (!user.accountStatus.equals("deactive", ignoreCase = true)) {
                                    if (user.gender == genderChange) {
                                        users.add(user)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (dialog != null) {
                    dialog!!.cancel()
                    dialog!!.dismiss()
                }
                // A count of 3 or more (taps while offline count too) resets the counter to 0 and
                // shows an interstitial after the chat opens. Taps 1 and 2 just open the chat.
                try {
                    if (clickcount >= 3) {
                        clickcount = 0
                        prefsEditor!!.putInt("clickCount", clickcount)
                        prefsEditor!!.apply()
                        // An empty list makes getRandomUser throw. The catch below logs the
                        // exception and closes the dialog, and no chat opens.
                        val user = getRandomUser(users)
                        randomUserId = user!!.id
                        val intent = Intent(this@HomeActivity, ChatActivity::class.java)
                        intent.putExtra("user_id", randomUserId)
                        startActivity(intent)
                        ShowInterstitial.showInter(this@HomeActivity)
                    } else {
                        val user = getRandomUser(users)
                        randomUserId = user!!.id
                        val intent = Intent(this@HomeActivity, ChatActivity::class.java)
                        intent.putExtra("user_id", randomUserId)
                        startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (dialog != null) {
                        dialog!!.cancel()
                        dialog!!.dismiss()
                    }
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                if (dialog != null) {
                    dialog!!.cancel()
                    dialog!!.dismiss()
                }
            }
        })
    }

    // like SearchUser, but queries the users of the chosen country
    private fun searchUserCountryWise() {
        // Rereads the country and gender from prefs, so the query uses the last saved choices.
        users = ArrayList()
        random = Random()
        changeCountry = countryPref!!.getString("country", null)
        genderChange = preferences!!.getString("gender", null)
        if (genderChange == null) {
            genderChange = "male"
            editor!!.putString("gender", genderChange)
            editor!!.commit()
        }
        val firebaseUser = FirebaseAuth.getInstance().currentUser
        val databaseReference = FirebaseDatabase.getInstance().reference
        // Takes at most 1500 users of that country, the first ones by key. Gender is filtered in
        // the loop, because a database query can order by only one child.
        val query = databaseReference.child("Users").orderByChild("country").equalTo(changeCountry).limitToFirst(1500)
        query.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                users.clear()
                try {
                    for (snapshot in dataSnapshot.children) {
                        val user = snapshot.getValue(Users::class.java)
                        if (user!!.id != null && user.imageUrl != null && user.accountStatus != null && user.age != null && user.country != null && user.gender != null && user.username != null) {
                            if (user.id != firebaseUser!!.uid) {
                                if (!user.accountStatus.equals("deactive", ignoreCase = true)) {
                                    if (user.gender == genderChange) {
                                        users.add(user)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The pick and chat start are wrapped, as in SearchUser, so a failure is caught
                // and only logged.
                try {
                    if (dialog != null) {
                        dialog!!.cancel()
                        dialog!!.dismiss()
                    }
                    // Same tap rule as SearchUser: a count of 3 or more resets the count to 0 and
                    // adds an interstitial after the chat opens.
                    if (clickcount >= 3) {
                        clickcount = 0
                        prefsEditor!!.putInt("clickCount", clickcount)
                        prefsEditor!!.apply()
                        val user = getRandomUser(users)
                        randomUserId = user!!.id
                        val intent = Intent(this@HomeActivity, ChatActivity::class.java)
                        intent.putExtra("user_id", randomUserId)
                        startActivity(intent)
                        ShowInterstitial.showInter(this@HomeActivity)
                    } else {
                        val user = getRandomUser(users)
                        randomUserId = user!!.id
                        val intent = Intent(this@HomeActivity, ChatActivity::class.java)
                        intent.putExtra("user_id", randomUserId)
                        startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (dialog != null) {
                        dialog!!.cancel()
                        dialog!!.dismiss()
                    }
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                if (dialog != null) {
                    dialog!!.cancel()
                    dialog!!.dismiss()
                }
            }
        })
    }

    /**
     * Picks a uniform random index into the list using the Random set by the current search.
     * Example: 5 users give an index from 0 to 4. An empty list makes nextInt throw
     * IllegalArgumentException, and a null random throws before that.
     */
    fun getRandomUser(list: List<Users>): Users? {
        val n = random!!.nextInt(list.size)
        println("\nIndex :$n")
        return list[n]
    }

    //custom dialog during the process of searching a user
    fun createCustomDialog() {
        // The content is rebuilt on each tap. The dialog cannot be closed by back or by an outside
        // touch, so only the search callbacks close it.
        dialog!!.setContentView(R.layout.custom)
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        val textView = dialog!!.findViewById<TextView>(R.id.text)
        textView.setText(R.string.finding_match)
        val imageView = dialog!!.findViewById<ImageView>(R.id.image)
        val animationScaling = AnimationUtils.loadAnimation(this, R.anim.scaling)
        imageView.setImageResource(R.drawable.heart)
        imageView.animation = animationScaling
    }

    // age range picker; the chosen value is only logged
    fun show() {
        val dialogueBuilder = AlertDialog.Builder(this)
        val popUp = layoutInflater.inflate(R.layout.dialogue, null)
        dialogueBuilder.setTitle(R.string.select_age_range)
        dialogueBuilder.setView(popUp)
        val picker = popUp.findViewById<NumberPicker>(R.id.agefrom)
        // Both pickers span 18 to 100 and stop at the ends instead of wrapping around.
        picker.maxValue = 100
        picker.minValue = 18
        picker.wrapSelectorWheel = false
        picker.setOnValueChangedListener(NumberPicker.OnValueChangeListener { picker, oldVal, newVal -> })
        val pickerto = popUp.findViewById<NumberPicker>(R.id.ageTo)
        pickerto.minValue = 18
        pickerto.maxValue = 100
        pickerto.wrapSelectorWheel = false
        pickerto.setOnValueChangedListener(NumberPicker.OnValueChangeListener { picker, oldVal, newVal -> Timber.d("onValueChange: ") })
        dialogueBuilder.setPositiveButton(R.string.ok) { dialog: DialogInterface?, which: Int -> Timber.d("onClick: %s", picker.value) }
        dialogueBuilder.setNegativeButton(R.string.cancel) { dialog: DialogInterface?, which: Int -> }
        val alertDialog = dialogueBuilder.create()
        alertDialog.show()
    }

    //select gender of user from here if user click to men
    //then men are shown else women. Then that gender string are stored in SharedPrefs
    // SharedPrefs data are used while searching for user
    //Showing user according to selected gender like men or women.
    fun CreateAlertDialogWithRadioButtonGroup() {
        val items = arrayOf<CharSequence>(getString(R.string.men), getString(R.string.women))
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.searching_for))
        builder.setSingleChoiceItems(
            items, -1
        ) { dialog, item ->
            genderChange = items[item].toString()
            // Labels are mapped to the stored values by matching "Men" or "Women", ignoring case.
            // Any other label text is stored as shown.
            if (genderChange.equals("Men", ignoreCase = true)) {
                genderChange = "male"
            } else if (genderChange.equals("Women", ignoreCase = true)) {
                genderChange = "female"
            }
        }
        // Ok saves the current genderChange even if no item was tapped, which keeps the earlier
        // value. A null value removes the key.
        builder.setPositiveButton("Ok") { dialog: DialogInterface?, which: Int ->
            editor!!.putString("gender", genderChange)
            editor!!.commit()
        }
        builder.setNegativeButton("Cancel"
        ) { dialog, which -> dialog.dismiss() }
        val alert = builder.create()
        alert.show()
    }

    // marks the user offline when the activity stops
    override fun onStop() {
        super.onStop()
        if (mAuth!!.currentUser != null) {
            mUserRef!!.child("onlineStatus").setValue("offline")
        }
        // onStart builds a new adapter; this one and its rows stop listening.
        firebaseConvAdapter?.cleanup()
        mConvList!!.adapter = null
    }

    //send user to start if it does not loggdin or have account
    private fun sendToStart() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    // asks before deleting the chat with the given user
    fun deleteChatDialog(mKey: String?) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.del_chat)
        builder.setMessage(R.string.are_you_sure)
        builder.setPositiveButton(R.string.yes) { dialog: DialogInterface?, which: Int -> delete(mKey) }
        builder.setNegativeButton(R.string.cancel) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
        val dialog = builder.create()
        dialog.show()
    }

    //delete chat if user selcts yes in alertdialog
    //removes the chat entry and, if that succeeds, the messages too;
    //the result is logged
    fun delete(mKey: String?) {
        val root = FirebaseDatabase.getInstance().reference
        // Removes the Chat/<uid>/<key> entry first. The list adapter listens on that branch, so
        // removing the entry drops the row from the screen.
        root.child("Chat").child(mCurrentUserId!!).child(mKey!!).removeValue()
            .addOnCompleteListener(OnCompleteListener { task ->
                if (task.isSuccessful) {
                    root.child("messages").child(mCurrentUserId!!).child(mKey)
                        .removeValue().addOnCompleteListener(OnCompleteListener { task ->
                            if (task.isSuccessful) {
                                Timber.d("DELETED")
                            } else {
                                Timber.d("ErrorOccured")
                            }
                        })
                } else {
                    Timber.d("error occured")
                }
            })
    }

    // old token is replaced by new token
    private fun updateToken(refreshToken: String) {
        val ref = FirebaseDatabase.getInstance().getReference("Tokens")
        val token = Token(refreshToken)
        // One token per user, keyed by the uid captured in onCreate. setValue overwrites the token
        // stored before.
        ref.child(fUser!!.uid).setValue(token)
    }

    // applies the dark theme, else the saved color theme
    fun setTheme() {
        if (pref!!.loadNightMode()) {
            setTheme(R.style.Darktheme)
        } else {
            when (themeName) {
                "themeBrown" -> setTheme(R.style.AppThemeBrown)
                "themeOrange" -> setTheme(R.style.AppThemeOrange)
                "themePink" -> setTheme(R.style.AppThemePink)
                "themeGrey" -> setTheme(R.style.AppThemeGrey)
                "themeGreen" -> setTheme(R.style.AppThemeGreen)
                "themePurple" -> setTheme(R.style.AppThemePurple)
                "themeYellow" -> setTheme(R.style.AppThemeYellow)
                "themeMain" -> setTheme(R.style.AppTheme)
                "themeRed" -> setTheme(R.style.AppThemeRed)
                else -> setTheme(R.style.AppTheme)
            }
        }
    }

    /**
     * Starts a new instance of this screen, so its onCreate applies the theme again, and finish
     * removes the old instance.
     */
    fun UpdateTheme() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    //report user if breaks the following rules
    private fun showReportDialog() {
        val view: View = layoutInflater.inflate(R.layout.item_report_dialog, null)
        val builder = AlertDialog.Builder(this, R.style.RoundedDialog)
        builder.setView(view)

        val check1 = view.findViewById<CheckBox>(R.id.check1)
        val check2 = view.findViewById<CheckBox>(R.id.check2)
        val check3 = view.findViewById<CheckBox>(R.id.check3)
        val check4 = view.findViewById<CheckBox>(R.id.check4)
        val check5 = view.findViewById<CheckBox>(R.id.check5)
        val check6 = view.findViewById<CheckBox>(R.id.check6)
        val inappriopriateMessages = view.findViewById<TextView>(R.id.inappriopriate_msgs)
        val inappriopriateProfiles = view.findViewById<TextView>(R.id.inappriopriate_profiles)
        val pedophilia = view.findViewById<TextView>(R.id.pedophilia)
        val under18 = view.findViewById<TextView>(R.id.under18)
        val scam = view.findViewById<TextView>(R.id.scam)
        val other = view.findViewById<TextView>(R.id.other)
        // Each reason label works like a radio button. It stores its own text as reportContent,
        // then shows and checks only its own box while hiding and unchecking the other five.
        inappriopriateMessages.setOnClickListener {
            reportContent = inappriopriateMessages.text.toString()
            check1.visibility = View.VISIBLE
            check2.visibility = View.GONE
            check3.visibility = View.GONE
            check4.visibility = View.GONE
            check5.visibility = View.GONE
            check6.visibility = View.GONE
            check1.isChecked = true
            check2.isChecked = false
            check3.isChecked = false
            check4.isChecked = false
            check5.isChecked = false
            check6.isChecked = false
        }
        inappriopriateProfiles.setOnClickListener {
            reportContent = inappriopriateProfiles.text.toString()
            check1.visibility = View.GONE
            check2.visibility = View.VISIBLE
            check3.visibility = View.GONE
            check4.visibility = View.GONE
            check5.visibility = View.GONE
            check6.visibility = View.GONE
            check1.isChecked = false
            check2.isChecked = true
            check3.isChecked = false
            check4.isChecked = false
            check5.isChecked = false
            check6.isChecked = false
        }
        pedophilia.setOnClickListener {
            reportContent = pedophilia.text.toString()
            check1.visibility = View.GONE
            check2.visibility = View.GONE
            check3.visibility = View.VISIBLE
            check4.visibility = View.GONE
            check5.visibility = View.GONE
            check6.visibility = View.GONE
            check1.isChecked = false
            check2.isChecked = false
            check3.isChecked = true
            check4.isChecked = false
            check5.isChecked = false
            check6.isChecked = false
        }
        under18.setOnClickListener {
            reportContent = under18.text.toString()
            check1.visibility = View.GONE
            check2.visibility = View.GONE
            check3.visibility = View.GONE
            check4.visibility = View.VISIBLE
            check5.visibility = View.GONE
            check6.visibility = View.GONE
            check1.isChecked = false
            check2.isChecked = false
            check3.isChecked = false
            check4.isChecked = true
            check5.isChecked = false
            check6.isChecked = false
        }
        scam.setOnClickListener {
            reportContent = scam.text.toString()
            check1.visibility = View.GONE
            check2.visibility = View.GONE
            check3.visibility = View.GONE
            check4.visibility = View.GONE
            check5.visibility = View.VISIBLE
            check6.visibility = View.GONE
            check1.isChecked = false
            check2.isChecked = false
            check3.isChecked = false
            check4.isChecked = false
            check5.isChecked = true
            check6.isChecked = false
        }
        other.setOnClickListener {
            reportContent = other.text.toString()
            check1.visibility = View.GONE
            check2.visibility = View.GONE
            check3.visibility = View.GONE
            check4.visibility = View.GONE
            check5.visibility = View.GONE
            check6.visibility = View.VISIBLE
            check1.isChecked = false
            check2.isChecked = false
            check3.isChecked = false
            check4.isChecked = false
            check5.isChecked = false
            check6.isChecked = true
        }
        val dialog = builder.create()
        val cancelButton = view.findViewById<Button>(R.id.btnCancel)
        cancelButton.setOnClickListener {
            dialog.dismiss()
            dialog.cancel()
        }
        val reportButton = view.findViewById<Button>(R.id.btnReport)
        reportButton.setOnClickListener {
            // Reporting needs one checked box. Otherwise only the toast shows and the dialog stays
            // open.
            if (!check1.isChecked && !check2.isChecked && !check3.isChecked && !check4.isChecked && !check5.isChecked && !check6.isChecked) { /// please select the reason
                Toast.makeText(this, getString(R.string.please_select_for_report), Toast.LENGTH_LONG).show()
            } else {
                dialog.dismiss()
                dialog.cancel()
                reportUser()
            }
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    //report message to email address 
    private fun reportUser() {
        try {
            val emailIntent = Intent(Intent.ACTION_SENDTO)
            emailIntent.data = Uri.parse("mailto:")
            // ACTION_SEND carries the recipient, subject and body. The mailto ACTION_SENDTO
            // selector limits the chooser to email apps.
            val mIntent = Intent(Intent.ACTION_SEND)
            mIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
            mIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            mIntent.putExtra(Intent.EXTRA_TEXT,
                "Meet People Pro \n$reportContent\nAdd User Details i.e username"
                )
            mIntent.selector = emailIntent
            startActivity(Intent.createChooser(mIntent, getString(R.string.choose_emial_client)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //show Privacy Options Form
    private fun showConsentForm() {
        // The callback gets a non-null error only on failure, which is shown as a toast; a null
        // error is ignored.
        googleMobileAdsConsentManager.showPrivacyOptionsForm(this
        ) { formError ->
            if (formError != null) {
                Toast.makeText(this, formError.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Row of the chat list. The adapter fills it with setName, setUserImage, setMessage and
     * setTimeStamp, and stores in release how to remove the database listeners it added for this
     * row.
     */
    class ConvViewHolder(var mView: View) : RecyclerView.ViewHolder(mView) {
        var userLayout: ConstraintLayout
        // Removes the database listeners of the row's last bind.
        var release: () -> Unit = {}
        // The layout's own text colours, which a seen row gets back.
        private val statusColors = mView.findViewById<TextView>(R.id.user_single_status).textColors
        private val timeColors = mView.findViewById<TextView>(R.id.time).textColors

        init {
            userLayout = itemView.findViewById(R.id.userlayout)
        }

        fun setMessage(message: String?, isSeen: Boolean, type: String) {
            val userSingleStatusView = mView.findViewById<TextView>(R.id.user_single_status)
            val unseenView = mView.findViewById<ImageView>(R.id.unseen)
            // Any type other than "text" or "image" is shown as an audio file.
            if (type == "text") {
                userSingleStatusView.text = message
            } else if (type == "image") {
                userSingleStatusView.text = "Image file"
            } else {
                userSingleStatusView.text = "Audio file"
            }
            // An unseen chat gets a bold blue line and the unseen dot. Once seen, the line goes
            // back to normal weight and colour.
            if (!isSeen) {
                userSingleStatusView.setTypeface(userSingleStatusView.typeface, Typeface.BOLD)
                userSingleStatusView.setTextColor(Color.parseColor("#009EFE"))
                unseenView.visibility = View.VISIBLE
            } else {
                unseenView.visibility = View.GONE
                userSingleStatusView.setTypeface(null, Typeface.NORMAL)
                userSingleStatusView.setTextColor(statusColors)
            }
        }

        /**
         * Follows the same bold style rule as setMessage. The time text is the same in both
         * branches; only the style differs.
         */
        fun setTimeStamp(timeStamp: Long, isSeen: Boolean) {
            val timeTextView = mView.findViewById<TextView>(R.id.time)
            if (!isSeen) {
                timeTextView.setTypeface(timeTextView.typeface, Typeface.BOLD)
                timeTextView.setTextColor(Color.parseColor("#009EFE"))
                timeTextView.text = getDateCurrentTimeZone(timeStamp)
            } else {
                timeTextView.setTypeface(null, Typeface.NORMAL)
                timeTextView.setTextColor(timeColors)
                timeTextView.text = getDateCurrentTimeZone(timeStamp)
            }
        }

        /**
         * Formats the epoch-millisecond timestamp as 12-hour clock time in the device's default
         * time zone and locale. Example: a message sent at 14:05 local time shows as 02:05 PM; the
         * date is not shown.
         */
        fun getDateCurrentTimeZone(timestamp: Long): String {
            val calendar = Calendar.getInstance()
            val tz = TimeZone.getDefault()
            calendar.add(Calendar.MILLISECOND, tz.getOffset(calendar.timeInMillis))
            val sdf = SimpleDateFormat("hh:mm a", Locale.getDefault())
            val currenTimeZone = Date(timestamp)
            return sdf.format(currenTimeZone)
        }

        fun setName(name: String?) {
            val userNameView = mView.findViewById<TextView>(R.id.user_single_name)
            userNameView.text = name
        }

        /**
         * The literal "default" means no photo. Otherwise Glide loads the URL, which needs a
         * non-null context; any failure is only logged.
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
}
