package app.support;

/**
 * One key of a section of an INI-style configuration file.
 */
public class ConfigEntry {
    public final String section;
    public final String key;
    public final String value;

    public ConfigEntry(String section, String key, String value) {
        this.section = section;
        this.key = key;
        this.value = value;
    }
}
