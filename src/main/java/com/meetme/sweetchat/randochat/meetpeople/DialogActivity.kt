/*
 * Shows a first-run screen whose get-started button appears only once all four checkboxes are
 * ticked. onCheckboxClicked swaps the letsgo and getstarted views after each check change. Tapping
 * getstarted stores that the first run is done and opens HomeActivity in a fresh task.
 */
package com.meetme.sweetchat.randochat.meetpeople

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.meetme.sweetchat.randochat.meetpeople.databinding.ActivityDialogBinding

class DialogActivity : BaseActivity() {
    private var dialogBinding: ActivityDialogBinding? = null
    private var sharedPrefs: SharedPrefs? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogBinding = ActivityDialogBinding.inflate(
            layoutInflater
        )
        setContentView(dialogBinding!!.root)
        sharedPrefs =
            SharedPrefs(this)
        dialogBinding!!.getstarted.setOnClickListener {
            sharedPrefs?.setFirstRun(false)
            val intent = Intent(this, HomeActivity::class.java)
            // CLEAR_TASK takes effect only together with NEW_TASK, clearing the existing task so
            // back does not return to this screen.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }
    }

    fun onCheckboxClicked(view: View?) {
        if (dialogBinding!!.check1.isChecked && dialogBinding!!.check2.isChecked && dialogBinding!!.check3.isChecked && dialogBinding!!.check4.isChecked) {
            dialogBinding!!.letsgo.visibility = View.INVISIBLE
            dialogBinding!!.getstarted.visibility = View.VISIBLE
        } else {
            dialogBinding!!.letsgo.visibility = View.VISIBLE
            dialogBinding!!.getstarted.visibility = View.INVISIBLE
        }
    }
}
