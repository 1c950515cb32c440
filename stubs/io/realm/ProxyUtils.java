package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

import org.bson.types.ObjectId;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Realm's proxy helpers (the native core can't load on a desktop JVM): lists of plain values in JSON input. */
class ProxyUtils {

    /** Replaces a list with the JSON array in a field, when the JSON has the field. */
    @SuppressWarnings("unchecked")
    static <E> void setRealmListWithJsonObject(Realm realm, RealmList<E> realmList, JSONObject json, String fieldName,
            boolean update) throws JSONException {
        if (realmList == null || !json.has(fieldName)) {
            return;
        }
        realmList.clear();
        if (json.isNull(fieldName)) {
            return;
        }
        JSONArray array = json.getJSONArray(fieldName);
        for (int i = 0; i < array.length(); i++) {
            if (array.isNull(i)) {
                realmList.add(null);
                continue;
            }
            Object value = array.get(i);
            if (realmList.clazz == Integer.class) {
                realmList.add((E) Integer.valueOf(array.getInt(i)));
            } else if (realmList.clazz == Long.class) {
                realmList.add((E) Long.valueOf(array.getLong(i)));
            } else if (realmList.clazz == ObjectId.class) {
                realmList.add((E) (value instanceof ObjectId ? value : new ObjectId(array.getString(i))));
            } else {
                realmList.add((E) value);
            }
        }
    }

    /** Reads a JSON array of plain values into an unmanaged list. */
    @SuppressWarnings("unchecked")
    static <E> RealmList<E> createRealmListWithJsonStream(Class<E> elementClass, JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        RealmList<E> realmList = new RealmList<>();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.skipValue();
                realmList.add(null);
            } else if (elementClass == Integer.class) {
                realmList.add((E) Integer.valueOf(jsonReader.nextInt()));
            } else if (elementClass == Long.class) {
                realmList.add((E) Long.valueOf(jsonReader.nextLong()));
            } else if (elementClass == ObjectId.class) {
                realmList.add((E) new ObjectId(jsonReader.nextString()));
            } else {
                realmList.add((E) jsonReader.nextString());
            }
        }
        jsonReader.endArray();
        return realmList;
    }
}
