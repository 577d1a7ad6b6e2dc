package a0

/**
 * A modifier node as the merged semantics walk (ActionLambda kind 18) reads it (ui's Modifier.Node,
 * whose links are internal there): its kind bits [x], its children's aggregated kind bits [y], the
 * next node of the walk [z] and its next sibling [A].
 */
interface n_2 {
    val x: Int
    val y: Int
    val z: n_2?
    val A: n_2?
}
