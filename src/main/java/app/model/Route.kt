/*
 * Holds a route as a mutable list of untyped coordinate entries.
 */
package app.model

/**
 * Entries are typed Any?, so they may be null.
 */
data class Route(
    val coordinates: MutableList<Any?>
)
