/*
 * Holds process-wide session settings and flags as mutable static fields, shared by every caller
 * with no instance needed.
 */
package app.chat.client;

public class ClientConfig {
    public static String token = "";

    public static String clientUserName;

    public static Boolean loginState = true;

    public static boolean reconnecting = false;

    public static boolean autoReconnect = true;

    public static boolean keepAlive = true;

    public static boolean tlsEnabled = false;
}
