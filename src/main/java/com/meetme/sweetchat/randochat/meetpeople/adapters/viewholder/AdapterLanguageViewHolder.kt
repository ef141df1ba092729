/*
 * Holds one language row's view binding, so the adapter reaches its views through typed fields.
 */
package com.meetme.sweetchat.randochat.meetpeople.adapters.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.meetme.sweetchat.randochat.meetpeople.databinding.ItemLanguagesBinding

class AdapterLanguageViewHolder(val binding: ItemLanguagesBinding) :
    RecyclerView.ViewHolder(binding.root)
