package com.meetme.sweetchat.randochat.meetpeople

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs what is posted to the main thread (database, auth and ad callbacks), up to the given delay. */
fun idle(millis: Long = 0) {
    if (millis > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    shadowOf(Looper.getMainLooper()).idle()
}

fun app(): Context = RuntimeEnvironment.getApplication()

/** Creates an email account through the auth stand-in, signs it in and returns its uid. */
fun signUp(email: String, password: String = "secret1"): String {
    FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password)
    idle()
    return FirebaseAuth.getInstance().currentUser!!.uid
}

/** Writes a complete profile to Users/<uid>, as registration does; [fields] override the defaults. */
fun putUser(uid: String, vararg fields: Pair<String, Any?>) {
    val user = hashMapOf<String, Any?>(
        "id" to uid, "username" to "user-$uid", "email" to "$uid@mail.example", "imageUrl" to "default",
        "age" to "25", "gender" to "female", "country" to "France", "status" to "Hi",
        "onlineStatus" to "online", "accountStatus" to "active"
    )
    user.putAll(fields)
    FirebaseDatabase.getInstance().reference.child("Users").child(uid).setValue(user)
    idle()
}

/** Writes a map of fields at a database path. */
fun put(path: String, vararg fields: Pair<String, Any>) {
    FirebaseDatabase.getInstance().getReference(path).setValue(mapOf(*fields))
    idle()
}

/** The app's SharedPrefs file, for setting or reading its keys directly. */
fun prefs() = app().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

/** Reads the current value at a database path, as a plain value or map. */
fun valueAt(path: String): Any? {
    var value: Any? = null
    FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(
        object : com.google.firebase.database.ValueEventListener {
            override fun onDataChange(snapshot: com.google.firebase.database.DataSnapshot) { value = snapshot.value }
            override fun onCancelled(error: com.google.firebase.database.DatabaseError) {}
        })
    idle()
    return value
}

/**
 * A list screen [cls] over [listPath] (users ann and bob): a row bound to ann, then to bob, keeps bob's name
 * ([nameId]) when ann is renamed; after a stop and start, the list's earlier adapter no longer follows [listPath].
 */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> checkListFollowsOnlyWhatItShows(cls: Class<T>, listPath: String, nameId: Int) {
    for ((n, uid) in listOf("ann", "bob").withIndex()) {
        putUser(uid)
        put("$listPath/$uid", "isseen" to true, "timestamp" to n.toLong())
    }
    val screen = Robolectric.buildActivity(cls, Intent(app(), cls)).setup()
    idle()
    val list = screen.get().findViewById<RecyclerView>(R.id.conv_list)
    val adapter = list.adapter as FirebaseRecyclerAdapter<*, RecyclerView.ViewHolder>
    val row = adapter.createViewHolder(list, 0)
    adapter.bindViewHolder(row, 0)
    adapter.bindViewHolder(row, 1)
    putUser("ann", "username" to "Ann")
    assertEquals("user-bob", row.itemView.findViewById<TextView>(nameId).text.toString())

    screen.pause().stop().restart().start()
    putUser("cat")
    put("$listPath/cat", "isseen" to true, "timestamp" to 2L)
    assertEquals(2, adapter.itemCount)
}
