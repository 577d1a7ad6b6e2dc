package app.flow;

import app.ui.compose.MultiplexCollector;

public final class EmitContinuation extends J4.c_2 {
    public Object result;
    public final MultiplexCollector collector;
    public int label;

    public EmitContinuation(MultiplexCollector multiplexCollector, H4.d_2 continuation) {
        super(continuation);
        this.collector = multiplexCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit on label so emit treats this as a resumed call and continues instead
        // of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
