/*
 * Static helpers that build strings with StringBuilder, combine hashes, wrap providers in a scope,
 * look up Kotlin packages and classes through a ReflectionFactory, add protobuf tags to field
 * descriptors and name variance codes. The object keeps no state, so each result comes only from
 * the arguments. Several helpers append to a StringBuilder the caller passes in, which changes
 * that builder as a side effect.
 */
package app.proto

import app.di.AppComponent
import app.di.NetworkProviderFactory
import app.di.internal.Provider
import app.di.internal.ScopedProvider
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import kotlin.jvm.internal.ReflectionFactory

object StringHelpers {
    /**
     * The string's hashCode is added before multiplying. For example, "a" (hash 97) with nameHash
     * 3 and multiplier 31 gives (3+97)*31 = 3100. Overflow wraps as Int arithmetic.
     */
    @JvmStatic fun hashCombine(a: String, nameHash: Int, multiplier: Int): Int = (nameHash + a.hashCode()) * multiplier

    // Wraps a new factory for the given index in a scoped provider.
    @JvmStatic fun makeProvider(appComponent: AppComponent, providerIndex: Int): Provider<*> = ScopedProvider.ensureScoped(NetworkProviderFactory(appComponent, providerIndex))

    /**
     * Class.forName throws ClassNotFoundException when className cannot be loaded.
     */
    @JvmStatic fun reflectClass(className: String, methodName: String, factory: ReflectionFactory) = factory.getOrCreateKotlinPackage(Class.forName(className), methodName)

    // Builds a field descriptor carrying the given protobuf tag.
    @JvmStatic fun withTag(tagId: Int, builder: FieldDescriptor.Builder): FieldDescriptor = builder.withProperty(AtProtobuf.builder().tag(tagId).build()).build()

    // The first argument is the builder's initial capacity; the third one is not used.
    @JvmStatic fun buildString(nameStart: Int, protoName: String, typeSuffix: String): String = StringBuilder(nameStart).append(protoName).toString()

    /**
     * Both arguments are ignored, and the builder always starts empty.
     */
    @JvmStatic fun newBuilder(a: String, b: String): StringBuilder = StringBuilder()

    @JvmStatic fun newBuilderWith(a: String): StringBuilder = StringBuilder().append(a)

    /**
     * The four values are appended to sb in order, and the result becomes the exception message,
     * so this never returns.
     */
    @JvmStatic fun failWithMessage(sb: StringBuilder, a: Int, b: String, c: String, d: String): Nothing = throw IllegalStateException(sb.append(a).append(b).append(c).append(d).toString())

    @JvmStatic fun appendStringAndChar(sb: StringBuilder, a: String, b: Char): String = sb.append(a).append(b).toString()

    @JvmStatic fun appendIntAndString(sb: StringBuilder, a: Int, b: String): String = sb.append(a).append(b).toString()

    /**
     * The append order differs from the parameter order: a, c, b, d. For example, ("x", "y", 1, 2)
     * gives "x1y2".
     */
    @JvmStatic fun concatFourParts(a: String, b: String, c: Int, d: Int): String = StringBuilder(a).append(c).append(b).append(d).toString()

    @JvmStatic fun concatThree(a: String, b: String, c: String): String = StringBuilder(a).append(b).append(c).toString()

    /**
     * This returns nothing, so the caller reads the result back from sb.
     */
    @JvmStatic fun appendFields(sb: StringBuilder, a: Int, b: String, c: String, d: String) {
        sb.append(a).append(b).append(c).append(d)
    }

    @JvmStatic fun concatWithInt(a: String, b: Int, c: String): String = StringBuilder(a).append(b).append(c).toString()

    @JvmStatic fun appendLongAndString(ms: Long, tail: String, sb: StringBuilder): String = sb.append(ms).append(tail).toString()

    @JvmStatic fun appendClassName(ref: ReflectionFactory, cls: Class<*>, sb: StringBuilder): String = sb.append(ref.getOrCreateKotlinClass(cls)).toString()

    // Maps 1..3 to variance names; anything else gives "null".
    @JvmStatic fun varianceToString(variance: Int): String {
        return when (variance) {
            1 -> "INVARIANT"
            2 -> "IN_VARIANCE"
            3 -> "OUT_VARIANCE"
            else -> null.toString()
        }
    }
}
