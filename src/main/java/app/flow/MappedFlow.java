package app.flow;

import app.driver.store.TripPrefsRepository;
import app.ui.compose.MultiplexCollector;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    public final int kind;
    public final Object arg;
    public final Flow source;

    public MappedFlow(Flow flow, Object obj, int kind) {
        this.kind = kind;
        this.source = flow;
        this.arg = obj;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, H4.d_2 continuation) {
        // Kind 0 needs arg to be a FlowCache, and any other kind needs a TripPrefsRepository. A
        // mismatched pair throws ClassCastException.
        switch (this.kind) {
            case 0:
                Object collect = this.source.collect(new MultiplexCollector(flowCollector, 3, (FlowCache) this.arg), continuation);
                // Any result that is not the suspension marker becomes D4.A_2.a, so callers get
                // only one of those two values.
                if (collect != I4.a_2.COROUTINE_SUSPENDED) {
                    collect = D4.A_2.a;
                }
                return collect;
            default:
                Object collect2 = this.source.collect(new MultiplexCollector(flowCollector, 4, (TripPrefsRepository) this.arg), continuation);
                if (collect2 != I4.a_2.COROUTINE_SUSPENDED) {
                    collect2 = D4.A_2.a;
                }
                return collect2;
        }
    }
}
