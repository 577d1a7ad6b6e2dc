package app.channel

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

/** Slots per channel segment, as in kotlinx.coroutines' buffered channel. */
internal const val SEGMENT_SIZE = 32

/**
 * A coroutine suspended on a channel cell (kotlinx.coroutines' Waiter, which is internal there).
 */
internal interface Waiter

/**
 * One segment of a channel's list of cells (kotlinx.coroutines' Segment, which is internal there):
 * its [id], the segment before it, and a count of cleaned slots. Once every slot is cleaned and no
 * pointer is left on it, the segment drops its link to the one before it.
 */
internal abstract class ChannelSegmentBase<S : ChannelSegmentBase<S>>(val id: Long, prev: S?, pointers: Int) {
    @Volatile
    var prev: S? = prev
        private set

    private val cleaned = AtomicInteger(0)
    private val pointers = AtomicInteger(pointers)

    abstract val maxSlots: Int

    abstract fun onSlotCleaned(index: Int, context: CoroutineContext)

    fun markRemoved() {
        if (cleaned.incrementAndGet() == maxSlots && pointers.get() == 0) prev = null
    }
}
