package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import com.google.android.gms.maps.model.LatLng
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import app.channel.ResultKt
import app.channel.SuspendLambda
import com.google.maps.android.compose.MarkerState
import app.ui.callbacks.MultiBranchLambda

/**
 * Moves [markerState] to [target] over [durationMs] milliseconds.
 */
internal class AnimateMarkerCoroutine(
    val target: LatLng?,
    val markerState: MarkerState,
    val durationMs: Int,
    resume: Continuation<Any?>?,
) : SuspendLambda(2, resume), (Any?, Any?) -> Any? {

    var label = 0

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit> =
        AnimateMarkerCoroutine(target, markerState, durationMs, completion as Continuation<Any?>?)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>?) as AnimateMarkerCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                // A null target ends the coroutine without moving the marker.
                val target = this.target ?: return Unit
                val positionState = markerState.state

                val current = positionState.value
                // If there is no previous position (Default), instant jump
                if (current.latitude == 0.0 && current.longitude == 0.0) {
                    markerState.setPosition(target)
                    return Unit
                } else {
                    // If coordinate difference is less than a small boundary, skip
                    val dLat = Math.abs(current.latitude - target.latitude)
                    val dLng = Math.abs(current.longitude - target.longitude)
                    // 1e-7 degrees of latitude is about 1 cm, so moves that small are not
                    // animated.
                    if (dLat < 1e-7 && dLng < 1e-7) {
                        return Unit
                    }
                }

                // Drive the move with an animation from 0 to 1
                label = 1
                // The label moves to 1 before animating so a resume lands in the second branch;
                // the move is driven by the block as the value goes from 0 to 1.
                @Suppress("UNCHECKED_CAST")
                if ((suspend { Animatable(0.0f).animateTo(
                        1.0f,
                        tween(durationMs, easing = LinearEasing),
                        block = MultiBranchLambda(markerState, current, target, 13) as Animatable<Float, AnimationVector1D>.() -> Unit
                    ); Unit }).startCoroutineUninterceptedOrReturn(this) === suspended
                ) return suspended
            }
            // After resuming, only a failure is rethrown; the marker was already moved by the
            // animation block.
            1 -> ResultKt.throwOnFailure(result)
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
