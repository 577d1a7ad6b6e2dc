/*
 * Bundles many unrelated no-argument callbacks into one Function0: the caller picks a case by kind
 * and supplies two captured values, which each case casts to the types it needs. Cases cover state
 * updates in view models, lookups over Java annotations, serial descriptor building, and Compose
 * semantics and placement work. Cases that compute something return it directly, and the rest run
 * for their side effects and end at the final return of Unit. If kind does not match the runtime
 * types of p0 and p1, invoke fails with a ClassCastException at the first cast.
 */
package app.account

import android.content.Context
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.layout.PinnableContainer
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.lifecycle.viewModelScope
import app.model.TipoMovilidad
import app.options.OptionItem
import app.profile.ProfileLogout
import app.settlement.ui.requestLiquidation
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.JavaClassFinder
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import pe.gartarex.driver.presentation.auth.LoginViewModelCompose
import pe.gartarex.driver.presentation.auth.RegisterViewModel
import pe.gartarex.driver.presentation.profile.ProfileViewModelCompose
import pe.gartarex.driver.presentation.trips.TripsViewModelCompose

// Shared no-argument callback: kind selects the action, p0 and p1 are its captured values.
@OptIn(InternalSerializationApi::class)
class ActionLambda(
    val p0: Any?,
    val kind: Int,
    val p1: Any?,
) : Function0<Any?> {

    /**
     * Selects kind 16 and stores the text "kotlin.Unit" as p0, which kind 16 passes as the serial
     * name to buildSerialDescriptor.
     */
    constructor(source: v6.ObjectSerializerView) : this("kotlin.Unit", 16, source)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The text is trimmed before the callback in p0 sees it, so "  abc " arrives as
                // "abc".
                val r = p1 as MutableState<String>
                (p0 as Function1<String, Unit>)(r.value.trim().toString())
            }
            1 -> {
                val vm = p0 as LoginViewModelCompose
                // The compare-and-set loop retries until the copy is applied to the value it was
                // made from, so a concurrent update to another field is not lost.
                while (true) {
                    val cur = vm._uiState.value
                    if (vm._uiState.compareAndSet(cur, cur.copy(forgotErrorMessage = null))) break
                }
                (p1 as MutableState<Boolean>).value = false
            }
            2 -> {
                // registrationSuccess is reset before p1 runs, so the state no longer reports
                // success by the time the callback acts.
                val vm = p0 as RegisterViewModel
                while (true) {
                    val cur = vm._uiState.value
                    if (vm._uiState.compareAndSet(cur, cur.copy(registrationSuccess = false))) break
                }
                (p1 as Function0<Unit>)()
            }
            3 -> {
                // Passes only the identity of the TipoMovilidad in p1 to the callback in p0.
                val identity = (p1 as TipoMovilidad).identity
                (p0 as Function1<String, Unit>)(identity)
            }
            4 -> {
                val ctx = p0 as Context
                // apply() writes in the background, and the flag in p1 is lowered without waiting
                // for the write.
                ctx.getSharedPreferences("gartarex_device_quirks", Context.MODE_PRIVATE)
                    .edit().putBoolean("guide_dismissed_v1", true).apply()
                (p1 as MutableState<Boolean>).value = false
            }
            // trySend does not suspend, and its result is ignored, so p1 is dropped without an
            // error when the channel is full or closed.
            5 -> {
                (p0 as SendChannel<Any?>).trySend(p1)
            }
            6 -> {
                val c = p0 as LazyJavaResolverContext
                // Resolves the annotation's FqName against the module's built-in classes and
                // returns that class's default type.
                return c.components.module.builtIns.getBuiltInClassByFqName((p1 as JavaAnnotationDescriptor).fqName).defaultType
            }
            7 -> {
                val value = (p1 as OptionItem).value
                (p0 as Function1<String, Unit>)(value)
            }
            8 -> {
                val local: CompositionLocal<PinnableContainer?> = LocalPinnableContainer
                val current = (p1 as CompositionLocalConsumerModifierNode).currentValueOf(local)
                (p0 as Ref.ObjectRef<Any?>).element = current
            }
            9 -> {
                (p1 as MutableState<Boolean>).value = false
                val vm = p0 as ProfileViewModelCompose
                vm.viewModelScope.launch { ProfileLogout(vm)() }
            }
            10 -> {
                // Uses the annotations of the Annotated in p1, whereas kind 11 takes an
                // Annotations value directly; both merge them into the context's default type
                // qualifiers.
                val annotations: Annotations = (p1 as Annotated).annotations
                val c = p0 as LazyJavaResolverContext
                return c.components.annotationTypeQualifierResolver.extractAndMergeDefaultQualifiers(c.defaultTypeQualifiers, annotations, false)
            }
            11 -> {
                val c = p0 as LazyJavaResolverContext
                val additionalAnnotations = p1 as Annotations
                return c.components.annotationTypeQualifierResolver.extractAndMergeDefaultQualifiers(c.defaultTypeQualifiers, additionalAnnotations, false)
            }
            12 -> {
                // Builds lazy annotations for the owner in p1, resolved in the context of the
                // declaration in p0.
                return LazyJavaAnnotations((p0 as s5.LazyJavaDeclaration).context, p1 as JavaAnnotationOwner, false)
            }
            13 -> {
                val finder: JavaClassFinder = (p0 as LazyJavaResolverContext).components.finder
                val packageFqName: FqName = (p1 as LazyJavaPackageFragment).fqName
                return null
            }
            14 -> {
                // The state is updated with the same retrying compare-and-set used in kinds 1 and
                // 2.
                val vm = p0 as TripsViewModelCompose
                val s = vm.state
                // isActionInProgress is set before the request is launched, so a repeat invocation
                // while it runs launches nothing; the job lowers it. The flag in p1 is lowered in
                // both cases.
                if (!s.value.isActionInProgress) {
                    while (true) {
                        val cur = s.value
                        if (s.compareAndSet(cur, cur.copy(isActionInProgress = true))) break
                    }
                    vm.viewModelScope.launch { requestLiquidation(vm) }
                }
                (p1 as MutableState<Boolean>).value = false
            }
            15 -> {
                val serializer = p0 as s6.EnumSerializerView
                val values = serializer.values as Array<Enum<*>>
                // p1 gives the descriptor its name, and the constant count gives its size.
                val descriptor: v6.GeneratedDescriptor = v6.EnumDescriptor(p1 as String, values.size)
                // Adds each constant name; the name index is built once the last one is in.
                for (entry in values) {
                    val name = entry.name
                    // The slot written is one past added, so added always holds the last filled index.
                    val index = descriptor.added + 1
                    descriptor.added = index
                    val names = descriptor.names
                    names[index] = name
                    descriptor.elementsOptionality[index] = false
                    descriptor.elementsAnnotations[index] = null
                    // The index map is built only when the slot elementsCount - 1 is written. For example,
                    // with three constants and elementsCount of 3, it is built after the third name, at index
                    // 2.
                    if (index == descriptor.elementsCount - 1) {
                        val map = HashMap<String?, Int>()
                        for (i in names.indices) {
                            map[names[i]] = i
                        }
                        descriptor.indices = map
                    }
                }
                // With zero constants the loop adds nothing and the name index is not built here.
                return descriptor
            }
            16 -> {
                val kindValue = StructureKind.OBJECT
                val typeParameters = arrayOf<SerialDescriptor>()
                val builder = s5.ObjectDescriptorBuilder(9, p1 as v6.ObjectSerializerView)
                return buildSerialDescriptor(p0 as String, kindValue, *typeParameters, builder = builder)
            }
            17 -> {
                // The State in p0 is read at call time, so each invocation uses its latest value.
                val stateValue = (p0 as State<*>).value as y.g_2
                val holder = p1 as y.v_2
                val boundValue = holder.b.f.value as W4.d_2
                val combined = H.k_2(boundValue, stateValue)
                // The result of y.h over the holder, the state value and the combined value is
                // returned in place of Unit.
                return y.h(holder, stateValue, combined)
            }
            18 -> {
                // Walks the nodes flagged with 8 and applies each to the configuration held in p1.
                val chain = (p0 as z0.LayoutNodeView).nodes
                // The head's aggregate kind set is checked first, so a chain with no node flagged
                // 8 is skipped without visiting any node.
                if (((chain.head as a0.ModifierNodeView).aggregateChildKindSet and 8) != 0) {
                    var node: a0.ModifierNodeView? = chain.tail as z0.TailNode
                    while (node != null) {
                        if ((node.kindSet and 8) != 0) {
                            var current: a0.ModifierNodeView? = node
                            var stack: MutableVector<a0.ModifierNodeView>? = null
                            while (current != null) {
                                if (current is z0.SemanticsNodeView) {
                                    val flagged = current.mergesDescendants()
                                    val ref = p1 as Ref.ObjectRef<Any?>
                                    // When mergesDescendants() is true, ref receives a fresh configuration that merges
                                    // its descendants, and later nodes in the walk use that object.
                                    // Otherwise ref must already hold one, or the cast below fails.
                                    if (flagged) {
                                        val config = SemanticsConfiguration()
                                        ref.element = config
                                        config.isMergingSemanticsOfDescendants = true
                                    }
                                    if (current.clearsDescendants()) {
                                        (ref.element as SemanticsConfiguration).isClearingSemantics = true
                                    }
                                    current.applySemantics(ref.element as SemanticsConfiguration)
                                } else if ((current.kindSet and 8) != 0 && current is z0.DelegatingNodeView) {
                                    // Among the delegate's flagged children, the first becomes
                                    // current, and once a second is found both go on the stack.
                                    // For delegates A (8), B (0), C (8): A becomes current, then C
                                    // pushes A and C and clears current, so C is popped first and
                                    // then A.
                                    var child: a0.ModifierNodeView? = current.delegate
                                    var count = 0
                                    while (child != null) {
                                        if ((child.kindSet and 8) != 0) {
                                            if (++count == 1) {
                                                current = child
                                            } else {
                                                if (stack == null) {
                                                    stack = mutableVectorOf()
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(child)
                                            }
                                        }
                                        child = child.nextSibling
                                    }
                                    // With a single flagged child, the loop carries on with it as
                                    // current and the stack is not touched.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Leaves and branching nodes both continue with the node popped off
                                // the stack, or stop when it is empty.
                                current = if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.lastIndex)
                            }
                        }
                        // Each top-level node is handled on its own, one after another, following
                        // next from the tail.
                        node = node.next
                    }
                }
            }
            19 -> {
                val host = p0 as z0.MeasurePassDelegateView
                val lookahead: z0.LookaheadDelegateView? = host.outerCoordinator().lookaheadDelegate
                // The lookahead delegate's placement scope is used when there is one, otherwise
                // the host's own.
                val placementScope: Placeable.PlacementScope =
                    lookahead?.placementScope ?: host.placementScope
                val target = p1 as z0.PendingPlacement
                val layerBlock = target.layerBlock
                val layer: GraphicsLayer? = target.layer
                // A GraphicsLayer object takes precedence over a layer block. With neither, the
                // coordinator is placed without a layer.
                if (layer != null) {
                    val coordinator = host.outerCoordinator()
                    val position = target.position
                    val zIndex = target.zIndex
                    with(placementScope) { coordinator.placeWithLayer(position, layer, zIndex) }
                } else if (layerBlock == null) {
                    val placeable: Placeable = host.outerCoordinator()
                    val position = target.position
                    val zIndex = target.zIndex
                    with(placementScope) { placeable.place(position, zIndex) }
                } else {
                    val placeable: Placeable = host.outerCoordinator()
                    val position = target.position
                    val zIndex = target.zIndex
                    with(placementScope) { placeable.placeWithLayer(position, zIndex, layerBlock) }
                }
            }
            else -> {
                // Any kind not matched above lands here, including negative values and values over
                // 19.
                val callback = (p0 as z0.OnPlacedNode).callbacks.onPlaced()
                // Nothing is called when onPlaced() yields null. Otherwise p1 is wrapped in z0.LookaheadCoordinates before
                // the call.
                if (callback != null) {
                    val owner = p1 as z0.LookaheadDelegateView
                    callback.invoke(z0.LookaheadCoordinates(owner))
                }
            }
        }
        // Reached only by cases that do not return a value of their own.
        return Unit
    }
}
