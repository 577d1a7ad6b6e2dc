/*
 * Data-class PushMessage whose equality and hashCode come from title and body.
 */
package app.messages

import navigation.PushMessage

data class AccountSuspended(
    val title: String,
    val body: String
) : PushMessage()
