package app.errortypes

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.error.ErrorClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.error.ErrorModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.error.ErrorPropertyDescriptor
import kotlin.reflect.jvm.internal.impl.types.error.ErrorScope
import kotlin.reflect.jvm.internal.impl.types.error.ErrorScopeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ThrowingScope

object ErrorTypes {
    @JvmField
    val errorModule: ErrorModuleDescriptor = ErrorModuleDescriptor.INSTANCE

    /**
     * The name is fixed and always reads "<Error class: unknown class>".
     */
    @JvmField
    val errorClassType: ErrorClassDescriptor =
        ErrorClassDescriptor(Name.special(String.format("<Error class: %s>", "unknown class")))

    @JvmField
    val cyclicSupertypesType: ErrorType = createErrorType(ErrorTypeKind.CYCLIC_SUPERTYPES)

    @JvmField
    val errorPropertyType: ErrorType = createErrorType(ErrorTypeKind.ERROR_PROPERTY_TYPE)

    /**
     * Holds one ErrorPropertyDescriptor instance, created when the object initialises.
     */
    @JvmField
    val errorProperties: Set<ErrorPropertyDescriptor> = setOf(ErrorPropertyDescriptor())

    // throwing selects ThrowingScope instead of ErrorScope.
    @JvmStatic
    fun createErrorScope(kind: ErrorScopeKind, throwing: Boolean, vararg formatParams: String): ErrorScope {
        return if (throwing) ThrowingScope(kind, *formatParams) else ErrorScope(kind, *formatParams)
    }

    @JvmStatic
    fun createDefaultErrorScope(kind: ErrorScopeKind, vararg formatParams: String): ErrorScope {
        return createErrorScope(kind, false, *formatParams)
    }

    @JvmStatic
    fun createErrorType(kind: ErrorTypeKind, vararg args: String): ErrorType {
        // The same args feed both the type constructor and the type, and the type-argument list
        // is always empty.
        return createErrorTypeWithArguments(kind, emptyList(), createErrorTypeConstructor(kind, *args), *args)
    }

    @JvmStatic
    fun createErrorTypeConstructor(kind: ErrorTypeKind, vararg formatParams: String): ErrorTypeConstructor {
        return ErrorTypeConstructor(kind, *formatParams)
    }

    @JvmStatic
    fun createErrorTypeWithArguments(
        kind: ErrorTypeKind,
        arguments: List<TypeProjection>,
        typeConstructor: TypeConstructor,
        vararg formatParams: String,
    ): ErrorType {
        // The inner default type always takes the throwing-false path, so it is a plain
        // ErrorScope whose only format parameter is the constructor's string form.
        return ErrorType(typeConstructor, createDefaultErrorScope(ErrorScopeKind.ERROR_TYPE_SCOPE, typeConstructor.toString()), kind, arguments, false, *formatParams)
    }

    // True for error classes, for anything declared in one, and for the error module.
    @kotlin.jvm.JvmName("isError")
    @JvmStatic
    fun DeclarationDescriptor?.isErrorType(): Boolean =
        this != null && (this is ErrorClassDescriptor || this.containingDeclaration is ErrorClassDescriptor || this === errorModule)
}
