/*
 * Two paint styles, each paired with a fixed integer value.
 */
package com.prinevo.tablet.common.widget.enums

enum class PaintStyle(val value: Int) {
    NORMAL(0),
    PEN(1),
}
