/*
 * Mutable stroke point of position and width; both set overloads overwrite all three fields in
 * place, reusing the instance.
 */
package com.prinevo.tablet.common.widget.bean

data class PaintPointBean(var x: Float = 0f, var y: Float = 0f, var width: Float = 0f) {
    fun set(x: Float, y: Float, width: Float) {
        this.x = x
        this.y = y
        this.width = width
    }

    fun set(point: PaintPointBean) {
        this.x = point.x
        this.y = point.y
        this.width = point.width
    }
}
