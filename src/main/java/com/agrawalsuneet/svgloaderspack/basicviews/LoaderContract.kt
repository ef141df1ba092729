/*
 * Declares one hook through which implementers read an XML AttributeSet.
 */
package com.agrawalsuneet.svgloaderspack.basicviews

import android.util.AttributeSet

interface LoaderContract {
    open fun initAttributes(attrs: AttributeSet)
}
