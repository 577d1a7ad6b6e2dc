// Stand-in for Firebase Messaging's RemoteMessage: a delivered push message with its data map,
// built by the push stand-in (stubs/server PushStandIn) through the same Builder as the library's.
package com.google.firebase.messaging

class RemoteMessage private constructor(
    val to: String,
    val messageId: String?,
    val data: Map<String, String>,
) {
    class Builder(private val to: String) {
        private val data = LinkedHashMap<String, String>()
        private var messageId: String? = null

        fun addData(key: String, value: String?): Builder {
            if (value != null) data[key] = value
            return this
        }

        fun setMessageId(messageId: String): Builder {
            this.messageId = messageId
            return this
        }

        fun build(): RemoteMessage = RemoteMessage(to, messageId, LinkedHashMap(data))
    }
}
