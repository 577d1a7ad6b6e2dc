package A0

import android.content.Context
import android.graphics.RectF
import androidx.collection.MutableScatterSet
import androidx.compose.animation.EnterExitState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.map.route.MarkerIconRes
import app.map.route.MarkerIcons
import app.reorder.SettingsIntentLauncher
import app.ui.theme.ColorPalette
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pe.gartarex.driver.presentation.home.HomeViewModel

/**
 * Two-argument lambda whose behaviour is chosen by [kind]; [captured] is the value it holds, cast to a
 * different type in each branch, and any kind above 16 takes the last branch.
 */
class a_2(@JvmField val kind: Int, @JvmField val captured: Any?) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // When the low two bits of the flags equal 2 and composer.skipping is true,
                // composer.skipToGroupEnd() skips the body; otherwise the content is emitted.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.emit { (captured as AbstractComposeView).Content() }
                }
                return Unit
            }
            1 -> {
                val position = p2 as Offset
                (captured as DragObserver).onDrag(position)
                return Unit
            }
            2 -> {
                val first = (p1 as RectF).toComposeRect()
                val second = (p2 as RectF).toComposeRect()
                return (captured as TextInclusionStrategy).isIncluded(first, second)
            }
            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A Column (top arrangement, start alignment) around the captured content.
                    composer.emit { Column(content = captured as @Composable ColumnScope.() -> Unit) }
                }
                return Unit
            }
            4 -> {
                val size = p1 as IntSize
                val maxHeight = (p2 as Constraints).maxHeight.toFloat()
                val sheetState = captured as SheetState
                // Hidden below the screen, half open when the sheet is taller than half the
                // screen, fully open at its own height. (Material3 also leaves out the half-open
                // anchor for a sheet made to skip it, a flag internal to SheetState.)
                val anchors = DraggableAnchors<SheetValue> {
                    SheetValue.Hidden at maxHeight
                    if (size.height > maxHeight / 2) SheetValue.PartiallyExpanded at maxHeight / 2f
                    if (size.height != 0) SheetValue.Expanded at maxOf(0f, maxHeight - size.height)
                }
                val ordinal = sheetState.targetValue.ordinal
                // Falls back to Hidden when the current value has no matching anchor
                var target = SheetValue.Hidden
                // Ordinal 0 keeps Hidden; ordinals 1 and 2 try PartiallyExpanded, then Expanded;
                // any other ordinal throws NoWhenBranchMatchedException.
                if (ordinal != 0) {
                    if (ordinal != 1 && ordinal != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    var candidate = SheetValue.PartiallyExpanded
                    if (!anchors.hasPositionFor(candidate)) {
                        candidate = SheetValue.Expanded
                        if (anchors.hasPositionFor(candidate)) {
                            target = candidate
                        }
                    } else {
                        target = candidate
                    }
                }
                return Pair(anchors, target)
            }
            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier.layoutId("indicatorRipple")
                    // The indicator's shape has full corners.
                    val clipped = modifier.clip(CircleShape)
                    val ripple = ripple()
                    composer.emit { Box(clipped.indication(captured as InteractionSource, ripple)) }
                }
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                // This branch only handles the skippable case; any other flag combination throws
                // NullPointerException.
                if (((p2 as Number).toInt() and 3) != 2 || !composer.skipping) {
                    throw NullPointerException()
                }
                composer.skipToGroupEnd()
                return Unit
            }
            7 -> {
                val changed = p1 as Set<*>
                val recomposer = captured as RecomposerState
                // Changes are copied into pending under the lock on recomposer.stateLock; the
                // continuation returned by deriveStateLocked() is resumed only after the lock is
                // released.
                val continuation = synchronized(recomposer.stateLock) {
                    // When the state is below Idle nothing is recorded and no continuation is
                    // resumed.
                    if (recomposer.state.value.compareTo(Recomposer.State.Idle) >= 0) {
                        val pending = recomposer.snapshotInvalidations
                        if (changed is ScatterSetView) {
                            val elements = changed.set
                            val values = elements.values
                            val metadata = elements.metadata
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var group = 0
                                // Each metadata byte below 0x80 marks an occupied slot
                                while (true) {
                                    var word = metadata[group]
                                    // Skips a whole group of eight slots only when the word shows
                                    // none of them occupied; the per-byte check below still
                                    // decides for every slot that is visited.
                                    if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                                        // Eight slots for every group but the last, seven for the
                                        // last: with lastIndex 1, group 0 gives 8 - 0 and group 1
                                        // gives 8 - 1.
                                        val count = 8 - ((group - lastIndex).inv() ushr 31)
                                        for (slot in 0 until count) {
                                            if ((word and 0xffL) < 128L) {
                                                // The slot index is group * 8 + slot, so group 2,
                                                // slot 3 reads values[19].
                                                val element = values[(group shl 3) + slot]
                                                // State objects are added only when read in a
                                                // composition (kind 1); any other element is
                                                // always added.
                                                if (element !is StateReadKinds || element.isReadIn(1)) {
                                                    pending.add(element)
                                                }
                                            }
                                            // Moves the next slot's metadata byte into the low
                                            // eight bits.
                                            word = word shr 8
                                        }
                                        // Only the last group yields fewer than eight slots, so
                                        // this ends the scan after that group.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    // Ends the scan when the last group was skipped by the
                                    // occupancy test and never reached the count check.
                                    if (group == lastIndex) {
                                        break
                                    }
                                    group++
                                }
                            }
                        } else {
                            for (element in changed) {
                                if (element is StateReadKinds && !element.isReadIn(1)) {
                                    continue
                                }
                                pending.add(element)
                            }
                        }
                        recomposer.deriveStateLocked()
                    } else {
                        null
                    }
                }
                continuation?.resume(Unit)
                return Unit
            }
            8 -> {
                val changed = p1 as Set<*>
                if (changed is ScatterSetView) {
                    val elements = changed.set
                    val values = elements.values
                    val metadata = elements.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            // Same slot scan as in branch 7, but it stops at the first qualifying
                            // element.
                            if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                                val count = 8 - ((group - lastIndex).inv() ushr 31)
                                for (slot in 0 until count) {
                                    if ((word and 0xffL) < 128L) {
                                        val element = values[(group shl 3) + slot]
                                        // The first qualifying element sends the whole set once;
                                        // later elements are not checked.
                                        if (element !is StateReadKinds || element.isReadIn(4)) {
                                            (captured as SendChannel<Set<*>>).trySend(changed)
                                            return Unit
                                        }
                                    }
                                    word = word shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                    return Unit
                }
                // An empty set returns without sending.
                if (changed.isEmpty()) {
                    return Unit
                }
                val iterator = changed.iterator()
                while (iterator.hasNext()) {
                    val element = iterator.next()
                    if (element !is StateReadKinds || element.isReadIn(4)) {
                        (captured as SendChannel<Set<*>>).trySend(changed)
                        return Unit
                    }
                }
                return Unit
            }
            9 -> {
                val changed = p1 as Set<*>
                while (true) {
                    val observer = captured as ObserverState
                    val pendingChanges = observer.pendingChanges
                    val old = pendingChanges.get()
                    // Merges the new set with what is still pending: null takes the set as is, a
                    // pending set and the new one are combined, and a pending list gets the new
                    // elements appended.
                    val updated: Collection<*> = if (old == null) {
                        changed
                    } else if (old is Set<*>) {
                        listOf(old, changed)
                    } else if (old is List<*>) {
                        (old as Collection<*>) + listOf(changed)
                    } else {
                        error("Unexpected notification")
                    }
                    // If another thread replaced the pending value, this loop exits and the outer
                    // loop rebuilds the merge from the new value.
                    do {
                        if (pendingChanges.compareAndSet(old, updated)) {
                            // The observer is invoked only when drainChanges reports it after the
                            // merged value was stored.
                            if (observer.drainChanges()) {
                                observer.onChangedExecutor.invoke { observer.sendNotifications() }
                            }
                            return Unit
                        }
                    } while (pendingChanges.get() === old)
                }
            }
            10 -> {
                val accumulated = p1 as Modifier
                var element: Modifier = p2 as Modifier.Element
                if (element is ComposedElement) {
                    val factory = element.factory as (Modifier, Composer, Int) -> Modifier
                    val composer = captured as Composer
                    // A composed element is materialized with the captured composer before being
                    // folded into the accumulator; other elements are folded as they are.
                    element = composer.materialize(factory.invoke(Modifier, composer, 0))
                }
                return accumulated.then(element)
            }
            11 -> {
                val composer = p1 as Composer
                // Here the flags are masked with 0xb instead of 3, so bit 3 must also be clear for
                // the skip.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val context = captured as Context
                    composer.emit {
                        Column {
                            val modifier = Modifier
                            val fontSize = 14.sp
                            Text("Para que las solicitudes te lleguen al instante, hace estos 3 pasos UNA vez:", color = ColorPalette.textSecondary, fontSize = fontSize)

                            Spacer(modifier.height(14.dp))

                            // The same step number goes to the card and to its settings launcher,
                            // so each button is tied to its own step.
                            StepCard(1, "Batería sin restricciones", "Sin esto, el sistema te \"duerme\" la app después de unos minutos.", "Abrir batería", SettingsIntentLauncher(context, 1))

                            val spacing = 10f
                            Spacer(modifier.height(spacing.dp))

                            StepCard(2, "Inicio automático", "Permite que la app arranque sola cuando llega una solicitud nueva.", "Abrir inicio automático", SettingsIntentLauncher(context, 2))

                            Spacer(modifier.height(spacing.dp))

                            StepCard(3, "Candado en multitarea", "Abrí Ruta Conductor, andá a recientes y tocá el candado de la card. Eso evita que el sistema cierre la app.", "Cómo hacerlo", SettingsIntentLauncher(context, 3))
                        }
                    }
                }
                return Unit
            }
            12 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The vehicle is its type's key (a mobility type such as MOTO).
                    val vehicle = captured as String?
                    if (vehicle != null) {
                        // Each branch opens a group with its own key and closes it with endReplaceGroup(),
                        // so the two branches never share group state.
                        composer.startReplaceGroup(-1244841078)
                        val drawable = MarkerIconRes.resId(MarkerIcons.fromKey(vehicle))
                        val tint = Color.Unspecified
                        composer.emit { Icon(painterResource(drawable), null, Modifier.size(28.dp), tint) }
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1244466877)
                        var icon = directionsCar
                        // Builds the Filled.DirectionsCar vector once and caches it
                        if (icon == null) {
                            val imageBuilder = ImageVector.Builder("Filled.DirectionsCar", 24.0.dp, 24.0.dp, 24.0f, 24.0f)
                            val defaultFillType = DefaultFillType
                            val fill = SolidColor(Color.Black)
                            val path = PathBuilder()
                            path.moveTo(18.92f, 6.01f)
                            path.curveTo(18.72f, 5.42f, 18.16f, 5.0f, 17.5f, 5.0f)
                            path.horizontalLineToRelative(-11.0f)
                            path.curveToRelative(-0.66f, 0.0f, -1.21f, 0.42f, -1.42f, 1.01f)
                            path.lineTo(3.0f, 12.0f)
                            path.verticalLineToRelative(8.0f)
                            path.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                            path.horizontalLineToRelative(1.0f)
                            path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                            path.verticalLineToRelative(-1.0f)
                            path.horizontalLineToRelative(12.0f)
                            path.verticalLineToRelative(1.0f)
                            path.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                            path.horizontalLineToRelative(1.0f)
                            path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                            path.verticalLineToRelative(-8.0f)
                            path.lineToRelative(-2.08f, -5.99f)
                            path.close()
                            path.moveTo(6.5f, 16.0f)
                            path.curveToRelative(-0.83f, 0.0f, -1.5f, -0.67f, -1.5f, -1.5f)
                            path.reflectiveCurveTo(5.67f, 13.0f, 6.5f, 13.0f)
                            path.reflectiveCurveToRelative(1.5f, 0.67f, 1.5f, 1.5f)
                            path.reflectiveCurveTo(7.33f, 16.0f, 6.5f, 16.0f)
                            path.close()
                            path.moveTo(17.5f, 16.0f)
                            path.curveToRelative(-0.83f, 0.0f, -1.5f, -0.67f, -1.5f, -1.5f)
                            path.reflectiveCurveToRelative(0.67f, -1.5f, 1.5f, -1.5f)
                            path.reflectiveCurveToRelative(1.5f, 0.67f, 1.5f, 1.5f)
                            path.reflectiveCurveToRelative(-0.67f, 1.5f, -1.5f, 1.5f)
                            path.close()
                            path.moveTo(5.0f, 11.0f)
                            path.lineToRelative(1.5f, -4.5f)
                            path.horizontalLineToRelative(11.0f)
                            path.lineTo(19.0f, 11.0f)
                            path.lineTo(5.0f, 11.0f)
                            path.close()
                            imageBuilder.addPath(path.nodes, defaultFillType, fill = fill)
                            icon = imageBuilder.build()
                            directionsCar = icon
                        }
                        composer.emit { Icon(icon, null) }
                        composer.endReplaceGroup()
                    }
                }
                return Unit
            }
            13 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val viewModel = captured as HomeViewModel
                    composer.emit {
                        Button(
                            viewModel::onCompleteTrip,
                        ) { Text("FINALIZAR VIAJE", fontWeight = FontWeight.Bold) }
                    }
                }
                return Unit
            }
            14 -> {
                val current = p1 as EnterExitState
                val target = p2 as EnterExitState
                val postExit = EnterExitState.PostExit
                // True only when both states are PostExit and the captured exit does not hold.
                return current == postExit && target == postExit && !(captured as HeldExit).hold
            }
            15 -> {
                val x = (p1 as Number).toFloat()
                val y = (p2 as Number).toFloat()
                val node = captured as ScrollSemanticsNode
                node.coroutineScope().launch { node.semanticsScrollBy(Offset(x, y)) }
                // Always reports the event as handled; the work itself is started through
                // launch.
                return true
            }
            16 -> {
                val size = p1 as IntSize
                val alignment = captured as Alignment.Vertical
                // Only the height goes to the alignment, and the resulting offset has 0 as its
                // first coordinate.
                val offset = IntOffset(0, alignment.align(0, size.height))
                return offset
            }
            else -> {
                val canvas = p1 as Canvas
                val layer = p2 as GraphicsLayer?
                val coordinator = captured as DrawCoordinator
                // Draws through the snapshot observer only when coordinator.layoutNode.isPlaced()
                // holds; lastLayerDrawingWasSkipped is true exactly when drawing was not done.
                if (coordinator.layoutNode.isPlaced()) {
                    val snapshotObserver = coordinator.layoutNode.requireOwner().snapshotObserver
                    snapshotObserver.observeReads(coordinator, coordinator.onCommitAffectingLayer) { coordinator.drawContainedDrawModifiers(canvas, layer) }
                    coordinator.lastLayerDrawingWasSkipped = false
                } else {
                    coordinator.lastLayerDrawingWasSkipped = true
                }
                return Unit
            }
        }
    }
}

// Runs a composable body in this composer's composition, as compiled code calls a composable
// lambda: compose compiles a @Composable () -> Unit into a (Composer, Int) -> Unit.
@Suppress("UNCHECKED_CAST")
private fun Composer.emit(content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(this, 1)
}

// Branch 12's Filled.DirectionsCar vector, built on first use.
private var directionsCar: ImageVector? = null

// One step of the device setup (branch 11): its number, title, why it matters, and the button that
// opens the settings screen for it.
@Composable
private fun StepCard(step: Int, title: String, body: String, action: String, onClick: () -> Any) {
    Row(Modifier.padding(vertical = 4.dp)) {
        Text("$step.", fontWeight = FontWeight.Bold, color = ColorPalette.primary)
        Spacer(Modifier.width(8.dp))
        Column {
            Text(title, fontWeight = FontWeight.SemiBold, color = ColorPalette.textPrimary)
            Text(body, fontSize = 13.sp, color = ColorPalette.textSecondary)
            OutlinedButton(onClick = { onClick() }) { Text(action) }
        }
    }
}

// What the library-internal branches read of classes internal to Compose (their internal members
// under the names the branches use); nothing in the app makes these branches.

// foundation's TextDragObserver (branch 1).
private interface DragObserver {
    fun onDrag(delta: Offset)
}

// compose-runtime's Recomposer internals (branch 7): the state lock, the state, the pending
// snapshot invalidations and deriveStateLocked.
private interface RecomposerState {
    val stateLock: Any
    val state: StateFlow<Recomposer.State>
    val snapshotInvalidations: MutableScatterSet<Any?>
    fun deriveStateLocked(): CancellableContinuation<Unit>?
}

// compose-runtime's ScatterSetWrapper (branches 7 and 8): the wrapped set's metadata and values.
private interface ScatterSetView {
    val set: Elements

    interface Elements {
        val metadata: LongArray
        val values: Array<Any?>
    }
}

// compose-runtime's StateObjectImpl (branches 7 and 8): whether it was read as the given reader kind.
private interface StateReadKinds {
    fun isReadIn(kind: Int): Boolean
}

// compose-runtime's SnapshotStateObserver internals (branch 9): the pending changes, the executor
// of notifications, drainChanges and sendNotifications.
private interface ObserverState {
    val pendingChanges: AtomicReference<Any?>
    val onChangedExecutor: (() -> Unit) -> Unit
    fun drainChanges(): Boolean
    fun sendNotifications()
}

// compose-ui's ComposedModifier (branch 10): its factory, a compiled @Composable Modifier.() -> Modifier.
private interface ComposedElement : Modifier.Element {
    val factory: Any
}

// compose-animation's ExitTransition data (branch 14): whether the exit holds the content.
private interface HeldExit {
    val hold: Boolean
}

// foundation's ScrollableNode (branch 15): its coroutine scope and the semantics scroll.
private interface ScrollSemanticsNode {
    fun coroutineScope(): CoroutineScope
    suspend fun semanticsScrollBy(offset: Offset): Offset
}

// compose-ui's NodeCoordinator (the last branch): its layout node, the flag of a skipped draw, the
// layer invalidation on commit and the draw of its modifiers.
private interface DrawCoordinator {
    val layoutNode: Node
    var lastLayerDrawingWasSkipped: Boolean
    val onCommitAffectingLayer: (DrawCoordinator) -> Unit
    fun drawContainedDrawModifiers(canvas: Canvas, layer: GraphicsLayer?)

    interface Node {
        fun isPlaced(): Boolean
        fun requireOwner(): Owner
    }

    interface Owner {
        val snapshotObserver: SnapshotObserver
    }

    interface SnapshotObserver {
        fun <T : Any> observeReads(target: T, onChanged: (T) -> Unit, block: () -> Unit)
    }
}
