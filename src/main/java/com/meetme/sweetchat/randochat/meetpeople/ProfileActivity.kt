/*
 * Shows the signed-in user's profile from the Realtime Database node Users/<uid> and lets the user
 * change the picture, status, age, gender, country and name. onCreate applies the saved theme and
 * builds the views. It then attaches a value listener to that node, which fills the views and
 * caches the current values, some of which prefill the edit dialogs. Each edit dialog writes its
 * single field with updateChildren right away, and the listener echoes the stored value back. A
 * new picture goes through the picker launcher, a Storage upload and a download-URL lookup before
 * its URL is written, and onDestroy detaches the listener.
 */
package com.meetme.sweetchat.randochat.meetpeople

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.Spinner
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.StorageTask
import com.google.firebase.storage.UploadTask
import com.kaopiz.kprogresshud.KProgressHUD
import com.meetme.sweetchat.randochat.meetpeople.admanager.ShowInterstitial
import com.meetme.sweetchat.randochat.meetpeople.databinding.ActivityProfileBinding
import com.meetme.sweetchat.randochat.meetpeople.model.Users

import timber.log.Timber

class ProfileActivity : BaseActivity() {

    /**
     * Points at Users/<uid>. Each writer rebuilds it for that same path before calling
     * updateChildren, and onDestroy uses it to detach userListener.
     */
    var reference: DatabaseReference? = null
    private var userListener: ValueEventListener? = null
    private var fuser: FirebaseUser? = null
    private var storageReference: StorageReference? = null
    /**
     * Set from the picker result and read by uploadImage to build the Storage file name and upload
     * the content.
     */
    private var imageUri: Uri? = null
    /**
     * Kept so that a second pick while this task is in progress only shows a toast instead of
     * starting another upload.
     */
    private var uploadTask: StorageTask<*>? = null
    private lateinit var profileBinding: ActivityProfileBinding
    var country: String? = null
    var age: String? = null
    var status: String? = null
    var name: String? = null
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Values from the last snapshot. mStatus and mName prefill the text dialogs, and mAge seeds
     * the age picker's result.
     */
    private var mStatus: String? = null
    private var mName:  String? = null
    private var mCountry: String? = null
    private var mGender: String? = null
    private var mAge:  String? = null
    var themeName: String? = null
    private lateinit var sharedPrefs: SharedPrefs

    /**
     * Stored gender value, "male" or "female", set by the radio list. It is a field, so it keeps
     * an earlier choice across openings of the dialog.
     */
    private var sGender: String? = null
    private var mNewGender: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The theme must be set before the layout is inflated, or the views would be built with
        // the default theme.
        sharedPrefs = SharedPrefs(this)
        themeName = sharedPrefs.loadTheme()
        setTheme()

        profileBinding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(profileBinding.root)
        initToolbar()

        // Runs after setContentView because it changes the bound views.
        init()

        storageReference =
            FirebaseStorage.getInstance().getReference("Profile_images")

        fuser = FirebaseAuth.getInstance().currentUser
        // Needs a signed-in user, because fuser!! throws when currentUser is null.
        reference = FirebaseDatabase.getInstance().getReference("Users").child(
            fuser!!.uid
        )
        // This listener stays registered until the screen is destroyed, so every later write from
        // this screen, including the uploaded image URL, comes back here and refreshes the views.
        userListener = reference!!.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    // Maps the snapshot onto Users. When the node is missing, user is null and the
                    // setText calls below receive null.
                    val user = dataSnapshot.getValue(Users::class.java)
                    // The name header changes only when all seven fields are present. The status,
                    // age, country and gender fields below are set from the snapshot either way.
                    if (user?.id != null && user.imageUrl != null && user.accountStatus != null && user.age != null
                        && user.country != null && user.gender != null && user.username != null) {
                            profileBinding.username.text = user.username
                    }
                        mName = user?.username
                        profileBinding.mystatus.setText(user?.status)
                        mStatus = user?.status
                        profileBinding.myAge.setText(user?.age)
                        mAge = user?.age
                        profileBinding.myCountry.setText(user?.country)
                        mCountry = user?.country
                        profileBinding.myGender.setText(user?.gender)
                        mGender = user?.gender

                    // The text "default" selects the bundled placeholder drawable. Any other value
                    // is handed to Glide as an image location.
                    if (user?.imageUrl == "default") {
                        profileBinding.profileImage.setImageResource(R.drawable.profile)
                    } else {
                        Glide.with(this@ProfileActivity).load(user?.imageUrl)
                            .into(profileBinding.profileImage)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A cancelled read is ignored, so the views keep whatever they last showed.
            override fun onCancelled(databaseError: DatabaseError) {}
        })



        // registerForActivityResult must be called before the activity is started, which is why it
        // runs in onCreate and not when the button is tapped.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null){
                    if (data.data != null){
                        imageUri = data.data
                        if (uploadTask != null && uploadTask!!.isInProgress) {
                            Toast.makeText(
                                this,
                                getString(R.string.upload_progress),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        } else {
                            uploadImage()
                        }
                    }
                }
            }

        }

        // Each edit button opens its own dialog, and every dialog saves its field immediately
        // rather than waiting for the save menu item.
        profileBinding.changepicture.setOnClickListener { openImage() }
        profileBinding.editstatus.setOnClickListener { showStatus() }
        profileBinding.editAge.setOnClickListener { showNumberPicker() }
        profileBinding.editGender.setOnClickListener { createAlertDialogWithRadioButtonGroup() }
        profileBinding.editCountry.setOnClickListener { showCountry() }
        profileBinding.editName.setOnClickListener { showName() }

    }

    private fun init() {
        // These fields only display values. Disabling them forces edits through the dialogs, which
        // also write to the database.
        profileBinding.mystatus.isEnabled = false
        profileBinding.mystatus.isFocusable = false

        profileBinding.myGender.isEnabled = false
        profileBinding.myGender.isFocusable = false

        profileBinding.myAge.isEnabled = false
        profileBinding.myAge.isFocusable = false

        profileBinding.myCountry.isEnabled = false
        profileBinding.myCountry.isFocusable = false
    }


    private fun initToolbar() {
        setSupportActionBar(profileBinding.toolbar)
        supportActionBar?.setTitle(R.string.profile)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The up arrow just closes the screen. Nothing is pending to save.
        profileBinding.toolbar.setNavigationOnClickListener { finish() }
    }

    private fun openImage() {
        // Picks from the shared external image collection. The chosen content URI comes back
        // through resultLauncher.
        val intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        resultLauncher.launch(intent)
    }

    private fun getFileExtension(uri: Uri): String? {
        val cR = contentResolver
        val mime = MimeTypeMap.getSingleton()
        // Turns the content type into an extension through the platform MIME table, for example
        // image/jpeg gives jpg.
        return mime.getExtensionFromMimeType(cR.getType(uri))
    }

    private fun uploadImage() {
        // The HUD cannot be cancelled, so it blocks the screen until one of the listeners below
        // dismisses it.
        val pd = KProgressHUD.create(this)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(getString(R.string.please_wait))
            .setDetailsLabel(getString(R.string.upload_progress))
            .setCancellable(false)
            .setAnimationSpeed(1)
            .setDimAmount(0.5f)
            .show()

        if (imageUri != null) {
            // The file is named Profile_images/<current millis>.<extension>, so each upload gets a
            // new object rather than replacing an older one.
            val fileReference: StorageReference? = storageReference?.child(
                "${System.currentTimeMillis()}.${getFileExtension(imageUri!!)}"
            )
            uploadTask = fileReference?.putFile(imageUri!!)
            (uploadTask as UploadTask?)?.continueWithTask { task ->
                if (!task.isSuccessful) {
                    throw task.exception!!
                }
                fileReference?.downloadUrl
            }?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Only imageUrl is written. The value listener then receives the new URL and
                    // loads it through Glide.
                    val mUri = task.result.toString()
                    reference = FirebaseDatabase.getInstance().getReference("Users")
                    reference = reference!!.child(fuser!!.uid)
                    val map = HashMap<String, Any>()
                    map["imageUrl"] = mUri
                    reference!!.updateChildren(map)
                    pd.dismiss()
                } else {
                    // The chained task did not succeed, either because the upload or the URL
                    // lookup failed.
                    Toast.makeText(this, getString(R.string.failed), Toast.LENGTH_SHORT).show()
                    pd.dismiss()
                }
            }?.addOnFailureListener { e ->
                Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
                pd.dismiss()
            }
        } else {
            Toast.makeText(this, getString(R.string.no_img_selected), Toast.LENGTH_SHORT).show()
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.profilemenu, menu)
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Save only leaves the screen, because every field was already written when its dialog
            // was confirmed.
            R.id.save -> {
                updateData()
                true
            }
            R.id.more ->{
                // Consumes the click without any action.
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun createAlertDialogWithRadioButtonGroup() {
        // The order of this array decides which label each index in the click listener refers to.
        val items = arrayOf<CharSequence>(
            getString(R.string.men),
            getString(R.string.women)
        )
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.choose_your_gender)
        // The -1 value means no item starts checked, so sGender changes only after the user taps
        // an option.
        builder.setSingleChoiceItems(items, -1) { _, which ->
            mNewGender = items[which].toString()
            // Maps the displayed label to the stored value by comparing it with the English words.
            // For example, "Women" gives "female", and any other label leaves sGender unchanged.
            if (mNewGender.equals("Men", ignoreCase = true)) {
                sGender = "male"
            }else if(mNewGender.equals("Women", ignoreCase = true)){
                sGender = "female"
            }
        }
        builder.setPositiveButton(R.string.ok) { _, _ ->
            if (sGender != null){
                // The field shows the stored value, such as "male", not the label that was tapped.
                profileBinding.myGender.setText(sGender)
                reference = FirebaseDatabase.getInstance().getReference("Users").child(fuser!!.uid)
                val map = HashMap<String, Any>()
                map["gender"] = sGender!!
                reference!!.updateChildren(map)
            }else{
                Toast.makeText(this, getString(R.string.please_select_gender), Toast.LENGTH_LONG)
                    .show()
            }
        }
        builder.setNegativeButton(R.string.cancel) { _, _ -> }
        val dialog = builder.create()
        dialog.show()
    }


    // dialog box country selection

    private fun showCountry() {
        val mbuilder = AlertDialog.Builder(this)
        val mview = layoutInflater.inflate(R.layout.custom_spinner, null)
        mbuilder.setTitle(R.string.select_your_country)
        val spinnerCountry = mview.findViewById<Spinner>(R.id.spinnerCountry)
        // The entries come from the country_list string array, shown in the standard spinner
        // layouts.
        val adapter = ArrayAdapter(
            this, android.R.layout.simple_spinner_item, resources
                .getStringArray(R.array.country_list)
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerCountry.adapter = adapter
        mbuilder.setPositiveButton(R.string.ok) { dialogInterface: DialogInterface?, i: Int ->
            if (!spinnerCountry.selectedItem.toString().equals("Choose a country", ignoreCase = true)
            ) {
                // Echoes the chosen country before writing it.
                Toast.makeText(this, spinnerCountry.selectedItem.toString(), Toast.LENGTH_SHORT)
                    .show()
                country = spinnerCountry.selectedItem.toString()
                profileBinding.myCountry.setText(country)
                reference = FirebaseDatabase.getInstance().getReference("Users").child(
                    fuser!!.uid
                )
                val map = HashMap<String, Any>()
                map["country"] = country!!
                reference!!.updateChildren(map)
            }
        }
        mbuilder.setNegativeButton(R.string.cancel) { dialog, which -> dialog.dismiss() }
        mbuilder.setView(mview)
        val dialog = mbuilder.create()
        dialog.show()
    }


    // number picker
    private fun showNumberPicker() {
        val alertDialog: AlertDialog.Builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogView: View = inflater.inflate(R.layout.number_picker_dialog, null)
        alertDialog.setTitle(R.string.choose_your_age)
        alertDialog.setView(dialogView)
        val picker = dialogView.findViewById<NumberPicker>(R.id.dialog_number_picker)
        // The range is 18 to 100 with wrapping off, so scrolling stops at either end instead of
        // jumping from 100 back to 18.
        picker.maxValue = 100
        picker.minValue = 18
        picker.wrapSelectorWheel = false
        // Every change of the picker is saved right away
        picker.setOnValueChangedListener { numberPicker, i, i1 ->
            Timber.d("onValueChange: ")
            age = numberPicker.value.toString()
            reference = FirebaseDatabase.getInstance().getReference("Users").child(
                fuser!!.uid
            )
            val map = HashMap<String, Any>()
            map["age"] = age!!
            reference!!.updateChildren(map)
        }

        // age starts as the stored age, so OK without moving the picker keeps the shown age.
        age = mAge
        alertDialog.setPositiveButton(R.string.ok) { dialog, which ->
            Timber.d("onClick: ${picker.value}")
            // OK only updates the displayed text. It shows the last value set by the change
            // listener, or the stored age when the picker was not moved, not picker.value.
            profileBinding.myAge.setText(age)
        }
        alertDialog.setNegativeButton(R.string.cancel) { dialog, which -> }
        val dialog = alertDialog.create()
        dialog.show()
    }

    // status change

    private fun showStatus() {
        val mBuilder = AlertDialog.Builder(this)
        val mview = layoutInflater.inflate(R.layout.status_change, null)
        mBuilder.setTitle(R.string.select_status)
        mBuilder.setView(mview)
        val et = mview.findViewById<EditText>(R.id.etstatus)
        // Prefills the current status from the last snapshot, so the user edits it rather than
        // retyping it.
        if (mStatus !=null){
            et.setText(mStatus)
        }
        mBuilder.setPositiveButton(R.string.ok) { dialog, which ->
            status = et.text.toString()
            // Only empty text is refused. A status of spaces passes isNotEmpty and is saved.
            if (et.text.toString().isNotEmpty()) {
                dialog.dismiss()
                profileBinding.mystatus.setText(status)
                reference = FirebaseDatabase.getInstance().getReference("Users").child(
                    fuser!!.uid
                )
                val map = HashMap<String, Any>()
                map["status"] = status!!
                reference!!.updateChildren(map)
            } else {
                Toast.makeText(this, R.string.select_status, Toast.LENGTH_LONG).show()
            }
        }
        mBuilder.setNegativeButton(R.string.cancel) { dialog, which -> dialog.dismiss() }
        mBuilder.setView(mview)
        val dialog = mBuilder.create()
        dialog.show()
    }


    // change name

    private fun showName() {
        val mBuilder = AlertDialog.Builder(this)
        val mview = layoutInflater.inflate(R.layout.name_change, null)
        mBuilder.setTitle(R.string.change_username)
        mBuilder.setView(mview)
        val et = mview.findViewById<EditText>(R.id.etname)
        // Prefills the current name from the last snapshot.
        if (mName !=null){
            et.setText(mName)
        }
        mBuilder.setPositiveButton(R.string.ok) { dialog, which ->
            name = et.text.toString()
            // Empty text is refused with a toast, and no write happens.
            if (et.text.toString().isNotEmpty()) {
                dialog.dismiss()
                // The header is updated directly. The listener later sets it again only when all
                // seven profile fields are present.
                profileBinding.username.text = name
                reference = FirebaseDatabase.getInstance().getReference("Users").child(
                    fuser!!.uid
                )
                val map = HashMap<String, Any>()
                map["username"] = name!!
                reference!!.updateChildren(map)
            } else {
                Toast.makeText(this, R.string.name_cannot_empty, Toast.LENGTH_LONG)
                    .show()
            }
        }
        mBuilder.setNegativeButton(R.string.cancel) { dialog, which -> dialog.dismiss() }
        mBuilder.setView(mview)
        val dialog = mBuilder.create()
        dialog.show()
    }

    /**
     * Leaves the screen first and then asks ShowInterstitial to show an ad with this activity. No
     * profile data is written here.
     */
    private fun updateData() {

        onBackPressed()
        ShowInterstitial.showInter(this)
    }


    fun setTheme() {
        // Night mode wins over any colour theme the user has saved.
        if (sharedPrefs.loadNightMode()) {
            setTheme(R.style.Darktheme)
        } else {
            // A null or unrecognised theme name falls back to AppTheme.
            when (themeName) {
                "themeMain" -> {
                    setTheme(R.style.AppTheme)
                }
                "themePurple" -> {
                    setTheme(R.style.AppThemePurple)
                }
                "themeBrown" -> {
                    setTheme(R.style.AppThemeBrown)
                }
                "themePink" -> {
                    setTheme(R.style.AppThemePink)
                }
                "themeGrey" -> {
                    setTheme(R.style.AppThemeGrey)
                }
                "themeYellow" -> {
                    setTheme(R.style.AppThemeYellow)
                }
                "themeOrange" -> {
                    setTheme(R.style.AppThemeOrange)
                }
                "themeGreen" -> {
                    setTheme(R.style.AppThemeGreen)
                }
                "themeRed" -> {
                    setTheme(R.style.AppThemeRed)
                }
                else -> {
                    setTheme(R.style.AppTheme)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the profile listener so it stops updating this screen's views after the screen
        // is gone.
        if (userListener != null) {
            reference?.removeEventListener(userListener!!)
        }
    }
}
