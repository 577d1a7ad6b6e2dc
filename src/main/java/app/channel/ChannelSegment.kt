/*
 * Holds one segment of a segmented channel. Each slot takes two entries in cells: the element at
 * index*2 and its state at index*2+1, which the state and element helpers address. onSlotCleaned
 * takes a slot that may hold a waiter, moves a waiter state to a suspended sentinel, clears the
 * element and marks the segment removed. On the receiver side it also hands the dropped element to
 * the channel's undelivered handler. Any other final state leaves the slot untouched.
 */
package app.channel

import app.channel.ChannelHolder
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

@OptIn(InternalCoroutinesApi::class)
internal class ChannelSegment(id: Long, prev: ChannelSegment?, val channel: ChannelHolder?, numberOfSlots: Int) :
    ChannelSegmentBase<ChannelSegment>(id, prev, numberOfSlots) {

    /**
     * SEGMENT_SIZE*2 entries: for slot 3 the element sits at 6 and its state at 7.
     */
    val cells = AtomicReferenceArray<Any?>(SEGMENT_SIZE * 2)
    fun getState(index: Int): Any? = cells.get(index * 2 + 1)

    fun setState(index: Int, value: Any?) {
        cells.set(index * 2 + 1, value)
    }

    fun casState(
        index: Int,
        from: Any?,
        to: Any?
    ): Boolean = cells.compareAndSet(index * 2 + 1, from, to)

    fun setElement(index: Int, value: Any?) {
        cells.set(index * 2, value)
    }

    override val maxSlots: Int
        get() = SEGMENT_SIZE

    override fun onSlotCleaned(index: Int, context: CoroutineContext) {
        var idx = index
        // An index of SEGMENT_SIZE or more marks the receiver side, and subtracting SEGMENT_SIZE
        // gives the cell; for example, SEGMENT_SIZE + 2 is receiver slot 2.
        val isReceiver = idx >= SEGMENT_SIZE
        if (isReceiver) idx -= SEGMENT_SIZE
        // The element is read before the state changes, because setElement clears it below and the
        // undelivered handler still needs it.
        val cell: Any? = cells.get(idx * 2)
        // Only a failed CAS on a waiter state loops again; every other branch returns or throws.
        while (true) {
            val state: Any? = getState(idx)
            when {
                state is Waiter || state is ChannelSentinels.Waiter -> {
                    val newState = if (isReceiver) ChannelSentinels.RECEIVER_SUSPENDED else ChannelSentinels.SENDER_SUSPENDED
                    // Only the thread that wins this CAS clears the slot, so removal and the
                    // undelivered callback run once for the slot.
                    if (casState(idx, state, newState)) {
                        setElement(idx, null)
                        removeSegment(idx, !isReceiver)
                        // A non-null result from callUndelivered is passed to the context's
                        // exception handler instead of being thrown.
                        if (isReceiver) channel!!.undeliveredHandlerUtil?.let { handler ->
                            callUndelivered(handler, cell, null)
                                ?.let { handleCoroutineException(context, it) }
                        }
                        return
                    }
                }

                // The slot is already in a suspended state, so only the element is cleared (and
                // delivered to the handler on the receiver side); the segment is not marked
                // removed here.
                state === ChannelSentinels.RECEIVER_SUSPENDED ||
                        state === ChannelSentinels.SENDER_SUSPENDED -> {
                    setElement(idx, null)
                    if (isReceiver) {
                        channel!!.undeliveredHandlerUtil?.let { handler ->
                            callUndelivered(handler, cell, null)
                                ?.let { handleCoroutineException(context, it) }
                        }
                    }
                    return
                }

                // The element was already buffered or taken; these states are final, so there is
                // nothing to clean.
                state === ChannelSentinels.BUFFERED || state === ChannelSentinels.DONE -> {
                    return
                }

                state === ChannelSentinels.INTERRUPTED || state === ChannelSentinels.CLOSED -> {
                    return
                }

                state === ChannelSentinels.RESUMED -> return

                else -> error("unexpected state: $state")
            }
        }
    }

    fun removeSegment(
        index: Int,
        isSend: Boolean
    ) {
        // Only the send side asks the channel to drop the segment, passing the slot's global index
        // id * SEGMENT_SIZE + index.
        if (isSend) channel!!.trySegmentRemoval(id * SEGMENT_SIZE + index)
        markRemoved()
    }
}
