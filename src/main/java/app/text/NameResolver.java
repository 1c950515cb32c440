/*
 * Declares one method that maps an id and a LookupOption to a name.
 */
package app.text;

import lookup.LookupOption;

public interface NameResolver {

    String resolveName(String id, LookupOption option);
}
