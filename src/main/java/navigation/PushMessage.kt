package navigation

/** Base of the push messages the app understands (app.messages), one subclass per message type. */
abstract class PushMessage
