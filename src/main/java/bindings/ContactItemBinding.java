package bindings;

import androidx.databinding.a_2;

/**
 * Declares no members of its own; all behaviour is inherited.
 */
public class ContactItemBinding extends a_2 {
}
