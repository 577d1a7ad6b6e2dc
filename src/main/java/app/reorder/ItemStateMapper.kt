package app.reorder

import O.X0_2
import O.c0_2
import p.D_2
import androidx.compose.animation.ExitTransition
import p.a
import p.b
import p.c
import V1.A
import p.J
import p.l_2
import p.u

/**
 * The cache keeps a running value per entry key A and carries it from one transition to the next.
 */
class ItemStateMapper(
    val cache: MutableMap<String, Float>,
    val navigator: ComposeNavigatorState,
    val itemKey: (l_2) -> Any?,
    val itemWidth: (l_2) -> Any?,
    val itemOffset: (l_2) -> Any?,
    val items: X0_2,
    val selected: c0_2,
) : (l_2) -> u {
    override fun invoke(transition: l_2): u {
        if ((items.value as List<*>).contains(transition.a())) {
            val cacheKey = (transition.a() as V1.h).A
            val cached = cache[cacheKey]
            var value = cached ?: 0.0f
            if (cached == null) {
                // значения ещё нет в кэше, сохраняем начальное 0
                cache[(transition.a() as V1.h).A] = value
            }

            // When the source and target entries differ, the value steps by -1 while popping or
            // selected and by +1 otherwise.
            if ((transition.c() as V1.h).A != (transition.a() as V1.h).A) {
                value += if (navigator.isPopping.value || q3.c_2.e(selected)) {
                    -1.0f
                } else {
                    1.0f
                }
            }

            // It is stored under the target key, so the next transition from that entry starts
            // from this value.
            cache[(transition.c() as V1.h).A] = value
            return u(
                this.itemKey.invoke(transition) as D_2,
                this.itemWidth.invoke(transition) as ExitTransition,
                value,
                this.itemOffset.invoke(transition) as J
            )
        } else {
            // исходного элемента нет в списке
            return u(
                D_2.b,
                ExitTransition.None,
                0.0f,
                J(true, p.e_2.e)
            )
        }
    }
}
