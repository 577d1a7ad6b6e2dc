/*
 * Implements ScopeContributor by forwarding each query to every contributor in a list that is
 * always empty. Each method runs with the LazyJavaResolverContext that its context parameter
 * requires. As a result the add methods leave the passed collections untouched, and the get
 * methods each return a new, empty ArrayList.
 */
package app.scope

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.name.Name

class CompositeScopeContributor : ScopeContributor {

    // There are no registered contributors to delegate to.

    context(_: LazyJavaResolverContext)
    override fun addClassifierNames(thisDescriptor: ClassDescriptor, names: ArrayList<Any?>) {
        // with(it) makes each contributor the receiver, so the add call resolves against that
        // contributor while the context parameter is passed on implicitly.
        emptyList<ScopeContributor>().forEach { with(it) { addClassifierNames(thisDescriptor, names) } }
    }

    context(_: LazyJavaResolverContext)
    override fun addConstructors(thisDescriptor: ClassDescriptor, name: Name, result: ArrayList<Any?>) {
        emptyList<ScopeContributor>().forEach { with(it) { addConstructors(thisDescriptor, name, result) } }
    }

    context(_: LazyJavaResolverContext)
    override fun addFunctions(thisDescriptor: ClassDescriptor, name: Name, result: MutableCollection<SimpleFunctionDescriptor>) {
        emptyList<ScopeContributor>().forEach { with(it) { addFunctions(thisDescriptor, name, result) } }
    }

    context(_: LazyJavaResolverContext)
    override fun addProperties(thisDescriptor: ClassDescriptor, name: Name, result: ArrayList<Any?>) {
        emptyList<ScopeContributor>().forEach { with(it) { addProperties(thisDescriptor, name, result) } }
    }

    context(_: LazyJavaResolverContext)
    override fun getClassifierNames(thisDescriptor: ClassDescriptor): ArrayList<Name> {
        // flatMapTo appends every contributor's names into one newly created list, so the caller
        // owns the returned list and may change it.
        return emptyList<ScopeContributor>().flatMapTo(ArrayList<Name>()) { it.getClassifierNames(thisDescriptor) }
    }

    context(_: LazyJavaResolverContext)
    override fun getFunctionNames(thisDescriptor: ClassDescriptor): ArrayList<Name> {
        return emptyList<ScopeContributor>().flatMapTo(ArrayList<Name>()) { it.getFunctionNames(thisDescriptor) }
    }

    context(_: LazyJavaResolverContext)
    override fun getPropertyNames(thisDescriptor: ClassDescriptor): ArrayList<Name> {
        return emptyList<ScopeContributor>().flatMapTo(ArrayList<Name>()) { it.getPropertyNames(thisDescriptor) }
    }
}
