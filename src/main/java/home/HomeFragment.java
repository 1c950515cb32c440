package home;

/**
 * The host of the conversation tabs: hides the tab bar while a tab is in multi-select mode.
 */
public interface HomeFragment {
    /** visibility is View.VISIBLE or View.GONE. */
    void setTabBarVisibility(int visibility);
}
