package ui;

import android.view.View;

/**
 * Told when a view (a bottom sheet) starts and ends its change.
 */
public interface ViewStateListener {
    void onViewStart(View view);

    void onViewEnd(View view);
}
