/*
 * Runnable that scrolls the contacts list to one adapter position. onCharSelected posts it with
 * the header-adjusted index, and it reads binding only when it runs.
 */
package app.ui.contacts;

public final class ScrollToPositionTask implements Runnable {
    public final ContactsFragment fragment;
    public final int position;

    @Override
    public final void run() {
        ContactsFragment fragment = this.fragment;
        int position = this.position;
        fragment.binding.innerList.scrollToPosition(position);
    }

    public ScrollToPositionTask(ContactsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
}
