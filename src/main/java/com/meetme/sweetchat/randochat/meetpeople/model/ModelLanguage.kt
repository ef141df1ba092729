/*
 * A mutable record of a language code, its display name and a selection flag.
 */
package com.meetme.sweetchat.randochat.meetpeople.model

class ModelLanguage(
    var languageCode: String,
    var language: String,
    var isSelected: Boolean
)
