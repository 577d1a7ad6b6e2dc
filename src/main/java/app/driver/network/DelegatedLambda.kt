/*
 * One callable type carries three unrelated jobs, and each branch reinterprets data and lambdaType
 * by cast. The constructor arguments must therefore match the arity. For 0 they are a
 * CoverageZoneRepository and a LocationUpdate. For 1 they are a TypeReference and a lazy list of
 * type arguments. Otherwise they are a String prefix and a SerialDescriptor. A mismatch fails with
 * ClassCastException when invoke runs, not at construction.
 */
package app.driver.network

import app.driver.location.LocationUpdate
import app.mapping.DtoMapper
import app.reflect.TypeReference
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/**
 * arity selects the behaviour: 0 sends a trip location update, 1 resolves a type argument, and
 * anything else builds the descriptors of an enum's elements (kotlinx.serialization).
 */
class DelegatedLambda(
    val index: Int,
    val arity: Int,
    val data: Any,
    val lambdaType: Any,
) : () -> Any? {

    /**
     * Arity 2 routes to the enum-element branch, where index is the number of elements to
     * describe.
     */
    constructor(index: Int, prefix: String, source: SerialDescriptor) : this(index, 2, prefix, source)

    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? {
        return when (arity) {
            0 -> {
                val lambda = data as CoverageZoneRepository
                val remote = lambda.remote
                // index is passed both to the request mapper and as the first argument of
                // updateTripLocation, whose return value becomes the result.
                val request = DtoMapper.toUbicacionRequest(lambdaType as LocationUpdate, index)
                remote.service.updateTripLocation(index, request)
            }
            1 -> {
                val lambda = data as TypeReference
                // A null provider or a null provided type matches none of the branches below and
                // so throws from the else branch.
                val type = lambda.typeProvider?.invoke()
                // A plain Class yields its component type for arrays, so String[] gives String,
                // and Any for every other class regardless of index.
                when (type) {
                    is Class<*> -> if (type.isArray) type.getComponentType() else Any::class.java
                    is GenericArrayType -> {
                        // A generic array has exactly one argument, its component type, so only
                        // index 0 is accepted.
                        if (index != 0) throw KotlinReflectionInternalError("Array type has been queried for a non-0th argument: $lambda")
                        type.getGenericComponentType()
                    }
                    is ParameterizedType -> {
                        @Suppress("UNCHECKED_CAST")
                        val args = lambdaType as Lazy<List<Type>>
                        // Reading value runs the lazy computation on first use. An index at or
                        // beyond the argument count throws IndexOutOfBoundsException.
                        val argType = args.value[index]
                        // A lower bound wins over the upper one: "? super Integer" gives Integer,
                        // "? extends Number" gives Number, and a bare "?" gives Object, its
                        // implicit upper bound.
                        if (argType is WildcardType) {
                            argType.getLowerBounds().firstOrNull()
                                ?: argType.getUpperBounds().first()
                        } else {
                            argType
                        }
                    }
                    else -> throw KotlinReflectionInternalError("Non-generic type has been queried for arguments: $lambda")
                }
            }
            else -> {
                // Here index is the element count, so it must not exceed the number of elements
                // that source describes.
                val prefix = data as String
                val source = lambdaType as SerialDescriptor
                // Uses the element names 0 until index, each prefixed; for example, prefix "p" and
                // name "T" give "p.T".
                Array(index) { i ->
                    buildSerialDescriptor("$prefix.${source.getElementName(i)}", StructureKind.OBJECT)
                }
            }
        }
    }
}
