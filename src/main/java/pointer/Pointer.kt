package pointer

/** The scope pointer input is handled in (ui's PointerInputScope). */
typealias InputScope = androidx.compose.ui.input.pointer.PointerInputScope

/** The scope one gesture's pointer events are awaited in (ui's AwaitPointerEventScope). */
typealias GestureScope = androidx.compose.ui.input.pointer.AwaitPointerEventScope

/** The pass a pointer event is dispatched in (ui's PointerEventPass). */
typealias EventPass = androidx.compose.ui.input.pointer.PointerEventPass
