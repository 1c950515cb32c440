package app.call2;

import android.os.Build;

/**
 * Supplies two shared device descriptions: an Android one built from Build.DEVICE, and a fallback
 * that Peer uses when its JSON has no device.
 */
public class DeviceInfo {
    public static DeviceInfo ANDROID = new DeviceInfo("android", "Android "+ Build.DEVICE,"94.4606.4.0");
    public static DeviceInfo UNKNOWN = new DeviceInfo("unknow","unkonw","unkonw");
    public DeviceInfo(){}
    public DeviceInfo(String flag, String name, String version) {}
}
