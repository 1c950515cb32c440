/*
 * Single-method contract returning a boxed Boolean, which may therefore be null.
 */
package app.ui.widget;

public interface FlagProvider {
    abstract Boolean getEnabled();
}
