package call;

import java.util.function.Function;

import app.call2.ConsumerRegistry;

/**
 * A consumer was paused (kind 0) or resumed (any other kind) by its originator ("local" for this
 * side, "remote" for the producing side).
 */
public final class ConsumerEvent implements Function {
    public final CallSession session;
    public final String consumerId;
    public final String originator;
    public final int kind;

    public ConsumerEvent(CallSession session, String consumerId, String originator, int kind) {
        this.session = session;
        this.consumerId = consumerId;
        this.originator = originator;
        this.kind = kind;
    }

    @Override
    public Object apply(Object code) {
        ConsumerRegistry registry = session.consumers.getValue();
        ConsumerRegistry.ConsumerEntry entry = registry.consumers.get(consumerId);
        if (entry != null) {
            Boolean paused = kind == 0;
            if ("local".equals(originator)) {
                entry.active = !paused;
            } else {
                entry.paused = paused;
            }
            session.consumers.setValue(registry);
        }
        return 0;
    }
}
