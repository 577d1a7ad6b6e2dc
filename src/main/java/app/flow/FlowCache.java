package app.flow;

import java.util.LinkedHashMap;

import kotlinx.coroutines.flow.Flow;

public final class FlowCache implements v.j_2 {
    public final MappedFlow flow;
    public final LinkedHashMap entries = new LinkedHashMap<>();
    public final long timeoutMillis;

    public FlowCache(v.k_2 interactionSource, long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        // The flow is built once here with kind 0, and a() always returns this same instance.
        this.flow = new MappedFlow(interactionSource.a, this, 0);
    }

    @Override // v.j_2
    public final Flow a() {
        return this.flow;
    }
}
