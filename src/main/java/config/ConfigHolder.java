/*
 * Holds a single mutable static flag, enabled, that starts out true.
 */
package config;

public class ConfigHolder {

    public static boolean enabled=true;

}
