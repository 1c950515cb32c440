package app.session;

import com.alibaba.fastjson2.JSONArray;

import java.util.function.Function;

import app.call2.ConsumerRegistry;
import call.CallSession;

/**
 * Records the spatial and temporal layer a consumer receives now.
 */
public final class ConsumerAction implements Function {
    public final CallSession session;
    public final String consumerId;
    public final int spatialLayer;
    public final int temporalLayer;

    public ConsumerAction(CallSession session, String consumerId, int spatialLayer, int temporalLayer) {
        this.session = session;
        this.consumerId = consumerId;
        this.spatialLayer = spatialLayer;
        this.temporalLayer = temporalLayer;
    }

    @Override
    public Object apply(Object code) {
        ConsumerRegistry registry = session.consumers.getValue();
        ConsumerRegistry.ConsumerEntry entry = registry.consumers.get(consumerId);
        if (entry != null) {
            JSONArray layers = new JSONArray();
            layers.add(spatialLayer);
            layers.add(temporalLayer);
            entry.parameters = layers;
            session.consumers.setValue(registry);
        }
        return 0;
    }
}
