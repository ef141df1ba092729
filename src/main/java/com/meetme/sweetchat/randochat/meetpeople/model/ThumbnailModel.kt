/*
 * Pairs a drawable resource id with the name shown as its title.
 */
package com.meetme.sweetchat.randochat.meetpeople.model

data class ThumbnailModel(var drawable: Int, var name: String)
