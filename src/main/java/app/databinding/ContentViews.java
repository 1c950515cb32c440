/*
 * Holds four views of a content block (header, body, title and subtitle) as final fields set once
 * by the constructor. It extends nothing and does no binding itself.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class ContentViews {
    public final View headerView;
    public final View bodyView;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * rootView and maxlenGuideline are taken but not kept.
     */
    public ContentViews(
        ConstraintLayout rootView,
        View headerView,
        View bodyView,
        TextView titleText,
        TextView subtitleText,
        Guideline maxlenGuideline) {
        this.headerView = headerView;
        this.bodyView = bodyView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
