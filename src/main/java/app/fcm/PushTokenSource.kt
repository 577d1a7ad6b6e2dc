package app.fcm

/** The device's push token as the post-login task asks for it (binding 13, FcmTokenSource). */
interface PushTokenSource {

    /** The device's current push token; null when it cannot be had (the failure is logged). */
    suspend fun fetchToken(): String?
}
