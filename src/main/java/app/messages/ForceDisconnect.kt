package app.messages

import navigation.NavHostBuilderUtils

/**
 * Title and body only; data class equality compares both fields.
 */
data class ForceDisconnect(
    val title: String,
    val body: String
) : NavHostBuilderUtils()
