/*
 * Function reference of arity 2 that calls MemberDeserializer.loadFunction. The first untyped
 * argument is the receiver and the second is the ProtoBuf.Function to load. It reports the
 * method's owner, name and JVM signature through the FunctionReference overrides.
 */
package app.metadata

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer

internal object LoadFunctionReference : FunctionReference(2), Function2<Any?, Any?, Any?> {
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(MemberDeserializer::class.java)
    /**
     * Unchecked casts: p1 must be a MemberDeserializer and p2 a ProtoBuf.Function, or the cast throws.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = ((p1 as MemberDeserializer).loadFunction(p2 as ProtoBuf.Function))
    override val name: String get() = "loadFunction"
    /**
     * The descriptor takes a ProtoBuf$Function and returns a SimpleFunctionDescriptor, written
     * with org.jetbrains.kotlin package paths.
     */
    override fun getSignature(): String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
}
