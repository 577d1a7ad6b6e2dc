package app.reflect

import java.lang.reflect.Type

/**
 * A reflected type whose Java type is computed on demand, as older kotlin-reflect releases keep it
 * (KTypeImpl, no longer public); [typeProvider] is null when there is no Java type to compute.
 */
class TypeReference(val typeProvider: (() -> Type)?)
