/*
 * Resolves strings under a LookupOption and exposes its key set.
 */
package app.lookup;

import lookup.LookupOption;

import java.util.Set;

public interface LookupSource {
    String resolve(String str, LookupOption optionFlags);

    Set<String> keys();
}
