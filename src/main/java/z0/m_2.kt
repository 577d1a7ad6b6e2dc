package z0

/** A node that delegates to others (ui's DelegatingNode): the first of its delegates, [J_2]. */
interface m_2 : a0.n_2 {
    val J_2: a0.n_2?
}
