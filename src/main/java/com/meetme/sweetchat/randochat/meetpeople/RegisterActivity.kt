/*
 * Runs the sign-up screen: it collects a name, email, password, gender, country and birth date,
 * creates a Firebase Auth account, and then saves a profile for that account in the Realtime
 * Database. onCreate applies the saved theme before it inflates the layout. It then fills the
 * country spinner from addCountries and wires the listeners, which keep gender, country and the
 * three checkbox flags up to date as the user edits. Pressing register checks those flags and
 * fields in a fixed order and works out the age before it calls registerUser. registerUser runs
 * its two Firebase tasks one after the other and only then moves on to the home screen or the
 * language chooser.
 */
package com.meetme.sweetchat.randochat.meetpeople

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.kaopiz.kprogresshud.KProgressHUD
import com.meetme.sweetchat.randochat.meetpeople.databinding.ActivityRegisterBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Everything the register button needs is held in the fields below, which the listeners set while
 * the user edits the form, so the button handler reads state rather than querying most widgets
 * again.
 */
class RegisterActivity : BaseActivity() {

    /**
     * Holds the binding from onCreate onward; it is null before inflation, which is why the
     * checkbox handlers read it with safe calls.
     */
    private var registerBinding: ActivityRegisterBinding? = null
    /**
     * Set only by the radio group listener, to "male" or "female"; it stays null until a button is
     * checked and is written to the profile as it stands.
     */
    var gender: String? = null
    /**
     * Kept as a String because it goes into the profile map unchanged; the register handler
     * overwrites it only when the birth date parses.
     */
    var age:String="18"
    /**
     * Built by addCountries; its indexes match spinner positions one to one because the adapter is
     * given this same list.
     */
    var countries: MutableList<SpinnerData>? = null
    /**
     * Null means no real country is chosen: either the placeholder at position 0 is selected or
     * nothing is selected, and registration is refused in that state.
     */
    var country: String? = null

    /**
     * The raw text of the day, month and year fields, read on each register press and joined as
     * "DD-MM-YYYY" for parsing.
     */
    private var DD: String? = null
    private var MM: String? = null
    private var YYYY: String? = null

    /**
     * Set in onCreate before the register button can be pressed, so registerUser can use it with
     * !!.
     */
    var auth: FirebaseAuth? = null
    /**
     * Points at Users/<uid> only after the account is created; it is null before that.
     */
    var reference: DatabaseReference? = null
    /**
     * The three consent flags mirror the checkboxes and must all be true before any field is
     * validated.
     */
    private var isAgeChecked: Boolean = false
    private var isPrivacyChecked: Boolean = false
    private var isConsentChecked: Boolean = false
    /**
     * Created first in onCreate, because setTheme dereferences it with !! to read the night mode
     * setting.
     */
    var pref: SharedPrefs? = null
    var themeName: String? = null
    var a: Long = 0

    /**
     * Sets the theme before inflating, then connects each widget to the fields above; none of the
     * listeners do anything until the user acts.
     */
    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The saved theme is loaded and applied before inflate, because views take their theme
        // attributes when they are inflated.
        super.onCreate(savedInstanceState)
        pref = SharedPrefs(this)
        themeName = pref!!.loadTheme()
        setTheme()

        // The binding is kept in a field so that the listeners and the checkbox handlers can reach
        // the same views later.
        registerBinding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(registerBinding!!.root)

        //sign in link
        registerBinding!!.signIn.setOnClickListener {
            // Opens the login screen and finishes this one, so going back does not return to a
            // half-filled form.
            val intent = Intent(this, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        }

        //terms and privacy start
        registerBinding!!.termscond.setOnClickListener {
            // The policy screen is started on top of this one without finishing it, so the form
            // keeps its input when the user comes back.
            startActivity(Intent(this, ActivityPrivacyPolicy::class.java))
        }


       //country spinner start
        addCountries()
        // addCountries must run first; the adapter receives the list itself, and position lookups
        // later index into that same list.
        val countryAdapter = CountrySpinnerAdapter(this, R.layout.spinner_layout, countries)
        val spinCountry = registerBinding!!.countrySpinner
        spinCountry.adapter = countryAdapter
        // The spinner reports its initial selection, position 0, as well, so country starts out
        // null through this listener.
        spinCountry.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?, position: Int,
                id: Long
            ) {

                // Position 0 is the "Please select your country" placeholder, so it maps to null;
                // any other position gives that entry's name, for example position 1 gives
                // "Afghanistan".
                country = if (position == 0) {
                    null
                } else {
                    countries!![position].countryName
                }
            }

            // Clears the choice and tells the user to pick a country, so that a stale name is not
            // kept.
            override fun onNothingSelected(parent: AdapterView<*>?) {
                country = null
                Toast.makeText(this@RegisterActivity, R.string.select_country_please, Toast.LENGTH_LONG).show()
            }

        }

        //Radio button start

        registerBinding!!.RGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // This will get the radiobutton that has changed in its check state
                R.id.radiomen -> gender = "male"
                // Only the two listed ids change gender; an unchecked group or any other id leaves
                // the earlier value in place.
                R.id.radiowomen -> gender = "female"

            }
        }

        //setup firebase auth
        auth = FirebaseAuth.getInstance()

        //sign up button
        registerBinding!!.registerButton.setOnClickListener {


            // All three checkboxes must be ticked; otherwise the please_confirm toast is shown and
            // no input is read.
            if (isAgeChecked && isPrivacyChecked && isConsentChecked) {
                // The text is taken as typed, with no trimming, so a name made only of spaces
                // counts as non-empty here.
                val username: String = registerBinding!!.username.text.toString()
                val password: String = registerBinding!!.password.text.toString()
                val email: String = registerBinding!!.email.text.toString()



                // Only the first failing check sets an error. For example, with username and
                // password both empty, only the username field shows an error, and a 5-character
                // password is reported only after all three fields are non-empty.
                if (TextUtils.isEmpty(username)) {
                    registerBinding!!.username.error = getString(R.string.name_cannot_empty)
                } else if (TextUtils.isEmpty(password)) {
                    registerBinding!!.password.error = getString(R.string.password_required)
                } else if (TextUtils.isEmpty(email)) {
                    registerBinding!!.email.error = getString(R.string.email_required)
                } else if (password.length < 6) {
                    registerBinding!!.password.error = getString(R.string.pass_must_be)
                }  else {
                    // The group's checked id is tested here rather than the gender field.
                    if (registerBinding!!.RGroup.checkedRadioButtonId == View.NO_ID) {
                        Toast.makeText(
                            this,
                            getString(R.string.please_select_gender), Toast.LENGTH_LONG
                        ).show()
                    } else if (country == null) {
                        // The toast text is the same one the spinner shows from onNothingSelected.
                        Toast.makeText(
                            this,
                            getString(R.string.select_country_please), Toast.LENGTH_LONG
                        ).show()
                    } else {
                        // This is reached only when username, password and email are all
                        // non-empty, the password has at least 6 characters, a radio button is
                        // checked and country is non-null.
                        // The birth date is read now; a date that is missing or not a real
                        // calendar date keeps the default age of 18.
                        DD = registerBinding!!.etday.text.toString()
                        MM = registerBinding!!.etmonth.text.toString()
                        YYYY = registerBinding!!.etyear.text.toString()
                        try {
                            // Locale.US keeps the digits and parsing rules fixed, whatever the
                            // device language is.
                            val format = SimpleDateFormat("dd-MM-yyyy", Locale.US)
                            // Strict parsing rejects values that do not exist, such as day 31 of
                            // month 02; a lenient parser would roll them over into the next month
                            // instead.
                            format.isLenient = false
                            val birth = Calendar.getInstance()
                            // Empty fields give the string "--", which fails to parse and lands in
                            // the catch below.
                            birth.time = format.parse("$DD-$MM-$YYYY")!!
                            val today = Calendar.getInstance()
                            // Example: a birth month value of 5 and day of 20 gives 520, and a
                            // current month of 4 and day of 30 gives 430. Since 430 < 520, years
                            // drops by one. Multiplying the month by 100 keeps the order correct
                            // because a day never reaches 100.
                            var years = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
                            // One year less while this year's birthday is still to come.
                            if (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH) <
                                birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) years--
                            age = years.toString()
                        } catch (e: ParseException) {
                        }
                        // The account is created only after every check has passed; gender and
                        // country reach registerUser through the fields, not as parameters.
                        registerUser(username, email, password)
                    }
                }
            }else{
                Toast.makeText(
                    this,
                    getString(R.string.please_confirm), Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    //fill the country list for the spinner
    private fun addCountries() {
        // A new list is created on each call, so calling this again replaces the entries instead
        // of adding duplicates.
        countries = ArrayList()
        // The placeholder must stay at index 0, because onItemSelected treats position 0 as no
        // country chosen.
        countries!!.add(
            SpinnerData(
                R.drawable.ic_flag_black_24dp,
                "Please select your country"
            )
        )
        // Each entry pairs a flag drawable with the name that is stored in the profile, and the
        // order here fixes each entry's spinner position.
        countries!!.add(SpinnerData(R.drawable.afghanistan, "Afghanistan"))
        countries!!.add(SpinnerData(R.drawable.albania, "Albania"))
        countries!!.add(SpinnerData(R.drawable.algeria, "Algeria"))
        countries!!.add(SpinnerData(R.drawable.andorra, "Andorra"))
        countries!!.add(SpinnerData(R.drawable.angola, "Angola"))
        countries!!.add(SpinnerData(R.drawable.antiguaandbarbuda, "Antigua and Barbuda"))
        countries!!.add(SpinnerData(R.drawable.argentina, "Argentina"))
        countries!!.add(SpinnerData(R.drawable.armenia, "Armenia"))
        countries!!.add(SpinnerData(R.drawable.australia, "Australia"))
        countries!!.add(SpinnerData(R.drawable.austria, "Austria"))
        countries!!.add(SpinnerData(R.drawable.azerbaijan, "Azerbaijan"))
        countries!!.add(SpinnerData(R.drawable.thebahamas, "Bahamas"))
        countries!!.add(SpinnerData(R.drawable.bahrain, "Bahrain"))
        countries!!.add(SpinnerData(R.drawable.bangladesh, "Bangladesh"))
        countries!!.add(SpinnerData(R.drawable.barbados, "Barbados"))
        countries!!.add(SpinnerData(R.drawable.belarus, "Belarus"))
        countries!!.add(SpinnerData(R.drawable.belgium, "Belgium"))
        countries!!.add(SpinnerData(R.drawable.belize, "Belize"))
        countries!!.add(SpinnerData(R.drawable.benin, "Benin"))
        countries!!.add(SpinnerData(R.drawable.bhutan, "Bhutan"))
        countries!!.add(SpinnerData(R.drawable.bolivia, "Bolivia"))
        countries!!.add(SpinnerData(R.drawable.bosniaandherzegovina, "Bosnia and Herzegovina"))
        countries!!.add(SpinnerData(R.drawable.botswana, "Botswana"))
        countries!!.add(SpinnerData(R.drawable.brazil, "Brazil"))
        countries!!.add(SpinnerData(R.drawable.brunei, "Brunei"))
        countries!!.add(SpinnerData(R.drawable.bulgaria, "Bulgaria"))
        countries!!.add(SpinnerData(R.drawable.burkinafaso, "Burkina Faso"))
        countries!!.add(SpinnerData(R.drawable.burundi, "Burundi"))
        countries!!.add(SpinnerData(R.drawable.cambodia, "Cambodia"))
        countries!!.add(SpinnerData(R.drawable.cameroon, "Cameroon"))
        countries!!.add(SpinnerData(R.drawable.canada, "Canada"))
        countries!!.add(SpinnerData(R.drawable.capeverde, "Cape Verde"))
        countries!!.add(SpinnerData(R.drawable.thecentralafricanrepublic, "The Central African Republic"))
        countries!!.add(SpinnerData(R.drawable.chad, "Chad"))
        countries!!.add(SpinnerData(R.drawable.chile, "Chile"))
        countries!!.add(SpinnerData(R.drawable.china, "China"))
        countries!!.add(SpinnerData(R.drawable.colombia, "Colombia"))
        countries!!.add(SpinnerData(R.drawable.thecomoros, "Comoros"))
        countries!!.add(SpinnerData(R.drawable.costarica, "Costa Rica"))
        countries!!.add(SpinnerData(R.drawable.cotedivoire, "Cote d'Ivoire"))
        countries!!.add(SpinnerData(R.drawable.croatia, "Croatia"))
        countries!!.add(SpinnerData(R.drawable.cuba, "Cuba"))
        countries!!.add(SpinnerData(R.drawable.cyprus, "Cyprus"))
        countries!!.add(SpinnerData(R.drawable.theczechrepublic, "Czech Republic"))
        countries!!.add(SpinnerData(R.drawable.thedemocraticrepublicofthecongo, "Democratic Republic of the Congo"))
        countries!!.add(SpinnerData(R.drawable.denmark, "Denmark"))
        countries!!.add(SpinnerData(R.drawable.djibouti, "Djibouti"))
        countries!!.add(SpinnerData(R.drawable.dominica, "Dominica"))
        countries!!.add(SpinnerData(R.drawable.thedominicanrepublic, "Dominican Republic"))
        countries!!.add(SpinnerData(R.drawable.easttimor, "East Timor"))
        countries!!.add(SpinnerData(R.drawable.ecuador, "Ecuador"))
        countries!!.add(SpinnerData(R.drawable.egypt, "Egypt"))
        countries!!.add(SpinnerData(R.drawable.elsalvador, "El Salvador"))
        countries!!.add(SpinnerData(R.drawable.equatorialguinea, "Equatorial Guinea"))
        countries!!.add(SpinnerData(R.drawable.eritrea, "Eritrea"))
        countries!!.add(SpinnerData(R.drawable.estonia, "Estonia"))
        countries!!.add(SpinnerData(R.drawable.ethiopia, "Ethopia"))
        countries!!.add(SpinnerData(R.drawable.fiji, "Fiji"))
        countries!!.add(SpinnerData(R.drawable.finland, "Finland"))
        countries!!.add(SpinnerData(R.drawable.france, "France"))
        countries!!.add(SpinnerData(R.drawable.gabon, "Gabon"))
        countries!!.add(SpinnerData(R.drawable.thegambia, "Gambia"))
        countries!!.add(SpinnerData(R.drawable.georgia, "Georgia"))
        countries!!.add(SpinnerData(R.drawable.germany, "Germany"))
        countries!!.add(SpinnerData(R.drawable.ghana, "Ghana"))
        countries!!.add(SpinnerData(R.drawable.greece, "Greece"))
        countries!!.add(SpinnerData(R.drawable.grenada, "Grenada"))
        countries!!.add(SpinnerData(R.drawable.guatemala, "Guatemala"))
        countries!!.add(SpinnerData(R.drawable.guinea, "Guinea"))
        countries!!.add(SpinnerData(R.drawable.guineabissau, "Guinea-Bissau"))
        countries!!.add(SpinnerData(R.drawable.guyana, "Guyana"))
        countries!!.add(SpinnerData(R.drawable.haiti, "Haiti"))
        countries!!.add(SpinnerData(R.drawable.honduras, "Honduras"))
        countries!!.add(SpinnerData(R.drawable.hungary, "Hungary"))
        countries!!.add(SpinnerData(R.drawable.iceland, "Iceland"))
        countries!!.add(SpinnerData(R.drawable.india, "India"))
        countries!!.add(SpinnerData(R.drawable.indonesia, "Indonesia"))
        countries!!.add(SpinnerData(R.drawable.iran, "Iran"))
        countries!!.add(SpinnerData(R.drawable.iraq, "Iraq"))
        countries!!.add(SpinnerData(R.drawable.ireland, "Ireland"))
        countries!!.add(SpinnerData(R.drawable.israel, "Isreal"))
        countries!!.add(SpinnerData(R.drawable.italy, "Italy"))
        countries!!.add(SpinnerData(R.drawable.jamaica, "Jamaica"))
        countries!!.add(SpinnerData(R.drawable.japan, "Japan"))
        countries!!.add(SpinnerData(R.drawable.jordan, "Jordan"))
        countries!!.add(SpinnerData(R.drawable.kazakhstan, "Kazakhstan"))
        countries!!.add(SpinnerData(R.drawable.kenya, "Kenya"))
        countries!!.add(SpinnerData(R.drawable.kiribati, "Kiribati"))
        countries!!.add(SpinnerData(R.drawable.kosovo, "Kosovo"))
        countries!!.add(SpinnerData(R.drawable.kuwait, "Kuwait"))
        countries!!.add(SpinnerData(R.drawable.kyrgyzstan, "Kyrgyzstan"))
        countries!!.add(SpinnerData(R.drawable.laos, "Laos"))
        countries!!.add(SpinnerData(R.drawable.latvia, "Latvia"))
        countries!!.add(SpinnerData(R.drawable.lebanon, "Lebanon"))
        countries!!.add(SpinnerData(R.drawable.lesotho, "Lesotho"))
        countries!!.add(SpinnerData(R.drawable.liberia,"Liberia"))
        countries!!.add(SpinnerData(R.drawable.libya,"Libya"))
        countries!!.add(SpinnerData(R.drawable.liechtenstein, "Liechtenstein"))
        countries!!.add(SpinnerData(R.drawable.lithuania, "Lithuania"))
        countries!!.add(SpinnerData(R.drawable.luxembourg, "Luxembourg"))
        countries!!.add(SpinnerData(R.drawable.macedonia, "Macedonia"))
        countries!!.add(SpinnerData(R.drawable.madagascar,"Madagascar"))
        countries!!.add(SpinnerData(R.drawable.malawi, "Malawi"))
        countries!!.add(SpinnerData(R.drawable.malaysia, "Malaysia"))
        countries!!.add(SpinnerData(R.drawable.maldives, "Maldives"))
        countries!!.add(SpinnerData(R.drawable.mali, "Mali"))
        countries!!.add(SpinnerData(R.drawable.malta, "Malta"))
        countries!!.add(SpinnerData(R.drawable.themarshallislands, "Marshall Islands"))
        countries!!.add(SpinnerData(R.drawable.mauritania, "Mauritania"))
        countries!!.add(SpinnerData(R.drawable.mauritius, "Mauritius"))
        countries!!.add(SpinnerData(R.drawable.mexico, "Mexico"))
        countries!!.add(SpinnerData(R.drawable.micronesia, "Micronesia"))
        countries!!.add(SpinnerData(R.drawable.moldova, "Moldova"))
        countries!!.add(SpinnerData(R.drawable.monaco,"Monaco"))
        countries!!.add(SpinnerData(R.drawable.mongolia,"Mongolia"))
        countries!!.add(SpinnerData(R.drawable.montenegro,"Montenegro"))
        countries!!.add(SpinnerData(R.drawable.morocco,"Morocco"))
        countries!!.add(SpinnerData(R.drawable.mozambique,"Mozambique"))
        countries!!.add(SpinnerData(R.drawable.namibia,"Namibia"))
        countries!!.add(SpinnerData(R.drawable.nauru, "Nauru"))
        countries!!.add(SpinnerData(R.drawable.nepal, "Nepal"))
        countries!!.add(SpinnerData(R.drawable.netherlands, "Netherlands"))
        countries!!.add(SpinnerData(R.drawable.newzealand,"New Zealand"))
        countries!!.add(SpinnerData(R.drawable.nicaragua,"Nicaragua"))
        countries!!.add(SpinnerData(R.drawable.niger,"Niger"))
        countries!!.add(SpinnerData(R.drawable.nigeria,"Nigeria"))
        countries!!.add(SpinnerData(R.drawable.northkorea,"North Korea"))
        countries!!.add(SpinnerData(R.drawable.norway,"Norway"))
        countries!!.add(SpinnerData(R.drawable.oman, "Oman"))
        countries!!.add(SpinnerData(R.drawable.pakistan, "Pakistan"))
        countries!!.add(SpinnerData(R.drawable.palau, "Palau"))
        countries!!.add(SpinnerData(R.drawable.panama,"Panama"))
        countries!!.add(SpinnerData(R.drawable.papuanewguinea,"Papua New Guinea"))
        countries!!.add(SpinnerData(R.drawable.paraguay,"Paraguay"))
        countries!!.add(SpinnerData(R.drawable.peru,"Peru"))
        countries!!.add(SpinnerData(R.drawable.philippines,"Philippines"))
        countries!!.add(SpinnerData(R.drawable.poland,"Poland"))
        countries!!.add(SpinnerData(R.drawable.portugal,"Portugal"))
        countries!!.add(SpinnerData(R.drawable.qatar,"Qatar"))
        countries!!.add(SpinnerData(R.drawable.therepublicofchina,"The Republic of China"))
        countries!!.add(SpinnerData(R.drawable.romania,"Romania"))
        countries!!.add(SpinnerData(R.drawable.congo,"The Republic of the Congo"))
        countries!!.add(SpinnerData(R.drawable.russia,"Russia"))
        countries!!.add(SpinnerData(R.drawable.rwanda,"Rwanda"))
        countries!!.add(SpinnerData(R.drawable.saintkittsandnevis,"Saint Kitts and Nevis"))
        countries!!.add(SpinnerData(R.drawable.saintlucia,"Saint Lucia"))
        countries!!.add(SpinnerData(R.drawable.saintvincentandthegrenadines,"Saint Vincent and the Grenadines"))
        countries!!.add(SpinnerData(R.drawable.samoa,"Samoa"))
        countries!!.add(SpinnerData(R.drawable.sanmarino,"San Marino"))
        countries!!.add(SpinnerData(R.drawable.saotomeandprincipe,"Sao Tome and Principe"))
        countries!!.add(SpinnerData(R.drawable.saudiarabia,"Saudi Arabia"))
        countries!!.add(SpinnerData(R.drawable.senegal,"Senegal"))
        countries!!.add(SpinnerData(R.drawable.serbia,"Serbia"))
        countries!!.add(SpinnerData(R.drawable.theseychelles,"Seychelles"))
        countries!!.add(SpinnerData(R.drawable.sierraleone,"Sierra Leone"))
        countries!!.add(SpinnerData(R.drawable.singapore,"Singapore"))
        countries!!.add(SpinnerData(R.drawable.slovakia,"Slovakia"))
        countries!!.add(SpinnerData(R.drawable.slovenia,"Slovenia"))
        countries!!.add(SpinnerData(R.drawable.thesolomonislands,"The Solomon Islands"))
        countries!!.add(SpinnerData(R.drawable.somalia,"Somalia"))
        countries!!.add(SpinnerData(R.drawable.southafrica,"South Africa"))
        countries!!.add(SpinnerData(R.drawable.southkorea,"South Korea"))
        countries!!.add(SpinnerData(R.drawable.sudan,"Sudan"))
        countries!!.add(SpinnerData(R.drawable.spain,"Spain"))
        countries!!.add(SpinnerData(R.drawable.srilanka,"Sri Lanka"))
        countries!!.add(SpinnerData(R.drawable.suriname,"Suriname"))
        countries!!.add(SpinnerData(R.drawable.swaziland,"Swaziland"))
        countries!!.add(SpinnerData(R.drawable.sweden,"Sweden"))
        countries!!.add(SpinnerData(R.drawable.switzerland,"Switzerland"))
        countries!!.add(SpinnerData(R.drawable.syria,"Syria"))
        countries!!.add(SpinnerData(R.drawable.tajikistan,"Tajikistan"))
        countries!!.add(SpinnerData(R.drawable.tanzania,"Tanzania"))
        countries!!.add(SpinnerData(R.drawable.thailand,"Thailand"))
        countries!!.add(SpinnerData(R.drawable.togo,"Togo"))
        countries!!.add(SpinnerData(R.drawable.tonga,"Tonga"))
        countries!!.add(SpinnerData(R.drawable.trinidadantobago,"Trinidad and Tobago"))
        countries!!.add(SpinnerData(R.drawable.tunisia,"Tunisia"))
        countries!!.add(SpinnerData(R.drawable.turkey,"Turkey"))
        countries!!.add(SpinnerData(R.drawable.turkmenistan,"Turkmenistan"))
        countries!!.add(SpinnerData(R.drawable.tuvalu,"Tuvalu"))
        countries!!.add(SpinnerData(R.drawable.uganda,"Uganda"))
        countries!!.add(SpinnerData(R.drawable.ukraine,"Ukraine"))
        countries!!.add(SpinnerData(R.drawable.uae, "UAE"))
        countries!!.add(SpinnerData(R.drawable.uk, "UK"))
        countries!!.add(SpinnerData(R.drawable.usa,"USA"))
        countries!!.add(SpinnerData(R.drawable.uruguay,"Uruguay"))
        countries!!.add(SpinnerData(R.drawable.uzbekistan,"Uzbekistan"))
        countries!!.add(SpinnerData(R.drawable.vanuatu,"Vanuatu"))
        countries!!.add(SpinnerData(R.drawable.thevaticancity,"The Vatican City"))
        countries!!.add(SpinnerData(R.drawable.venezuela,"Venezuela"))
        countries!!.add(SpinnerData(R.drawable.vietnam,"Vietnam"))
        countries!!.add(SpinnerData(R.drawable.westernsahara,"Western Sahara"))
        countries!!.add(SpinnerData(R.drawable.yemen,"Yemen"))
        countries!!.add(SpinnerData(R.drawable.zambia,"Zambia"))
        countries!!.add(SpinnerData(R.drawable.zimbabwe,"Zimbabwe"))
    }

    // registerUser
    private fun registerUser(username: String, email: String, password: String) {

        //display progress dialog
        val hud: KProgressHUD =
            KProgressHUD.create(this@RegisterActivity).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.please_wait))
                .setCancellable(false)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f)
                .show()

        // This is an asynchronous call; the HUD stays up, and the user cannot dismiss it, until
        // one of the branches below calls dismiss.
        auth!!.createUserWithEmailAndPassword(email, password)

            .addOnCompleteListener { task ->

                if (task.isSuccessful) {

                    //add user details to user table
                    val firebaseUser: FirebaseUser = auth!!.currentUser!!
                    // The uid of the account just created is both the key of the database node and
                    // the id field stored in it.
                    val userID: String = firebaseUser.uid
                    // Each user gets a child under "Users" named by their uid.
                    reference = FirebaseDatabase.getInstance().getReference("Users").child(userID)


                    // Values of Any? allow gender or country to be null; the map is sent as one
                    // object to that node.
                    val hashMap: HashMap<String, Any?> = HashMap()
                    hashMap["id"] = userID
                    hashMap["username"] = username
                    // New profiles start with "default" for imageUrl, "online" for onlineStatus,
                    // "active" for accountStatus and a fixed status line.
                    hashMap["imageUrl"] = "default"
                    // age is the one worked out from the birth date on the register press, or
                    // "18" when no valid date was entered.
                    hashMap["age"] = age
                    hashMap["gender"] = gender
                    hashMap["country"] = country
                    hashMap["email"] = email
                    hashMap["onlineStatus"] = "online"
                    hashMap["accountStatus"] = "active"
                    hashMap["status"] = "Hey! I am using Meet people pro App"


                    // setValue writes the whole map to the user's node; navigation waits until
                    // this second task completes, so the next screen finds the profile already
                    // saved.
                    reference!!.setValue(hashMap).addOnCompleteListener { task ->
                        if (task.isSuccessful) {

                            // The HUD is dismissed on every path, success or failure, before any
                            // toast or screen change.
                            hud.dismiss()
                            // A chosen language goes straight to the home screen. Anything else,
                            // including a null pref, goes to the language chooser first.
                            if (pref?.isLanguageChosen == true) {
                                val intent = Intent(this@RegisterActivity, HomeActivity::class.java)
                                // NEW_TASK together with CLEAR_TASK clears the back stack, so Back
                                // from the next screen does not return to registration.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                startActivity(intent)
                                finish()
                            } else {
                                val intent = Intent(this@RegisterActivity, ActivityChangeLanguage::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                // The "fromLogin" extra is passed to the language screen under
                                // that key.
                                intent.putExtra("fromLogin", true)
                                startActivity(intent)
                                finish()
                            }

                        } else {
                            hud.dismiss()
                            Toast.makeText(
                                this@RegisterActivity,
                                R.string.unknown_err,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                } else {
                    // Every failed account creation ends here: a used email gets the "already
                    // registered" message, any other cause the one that the task reports.
                    hud.dismiss()
                    // The collision exception is checked by type; for any other failure the task's
                    // own message is shown, which may be null if there is no exception message.
                    Toast.makeText(
                        this@RegisterActivity,
                        if (task.exception is FirebaseAuthUserCollisionException) getString(R.string.already_registered)
                        else task.exception?.message, Toast.LENGTH_SHORT
                    ).show()
                }
            }
    }

    /**
     * Picks one style from the saved settings, and night mode wins over any colour theme. A null
     * or unknown themeName, such as "themeBlue", falls back to AppTheme, and so does "themeMain".
     * It must run before setContentView to take effect.
     */
    fun setTheme() {
        // pref must already be set, as onCreate does, or this line throws.
        if (pref!!.loadNightMode()) {
            setTheme(R.style.Darktheme)
        } else {
            // The null check and the else branch both lead to AppTheme, just as an unlisted name
            // does.
            if (themeName != null) {
                when (themeName) {
                    "themeMain" -> {
                        setTheme(R.style.AppTheme)
                    }
                    "themePink" -> {
                        setTheme(R.style.AppThemePink)
                    }
                    "themeBrown" -> {
                        setTheme(R.style.AppThemeBrown)
                    }
                    "themeYellow" -> {
                        setTheme(R.style.AppThemeYellow)
                    }
                    "themeGreen" -> {
                        setTheme(R.style.AppThemeGreen)
                    }
                    "themeGrey" -> {
                        setTheme(R.style.AppThemeGrey)
                    }
                    "themeOrange" -> {
                        setTheme(R.style.AppThemeOrange)
                    }
                    "themeRed" -> {
                        setTheme(R.style.AppThemeRed)
                    }
                    "themePurple" -> {
                        setTheme(R.style.AppThemePurple)
                    }
                    else -> {
                        setTheme(R.style.AppTheme)
                    }
                }
            } else {
                setTheme(R.style.AppTheme)
            }
        }
    }

    /**
     * This runs after the framework has restored the view state, so reading isChecked here gives
     * the restored ticks.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The checkboxes get their ticks back here after a rotation, so the flags follow them.
        isPrivacyChecked = registerBinding?.itemPrivacy?.isChecked == true
        isAgeChecked = registerBinding?.itemAge?.isChecked == true
        isConsentChecked = registerBinding?.itemConsent?.isChecked == true
    }

    /**
     * Called with the clicked view, which it ignores; it reads the checkbox state from the
     * binding, so the flag tracks both ticking and unticking.
     */
    fun onCheckboxClickedPrivacy(view: View) {
        isPrivacyChecked = registerBinding?.itemPrivacy?.isChecked == true
    }


    /**
     * Works the same way for the age checkbox; a null binding makes the flag false.
     */
    fun onCheckboxClickedAge(view: View) {
        isAgeChecked = registerBinding?.itemAge?.isChecked == true

    }
    /**
     * Works the same way for the consent checkbox, whose flag is the third one the register button
     * requires.
     */
    fun onCheckboxClickedConstent(view: View) {
        isConsentChecked = registerBinding?.itemConsent?.isChecked == true
    }
}
