package app.flow;

import app.driver.store.TripPrefsRepository;
import app.ui.compose.MultiplexCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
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
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Kind 0 needs arg to be an OffsetInteractionSource, and any other kind needs a
        // TripPrefsRepository. A mismatched pair throws ClassCastException.
        switch (this.kind) {
            case 0:
                Object collect = this.source.collect(new MultiplexCollector(flowCollector, 3, (OffsetInteractionSource) this.arg), continuation);
                // Any result that is not the suspension marker becomes Unit, so callers get
                // only one of those two values.
                if (collect != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    collect = Unit.INSTANCE;
                }
                return collect;
            default:
                Object collect2 = this.source.collect(new MultiplexCollector(flowCollector, 4, (TripPrefsRepository) this.arg), continuation);
                if (collect2 != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    collect2 = Unit.INSTANCE;
                }
                return collect2;
        }
    }
}
