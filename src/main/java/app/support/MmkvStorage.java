/*
 * Stores strings as UTF-8 byte arrays in MMKV's default instance and reads them back. The
 * constructor initializes MMKV with the context, so an instance must exist before any get or put.
 * getString builds on getBytes, which passes a one-byte sentinel as the default so that a missing
 * key can be told apart from a stored value.
 */
package app.support;

import android.content.Context;

import app.util.AppUtils;

import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** 基于MMKV的键值存储 */
public final class MmkvStorage {

    public MmkvStorage(Context context){
        MMKV.initialize(context);
    }

    /**
     * 根据键值获取对应的值
     */
    public byte[] getBytes(String key) throws IOException {

        AppUtils.checkNotNullWithMessage(key, "key is null");

        String[] keys = new String[]{key};
        Map<String, byte[]> ret = new HashMap<String, byte[]>();

        // Sentinel for a missing key. A stored value of exactly one 0x00 byte is treated as absent
        // as well, and getBytes returns null for it.
        byte[] disk_empty = new byte[]{0x00};

        for (String key_item : keys) {
            // decodeBytes returns the given default when the key is not present.
            byte[] value = MMKV.defaultMMKV().decodeBytes(key_item , disk_empty);
            if (!Arrays.equals(value, disk_empty)) {
                ret.put(key_item, value);
            }
        }

        // The map holds at most this one key, so the result is null when the key is absent.
        return ret.get(key);
    }

    /**
     * 根据键获取对应的字符串值
     */
    public String getString(String key) throws IOException {

        AppUtils.checkNotNullWithMessage(key, "key is null");
        byte[] value = this.getBytes(key);
        if (value == null) {
            return null;
        }
        // Decodes with UTF-8 to match the encoding used by putAll.
        return new String(value, "utf-8");
    }

    /**加入Key-Value键值对*/
    public void putAll(Map<String, String> kv) throws IOException {

        String[] keys = new String[kv.size()];
        keys = kv.keySet().toArray(keys);

        for (int i = 0; i < keys.length; i++) {
            // A null value in the map throws NullPointerException at getBytes, and any keys not
            // yet written are skipped.
            MMKV.defaultMMKV().encode(keys[i], kv.get(keys[i]).getBytes(StandardCharsets.UTF_8));
        }
    }

}
