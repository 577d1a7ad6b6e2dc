package s5

import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext

/**
 * A lazy Java declaration of kotlin-reflect as its annotations lambda (ActionLambda kind 12) reads
 * it: the resolver [context] it was made with.
 */
interface LazyJavaDeclaration {
    val context: LazyJavaResolverContext
}
