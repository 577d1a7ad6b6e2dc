package g5

/**
 * A library interface with no members left (R8 removed them all), which app/bootstrap/EmptyHolder
 * implements.
 */
interface a_2
