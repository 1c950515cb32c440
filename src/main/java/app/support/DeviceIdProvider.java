/*
 * Builds a device identifier string, trying each source in turn. If the user-agreement flag is
 * unset, it returns an empty string at once. Otherwise it returns the Base64 form of ANDROID_ID.
 * If that throws, it uses the device-unique-id property from MediaDrm. If that also throws, it
 * uses a random UUID saved under uniqueId in SpStore's preferences and reuses it on later calls.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaDrm;
import android.provider.Settings;

import app.util.AppUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DeviceIdProvider {
    public String getDeviceId(Context context){
        String uniqueId = "";

        // android id
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        boolean checked = sharedPreferences.getBoolean("ck_user_agreement",false);
        // Callers get an empty string until the agreement flag is true, so they must handle that
        // case.
        if (!checked){
            return uniqueId;
        }
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A null ANDROID_ID makes getBytes throw, which also sends control to the MediaDrm
            // fallback.
            uniqueId =  Base64Util.encodeBase64(androidId.getBytes(StandardCharsets.UTF_8));

            return uniqueId;
        } catch (Exception e) {
            // device unique id
            UUID uuid = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
            try {
                // The MediaDrm constructor throws when the scheme is not supported, which leads to
                // the stored-UUID fallback.
                MediaDrm drm = new MediaDrm(uuid);
                try {
                    byte[] deviceUniqueId = drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
                    uniqueId = Base64Util.encodeBase64(deviceUniqueId);
                    return uniqueId;
                } finally {
                    // Releases the MediaDrm whether or not reading the property succeeded.
                    drm.release();
                }
            } catch (Exception e2) {
                // uuid
                if (SpStore.instance == null) {
                    SpStore.instance = new SpStore(context);
                }
                // Returns an empty string when no id has been saved yet.
                uniqueId = SpStore.instance.prefs.getString("uniqueId", "");
                // A new UUID is made only when none is stored, so the id stays the same across
                // calls once it is saved.
                if (AppUtils.isEmpty(uniqueId)) {
                    uniqueId = Base64Util.encodeBase64(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
                    if (SpStore.instance == null) {
                        SpStore.instance = new SpStore(context);
                    }
                    SharedPreferences.Editor editor1 = SpStore.instance.editor;
                    editor1.putString("uniqueId", uniqueId);
                    editor1.apply();
                }

            }
            return  uniqueId;

        }

    }
}
