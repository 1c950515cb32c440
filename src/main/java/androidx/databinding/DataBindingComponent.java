package androidx.databinding;

/**
 * The component the data-binding runtime hands to each binding (a real build generates it into the
 * app). The app's binding adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
