/*
 * Declares an observable class with no members of its own beyond what BaseObservable provides.
 */
package bindings;

import androidx.databinding.BaseObservable;

public class ContactItemBinding extends BaseObservable {
}
