package app.account

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.model.MobilityType
import app.options.OptionItem
import app.profile.ProfileResetSuspend
import app.settlement.ui.LiquidationRequestJob
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import pe.gartarex.driver.presentation.auth.LoginViewModelCompose
import pe.gartarex.driver.presentation.auth.RegisterViewModel
import pe.gartarex.driver.presentation.profile.ProfileViewModelCompose
import pe.gartarex.driver.presentation.trips.TripsViewModelCompose

// Shared no-argument callback: kind selects the action, p0 and p1 are its captured values.
class ActionLambda(
    val p0: Any?,
    val kind: Int,
    val p1: Any?,
) : Function0<Any?> {

    /**
     * Selects kind 16 and stores the text "kotlin.Unit" as p0, which kind 16 passes as the first
     * argument of g0.b_2.f.
     */
    constructor(source: v6.o_2) : this("kotlin.Unit", 16, source)

    /**
     * Branches that compute a value return it directly; every other branch falls through to the
     * final return of Unit.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val r = p1 as MutableState<String>
                (p0 as Function1<String, Unit>)(h6.g_2.K0(r.value).toString())
            }
            1 -> {
                val vm = p0 as LoginViewModelCompose
                // Retries until the copy is applied to the exact state it was made from, so
                // concurrent changes to other fields are not lost. The error is cleared before the
                // flag in p1 is lowered.
                while (true) {
                    val cur = vm.state.value
                    if (vm.state.compareAndSet(cur, cur.copy(forgotErrorMessage = null))) break
                }
                (p1 as MutableState<Boolean>).value = false
            }
            2 -> {
                val vm = p0 as RegisterViewModel
                // The flag is reset before the callback in p1 runs, so that callback already sees
                // registrationSuccess as false.
                while (true) {
                    val cur = vm.state.value
                    if (vm.state.compareAndSet(cur, cur.copy(registrationSuccess = false))) break
                }
                (p1 as Function0<Unit>)()
            }
            3 -> {
                val identity = (p1 as MobilityType).identity
                (p0 as Function1<String, Unit>)(identity)
            }
            4 -> {
                val ctx = p0 as Context
                // Mode 0 is Context.MODE_PRIVATE. apply() writes in the background, and the flag
                // in p1 is lowered without waiting for the write.
                ctx.getSharedPreferences("gartarex_device_quirks", 0)
                    .edit().putBoolean("guide_dismissed_v1", true).apply()
                (p1 as MutableState<Boolean>).value = false
            }
            5 -> {
                (p0 as l6.n_2).k(p1)
            }
            6 -> {
                val c = p0 as I0.p_2
                return (c.x as s5.a_2).o.l().i((p1 as q5.b_2).a).i()
            }
            7 -> {
                val value = (p1 as OptionItem).value
                (p0 as Function1<String, Unit>)(value)
            }
            8 -> {
                val local: O.A_2 = x0.P_2.a
                val current = z0.f_2.i(p1 as r.J, local)
                (p0 as Ref.ObjectRef<Any?>).element = current
            }
            9 -> {
                (p1 as MutableState<Boolean>).value = false
                // The reset runs in viewModelScope, so it is cancelled if the view model is
                // cleared before it finishes.
                val vm = p0 as ProfileViewModelCompose
                vm.viewModelScope.launch(block = ProfileResetSuspend(vm, null))
            }
            10 -> {
                val annotations: h5.h = (p1 as g5.f_2).annotations
                val c = p0 as I0.p_2
                return (c.x as s5.a_2).q.b((c.A as Lazy<*>).value as p5.u, annotations)
            }
            11 -> {
                val c = p0 as I0.p_2
                val additionalAnnotations = p1 as h5.h
                return (c.x as s5.a_2).q.b((c.A as Lazy<*>).value as p5.u, additionalAnnotations)
            }
            12 -> {
                return t5.p_2((p0 as s5.d_2).a, p1 as m5.x_2)
            }
            13 -> {
                val finder: androidx.lifecycle.F_2 = ((p0 as I0.p_2).x as s5.a_2).b
                val packageFqName: F5.c_2 = (p1 as t5.u).o.z
                return null
            }
            14 -> {
                val vm = p0 as TripsViewModelCompose
                val s = vm.state
                // isLoading is set before the request is launched, so a repeat invocation while
                // loading launches nothing. The flag in p1 is lowered in both cases.
                if (!s.value.isLoading) {
                    while (true) {
                        val cur = s.value
                        if (s.compareAndSet(cur, cur.copy(isLoading = true))) break
                    }
                    vm.viewModelScope.launch(block = LiquidationRequestJob(vm, null))
                }
                (p1 as MutableState<Boolean>).value = false
            }
            15 -> {
                val serializer = p0 as s6.c_2
                val values = serializer.b as Array<Enum<*>>
                val descriptor: v6.y_2 = v6.k_2(p1 as String, values.size)
                // Adds each constant name; the name index is built once the last one is in.
                for (entry in values) {
                    val name = entry.name
                    // The slot written is one past d, so d always holds the last filled index.
                    val index = descriptor.d + 1
                    descriptor.d = index
                    val names = descriptor.e
                    names[index] = name
                    descriptor.g[index] = false
                    descriptor.f[index] = null
                    // The index map is built only when the slot c - 1 is written. For example,
                    // with three constants and c of 3, it is built after the third name, at index
                    // 2.
                    if (index == descriptor.c - 1) {
                        val map = HashMap<String?, Int>()
                        for (i in names.indices) {
                            map[names[i]] = i
                        }
                        descriptor.h = map
                    }
                }
                return descriptor
            }
            16 -> {
                val kindValue = t6.j_2.d
                val typeParameters = arrayOf<t6.f_2>()
                val builder = s5.e_2(9, p1 as v6.o_2)
                return g0.b_2.f(p0 as String, kindValue, typeParameters, builder)
            }
            17 -> {
                val stateValue = (p0 as O.X0_2).value as y.g_2
                val holder = p1 as y.v_2
                val boundValue = holder.b.f.value as W4.d_2
                val combined = H.k_2(boundValue, stateValue)
                return y.h(holder, stateValue, combined)
            }
            18 -> {
                // Walks the nodes flagged with 8 and applies each to the configuration held in p1.
                val chain: O.v_2 = (p0 as z0.D_2).R
                if (((chain.f as a0.n_2).y and 8) != 0) {
                    var node: a0.n_2? = chain.e as z0.m0_2
                    while (node != null) {
                        if ((node.x and 8) != 0) {
                            var current: a0.n_2? = node
                            var stack: Q.d_2? = null
                            while (current != null) {
                                if (current is z0.l0_2) {
                                    val flagged = current.h0()
                                    val ref = p1 as Ref.ObjectRef<Any?>
                                    // When h0() is true, ref receives a fresh G0.i_2 with x set,
                                    // and later nodes in the walk use that object. Otherwise ref
                                    // must already hold a G0.i_2, or the cast below fails.
                                    if (flagged) {
                                        val config = G0.i_2()
                                        ref.element = config
                                        config.x = true
                                    }
                                    if (current.j0()) {
                                        (ref.element as G0.i_2).w = true
                                    }
                                    current.I(ref.element as G0.i_2)
                                } else if ((current.x and 8) != 0 && current is z0.m_2) {
                                    var child: a0.n_2? = current.J_2
                                    var count = 0
                                    while (child != null) {
                                        if ((child.x and 8) != 0) {
                                            // The first flagged child replaces current in place,
                                            // so a single-child chain never allocates a stack.
                                            // From the second child on, current and every later
                                            // flagged child go onto a stack that starts with 16
                                            // slots.
                                            if (++count == 1) {
                                                current = child
                                            } else {
                                                if (stack == null) {
                                                    stack = Q.d_2(arrayOfNulls<a0.n_2>(16))
                                                }
                                                if (current != null) {
                                                    stack.c(current)
                                                    current = null
                                                }
                                                stack.c(child)
                                            }
                                        }
                                        child = child.A
                                    }
                                    // Exactly one flagged child means the walk descends into it
                                    // directly without consulting the stack.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Leaves and branching nodes both continue with whatever z0.f_2.f
                                // yields for the stack.
                                current = z0.f_2.f(stack)
                            }
                        }
                        node = node.z
                    }
                }
            }
            19 -> {
                val host = p0 as z0.K_2
                val lookahead: z0.M_2? = host.a().J
                val placementScope: x0.Q_2 =
                    lookahead?.D ?: (z0.G_2.a(host.a) as A0.E_2).placementScope
                val target = p1 as z0.J
                val layerBlock = target.V
                val layer: k0.b_2? = target.W
                // Placement uses the layer when one is set, so a layerBlock is used only when no
                // layer exists.
                if (layer != null) {
                    val coordinator = host.a()
                    val position = target.X
                    val zIndex = target.Y
                    x0.Q_2.a(placementScope, coordinator)
                    coordinator.c1(U0.h.c(position, coordinator.z), zIndex, layer)
                } else if (layerBlock == null) {
                    val placeable: x0.S_2 = host.a()
                    val position = target.X
                    val zIndex = target.Y
                    x0.Q_2.a(placementScope, placeable)
                    placeable.h0(U0.h.c(position, placeable.z), zIndex, null)
                } else {
                    val placeable: x0.S_2 = host.a()
                    val position = target.X
                    val zIndex = target.Y
                    x0.Q_2.a(placementScope, placeable)
                    placeable.h0(U0.h.c(position, placeable.z), zIndex, layerBlock)
                }
            }
            else -> {
                val callback = (p0 as z0.i0_2).e.d()
                // Nothing is called when d() yields null. Otherwise p1 is wrapped in z0.L_2 before
                // the call.
                if (callback != null) {
                    val owner = p1 as z0.M_2
                    callback.invoke(z0.L_2(owner))
                }
            }
        }
        return Unit
    }
}
