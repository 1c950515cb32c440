/*
 * Writes one string pair at a time by wrapping it in a single-entry map and passing it to
 * MmkvStorage.putAll, which stores it as UTF-8 bytes.
 */
package app.support;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class KvWriter {
    public MmkvStorage store;
    public KvWriter(Context context){
        this.store = new MmkvStorage(context);
    }
    /**加入Key-Value键值对*/
    public void put(String key, String value) throws IOException {
        Map<String, String> kv = new HashMap<String, String>();
        kv.put(key, value);
        this.store.putAll(kv);
    }
}
