/*
 * Shows one image full screen: it takes the URL from the "image" extra and has Glide load it into
 * the fullimage view.
 */
package com.meetme.sweetchat.randochat.meetpeople

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.meetme.sweetchat.randochat.meetpeople.databinding.ActivityViewImageBinding

class ViewImage : AppCompatActivity() {

    var url: String? = null
    private var imageBinding: ActivityViewImageBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageBinding = ActivityViewImageBinding.inflate(layoutInflater)
        setContentView(imageBinding!!.root)
        // ViewUserProfile fills the "image" key when its profile picture is tapped.
        url = intent.getStringExtra("image")
        Glide.with(this).load(url).into(imageBinding!!.fullimage)
    }
}
