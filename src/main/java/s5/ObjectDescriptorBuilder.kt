package s5

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/**
 * The descriptor builder of an object serializer (kotlinx.serialization's ObjectSerializer builds
 * its descriptor with it): the object's class annotations go onto the descriptor. [kind] is the
 * merged lambda's variant (9).
 */
class ObjectDescriptorBuilder(private val kind: Int, private val source: v6.ObjectSerializerView) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.annotations = source.annotations
    }
}
