/*
 * Holds the private SharedPreferences named echat_spdata and one editor made from it; callers such
 * as DeviceIdProvider create the shared static instance when it is null.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

public class SpStore {

    public static SpStore instance;

    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public SpStore(Context context) {
        this.prefs = 
                context.getSharedPreferences("echat_spdata", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }


}
