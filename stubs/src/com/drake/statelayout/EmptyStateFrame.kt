// Stand-in for StateLayout (com.drake.statelayout), not served on Maven Central: its onEmpty, whose block takes the empty layout as receiver (Kotlin only).
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** StateLayout's base: keeps the block that runs on the empty layout each time it shows. */
abstract class EmptyStateFrame @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var emptyBlock: (View.(Any?) -> Unit)? = null
        private set

    fun onEmpty(block: View.(Any?) -> Unit): StateLayout {
        emptyBlock = block
        return this as StateLayout
    }
}
