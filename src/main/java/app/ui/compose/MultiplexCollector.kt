/*
 * Implements one FlowCollector whose `kind` fixes what `target` and `argument` must be; a mismatch
 * throws ClassCastException on the first emit. Kind 0 drives an offset Animatable, and kinds 1 and
 * 2 feed interactions to ripple nodes. Kind 3 shifts press positions by a source origin before
 * forwarding them downstream. Kind 4 turns each Unit signal into a freshly loaded trip request,
 * kind 5 mirrors back-gesture progress into Compose state, and the rest track focus interactions.
 * Kind 0 is used by TripStreamCollector.
 */
package app.ui.compose

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import app.driver.store.TripPrefsRepository
import androidx.activity.BackEventCompat
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.PressInteraction
import app.layers.RippleContainers
import app.layers.AndroidRippleNode
import app.layers.RippleStateLayer
import app.layers.PendingRippleNode
import app.layers.RippleNode
import app.nodes.invalidateDraw
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector
import app.flow.OffsetInteractionSource
import app.flow.origin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class MultiplexCollector(
    private val target:   Any?,
    private val kind:     Int,
    private val argument: Any?
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        when (kind) {
            0 -> {
                val nuevo    = value as Offset
                val target   = target as Animatable<Any?, AnimationVector>
                val actual   = target.value as Offset

                // ¿Cambió la coordenada vertical?
                val saltoGrande = actual.isSpecified && nuevo.isSpecified &&
                        (actual.y != nuevo.y)

                // A change in y, with both offsets specified, animates in a separate coroutine, so
                // emit returns without waiting. Any other change snaps. For example, (10, 50) to
                // (30, 50) snaps, while (10, 50) to (10, 60) animates. An unspecified offset on
                // either side always snaps.
                if (saltoGrande) {
                    val argument = argument as CoroutineScope
                    argument.launch(block = AnimateToOffset(target, nuevo))
                } else {
                    // Movimiento normal: snap directo
                    target.snapTo(nuevo)
                }
            }

            1 -> {
                val event  = value as Interaction
                val target = target as RippleNode

                when (event) {

                    // ── Presión ──────────────────────────────────────────────
                    is PressInteraction.Press -> {
                        val layer = target as AndroidRippleNode
                        // The renderer is created once from the node's container and cached on the
                        // node, so later presses reuse it.
                        val renderer = layer.renderer
                            ?: RippleContainers.create(layer.container).also { layer.renderer = it }
                        val painter = renderer.obtainPainter(layer)
                        painter.addPress(
                            event,
                            layer.bounded,
                            layer.size, layer.radius,
                            layer.color.value.value,
                            layer.alpha.value.pressed,
                            layer.onInvalidate
                        )
                        // The painter is stored in node state so that Cancel and Release can reach
                        // it and remove the press.
                        layer.painter.value = painter
                    }

                    // ── Cancelación ──────────────────────────────────────────
                    is PressInteraction.Cancel -> {
                        (target as AndroidRippleNode).painter.value?.removePress()
                    }

                    // ── Release ──────────────────────────────────────────────
                    is PressInteraction.Release -> {
                        (target as AndroidRippleNode).painter.value?.removePress()
                    }

                    // ── Cualquier otro evento ────────────────────────────────
                    else -> {
                        // Interactions other than press, cancel and release go to the node's event
                        // handler together with the collector's scope.
                        target.eventHandler.handle(event, argument as CoroutineScope)
                    }
                }
            }

            2 -> {
                val event  = value as Interaction
                val target = target as PendingRippleNode
                when (event) {
                    is PressInteraction -> {
                        // Presses are handled directly once selection is enabled. Until then they
                        // queue in pendingEvents in arrival order.
                        if (target.selectEnabled) {
                            target.onSelect(event)
                        } else {
                            target.pendingEvents.add(event)
                        }
                    }
                    else -> {
                        // The state layer is created on the first non-press interaction. Draw is
                        // invalidated before the handler is stored, and later interactions reuse
                        // it.
                        val handler = target.eventHandler ?: RippleStateLayer(target.stateProvider, target.bounded)
                            .also { h ->
                                invalidateDraw(target)
                                target.eventHandler = h
                            }
                        handler.handle(event, argument as CoroutineScope)
                    }
                }
            }

            3 -> {
                val event     = value as Interaction
                val source    = argument as OffsetInteractionSource
                val collector = this.target as FlowCollector<Any?>

                val mapped = when (event) {
                    is PressInteraction.Press -> {
                        // Positions are shifted by the source origin and remembered under the
                        // original event, e.g. (120, 80) with origin (20, 30) becomes (100, 50).
                        val smoothed = PressInteraction.Press(event.pressPosition - source.origin)
                        // The map is keyed by the original press because Release and Cancel refer
                        // to that original object.
                        source.entries[event] = smoothed
                        smoothed
                    }
                    is PressInteraction.Release -> {
                        // remove consumes the entry, so each press is rewritten once. A release
                        // with no entry is passed through unshifted.
                        val smoothedActual = source.entries.remove(event.press) as PressInteraction.Press?
                        if (smoothedActual != null) PressInteraction.Release(smoothedActual) else event
                    }
                    is PressInteraction.Cancel -> {
                        val smoothedActual = source.entries.remove(event.press) as PressInteraction.Press?
                        if (smoothedActual != null) PressInteraction.Cancel(smoothedActual) else event
                    }
                    else -> event
                }

                // Emitting downstream suspends until the downstream collector accepts the event,
                // which keeps events in order.
                collector.emit(mapped)
            }

            4 -> {
                // The Unit carries no data. Each signal triggers a fresh read of the trip request
                // from the repository.
                value as Unit
                val repo      = argument as TripPrefsRepository
                val request   = repo.loadTripRequest()
                val collector = target  as FlowCollector<Any?>
                collector.emit(request)
            }

            5 -> {
                val event        = value as BackEventCompat
                val inProgress   = target as MutableState<Boolean>
                // Any back event marks the gesture in progress; this branch never sets it back to
                // false.
                inProgress.value  = true
                // Progress is copied on every event, so the state tracks the gesture continuously.
                val progress     = argument as MutableFloatState
                progress.floatValue = event.progress
            }

            else -> {
                val event        = value   as Interaction
                val activeIds    = target as MutableList<Any?>
                // Focus adds the interaction, and Unfocus removes the Focus it refers to. For
                // example, Focus A, Focus B, Unfocus A leaves [B], so hasActive stays true.
                when (event) {
                    is FocusInteraction.Focus    -> activeIds.add(event)
                    is FocusInteraction.Unfocus -> activeIds.remove(event.focus)
                }
                val hasActive    = argument as MutableState<Boolean>
                hasActive.value = activeIds.isNotEmpty()
            }
        }
    }
}
