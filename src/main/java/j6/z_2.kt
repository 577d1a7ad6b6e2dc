package j6

/** A coroutine scope (kotlinx.coroutines' CoroutineScope). */
typealias z_2 = kotlinx.coroutines.CoroutineScope
