/*
 * Shows another user's profile. The user's id comes in the "userid" intent extra, and the screen
 * listens to that user's record under "Users" in Firebase Realtime Database, copying its fields
 * into the views. As in ThemesActivity, the saved theme is applied from SharedPrefs before the
 * layout is inflated. Each snapshot also stores the picture URL in imageUrl, and tapping the
 * picture sends that URL to ViewImage. reference and userListener are kept as fields so onDestroy
 * can detach the same listener it attached.
 */
package com.meetme.sweetchat.randochat.meetpeople

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.meetme.sweetchat.randochat.meetpeople.databinding.ActivityViewUserProfileBinding
import com.meetme.sweetchat.randochat.meetpeople.model.Users

class ViewUserProfile : AppCompatActivity() {
    private var userProfileBinding: ActivityViewUserProfileBinding? = null
    var fuser: FirebaseUser? = null
    var reference: DatabaseReference? = null
    /**
     * Holds the exact listener instance returned by addValueEventListener, which
     * removeEventListener needs in order to detach it.
     */
    private var userListener: ValueEventListener? = null
    var userid: String? = null
    /**
     * Stays null until the first snapshot arrives. A tap before then passes null as the "image"
     * extra.
     */
    var imageUrl: String? = null
    var themeName: String? = null
    var pref: SharedPrefs? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pref = SharedPrefs(this@ViewUserProfile)
        themeName = pref!!.loadTheme()
        // Called before inflate so the chosen style reaches the views created by the binding.
        setTheme()
        userProfileBinding = ActivityViewUserProfileBinding.inflate(layoutInflater)
        setContentView(userProfileBinding!!.root)
        initToolbar()
        userid = intent?.getStringExtra("userid")
        fuser = FirebaseAuth.getInstance().currentUser
        // Builds the path Users/<userid>. The !! throws if the intent carried no "userid" extra,
        // so callers must supply one.
        reference = FirebaseDatabase.getInstance().getReference("Users").child(userid!!)
        if (reference != null) {
            // addValueEventListener fires again on every change to the record, so the fields
            // refresh live while this screen is open; onDestroy removes it.
            userListener = reference!!.addValueEventListener(object : ValueEventListener {

                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    try {
                        // Maps the snapshot's children onto a Users object. The result is null
                        // when nothing is stored at the path.
                        val user: Users? = dataSnapshot.getValue(Users::class.java)
                        // The URL is kept for the image tap handler. If the record is missing,
                        // user is null, this throws, and the catch below leaves the views as
                        // inflated.
                        imageUrl = user!!.imageUrl
                        // Username is only shown when all seven fields are non-null. Age, country
                        // and status below are set unconditionally. So a record lacking country
                        // still shows its age, but the username keeps the layout's placeholder
                        // text.
                        if (user.id != null && user.imageUrl != null && user.accountStatus != null && user.age != null && user.country != null && user.gender != null && user.username != null) {
                            if (userProfileBinding != null && userProfileBinding!!.username != null) {
                                userProfileBinding!!.username.text = user.username
                            }
                        }
                        if (userProfileBinding != null && userProfileBinding!!.age != null) {
                            userProfileBinding!!.age.text = user.age
                        }
                        if (userProfileBinding != null && userProfileBinding!!.country != null) {
                            userProfileBinding!!.country.text = user.country
                        }
                        if (userProfileBinding != null && userProfileBinding!!.userStatus != null) {
                            userProfileBinding!!.userStatus.text = user.status
                        }
                        // The string "default" means no uploaded picture, so the bundled profile
                        // drawable is shown. Any other value goes to Glide as an image URL.
                        if (user.imageUrl == "default") {
                            if (userProfileBinding != null && userProfileBinding!!.profileImage != null) {
                                userProfileBinding!!.profileImage.setImageResource(
                                    R.drawable.profile
                                )
                            }
                        } else {
                            Glide.with(this@ViewUserProfile).load(user.imageUrl)
                                .into(userProfileBinding!!.profileImage)
                        }
                        // Anything other than exactly "male", including null, shows the women
                        // icon.
                        if (user.gender == "male") {
                            if (userProfileBinding != null && userProfileBinding!!.gender != null) {
                                userProfileBinding!!.gender.setImageResource(R.drawable.men)
                            }
                        } else {
                            if (userProfileBinding != null && userProfileBinding!!.gender != null) {
                                userProfileBinding!!.gender.setImageResource(R.drawable.women)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Left empty, so a denied or cancelled read leaves the views as inflated.
                override fun onCancelled(databaseError: DatabaseError) {}
            })
        }
        // The handler reads imageUrl when the picture is tapped, not when the handler is
        // registered, so it uses the latest value written by the listener.
        if (userProfileBinding != null && userProfileBinding!!.profileImage != null) {
            userProfileBinding!!.profileImage.setOnClickListener { view ->
                val intent = Intent(this@ViewUserProfile, ViewImage::class.java)
                intent.putExtra("image", imageUrl)
                startActivity(intent)
            }
        }
    }

    private fun initToolbar() {
        // Looked up by id instead of through the binding. This works because setContentView has
        // already run.
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.title = getString(R.string.user_profile)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        toolbar.setNavigationOnClickListener { view -> finish() }
    }

    /**
     * Same mapping as ThemesActivity.setTheme: night mode wins, and a null or unknown name falls
     * back to AppTheme.
     */
    fun setTheme() {
        if (pref!!.loadNightMode()) {
            setTheme(R.style.Darktheme)
        } else if (themeName != null) {
            when (themeName) {
                "themeRed" -> {
                    setTheme(R.style.AppThemeRed)
                }
                "themeGreen" -> {
                    setTheme(R.style.AppThemeGreen)
                }
                "themeMain" -> {
                    setTheme(R.style.AppTheme)
                }
                "themeBrown" -> {
                    setTheme(R.style.AppThemeBrown)
                }
                "themeGrey" -> {
                    setTheme(R.style.AppThemeGrey)
                }
                "themeOrange" -> {
                    setTheme(R.style.AppThemeOrange)
                }
                "themePink" -> {
                    setTheme(R.style.AppThemePink)
                }
                "themePurple" -> {
                    setTheme(R.style.AppThemePurple)
                }
                "themeYellow" -> {
                    setTheme(R.style.AppThemeYellow)
                }
                else -> {
                    setTheme(R.style.AppTheme)
                }
            }
        } else {
            setTheme(R.style.AppTheme)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching stops further callbacks for this record, which would otherwise keep writing
        // into the views of a destroyed activity.
        if (userListener != null) {
            reference?.removeEventListener(userListener!!)
        }
    }
}
