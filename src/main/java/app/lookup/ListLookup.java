/*
 * Resolves one name to a list of string values.
 */
package app.lookup;

import java.util.List;

public interface ListLookup {
    List<String> resolveAll(String name);
}
