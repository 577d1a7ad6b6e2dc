package v6

/** An enum's descriptor (kotlinx.serialization's EnumDescriptor, internal there): one element per constant. */
class k_2(serialName: String, elementsCount: Int) : y_2(serialName, elementsCount)
