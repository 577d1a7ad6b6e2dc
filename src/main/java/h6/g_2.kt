package h6

/** String searches (the standard library's kotlin.text functions). */
object g_2 {
    /** Whether [text] contains [other], ignoring case when [ignoreCase] is true. */
    fun g0(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)
}
