package v6

/**
 * A generated class descriptor (kotlinx.serialization's PluginGeneratedSerialDescriptor, internal
 * there): [c] elements, [d] the last one added, their names [e], annotations [f] and optionality
 * [g], and the name-to-index map [h] built once the last name is in.
 */
open class y_2(val serialName: String, val c: Int) {
    var d: Int = -1
    val e: Array<String?> = arrayOfNulls(c)
    val f: Array<List<Annotation>?> = arrayOfNulls(c)
    val g: BooleanArray = BooleanArray(c)
    var h: Map<String?, Int> = emptyMap()
}
