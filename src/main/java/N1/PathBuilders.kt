package N1

import androidx.compose.ui.graphics.vector.PathBuilder

// compose-ui's PathBuilder calls under the names the compiled vector of A0.a_2 (branch 12) uses.

/** moveTo */
fun PathBuilder.k(x: Float, y: Float) = moveTo(x, y)

/** curveTo */
fun PathBuilder.d(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = curveTo(x1, y1, x2, y2, x3, y3)

/** horizontalLineToRelative */
fun PathBuilder.h(dx: Float) = horizontalLineToRelative(dx)

/** curveToRelative */
fun PathBuilder.e(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) =
    curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)

/** lineTo */
fun PathBuilder.i(x: Float, y: Float) = lineTo(x, y)

/** verticalLineToRelative */
fun PathBuilder.n(dy: Float) = verticalLineToRelative(dy)

/** lineToRelative */
fun PathBuilder.j(dx: Float, dy: Float) = lineToRelative(dx, dy)

/** close */
fun PathBuilder.c() = close()

/** reflectiveCurveToRelative */
fun PathBuilder.l(dx1: Float, dy1: Float, dx2: Float, dy2: Float) = reflectiveCurveToRelative(dx1, dy1, dx2, dy2)
