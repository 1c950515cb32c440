/*
 * Stores a JSON array and an index, and on accept writes that array into one of two registry entry
 * types chosen by the index.
 */
package app.call2;

import com.alibaba.fastjson2.JSONArray;

import java.util.function.Consumer;

/** 共用的消费器：参数设置
 */
public final class FieldAssigner implements Consumer {
    public final int index;
    public final JSONArray data;
    public FieldAssigner(JSONArray data,int index) {
        this.index = index;
        this.data = data;
    }
    @Override
    public final void accept(Object t) {
        // Index 0 casts the argument to ConsumerEntry and sets parameters; any other index casts
        // it to ProducerEntry and sets codecs, so an object of the other type throws
        // ClassCastException.
        switch (index) {
            case 0:
                ((ConsumerRegistry.ConsumerEntry)t).parameters = data;
                break;
            default:
                ((ProducerRegistry.ProducerEntry)t).codecs = data;
                break;
        }
    }
}
