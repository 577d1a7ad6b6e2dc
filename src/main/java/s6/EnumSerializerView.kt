package s6

/**
 * An enum serializer (kotlinx.serialization's EnumSerializer, internal there) as its descriptor
 * lambda (ActionLambda kind 15) reads it: the enum's constants [values].
 */
interface EnumSerializerView {
    val values: Array<out Enum<*>>
}
