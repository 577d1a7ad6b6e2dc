package O

import androidx.compose.runtime.Composer

/** compose-runtime's Composer under the name the compiled lambdas of A0.a_2 use. */
typealias r_2 = Composer

/** Whether the current group may be skipped (Composer.skipping). */
fun Composer.z(): Boolean = skipping

/** Skips the rest of the current group (Composer.skipToGroupEnd). */
fun Composer.O() = skipToGroupEnd()

/** Starts a replaceable group under [key] (Composer.startReplaceGroup). */
fun Composer.T(key: Int) = startReplaceGroup(key)

/** Ends the current node ([isNode]) or the current replaceable group (Composer.endNode, endReplaceGroup). */
fun Composer.r(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
