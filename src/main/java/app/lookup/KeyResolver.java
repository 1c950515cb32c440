/*
 * Maps one string key to another resolved string.
 */
package app.lookup;

public interface KeyResolver {
    String resolveKey(String key);
}
