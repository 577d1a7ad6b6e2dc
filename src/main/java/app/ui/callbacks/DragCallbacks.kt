package app.ui.callbacks

/**
 * Receives one pointer drag (foundation's TextDragObserver): where it started, each move as a
 * packed offset delta, and whether it ended or was cancelled.
 */
interface DragCallbacks {
    fun onDragStart(offset: Long)

    fun onDrag(delta: Long)

    fun onDragStop()

    fun onCancel()
}
