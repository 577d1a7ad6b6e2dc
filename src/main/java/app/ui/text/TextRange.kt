package app.ui.text

import androidx.compose.ui.text.TextRange

/** The range packed in one Long as TextRange keeps it: start in the high 32 bits, end in the low. */
val TextRange.packed: Long
    get() = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)

/** Whether the packed range is empty (start equals end). */
fun androidx.compose.ui.text.TextRange.Companion.isCollapsed(packed: Long): Boolean = (packed shr 32).toInt() == packed.toInt()

/** The smaller end of the packed range. */
fun androidx.compose.ui.text.TextRange.Companion.min(packed: Long): Int = minOf((packed shr 32).toInt(), packed.toInt())

/** The larger end of the packed range. */
fun androidx.compose.ui.text.TextRange.Companion.max(packed: Long): Int = maxOf((packed shr 32).toInt(), packed.toInt())

/** Whether [range] is empty. */
fun androidx.compose.ui.text.TextRange.Companion.isCollapsed(range: TextRange): Boolean = range.collapsed

/** The smaller end of [range]. */
fun androidx.compose.ui.text.TextRange.Companion.min(range: TextRange): Int = range.min

/** The larger end of [range]. */
fun androidx.compose.ui.text.TextRange.Companion.max(range: TextRange): Int = range.max
