package app.scope

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Adds synthetic members to a Java class while it is resolved (kotlin-reflect's
 * SyntheticJavaPartsProvider, whose compiled form takes the resolver context as a plain parameter):
 * the names it contributes, and the members for one name added to the caller's list.
 */
interface ScopeContributor {
    context(_: LazyJavaResolverContext)
    fun addClassifierNames(thisDescriptor: ClassDescriptor, names: ArrayList<Any?>)

    context(_: LazyJavaResolverContext)
    fun addConstructors(thisDescriptor: ClassDescriptor, name: Name, result: ArrayList<Any?>)

    context(_: LazyJavaResolverContext)
    fun addFunctions(thisDescriptor: ClassDescriptor, name: Name, result: MutableCollection<SimpleFunctionDescriptor>)

    context(_: LazyJavaResolverContext)
    fun addProperties(thisDescriptor: ClassDescriptor, name: Name, result: ArrayList<Any?>)

    context(_: LazyJavaResolverContext)
    fun getClassifierNames(thisDescriptor: ClassDescriptor): ArrayList<Name>

    context(_: LazyJavaResolverContext)
    fun getFunctionNames(thisDescriptor: ClassDescriptor): ArrayList<Name>

    context(_: LazyJavaResolverContext)
    fun getPropertyNames(thisDescriptor: ClassDescriptor): ArrayList<Name>
}
