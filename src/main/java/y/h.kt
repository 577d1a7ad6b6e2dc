package y

/** What the merged lambda (ActionLambda kind 17) hands back: the holder, the state value and the two combined. */
class h(val holder: v_2, val value: g_2, val combined: H.k_2)
