package app.errortypes

import app.data.BaseRepository
import app.names.NameIdentifier
import app.types.Scope

object ErrorTypes {
    @JvmField
    val errorModule: ErrorModule = ErrorModule

    /**
     * The name is fixed and always reads "<Error class: unknown class>".
     */
    @JvmField
    val errorClassType: ErrorType =
        ErrorType(NameIdentifier.fromString(String.format("<Error class: %s>", "unknown class")))

    @JvmField
    val cyclicSupertypesType: ErrorClassType = createErrorType(ErrorTypeKind.CYCLIC_SUPERTYPES)

    @JvmField
    val errorPropertyType: ErrorClassType = createErrorType(ErrorTypeKind.ERROR_PROPERTY_TYPE)

    /**
     * Holds one ErrorProperty instance, created when the object initialises.
     */
    @JvmField
    val errorProperties: Set<ErrorProperty> = setOf(ErrorProperty())

    // copyParams selects SafeErrorType instead of ErrorTypeBase.
    @JvmStatic
    fun createErrorTypeBase(kind: Int, copyParams: Boolean, vararg formatParams: String): ErrorTypeBase {
        return if (copyParams) SafeErrorType(kind, *formatParams) else ErrorTypeBase(kind, *formatParams)
    }

    @JvmStatic
    fun createDefaultErrorType(kind: Int, vararg formatParams: String): ErrorTypeBase {
        return createErrorTypeBase(kind, false, *formatParams)
    }

    @JvmStatic
    fun createErrorType(kind: ErrorTypeKind, vararg args: String): ErrorClassType {
        // The same args feed both the scope and the type, and the type-argument list is always
        // empty.
        return createErrorTypeWithArguments(kind, emptyList(), createErrorScope(kind, *args), *args)
    }

    @JvmStatic
    fun createErrorScope(kind: ErrorTypeKind, vararg formatParams: String): ErrorScope {
        return ErrorScope(kind, *formatParams)
    }

    @JvmStatic
    fun createErrorTypeWithArguments(
        kind: ErrorTypeKind,
        arguments: List<Any?>,
        scope: Scope,
        vararg formatParams: String,
    ): ErrorClassType {
        // The inner default type always takes the copyParams-false path, so it is a plain
        // ErrorTypeBase whose only format parameter is the scope's string form.
        return ErrorClassType(scope, createDefaultErrorType(7, scope.toString()), kind, arguments, false, *formatParams)
    }

    // True for error classes, for anything that unwraps to one, and for the error module.
    @kotlin.jvm.JvmName("isError")
    @JvmStatic
    fun BaseRepository?.isErrorType(): Boolean =
        this != null && (this is ErrorType || this.unwrap() is ErrorType || this === errorModule)
}
