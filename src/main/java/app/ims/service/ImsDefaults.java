package app.ims.service;

/**
 * Default values of the IMS service. The auto-login task reads defaultText while a cached
 * login is still inside its session time.
 */
public final class ImsDefaults {

    public static final String defaultText = "";

    private ImsDefaults() {
    }
}
