/*
 * Signs a user in through email and password, Google Sign-In or a Facebook login button, each
 * ending in Firebase Authentication, and then opens the next screen. Three flags, mirrored from
 * the consent checkboxes, gate every route: a route reaches Firebase only when all three are true.
 * The email route only marks the stored user record active. The Google and Facebook routes write a
 * full profile map under Users/<uid> before they navigate. After sign-in, the next screen depends
 * on whether a language has been chosen, and onStart skips the form entirely when Firebase already
 * holds a signed-in user.
 */
package com.meetme.sweetchat.randochat.meetpeople

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.ads.AudienceNetworkAds
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.SignInButton
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.kaopiz.kprogresshud.KProgressHUD
import com.meetme.sweetchat.randochat.meetpeople.databinding.ActivityLoginBinding
import timber.log.Timber

class LoginActivity : BaseActivity() {
    /**
     * Assigned in onCreate; every sign-in route dereferences it with !!, so it must be set before
     * any button can be pressed.
     */
    var auth: FirebaseAuth? = null
    /**
     * Points at Users/<uid> for the user who last signed in here; each successful sign-in
     * reassigns it before writing.
     */
    var reference: DatabaseReference? = null

    private var loginBinding: ActivityLoginBinding? = null
    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Created first thing in onCreate, because setTheme dereferences it with !! before the layout
     * exists.
     */
    var pref: SharedPrefs? = null
    /**
     * Theme key read from prefs; setTheme maps it to a style, and a null or unknown key gives
     * AppTheme.
     */
    var themeName: String? = null

    /**
     * All three flags must be true before any sign-in route proceeds. The checkbox handlers and
     * onRestoreInstanceState refresh them from the checkbox views.
     */
    var isPrivacyChecked = false
    var isAgeChecked = false
    var isConsentChecked = false

    private var firebaseUser: FirebaseUser? = null
    /**
     * Created in onCreate and handed to the Facebook login button's registerCallback, which
     * delivers results to the callback object through it.
     */
    private var callbackManager: CallbackManager? = null

    /**
     * Registered in onCreate so it exists before the activity starts, as AndroidX requires; signIn
     * launches the Google intent through it.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    override fun onStart() {
        super.onStart()
        // Runs after onCreate each time the activity becomes visible. A user already signed in
        // skips the form: premium users go to Home, others go to ActivityPremium, and this
        // activity finishes. This check does not look at the chosen-language flag that the sign-in
        // routes use.
        firebaseUser = FirebaseAuth.getInstance().currentUser
        if (firebaseUser != null) {
            if (pref?.isPremium == true) {
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            } else {
                startActivity(Intent(this, ActivityPremium::class.java))
                finish()
            }


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // pref and themeName are loaded and the theme applied before super.onCreate and
        // setContentView, so the inflated views pick up the chosen style.
        pref = SharedPrefs(this@LoginActivity)
        themeName = pref!!.loadTheme()
        setTheme()
        super.onCreate(savedInstanceState)
        // The Facebook SDK is initialised before the CallbackManager and the login button below
        // are used.
        FacebookSdk.sdkInitialize(this.applicationContext)
        AudienceNetworkAds.initialize(this@LoginActivity)

        MyApp.loadInterstitial()
        callbackManager = CallbackManager.Factory.create()


        loginBinding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(loginBinding?.root)
        // Replaces the label of the Google button once the layout is inflated; see
        // setGooglePlusButtonText.
        setGooglePlusButtonText(loginBinding?.googleButton, getString(R.string.google_login))
        // requestIdToken is what gives firebaseAuthWithGoogle an idToken to build the Firebase
        // credential from; the web client id comes from resources.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()


        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)



        loginBinding?.termscond?.setOnClickListener {  startActivity(Intent(this, ActivityPrivacyPolicy::class.java)) }
        // Set up a click listener for the Google login button
        loginBinding?.googleButton?.setOnClickListener { signIn() }
        // Asks Facebook for the email and public profile, so the Firebase user created from the
        // token can carry an email and display name.
        loginBinding?.fbloginButton?.setReadPermissions(
            listOf("email", "public_profile")
        )
// Callback registration
        loginBinding?.fbloginButton?.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                // The consent check happens only after Facebook has already returned a token. If
                // any box is unticked, the token is dropped and please_confirm is shown, so the
                // user must log in with Facebook again after ticking.
                override fun onSuccess(result: LoginResult) {
                    if (isConsentChecked && isPrivacyChecked && isAgeChecked){
                        handleFacebookAccessToken(result.accessToken)
                    }else{
                        Toast.makeText(
                            this@LoginActivity,
                            getString(R.string.please_confirm),
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                }

                override fun onCancel() {
                    Toast.makeText(
                        this@LoginActivity,
                        getString(R.string.cancleed_login),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }

                // Shows the exception's toString, which includes its class name, directly to the
                // user.
                override fun onError(error: FacebookException) {
                    Toast.makeText(this@LoginActivity, error.toString(), Toast.LENGTH_LONG).show()
                }
            }
        )

        auth = FirebaseAuth.getInstance()

        // Opens the registration screen and finishes this one, so it is not left beneath it on the
        // back stack.
        loginBinding?.signUp?.setOnClickListener{
            startActivity(Intent(this@LoginActivity, RegisterActivity::class.java))
            finish()
        }
        loginBinding?.forgotPassword?.setOnClickListener{ v ->
            val intent =
                Intent(this@LoginActivity, ForgotPassword::class.java)
            startActivity(intent)
        }
        // Email route. The HUD is shown before validation and is not cancellable, so each branch
        // below must dismiss it itself.
        loginBinding?.loginButton?.setOnClickListener { v ->
            if (isAgeChecked && isPrivacyChecked && isConsentChecked){
                val hud = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(getString(R.string.please_wait))
                    .setCancellable(false)
                    .setAnimationSpeed(1)
                    .setDimAmount(0.5f)
                    .show()
                val email = loginBinding?.email?.text
                val password = loginBinding?.password?.text
                val txt_email = email.toString()
                val txt_password = password.toString()
                if (TextUtils.isEmpty(txt_email) or TextUtils.isEmpty(txt_password)
                ) {
                    Toast.makeText(
                        this@LoginActivity,
                        getString(R.string.all_fields_req),
                        Toast.LENGTH_SHORT
                    ).show()
                    hud.dismiss()
                } else {
                    // Any unsuccessful task, whatever its cause, ends in the same invalid_cred
                    // message below.
                    auth!!.signInWithEmailAndPassword(txt_email, txt_password)
                        .addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                firebaseUser = FirebaseAuth.getInstance().currentUser
                                if (firebaseUser != null) {
                                    // updateChildren changes only accountStatus and leaves the
                                    // rest of the stored profile as it is. The write is not
                                    // awaited, so navigation below proceeds whether or not it
                                    // succeeds.
                                    reference =
                                        FirebaseDatabase.getInstance().getReference("Users")
                                            .child(
                                                firebaseUser!!.uid
                                            )
                                    val hashMap = HashMap<String, Any>()
                                    hashMap["accountStatus"] = "active"
                                    reference!!.updateChildren(hashMap)
                                }
                                hud.dismiss()
                                // A language not yet chosen, or a null pref, leads to the language
                                // screen before Home.
                                if (pref?.isLanguageChosen == true) {
                                    val intent = Intent(
                                        this@LoginActivity,
                                        HomeActivity::class.java
                                    )
                                    // NEW_TASK with CLEAR_TASK empties the task's back stack, so
                                    // Back from the next screen cannot return to the login form.
                                    intent.addFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    )
                                    startActivity(intent)
                                    finish()
                                } else {
                                    val intent = Intent(
                                        this@LoginActivity,
                                        ActivityChangeLanguage::class.java
                                    )
                                    intent.addFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    )
                                    // Marks the intent with fromLogin=true, the same extra the
                                    // Google and Facebook routes add.
                                    intent.putExtra(
                                        "fromLogin",
                                        true
                                    )
                                    startActivity(intent)
                                    finish()
                                }
                            } else {
                                hud.dismiss()
                                Toast.makeText(
                                    this@LoginActivity,
                                    getString(R.string.invalid_cred),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                }
            }else{
                Toast.makeText(
                    this@LoginActivity,
                    R.string.please_confirm,Toast.LENGTH_LONG
                )
                    .show()
            }

        }


        // A result other than RESULT_OK, or one with no data, is ignored without a message.
        // getResult throws ApiException when Google sign-in failed, and its message is shown
        // instead of proceeding.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult())
            { result ->
                if (result.resultCode == RESULT_OK) {
                    val data = result.data
                    data?.apply {
                        val signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(this)
                        try {
                            val account =
                                signedInAccountFromIntent.getResult(ApiException::class.java)
                            firebaseAuthWithGoogle(account)
                        }catch (e:ApiException){
                            // ""+e.message turns a null message into the text "null" instead of
                            // failing.
                            Toast.makeText(this@LoginActivity, ""+e.message, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }



    }


    /**
     * Walks the direct children of the Google SignInButton, sets the first TextView it finds, then
     * stops. If there is none, the label stays unchanged; a null button throws at the !!.
     */
    private fun setGooglePlusButtonText(
        signInButton: SignInButton?,
        buttonText: String
    ) {
        // Find the TextView that is inside of the SignInButton and set its text
        for (i in 0 until signInButton!!.childCount) {
            val v = signInButton.getChildAt(i)
            if (v is TextView) {
                v.text = buttonText
                return
            }
        }
    }

    /**
     * Launches the Google account picker only when all three boxes are ticked; the outcome comes
     * back through the resultLauncher callback registered in onCreate.
     */
    private fun signIn() {
        if (isPrivacyChecked && isAgeChecked && isConsentChecked) {
            val signInIntent = mGoogleSignInClient?.signInIntent
            resultLauncher?.launch(signInIntent)
        }else{
            Toast.makeText(
                this@LoginActivity,
                getString(R.string.please_confirm),  Toast.LENGTH_LONG
            )
                .show()
        }

    }

    /**
     * Exchanges the Google account's idToken for a Firebase credential, writes the user's profile,
     * then opens the next screen. acct!! throws if the account is null.
     */
    private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount?) {
        Timber.d("firebaseAuthWithGoogle:" + acct!!.id)
        val hud = KProgressHUD.create(this@LoginActivity)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(getString(R.string.please_wait))
            .setCancellable(false)
            .setAnimationSpeed(1)
            .setDimAmount(0.5f)
            .show()
        // The second argument is the Google access token, which is left out because the idToken
        // alone is passed.
        val credential = GoogleAuthProvider.getCredential(acct.idToken, null)
        // Passing the activity scopes the listener to it, so Play services removes the listener
        // when the activity stops.
        auth!!.signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // Sign in success, store the signed-in user's profile
                    Timber.d("signInWithCredential:success")
                    // currentUser is read only inside the success branch, after sign-in has set
                    // it, which is what the !! relies on.
                    val userId = auth!!.currentUser!!.uid
                    val name = auth!!.currentUser!!.displayName
                    val email = auth!!.currentUser!!.email
                    val imageUrl = auth!!.currentUser!!.photoUrl
                    reference = FirebaseDatabase.getInstance().getReference("Users")
                        .child(
                            userId
                        )
                    // Only the uid, display name, email and photo come from the account; gender,
                    // country, age, status and the remaining entries are fixed values written the
                    // same for every user.
                    val hashMap: HashMap<String, Any?> = HashMap()
                    hashMap["id"] = userId
                    hashMap["username"] = name
                    // photoUrl is nullable; without a photo "default" is stored, which readers show
                    // as the bundled picture.
                    hashMap["imageUrl"] = imageUrl?.toString() ?: "default"
                    hashMap["gender"] = "male"
                    hashMap["country"] = "USA"
                    hashMap["email"] = email
                    hashMap["password"] = ""
                    hashMap["age"] = "18"
                    hashMap["onlineStatus"] = "online"
                    hashMap["accountStatus"] = "active"
                    hashMap["status"] = "Hey! I am using Meet people pro App"
                    // setValue replaces everything stored under Users/<uid> with this map on every
                    // Google sign-in, whereas the email route changes only accountStatus.
                    reference!!
                        .setValue(hashMap)
                        .addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                hud.dismiss()
                                // Navigation waits for the profile write. If the write fails, the
                                // user stays signed in to Firebase but remains on this screen with
                                // unknown_err shown.
                                if (pref != null && pref!!.isLanguageChosen) {
                                    val intent = Intent(
                                        this@LoginActivity,
                                        HomeActivity::class.java
                                    )
                                    intent.addFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    )
                                    startActivity(intent)
                                    finish()
                                } else {
                                    val intent = Intent(
                                        this@LoginActivity,
                                        ActivityChangeLanguage::class.java
                                    )
                                    intent.addFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    )
                                    intent.putExtra("fromLogin", true)
                                    startActivity(intent)
                                    finish()
                                }
                            } else {
                                hud.dismiss()
                                Toast.makeText(
                                    this@LoginActivity,
                                    R.string.unknown_err,
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                        }
                } else {
                    // If sign in fails, display a message to the user.
                    Timber.w(
                        "signInWithCredential:failure",
                        task.exception
                    )
                    hud.dismiss()
                    Toast.makeText(
                        this@LoginActivity,
                        getString(R.string.unknown_err),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            .addOnFailureListener { e ->
                Toast.makeText(
                    this@LoginActivity,
                    "" + e.message,
                    Toast.LENGTH_LONG
                )
                    .show()
            }
    }





    // facebook logic start

    private fun handleFacebookAccessToken(token: AccessToken?) {
        // Follows the same flow as firebaseAuthWithGoogle, but builds the credential from the
        // Facebook access token string. token!! throws if the login result carried none.
        val hud = KProgressHUD.create(this@LoginActivity)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(getString(R.string.please_wait))
            .setCancellable(false)
            .setAnimationSpeed(1)
            .setDimAmount(0.5f)
            .show()
        val credential = FacebookAuthProvider.getCredential(token!!.token)
        // No failure listener is attached here, so the exception only reaches the log and the
        // auth_failed message.
        auth!!.signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // Sign in success, store the signed-in user's profile
                    Timber.d("signInWithCredential:success")
                    val userId = auth!!.currentUser!!.uid
                    val name = auth!!.currentUser!!.displayName
                    val email = auth!!.currentUser!!.email
                    val imageUrl = auth!!.currentUser!!.photoUrl
                    reference = FirebaseDatabase.getInstance().getReference("Users")
                        .child(
                            userId
                        )
                    // Same profile map as the Google route, so setValue likewise replaces the
                    // whole node on every Facebook sign-in.
                    val hashMap: HashMap<String, Any?> = HashMap()
                    hashMap["id"] = userId
                    hashMap["username"] = name
                    hashMap["imageUrl"] = imageUrl?.toString() ?: "default"
                    hashMap["gender"] = "male"
                    hashMap["country"] = "USA"
                    hashMap["email"] = email
                    hashMap["password"] = ""
                    hashMap["accountStatus"] = "active"
                    hashMap["age"] = "18"
                    hashMap["onlineStatus"] = "online"
                    hashMap["status"] = "Hey! I am using Meet people pro App"
                    reference!!
                        .setValue(hashMap)
                        .addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                hud.dismiss()
                                // Routing after a successful profile write matches the Google and
                                // email paths: Home once a language is chosen, otherwise the language
                                // screen.
                                if (pref != null && pref!!.isLanguageChosen) {
                                    val intent = Intent(
                                        this@LoginActivity,
                                        HomeActivity::class.java
                                    )
                                    intent.addFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    )
                                    startActivity(intent)
                                    finish()
                                } else {
                                    val intent = Intent(
                                        this@LoginActivity,
                                        ActivityChangeLanguage::class.java
                                    )
                                    intent.addFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    )
                                    intent.putExtra("fromLogin", true)
                                    startActivity(intent)
                                    finish()
                                }
                            } else {
                                hud.dismiss()
                                Toast.makeText(
                                    this@LoginActivity,
                                    getString(R.string.unknown_err),
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                        }
                } else {
                    // If sign in fails, display a message to the user.
                    Timber.w(
                        "signInWithCredential:failure %s",
                        task.exception
                    )
                    // Dismissed before the message is shown; the user stays on the form and can
                    // try another route.
                    hud.dismiss()
                    Toast.makeText(
                        this@LoginActivity,
                        getString(R.string.auth_failed),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
    }

    // facebook login end
    override fun onBackPressed() {
        // finishAffinity closes this activity and the activities below it with the same affinity,
        // so Back leaves the app rather than returning to an earlier screen.
        finishAffinity()
    }

    /**
     * Night mode takes precedence over the saved theme. Otherwise themeName picks a style, for
     * example "themeRed" gives AppThemeRed, and null or any unknown name gives AppTheme. This
     * no-argument method sits beside Activity.setTheme(Int), which its branches call.
     */
    fun setTheme() {
        if (pref!!.loadNightMode()) {
            setTheme(R.style.Darktheme)
        } else if (themeName != null) {
            when (themeName) {
                "themeMain" -> setTheme(R.style.AppTheme)
                "themeRed" -> setTheme(R.style.AppThemeRed)
                "themeGreen" -> setTheme(R.style.AppThemeGreen)
                "themeBrown" -> setTheme(R.style.AppThemeBrown)
                "themePink" -> setTheme(R.style.AppThemePink)
                "themeGrey" -> setTheme(R.style.AppThemeGrey)
                "themeYellow" -> setTheme(R.style.AppThemeYellow)
                "themePurple" -> setTheme(R.style.AppThemePurple)
                "themeOrange" -> setTheme(R.style.AppThemeOrange)
                else -> setTheme(R.style.AppTheme)
            }
        } else {
            setTheme(R.style.AppTheme)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The checkboxes get their ticks back here after a rotation, so the flags follow them.
        isPrivacyChecked = loginBinding?.itemPrivacy?.isChecked == true
        isAgeChecked = loginBinding?.itemAge?.isChecked == true
        isConsentChecked = loginBinding?.itemConsent?.isChecked == true
    }

    /**
     * Each handler reads the box's current state instead of toggling the flag, so the flag matches
     * the box even after repeated clicks; the View argument is not used.
     */
    fun onCheckboxClickedPrivacy(view: View) {
        isPrivacyChecked = loginBinding?.itemPrivacy?.isChecked == true

    }

    fun onCheckboxClickedAge(view: View) {

        // Same pattern as the privacy handler, for the age box.
        isAgeChecked = loginBinding?.itemAge?.isChecked == true
    }

    fun onCheckboxClickedConstent(view: View) {
        // Same pattern as the privacy handler, for the consent box.
        isConsentChecked = loginBinding?.itemConsent?.isChecked == true
    }
}
