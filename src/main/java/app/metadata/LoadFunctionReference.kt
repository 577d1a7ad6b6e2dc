package app.metadata

import app.metadata.loader.FunctionLoader
import app.metadata.proto.FunctionProto
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Arity 2 counts the receiver plus the one parameter.
 */
internal object LoadFunctionReference : FunctionReference(2), Function2<Any?, Any?, Any?> {
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(FunctionLoader::class.java)
    /**
     * Unchecked casts: p1 must be a FunctionLoader and p2 a FunctionProto, or the cast throws.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = ((p1 as FunctionLoader).loadFunction(p2 as FunctionProto))
    override fun getName(): String = "loadFunction"
    override fun getSignature(): String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
}
