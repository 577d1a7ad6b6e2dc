package v6

/**
 * An object serializer (kotlinx.serialization's ObjectSerializer, internal there) as its descriptor
 * builder reads it: the object's class [annotations].
 */
interface ObjectSerializerView {
    val annotations: List<Annotation>
}
