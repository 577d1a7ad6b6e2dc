package v6

/**
 * A generated class descriptor (kotlinx.serialization's PluginGeneratedSerialDescriptor, internal
 * there): [elementsCount] elements, [added] the last one added, their [names], annotations
 * [elementsAnnotations] and optionality [elementsOptionality], and the name-to-index map [indices]
 * built once the last name is in.
 */
open class GeneratedDescriptor(val serialName: String, val elementsCount: Int) {
    var added: Int = -1
    val names: Array<String?> = arrayOfNulls(elementsCount)
    val elementsAnnotations: Array<List<Annotation>?> = arrayOfNulls(elementsCount)
    val elementsOptionality: BooleanArray = BooleanArray(elementsCount)
    var indices: Map<String?, Int> = emptyMap()
}
