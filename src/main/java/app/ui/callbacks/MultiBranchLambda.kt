/*
 * Packs many unrelated one-argument callbacks into one class: each instance holds three captured
 * values and a branch number, and invoke casts the argument and the captures to whatever types
 * that branch expects. The branches cover text field editing and drawing, channel closing and
 * undelivered-element cleanup, sheet animation, child placement, navigation and registry setup,
 * focus and drag-and-drop traversal, marker interpolation, lazy grid and list content, graphics
 * layer values, photo upload and scroll cancellation. The secondary constructors reorder their
 * arguments into the captured slots and fix the branch, so which slot a value ends up in depends
 * on the constructor used. A capture of the wrong type fails with ClassCastException at that
 * branch's first cast. Most branches return Unit, but some return a DisposeAction, a
 * PlatformDisposable, a traversal action, a Boolean or a transform origin for the caller to use.
 */
@file:OptIn(ExperimentalMaterial3Api::class, InternalCoroutinesApi::class)

package app.ui.callbacks

import android.content.Context
import android.net.Uri
import android.view.DragEvent
import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.InternalCoroutinesApi
import androidx.compose.ui.focus.HostFocusOwner
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.lifecycle.LifecycleOwner
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedCallback
import app.channel.ChannelHolder
import app.channel.ChannelSentinels
import app.channel.ClosedToken
import app.channel.internal.UndeliveredCalls
import kotlinx.coroutines.Job
import app.coroutines.CoroutineHelpers
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.selects.SelectInstance
import app.settlement.ui.DEPOSIT_HISTORY_ITEM
import app.settlement.ui.DEPOSIT_INSTRUCTIONS_ITEM
import app.main.HomeRoute
import app.main.MainScreens
import com.google.maps.android.compose.MarkerState
import app.ui.moveTo
import app.channel.closeWith
import app.channel.pollResult
import app.channel.onUndelivered
import app.ui.text.packed
import app.ui.text.isCollapsed
import app.ui.text.min
import app.ui.text.max
import app.ui.text.editing.applyCommands
import app.ui.text.paint.foreground
import app.ui.graphics.setAlpha
import app.ui.graphics.setScaleX
import app.ui.graphics.setScaleY
import app.ui.graphics.setTransformOrigin
import app.ui.graphics.DEFAULT
import app.ui.graphics.pivotFromPacked
import app.ui.layout.roundToPx
import app.ui.transition.data
import app.ui.offset.top
import app.ui.grid.intervals
import app.ui.list.item
import app.math.MathUtils
import androidx.navigation.NavBackStackEntry
import app.nav.NavAction
import androidx.navigation.NavHostController
import androidx.navigation.NavGraphBuilder
import app.nav.builder.NavRoutes
import app.nav.compose.DisposeAction
import app.reorder.ListItemFactory
import androidx.navigation.compose.DialogNavigator
import app.profile.nav.ProfileNavigationHolder
import app.saveable.RegistryEntry
import app.saveable.StateRegistryHolder
import app.state.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.ui.anchored.AnchoredOffsetNode
import app.ui.composable.ComposableBlock
import androidx.compose.ui.draganddrop.DragAndDropTargetModifierNode
import app.ui.draw.DefaultDrawStyle
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.ui.events.ItemBinder
import coil.compose.AsyncImagePainter
import androidx.compose.ui.focus.FocusTargetModifierNode
import app.ui.geometry.UiUtils
import app.ui.gestures.ScrollLogic
import app.ui.gestures.ScrollNodeState
import androidx.compose.foundation.gestures.Orientation
import app.ui.gestures.ScrollingContext
import app.ui.graphics.ColorValue
import app.ui.graphics.DrawCanvas
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.ui.graphics.NativeCanvases
import androidx.compose.ui.graphics.TransformOrigin
import app.ui.graphics.packed
import app.ui.graphics.ShadowSpec
import app.ui.grid.GridItemContent
import app.ui.grid.GridItemOwner
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.ui.hit.HitTests
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import app.ui.list.LazyItemHolder
import androidx.compose.foundation.lazy.LazyListScope
import app.ui.compose.ItemActionList
import app.ui.node.NodeUtils
import androidx.compose.ui.node.TraversableNode
import app.ui.node.UiNode
import app.ui.offset.OffsetModifierNode
import app.ui.offset.PaddingNode
import app.ui.platform.ComposeHostView
import app.ui.platform.ErrorCallback
import app.ui.platform.PlatformDisposable
import app.ui.rect.Rects
import app.ui.size.Sizes
import app.ui.swipe.AnimateToBlock
import app.ui.swipe.AnimationFinishHandler
import androidx.compose.material3.SheetState
import app.ui.text.ParagraphSet
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextInputSession
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.text.paint.EmptyForeground
import app.ui.text.paint.TextDecorationKind
import app.ui.text.style.TextStyleChecks
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import app.ui.transition.SwipeStateHolder
import app.ui.lifecycle.Host
import app.work.TaskQueue
import app.work.UndeliveredHandler
import com.google.android.gms.maps.model.LatLng
import es.dmoral.toasty.Toasty
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import pe.gartarex.driver.presentation.profile.ProfileViewModelCompose

/** Shared one-argument lambda; [branch] selects which body runs on the captured values. */
class MultiBranchLambda(
    @JvmField val captured: Any?,
    @JvmField val capturedX: Any?,
    @JvmField val capturedY: Any?,
    @JvmField val branch: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds branch 3: onError goes to captured, the queue to capturedX and the shared
     * UndeliveredHandler to capturedY, which branch 3 calls as a two-argument function for each
     * leftover element.
     */
    constructor(onError: ErrorCallback, queue: TaskQueue) : this(onError, queue, UndeliveredHandler.INSTANCE, 3)

    /**
     * Builds branch 2, swapping the first two arguments so the change callback sits in captured
     * and the edit processor in capturedX, which is where branch 2 casts them.
     */
    constructor(holder: EditProcessor, onChange: TextChangeCallback, listener: Ref.ObjectRef<*>) : this(onChange, holder, listener, 2)

    /**
     * Builds branch 21; the state and the view model trade places, so capturedX holds the pending
     * Uri state and capturedY holds the view model.
     */
    constructor(context: Context, compose: ProfileViewModelCompose, state: MutableState) : this(context, state, compose, 21)

    /**
     * Moves the function argument into the captured slot and keeps the given branch, for branches
     * such as 0 that call captured as a function.
     */
    constructor(capturedX: Any?, capturedY: Any?, captured: (Any?) -> Any?, branch: Int) : this(captured, capturedX, capturedY, branch)

    /**
     * Builds the default placement branch with the items in captured, the state in capturedX and
     * the pinned holder in capturedY.
     */
    constructor(items: ArrayList<LazyItemHolder>, pinned: LazyItemHolder?, flag: Boolean, state: MutableState) : this(items, state, pinned, 26)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (branch) {
            // Text field value change: capturedX holds the whole TextFieldValue, capturedY holds
            // the plain text and captured holds the text-change callback.
            0 -> {
                val newValue = arg as TextFieldValue
                (capturedX as MutableState).value = newValue
                val textState = capturedY as MutableState
                // The stored text is compared before it is overwritten, so the callback fires only
                // when the text itself changes; for example, moving the cursor in "abc" updates
                // the value state but leaves textChanged false.
                val textChanged = (textState.value as String?) != newValue.annotatedString.text
                textState.value = newValue.annotatedString.text
                if (textChanged) {
                    (captured as (Any?) -> Any?)(newValue.annotatedString.text)
                }
                Unit
            }
            // Draws a text field: the highlight path is painted first and the paragraphs after it,
            // so any selection colour sits under the glyphs.
            1 -> {
                val drawScope = arg as DrawScope
                val holder = captured as TextFieldHolder
                // Nothing at all is drawn until a layout result exists.
                val resultHolder = holder.layoutResult()
                if (resultHolder != null) {
                    val canvas = drawScope.drawContext.canvas
                    val highlight = holder.highlightRange.value.packed
                    val preview = holder.previewRange.value.packed
                    val selectionColor = holder.selectionColor
                    // Only one of three ranges is painted, in this order of priority: a
                    // non-collapsed highlight range in the selection colour, otherwise a
                    // non-collapsed preview range in a faded text colour, otherwise the value's
                    // own selection in the selection colour.
                    val highlightCollapsed = TextRange.isCollapsed(highlight)
                    val offsetTranslator = capturedY as OffsetMapping
                    val layout = resultHolder.layout
                    val paint = holder.highlightPaint
                    if (!highlightCollapsed) {
                        paint.setColor(selectionColor)
                        // The ranges are offsets in the original text, and they must pass through
                        // the offset mapping to reach positions in the transformed text that the
                        // layout was built from.
                        val start = offsetTranslator.originalToTransformed(TextRange.min(highlight))
                        val end = offsetTranslator.originalToTransformed(TextRange.max(highlight))
                        // If both ends map to the same transformed offset, the path would be
                        // empty, so the drawing is skipped.
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), paint)
                        }
                    } else if (!TextRange.isCollapsed(preview)) {
                        val styleColor = layout.input.style.color()
                        // 16 is the packed "unspecified" color
                        val specified: ColorValue? = if (styleColor != 16L) ColorValue(styleColor) else null
                        // When the style leaves the colour unspecified, the default colour is
                        // faded instead.
                        val base = specified?.value ?: ColorValue.DEFAULT
                        // The alpha is scaled to one fifth; for example, a text colour at alpha
                        // 1.0 gives a preview tint at alpha 0.2.
                        paint.setColor(ColorValue.copyWithAlpha(base, ColorValue.alphaOf(base) * 0.2f))
                        val start = offsetTranslator.originalToTransformed(TextRange.min(preview))
                        val end = offsetTranslator.originalToTransformed(TextRange.max(preview))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), paint)
                        }
                    } else {
                        val value = capturedX as TextFieldValue
                        if (!TextRange.isCollapsed(value.selection)) {
                            paint.setColor(selectionColor)
                            val selection = value.selection
                            val start = offsetTranslator.originalToTransformed(TextRange.min(selection))
                            val end = offsetTranslator.originalToTransformed(TextRange.max(selection))
                            if (start != end) {
                                canvas.drawPath(layout.pathForRange(start, end), paint)
                            }
                        }
                    }
                    val size = layout.size
                    val paragraphs = layout.paragraphs
                    // The layout size packs the width into the high 32 bits and the height into
                    // the low 32 bits. The text overflows when the paragraphs are wider or taller
                    // than that, or went past max lines; for example, a size of 100x40 with
                    // paragraphs 48 high overflows.
                    val overflows = (size shr 32).toInt() < paragraphs.width || paragraphs.didExceedMaxLines ||
                        (size and 0xffffffffL).toInt() < paragraphs.height
                    val input = layout.input
                    // overflow kind 3 may draw outside the bounds, so it is not clipped
                    val clip = overflows && !TextStyleChecks.overflowEquals(input.overflow, 3)
                    if (clip) {
                        val clipSize = layout.size
                        // The clip rectangle starts at the origin and has the layout's width and
                        // height. This save is matched by the restore in the finally block.
                        val bounds = Rects.fromOffsetAndSize(0L, Sizes.fromInts((clipSize shr 32).toInt(), (clipSize and 0xffffffffL).toInt()))
                        canvas.save()
                        DrawCanvas.clipRect(canvas, bounds)
                    }
                    // A missing decoration, shadow or draw style falls back to its default, so the
                    // paint calls always receive non-null values.
                    val spanStyle = input.style.spanStyle
                    val decoration = spanStyle.textDecoration ?: TextDecorationKind.DEFAULT
                    val foreground = spanStyle.foreground
                    val shadow = spanStyle.shadow ?: ShadowSpec.DEFAULT
                    val drawStyle = spanStyle.drawStyle ?: DefaultDrawStyle.INSTANCE
                    try {
                        // A brush foreground paints with its own alpha, except the empty
                        // foreground, which uses 1.0. Without a brush the plain colour is used,
                        // and the empty foreground gets the default colour.
                        val brush = foreground.brush()
                        if (brush != null) {
                            val alpha = if (foreground !== EmptyForeground.INSTANCE) foreground.alpha() else 1.0f
                            ParagraphSet.paintBrush(layout.paragraphs, canvas, brush, alpha, shadow, decoration, drawStyle)
                        } else {
                            val color = if (foreground !== EmptyForeground.INSTANCE) foreground.color() else ColorValue.DEFAULT
                            ParagraphSet.paintColor(layout.paragraphs, canvas, color, shadow, decoration, drawStyle)
                        }
                    } finally {
                        // Restoring in finally keeps the canvas save stack balanced even when
                        // painting throws.
                        if (clip) {
                            canvas.restore()
                        }
                    }
                }
                Unit
            }
            // Applies a batch of edit commands: the processor folds them into a new value, the
            // current input session is told the new state, and then the change callback receives
            // that value.
            2 -> {
                val commands = arg as List<*>
                // The Ref is read on every call, so a session set after this lambda was built is
                // used; a null session just skips the state update.
                val listener = (capturedY as Ref.ObjectRef<*>).element as TextInputSession?
                val newValue = (capturedX as EditProcessor).applyCommands(commands)
                listener?.updateState(null, newValue)
                (captured as (Any?) -> Any?)(newValue)
                Unit
            }
            // The error callback is notified before the queue's channel is closed with the same
            // cause.
            3 -> {
                val cause = arg as Throwable
                (captured as (Any?) -> Any?)(cause)
                val queue = capturedX as TaskQueue
                (queue.channel as ChannelHolder).closeWith(cause, false)
                // hand every element still buffered to the undelivered-element handler
                do {
                    var next = (queue.channel as ChannelHolder).pollResult()
                    // A ClosedToken marks the end of the channel, so it is turned into null; that
                    // ends the loop instead of passing the token to the handler.
                    if (next is ClosedToken) {
                        next = null
                    }
                    if (next != null) {
                        (capturedY as (Any?, Any?) -> Any?)(next, cause)
                    }
                } while (next != null)
                Unit
            }
            // Starts the sheet animation to the target in a new coroutine on the captured scope,
            // then attaches an AnimationFinishHandler with the state and the callback in capturedY
            // for when that job completes.
            4 -> {
                // The argument arrives as a Number and is converted to Float, so Int and Double
                // targets both work.
                val target = (arg as Number).toFloat()
                val state = capturedX as SheetState
                val block = AnimateToBlock(state, target, null)
                // 3 leaves the context and start arguments at their defaults
                val job = CoroutineHelpers.start(captured as CoroutineScope, null, null, block, 3)
                job.invokeOnCompletion(AnimationFinishHandler(state, capturedY as () -> Any?, 1))
                Unit
            }
            // Places the child at the anchored offset. During lookahead it uses the position of
            // the target anchor, so the lookahead pass sees where the state is heading; otherwise
            // it uses the state's current offset.
            5 -> {
                val scope = arg as Placeable.PlacementScope
                val lookahead = (captured as MeasureScope).isLookingAhead
                val node = capturedX as AnchoredOffsetNode
                val offset = if (lookahead) {
                    node.state.anchors().positionOf(node.state.targetValue.value)
                } else {
                    node.state.requireOffset()
                }
                val orientation = node.orientation
                // Only the axis that matches the orientation receives the offset, and the other
                // axis stays at 0; for example, an offset of 12.0 on a horizontal node gives x
                // 12.0 and y 0.
                val x = if (orientation == Orientation.Horizontal) offset else 0.0f
                val y = if (orientation != Orientation.Vertical) 0.0f else offset
                val px = MathUtils.roundToInt(x)
                val py = MathUtils.roundToInt(y)
                with(scope) { (capturedY as Placeable).place(px, py) }
                Unit
            }
            // Adds the back stack entry to the snapshot list and returns a DisposeAction of kind 0
            // holding the navigator, the entry and the list, for the caller to keep.
            6 -> {
                val entries = captured as SnapshotStateList<Any?>
                val entry = capturedX as NavBackStackEntry
                entries.add(entry)
                val host = capturedY as DialogNavigator
                DisposeAction(host, entry, entries, 0)
            }
            // Registers a registry entry under the key. A key already present in registries raises
            // IllegalArgumentException, so each key can be held by only one entry while it stays
            // there.
            7 -> {
                val registry = captured as StateRegistryHolder
                val key = capturedX
                if (registry.registries.containsKey(key)) {
                    throw IllegalArgumentException("Key $key was used multiple times ")
                }
                // Any saved state for the key is dropped before the entry is stored, and the
                // returned DisposeAction of kind 1 holds the entry, the registry and the key.
                registry.savedStates.remove(key)
                val entry = capturedY as RegistryEntry
                registry.registries.put(key, entry)
                DisposeAction(entry, registry, key, 1)
            }
            // Draws the hosted content only while the host view is not GONE, with isDrawing set to
            // true around the draw and set back to false afterwards.
            8 -> {
                val canvas = (arg as DrawScope).drawContext.canvas
                val host = captured as Host
                if (host.view.visibility != android.view.View.GONE) {
                    host.isDrawing = true
                    val owner = (capturedX as UiNode).owner
                    val hostView = owner as? ComposeHostView
                    // Content is drawn only when the node's owner is a ComposeHostView; otherwise
                    // the flag is still set and cleared, but nothing is drawn.
                    if (hostView != null) {
                        val nativeCanvas = NativeCanvases.unwrap(canvas)
                        hostView.`getAndroidViewsHandler$ui_release`()
                        (capturedY as Host).draw(nativeCanvas)
                    }
                    host.isDrawing = false
                }
                Unit
            }
            // Adds the back callback tied to the lifecycle owner and returns a PlatformDisposable
            // of kind 6 that wraps the callback.
            9 -> {
                val dispatcher = captured as OnBackPressedDispatcher
                val owner = capturedX as LifecycleOwner
                val callback = capturedY as OnBackPressedCallback
                dispatcher.addCallback(owner, callback)
                PlatformDisposable(6, callback)
            }
            // Traversal visitor for drag and drop: the first interested node whose bounds contain
            // the event position is stored in the captured Ref, and it stops the traversal; every
            // other node lets the traversal continue.
            10 -> {
                val node = arg as TraversableNode
                val dragNode = node as DragAndDropTargetModifierNode
                // The manager is taken from the owner of the node in capturedX, which must be a
                // ComposeHostView or the cast fails.
                val manager = (NodeUtils.requireOwner(capturedX as DragAndDropTargetModifierNode) as ComposeHostView).dragAndDropManager
                if (manager.interestedNodes.contains(dragNode)) {
                    val event = (capturedY as DragAndDropEvent).toAndroidDragEvent()
                    if (HitTests.contains(dragNode, UiUtils.offset(event.x, event.y))) {
                        (captured as Ref.ObjectRef<Any?>).element = node
                        return TraversableNode.Companion.TraverseDescendantsAction.CancelTraversal
                    }
                }
                TraversableNode.Companion.TraverseDescendantsAction.ContinueTraversal
            }
            // Focus search visitor: reaching the start node in capturedX returns false, and
            // reaching the root throws. Any other node goes to the captured predicate, whose
            // Boolean is returned.
            11 -> {
                val node = arg as FocusTargetModifierNode
                if (node == capturedX as FocusTargetModifierNode) {
                    false
                } else {
                    if (node == (capturedY as HostFocusOwner).rootFocusNode) {
                        throw IllegalStateException("Focus search landed at the root.")
                    }
                    (captured as (Any?) -> Any?)(node) as Boolean
                }
            }
            // Passes a taken element to the channel's undelivered-element handler, while the
            // NO_ELEMENT sentinel means nothing was taken and is skipped. An exception from the
            // handler is reported to the select's coroutine context rather than thrown.
            12 -> {
                val element = captured
                if (element !== ChannelSentinels.NO_ELEMENT) {
                    val handler = (capturedX as ChannelHolder).onUndelivered
                    val context = (capturedY as SelectInstance<*>).context
                    val error = UndeliveredCalls.invokeCatching(handler, element, null)
                    if (error != null) {
                        CoroutineHelpers.reportException(context, error)
                    }
                }
                Unit
            }
            13 -> {
                val animatable = arg as Animatable<Any?, AnimationVector>
                // The animatable value is the interpolation fraction. For example, 0.5 between (0,
                // 0) and (10, 20) gives (5, 10), and values outside 0..1 extrapolate past the
                // endpoints.
                val fraction = (animatable.value as Number).toFloat().toDouble()
                val start = capturedX as LatLng
                val end = capturedY as LatLng
                val latitude = (end.latitude - start.latitude) * fraction + start.latitude
                val longitude = (end.longitude - start.longitude) * fraction + start.longitude
                val position = LatLng(latitude, longitude)
                (captured as MarkerState).moveTo(position)
                Unit
            }
            // Adds one grid interval that covers every item, using ItemActionList kinds 4 and 5
            // over the list to look up each item's key and content type.
            14 -> {
                val scope = arg as LazyGridScope
                val items = capturedX as List<*>
                val count = items.size
                val keyLookup = ItemActionList(4, items)
                val typeLookup = ItemActionList(5, items)
                val callback = captured as GridItemCallback
                val label = capturedY as String
                // Each cell's content comes from a ListItemFactory built with the items, the label
                // and the callback. An empty list still adds an interval, with a count of 0.
                val factory = ListItemFactory(items, label, callback, 1)
                val content = ComposableBlock(699646206, factory, true)
                val owner = GridItemOwner.DEFAULT
                scope.intervals.addInterval(count, GridItemContent(keyLookup, owner, typeLookup, content))
                Unit
            }
            // Routes image states to optional callbacks: Loading to captured, Success to capturedX
            // and Error to capturedY. A null callback or an Empty state does nothing.
            15 -> {
                when (val event = arg as AsyncImagePainter.State) {
                    is AsyncImagePainter.State.Loading -> (captured as ((Any?) -> Any?)?)?.invoke(event)
                    is AsyncImagePainter.State.Success -> (capturedX as ((Any?) -> Any?)?)?.invoke(event)
                    is AsyncImagePainter.State.Error -> (capturedY as ((Any?) -> Any?)?)?.invoke(event)
                    is AsyncImagePainter.State.Empty -> {}
                }
                Unit
            }
            // Calls the handler in captured with the element in capturedX, and reports any
            // exception it throws to the coroutine context in capturedY.
            16 -> {
                val error = UndeliveredCalls.invokeCatching(captured as (Any?) -> Any?, capturedX, null)
                if (error != null) {
                    CoroutineHelpers.reportException(capturedY as CoroutineContext, error)
                }
                Unit
            }
            // Ignores arg and returns a DisposeAction built from the list, the value in capturedX
            // and the swipe state holder.
            17 -> DisposeAction(captured as SnapshotStateList<Any?>, capturedX, capturedY as SwipeStateHolder)
            // Applies optional layer states. A null state leaves alpha and scale at 1.0 and the
            // transform origin at its default, and the single scale state drives both axes.
            18 -> {
                val layer = arg as GraphicsLayerScope
                val alphaState = captured as State<Any?>?
                layer.setAlpha(if (alphaState != null) (alphaState.value as Number).toFloat() else 1.0f)
                val scaleState = capturedX as State<Any?>?
                layer.setScaleX(if (scaleState != null) (scaleState.value as Number).toFloat() else 1.0f)
                layer.setScaleY(if (scaleState != null) (scaleState.value as Number).toFloat() else 1.0f)
                val pivotState = capturedY as State<Any?>?
                layer.setTransformOrigin(if (pivotState != null) (pivotState.value as TransformOrigin).packed else TransformOrigin.DEFAULT)
                Unit
            }
            // Chooses the transform origin for an enter or exit state: only ordinal 1 uses the
            // captured origin, and every other state, or a null origin, resolves to the default
            // before pivotFromPacked converts it.
            19 -> {
                val ordinal = (arg as EnterExitState).ordinal
                var pivot: TransformOrigin? = null
                val enter = capturedX as EnterTransition
                val exit = capturedY as ExitTransition
                when (ordinal) {
                    0 -> {
                        enter.data
                        exit.data
                    }
                    1 -> pivot = captured as TransformOrigin?
                    2 -> {
                        exit.data
                        enter.data
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                pivotFromPacked(pivot?.packed ?: TransformOrigin.DEFAULT)
            }
            // Builds the main navigation graph with four routes. Home and profile wrap their
            // actions in composable blocks, while trips and deposits use prebuilt screens, and
            // navigating to any of them must use these same route strings.
            20 -> {
                val builder = arg as NavGraphBuilder
                val navController = capturedX as NavHostController
                val homeAction = captured as NavAction
                val homeContent = HomeRoute(homeAction, navController)
                NavRoutes.addScreen(builder, "home", ComposableBlock(-250164398, homeContent, true))
                NavRoutes.addScreen(builder, "trips", MainScreens.tripsScreen)
                NavRoutes.addScreen(builder, "depositos", MainScreens.depositsScreen)
                val profileAction = capturedY as NavAction
                val profileContent = ProfileNavigationHolder(1, profileAction)
                NavRoutes.addScreen(builder, "profile", ComposableBlock(-521874119, profileContent, true))
                Unit
            }
            // Handles a Boolean activity result against the Uri stored before the request. The
            // photo bytes are read and uploaded only when the result is true and a Uri was
            // pending.
            21 -> {
                val success = arg as Boolean
                val pendingUri = capturedX as MutableState
                val uri = pendingUri.value as Uri?
                pendingUri.value = null
                if (success && uri != null) {
                    val context = captured as Context
                    val bytes = UiUtils.readBytes(context, uri)
                    // When the bytes cannot be read, an error toast is shown and nothing is
                    // uploaded.
                    if (bytes != null) {
                        (capturedY as ProfileViewModelCompose).uploadPhoto(bytes)
                    } else {
                        Toasty.error(context, "No se pudo procesar la foto", android.widget.Toast.LENGTH_SHORT).show()
                    }
                }
                Unit
            }
            22 -> {
                // One step of an animated scroll: the delta is signed by the node's direction,
                // then converted to an offset and dispatched through the scrolling logic, and the
                // amount consumed is read back.
                val delta = (arg as Number).toFloat()
                val node = captured as ScrollNodeState
                val sign = if (node.positiveDirection) 1.0f else -1.0f
                val scaled = sign * delta
                val logic = node.scrollLogic
                val offset = logic.reverseIfNeeded(logic.toOffset(scaled))
                val target = (capturedY as ScrollingContext).logic
                // Multiplying by sign again brings the consumed amount back into the delta's
                // direction, so the two magnitudes can be compared.
                val consumed = logic.toFloat(logic.reverseIfNeeded(ScrollLogic.dispatchScroll(target, target.outerScope, offset, 1))) * sign
                // Less consumption than requested, for example 4 of 10 pixels at an edge, cancels
                // the animation job with a message giving both numbers.
                if (abs(consumed) < abs(delta)) {
                    val cancellation = CoroutineHelpers.cancellation(
                        "Scroll animation cancelled because scroll was not consumed ($consumed < $delta)", null
                    )
                    (capturedX as Job).cancel(cancellation)
                }
                Unit
            }
            // Fills the list with three items in order: one bound to the three captured states,
            // then the instructions item, then the history item.
            23 -> {
                val scope = arg as LazyListScope
                val binder = ItemBinder(captured as MutableState, capturedX as MutableState, capturedY as MutableState, 3)
                // 3 leaves the key and content-type arguments at their defaults
                scope.item(null, ComposableBlock(592991289, binder, true), 3)
                scope.item(null, DEPOSIT_INSTRUCTIONS_ITEM, 3)
                scope.item(null, DEPOSIT_HISTORY_ITEM, 3)
                Unit
            }
            // Places the child at the node's offset, converted to pixels. When rtlAware is set,
            // placeRelative mirrors x in right-to-left layouts; place never mirrors.
            24 -> {
                val scope = arg as Placeable.PlacementScope
                val node = captured as OffsetModifierNode
                val rtlAware = node.rtlAware
                val placeable = capturedX as Placeable
                val density = capturedY as MeasureScope
                if (rtlAware) {
                    with(scope) { placeable.placeRelative(density.roundToPx(node.offsetX), density.roundToPx(node.offsetY)) }
                } else {
                    with(scope) { placeable.place(density.roundToPx(node.offsetX), density.roundToPx(node.offsetY)) }
                }
                Unit
            }
            // Places the child inset by the resolved left padding and the top padding.
            25 -> {
                val scope = arg as Placeable.PlacementScope
                val node = capturedY as PaddingNode
                val padding = node.padding
                val measure = capturedX as MeasureScope
                // place() is absolute, so x is the left padding whatever the layout direction.
                val x = measure.roundToPx(padding.calculateLeftPadding(measure.layoutDirection))
                val y = measure.roundToPx(node.padding.top())
                with(scope) { (captured as Placeable).place(x, y) }
                Unit
            }
            else -> {
                // Places every item except the pinned one, then places the pinned one last. A null
                // pinned holder means every item is placed in list order.
                val scope = arg as Placeable.PlacementScope
                val items = captured as List<*>
                val count = items.size
                val pinned = capturedY as LazyItemHolder?
                for (index in 0 until count) {
                    val item = items[index] as LazyItemHolder
                    if (item !== pinned) {
                        item.place(scope)
                    }
                }
                pinned?.place(scope)
                // read so that placement is redone when the state changes
                (capturedX as MutableState).value
                Unit
            }
        }
    }
}
