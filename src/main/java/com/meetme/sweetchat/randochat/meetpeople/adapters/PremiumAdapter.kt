/*
 * Fills rows of PremiumViewBinding from ThumbnailModel items. Each row gets its image loaded by
 * Glide and its name set as the title. Rows have no click handling.
 */
package com.meetme.sweetchat.randochat.meetpeople.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.meetme.sweetchat.randochat.meetpeople.databinding.PremiumViewBinding
import com.meetme.sweetchat.randochat.meetpeople.model.ThumbnailModel

class PremiumAdapter(val list: List<ThumbnailModel>) :
    RecyclerView.Adapter<PremiumAdapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PremiumAdapterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PremiumViewBinding.inflate(inflater, parent, false)
        return PremiumAdapterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PremiumAdapterViewHolder, position: Int) {
        // Because drawable is an Int, Glide treats it as a resource id. Loading into the recycled
        // imgBtn replaces the image left there by an earlier item.
        Glide.with(holder.itemView.context).load(list[position].drawable).into(holder.binding.imgBtn)
        holder.binding.title.text = list[position].name
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
