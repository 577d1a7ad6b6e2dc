package s6

/**
 * An enum serializer (kotlinx.serialization's EnumSerializer, internal there) as its descriptor
 * lambda (ActionLambda kind 15) reads it: the enum's constants [b].
 */
interface c_2 {
    val b: Array<out Enum<*>>
}
