/*
 * Shows a fixed list of ModelLanguage entries in a RecyclerView, one row per entry with its
 * language text, and reports a tap on a row to the caller through onClick with that row's index.
 * The list is set only at construction, and languageCode and isSelected are not read here.
 */
package com.meetme.sweetchat.randochat.meetpeople.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.meetme.sweetchat.randochat.meetpeople.adapters.viewholder.AdapterLanguageViewHolder
import com.meetme.sweetchat.randochat.meetpeople.databinding.ItemLanguagesBinding
import com.meetme.sweetchat.randochat.meetpeople.model.ModelLanguage

class AdapterLanguages(
    val context: Context,
    private var languagesList: List<ModelLanguage>,
    private var activity: Activity,
    val onClick:(position:Int)->Unit
) : RecyclerView.Adapter<AdapterLanguageViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterLanguageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemLanguagesBinding.inflate(inflater,parent,false)
        return AdapterLanguageViewHolder(binding)

    }

    override fun onBindViewHolder(holder: AdapterLanguageViewHolder, position: Int) {

        val languageData = languagesList[position]
        holder.binding.languages.text= languageData.language

        holder.binding.parent.setOnClickListener {



            // The index passed is the one captured when this row was last bound, and it indexes
            // languagesList.
            onClick(position)


        }

    }

    override fun getItemCount(): Int {
        // An empty list gives zero rows, so onBindViewHolder is never called.
        return languagesList.size
    }

}
