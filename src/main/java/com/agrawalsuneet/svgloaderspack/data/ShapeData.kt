/*
 * Mutable holder for a path, its paint, length and whether it closes.
 */
package com.agrawalsuneet.svgloaderspack.data

import android.graphics.Paint
import android.graphics.Path

class ShapeData {
    lateinit var path: Path
    lateinit var paint: Paint
    var length: Float = 0f
    var isClosedLoop: Boolean = false
}
