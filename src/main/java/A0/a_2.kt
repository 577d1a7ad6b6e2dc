package A0

import android.content.Context
import android.graphics.RectF
import kotlin.jvm.internal.Lambda
import pe.gartarex.driver.presentation.home.HomeViewModel

/**
 * Two-argument lambda whose behaviour is chosen by e; w_3 is the captured value, cast to a
 * different type in each branch, and any e above 16 takes the last branch.
 */
class a_2(@JvmField val e: Int, @JvmField val w_3: Any?) : Lambda<Any?>(2), Q4.n_2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (e) {
            0 -> {
                val composer = p1 as O.r_2
                // When the low two bits of the flags equal 2 and composer.z() is true,
                // composer.O() skips the body; otherwise the content is emitted.
                if (((p2 as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.O()
                } else {
                    (w_3 as b_2).a(0, composer)
                }
                return D4.A_2.a
            }
            1 -> {
                val position = (p2 as g0.e_2).a
                (w_3 as D.m0_2).e(position)
                return D4.A_2.a
            }
            2 -> {
                val first = h0.L_2.G(p1 as RectF)
                val second = h0.L_2.G(p2 as RectF)
                return (w_3 as v1_2).e(first, second)
            }
            3 -> {
                val composer = p1 as O.r_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.O()
                } else {
                    val modifier = a0.l_2.b
                    val measurePolicy = w.s_2.a(w.j_2.c, a0.b_2.H, composer, 0)
                    val compositeKeyHash = composer.P_3
                    val localMap = composer.o()
                    val materialized = a0.a_2.d(composer, modifier)
                    val factory = z0.i_2.b
                    if (composer.a !is O.f_2) {
                        O.e_2.L()
                    }
                    // X() opens the node that r(true) closes below; every value set in between
                    // applies to that node.
                    composer.X()
                    // n(factory) creates the node while inserting; otherwise g0() reuses the
                    // existing one.
                    if (composer.O_3) {
                        composer.n(factory)
                    } else {
                        composer.g0()
                    }
                    O.e_2.X(composer, z0.i_2.e, measurePolicy)
                    O.e_2.X(composer, z0.i_2.d, localMap)
                    val setCompositeKeyHash = z0.i_2.f
                    // The composite key hash is written only on insert or when it differs from
                    // composer.J().
                    if (composer.O_3 || composer.J() != compositeKeyHash) {
                        kotlin.jvm.internal.j_2.j(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    O.e_2.X(composer, z0.i_2.c, materialized)
                    (w_3 as Q4.o_2<Any?, Any?, Any?, Any?>).invoke(w.v_2.a, composer, 6)
                    composer.r(true)
                }
                return D4.A_2.a
            }
            4 -> {
                val size = (p1 as U0.j_2).a
                val maxHeight = U0.a_2.g((p2 as U0.a_2).a)
                val sheetState = w_3 as L.z1_2
                val anchorsBuilder = L.r0_2(maxHeight, size, sheetState)
                val config = M.t_2()
                anchorsBuilder.invoke(config)
                val anchorMap = config.a
                val anchors = M.A_2(anchorMap)
                val ordinal = (sheetState.c.h.getValue() as L.A1_2).ordinal
                // Falls back to Hidden when the current value has no matching anchor
                var target = L.A1_2.Hidden
                // Ordinal 0 keeps Hidden; ordinals 1 and 2 try PartiallyExpanded, then Expanded;
                // any other ordinal throws D4.e_2(0).
                if (ordinal != 0) {
                    if (ordinal != 1 && ordinal != 2) {
                        throw D4.e_2(0)
                    }
                    var candidate = L.A1_2.PartiallyExpanded
                    if (!anchorMap.containsKey(candidate)) {
                        candidate = L.A1_2.Expanded
                        if (anchorMap.containsKey(candidate)) {
                            target = candidate
                        }
                    } else {
                        target = candidate
                    }
                }
                return D4.k_2(anchors, target)
            }
            5 -> {
                val composer = p1 as O.r_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.O()
                } else {
                    val modifier = androidx.compose.ui.layout.a_2.c(a0.l_2.b, "indicatorRipple")
                    val size = N.g_2.a
                    val clipped = p3.c_2.h(modifier, L.v1_2.a(5, composer))
                    val ripple = L.m1_2.a(0.0f, composer, 0, 7)
                    w.n_2.a(androidx.compose.foundation.d_2.a(clipped, w_3 as M.D_2, ripple), composer, 0)
                }
                return D4.A_2.a
            }
            6 -> {
                val composer = p1 as O.r_2
                // This branch only handles the skippable case; any other flag combination throws
                // NullPointerException.
                if (((p2 as Number).toInt() and 3) != 2 || !composer.z()) {
                    throw NullPointerException()
                }
                composer.O()
                return D4.A_2.a
            }
            7 -> {
                val changed = p1 as Set<*>
                val recomposer = w_3 as O.y0_2
                // Changes are copied into pending under the lock on recomposer.b; the continuation
                // returned by u() is resumed only after the lock is released.
                val continuation = synchronized(recomposer.b) {
                    // When the state is below Idle nothing is recorded and no continuation is
                    // resumed.
                    if ((recomposer.r.getValue() as O.s0_2).compareTo(O.s0_2.Idle) >= 0) {
                        val pending = recomposer.g
                        if (changed is Q.f_2<*>) {
                            val elements = changed.e
                            val values = elements.b
                            val metadata = elements.a
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var group = 0
                                // Each metadata byte below 0x80 marks an occupied slot
                                while (true) {
                                    var word = metadata[group]
                                    // Skips a whole group of eight slots only when the word shows
                                    // none of them occupied; the per-byte check below still
                                    // decides for every slot that is visited.
                                    if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                                        // Eight slots for every group but the last, seven for the
                                        // last: with lastIndex 1, group 0 gives 8 - 0 and group 1
                                        // gives 8 - 1.
                                        val count = 8 - ((group - lastIndex).inv() ushr 31)
                                        for (slot in 0 until count) {
                                            if ((word and 0xffL) < 128L) {
                                                // The slot index is group * 8 + slot, so group 2,
                                                // slot 3 reads values[19].
                                                val element = values[(group shl 3) + slot]
                                                // Y.v_2 elements are added only when c(1) is true;
                                                // any other element is always added.
                                                if (element !is Y.v_2 || element.c(1)) {
                                                    pending.a(element)
                                                }
                                            }
                                            // Moves the next slot's metadata byte into the low
                                            // eight bits.
                                            word = word shr 8
                                        }
                                        // Only the last group yields fewer than eight slots, so
                                        // this ends the scan after that group.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    // Ends the scan when the last group was skipped by the
                                    // occupancy test and never reached the count check.
                                    if (group == lastIndex) {
                                        break
                                    }
                                    group++
                                }
                            }
                        } else {
                            for (element in changed) {
                                if (element is Y.v_2 && !element.c(1)) {
                                    continue
                                }
                                pending.a(element)
                            }
                        }
                        recomposer.u()
                    } else {
                        null
                    }
                }
                continuation?.resumeWith(D4.A_2.a)
                return D4.A_2.a
            }
            8 -> {
                val changed = p1 as Set<*>
                if (changed is Q.f_2<*>) {
                    val elements = changed.e
                    val values = elements.b
                    val metadata = elements.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            // Same slot scan as in branch 7, but it stops at the first qualifying
                            // element.
                            if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                                val count = 8 - ((group - lastIndex).inv() ushr 31)
                                for (slot in 0 until count) {
                                    if ((word and 0xffL) < 128L) {
                                        val element = values[(group shl 3) + slot]
                                        // The first qualifying element triggers a single call to k
                                        // with the whole set; later elements are not checked.
                                        if (element !is Y.v_2 || element.c(4)) {
                                            (w_3 as l6.n_2).k(changed)
                                            return D4.A_2.a
                                        }
                                    }
                                    word = word shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                    return D4.A_2.a
                }
                // An empty set returns without calling k.
                if (changed.isEmpty()) {
                    return D4.A_2.a
                }
                val iterator = changed.iterator()
                while (iterator.hasNext()) {
                    val element = iterator.next()
                    if (element !is Y.v_2 || element.c(4)) {
                        (w_3 as l6.n_2).k(changed)
                        return D4.A_2.a
                    }
                }
                return D4.A_2.a
            }
            9 -> {
                val changed = p1 as Set<*>
                while (true) {
                    val observer = w_3 as Y.t_2
                    val pendingChanges = observer.b
                    val old = pendingChanges.get()
                    // Merges the new set with what is still pending: null takes the set as is, a
                    // pending set and the new one are combined, and a pending list gets the new
                    // elements appended.
                    val updated: Collection<*> = if (old == null) {
                        changed
                    } else if (old is Set<*>) {
                        E4.q_2.a1(arrayOf<Set<*>>(old, changed)) as Collection<*>
                    } else if (old is List<*>) {
                        E4.p_2.H1(old as Collection<*>, d3.a_2.B0(changed) as Iterable<*>)
                    } else {
                        O.e_2.B("Unexpected notification")
                    }
                    // If another thread replaced the pending value, this loop exits and the outer
                    // loop rebuilds the merge from the new value.
                    do {
                        if (pendingChanges.compareAndSet(old, updated)) {
                            // The observer is invoked only when Y.t_2.a reports it after the
                            // merged value was stored.
                            if (Y.t_2.a(observer)) {
                                observer.a.invoke(S5.k_2(10, observer))
                            }
                            return D4.A_2.a
                        }
                    } while (pendingChanges.get() === old)
                }
            }
            10 -> {
                val accumulated = p1 as a0.o_2
                var element: a0.o_2 = p2 as a0.m_2
                if (element is a0.j_2) {
                    val factory = element.f as Q4.o_2<Any?, Any?, Any?, Any?>
                    val composer = w_3 as O.r_2
                    // An a0.j_2 element is materialized with the captured composer before being
                    // folded into the accumulator; other elements are folded as they are.
                    element = a0.a_2.c(composer, factory.invoke(a0.l_2.b, composer, 0) as a0.o_2)
                }
                return accumulated.j(element)
            }
            11 -> {
                val composer = p1 as O.r_2
                // Here the flags are masked with 0xb instead of 3, so bit 3 must also be clear for
                // the skip.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.z()) {
                    composer.O()
                } else {
                    val modifier = a0.l_2.b
                    val measurePolicy = w.s_2.a(w.j_2.c, a0.b_2.H, composer, 0)
                    val compositeKeyHash = composer.P_3
                    val localMap = composer.o()
                    val materialized = a0.a_2.d(composer, modifier)
                    val factory = z0.i_2.b
                    if (composer.a !is O.f_2) {
                        O.e_2.L()
                    }
                    composer.X()
                    if (composer.O_3) {
                        composer.n(factory)
                    } else {
                        composer.g0()
                    }
                    O.e_2.X(composer, z0.i_2.e, measurePolicy)
                    O.e_2.X(composer, z0.i_2.d, localMap)
                    val setCompositeKeyHash = z0.i_2.f
                    if (composer.O_3 || composer.J() != compositeKeyHash) {
                        kotlin.jvm.internal.j_2.j(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    O.e_2.X(composer, z0.i_2.c, materialized)

                    val fontSize = r0.c_2.T(14)
                    L.J1_2.b("Para que las solicitudes te lleguen al instante, hace estos 3 pasos UNA vez:", null, t7.a_2.k, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)

                    w.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 14f))

                    val context = w_3 as Context
                    // The same step number goes to the card and to W1.s_2, so each button is tied
                    // to its own step.
                    e5.g_2.h(1, "Batería sin restricciones", "Sin esto, el sistema te \"duerme\" la app después de unos minutos.", "Abrir batería", W1.s_2(context, 1), composer, 3510)

                    val spacing = 10f
                    w.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, spacing))

                    e5.g_2.h(2, "Inicio automático", "Permite que la app arranque sola cuando llega una solicitud nueva.", "Abrir inicio automático", W1.s_2(context, 2), composer, 3510)

                    w.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, spacing))

                    e5.g_2.h(3, "Candado en multitarea", "Abrí Ruta Conductor, andá a recientes y tocá el candado de la card. Eso evita que el sistema cierre la app.", "Cómo hacerlo", W1.s_2(context, 3), composer, 3510)

                    composer.r(true)
                }
                return D4.A_2.a
            }
            12 -> {
                val composer = p1 as O.r_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.z()) {
                    composer.O()
                } else {
                    val vehicle = w_3 as V6.v_2?
                    if (vehicle != null) {
                        // Each branch opens a group with its own key and closes it with r(false),
                        // so the two branches never share group state.
                        composer.T(-1244841078)
                        val painter = r0.c_2.h0(f.a_2.s(Q3.e_2.i(vehicle.a)), composer)
                        val tint = h0.u.g
                        L.T_2.a(painter, null, androidx.compose.foundation.layout.c_2.f(a0.l_2.b, 28f), tint, composer, 3512)
                        composer.r(false)
                    } else {
                        composer.T(-1244466877)
                        var icon = p3.c_2.c
                        // Builds the Filled.DirectionsCar vector once and caches it
                        if (icon == null) {
                            val imageBuilder = n0.e_2("Filled.DirectionsCar", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val defaultFillType = n0.G_2.a
                            val fill = h0.T_2(h0.u.b)
                            val path = N1.j_2(3, false)
                            path.k(18.92f, 6.01f)
                            path.d(18.72f, 5.42f, 18.16f, 5.0f, 17.5f, 5.0f)
                            path.h(-11.0f)
                            path.e(-0.66f, 0.0f, -1.21f, 0.42f, -1.42f, 1.01f)
                            path.i(3.0f, 12.0f)
                            path.n(8.0f)
                            path.e(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                            path.h(1.0f)
                            path.e(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                            path.n(-1.0f)
                            path.h(12.0f)
                            path.n(1.0f)
                            path.e(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                            path.h(1.0f)
                            path.e(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                            path.n(-8.0f)
                            path.j(-2.08f, -5.99f)
                            path.c()
                            path.k(6.5f, 16.0f)
                            path.e(-0.83f, 0.0f, -1.5f, -0.67f, -1.5f, -1.5f)
                            val nodes = path.e
                            nodes.add(n0.p_2(5.67f, 13.0f, 6.5f, 13.0f))
                            path.l(1.5f, 0.67f, 1.5f, 1.5f)
                            nodes.add(n0.p_2(7.33f, 16.0f, 6.5f, 16.0f))
                            path.c()
                            path.k(17.5f, 16.0f)
                            path.e(-0.83f, 0.0f, -1.5f, -0.67f, -1.5f, -1.5f)
                            path.l(0.67f, -1.5f, 1.5f, -1.5f)
                            path.l(1.5f, 0.67f, 1.5f, 1.5f)
                            path.l(-0.67f, 1.5f, -1.5f, 1.5f)
                            path.c()
                            path.k(5.0f, 11.0f)
                            path.j(1.5f, -4.5f)
                            path.h(11.0f)
                            path.i(19.0f, 11.0f)
                            path.i(5.0f, 11.0f)
                            path.c()
                            n0.e_2.a(imageBuilder, nodes, fill)
                            icon = imageBuilder.b()
                            p3.c_2.c = icon
                        }
                        L.T_2.b(icon, null, null, 0L, composer, 48, 12)
                        composer.r(false)
                    }
                }
                return D4.A_2.a
            }
            13 -> {
                val composer = p1 as O.r_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.z()) {
                    composer.O()
                } else {
                    val viewModel = w_3 as HomeViewModel
                    L.X_2.g(
                        r_2(0, viewModel, HomeViewModel::class.java, "onCompleteTrip", "onCompleteTrip()V", 0, 23),
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        o7.d_2.a,
                        composer,
                        805306368,
                        510
                    )
                }
                return D4.A_2.a
            }
            14 -> {
                val current = p1 as p.v_2
                val target = p2 as p.v_2
                val postExit = p.v_2.PostExit
                // True only when both states are PostExit and a.b of the captured p.E_2 is false.
                return current == postExit && target == postExit && !(w_3 as p.E_2).a.b
            }
            15 -> {
                val x = (p1 as Number).toFloat()
                val y = (p2 as Number).toFloat()
                val node = w_3 as t.s0_2
                j6.B_2.x(node.v0(), null, null, t.q0_2(node, x, y, null), 3)
                // Always reports the event as handled; the work itself is started through
                // j6.B_2.x.
                return true
            }
            16 -> {
                val size = (p1 as U0.j_2).a
                val alignment = w_3 as a0.f_2
                // Only the low 32 bits of the packed size go to the alignment, and the resulting
                // offset has 0 as its first coordinate.
                val offset = p3.c_2.a(0, alignment.a(0, (size and 0xffffffffL).toInt()))
                return U0.h(offset)
            }
            else -> {
                val canvas = p1 as h0.r_2
                val layer = p2 as k0.b_2
                val coordinator = w_3 as z0.Y_2
                // Draws through the snapshot observer only when coordinator.G.F() holds; Y_3 is
                // true exactly when drawing was not done.
                if (coordinator.G.F()) {
                    val snapshotObserver = (z0.G_2.a(coordinator.G) as E_2).getSnapshotObserver()
                    val layerScope = z0.Y_2.b0
                    snapshotObserver.a(coordinator, z0.e_2.y, A.i_2(coordinator, canvas, layer, 15))
                    coordinator.Y_3 = false
                } else {
                    coordinator.Y_3 = true
                }
                return D4.A_2.a
            }
        }
    }
}
