/*
 * Holds the suspended state of MultiplexCollector.emit and calls emit again when resumed.
 */
package app.flow;

import app.ui.compose.MultiplexCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public final MultiplexCollector collector;
    public int label;

    public EmitContinuation(MultiplexCollector multiplexCollector, Continuation continuation) {
        super(continuation);
        this.collector = multiplexCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tags the label as a resumption, while the low bits keep the saved
        // step.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
