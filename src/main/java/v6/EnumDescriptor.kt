package v6

/** An enum's descriptor (kotlinx.serialization's EnumDescriptor, internal there): one element per constant. */
class EnumDescriptor(serialName: String, elementsCount: Int) : GeneratedDescriptor(serialName, elementsCount)
