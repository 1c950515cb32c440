/*
 * String lookup that can test whether a key is defined.
 */
package app.lookup;

public interface StringLookup {
    boolean isDefined(String key);

    String lookup(String key);
}
