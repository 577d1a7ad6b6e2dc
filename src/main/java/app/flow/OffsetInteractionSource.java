package app.flow;

import androidx.compose.foundation.interaction.InteractionSource;

import java.util.LinkedHashMap;

import kotlinx.coroutines.flow.Flow;

public final class OffsetInteractionSource implements InteractionSource {
    public final MappedFlow flow;
    public final LinkedHashMap entries = new LinkedHashMap<>();
    public final long packedOrigin;

    public OffsetInteractionSource(InteractionSource interactionSource, long packedOrigin) {
        this.packedOrigin = packedOrigin;
        // The flow is built once here with kind 0, and getInteractions() always returns this same instance.
        this.flow = new MappedFlow(interactionSource.getInteractions(), this, 0);
    }

    @Override // InteractionSource
    public final Flow getInteractions() {
        return this.flow;
    }
}
