/*
 * Holds one premium row's view binding, so the adapter reaches its views through typed fields.
 */
package com.meetme.sweetchat.randochat.meetpeople.adapters

import androidx.recyclerview.widget.RecyclerView

import com.meetme.sweetchat.randochat.meetpeople.databinding.PremiumViewBinding

class PremiumAdapterViewHolder(val binding: PremiumViewBinding) :
    RecyclerView.ViewHolder(binding.root)
