package a0

/**
 * A modifier node as the merged semantics walk (ActionLambda kind 18) reads it (ui's Modifier.Node,
 * whose links are internal there): its kind bits [kindSet], its children's aggregated kind bits
 * [aggregateChildKindSet], the next node of the walk [next] and its next sibling [nextSibling].
 */
interface ModifierNodeView {
    val kindSet: Int
    val aggregateChildKindSet: Int
    val next: ModifierNodeView?
    val nextSibling: ModifierNodeView?
}
