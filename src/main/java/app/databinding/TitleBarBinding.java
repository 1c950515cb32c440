/*
 * View binding for a title bar layout, built without data binding. bind and bindIncluded look up
 * five required children by id in a fixed order, and build the binding only when all are found.
 * Only the two image buttons and the title label are kept, with the root cast to ConstraintLayout.
 * A missing child throws NullPointerException naming the resource of the first id that was not
 * found.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrirex.encchat.fisecencchatjava.R;

import androidx.viewbinding.ViewBindings;

public final class TitleBarBinding {
    public final ImageView leftButton;
    public final ImageView rightButton;
    public final TextView titleLabel;

    public final ConstraintLayout rootLayout;

    /**
     * Only the root, both buttons and the title label are stored; the other two views are checked
     * to exist by the lookups and then not kept.
     */
    public TitleBarBinding(ConstraintLayout rootView, View divierline, ImageView leftbtn, ImageView rightbtn, View titlebar_bg, TextView titlelabel) {
        this.rootLayout = rootView;
        this.leftButton = leftbtn;
        this.rightButton = rightbtn;
        this.titleLabel = titlelabel;
    }

    public static TitleBarBinding bind(View rootView) {
        // id always holds the view currently being looked up, so the exception names the first
        // missing one. If leftbtn is absent, for example, id is R.id.leftbtn when the throw runs.
        int id = R.id.divierline;
        View divierline = ViewBindings.findChildViewById(rootView, R.id.divierline);
        if (divierline != null) {
            id = R.id.leftbtn;
            ImageView leftbtn = (ImageView) ViewBindings.findChildViewById(rootView, R.id.leftbtn);
            if (leftbtn != null) {
                id = R.id.rightbtn;
                ImageView rightbtn = (ImageView) ViewBindings.findChildViewById(rootView, R.id.rightbtn);
                if (rightbtn != null) {
                    id = R.id.titlebar_bg;
                    View titlebar_bg = ViewBindings.findChildViewById(rootView, R.id.titlebar_bg);
                    if (titlebar_bg != null) {
                        id = R.id.titlelabel;
                        TextView titlelabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.titlelabel);
                        if (titlelabel != null) {
                            // The cast throws ClassCastException if the root view is not a
                            // ConstraintLayout.
                            return new TitleBarBinding((ConstraintLayout) rootView, divierline, leftbtn, rightbtn, titlebar_bg, titlelabel);
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Same lookups, order and result as bind; DownloadKeyBinding calls this for its included title
     * bar slot.
     */
    public static TitleBarBinding bindIncluded(View rootView) {
        int id = R.id.divierline;
        View divierline = ViewBindings.findChildViewById(rootView, R.id.divierline);
        if (divierline != null) {
            id = R.id.leftbtn;
            ImageView leftbtn = (ImageView) ViewBindings.findChildViewById(rootView, R.id.leftbtn);
            if (leftbtn != null) {
                id = R.id.rightbtn;
                ImageView rightbtn = (ImageView) ViewBindings.findChildViewById(rootView, R.id.rightbtn);
                if (rightbtn != null) {
                    id = R.id.titlebar_bg;
                    View titlebar_bg = ViewBindings.findChildViewById(rootView, R.id.titlebar_bg);
                    if (titlebar_bg != null) {
                        id = R.id.titlelabel;
                        TextView titlelabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.titlelabel);
                        if (titlelabel != null) {
                            return new TitleBarBinding((ConstraintLayout) rootView, divierline, leftbtn, rightbtn, titlebar_bg, titlelabel);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * A second constructor with its views in a different order; the parameter types differ from
     * the first one, so calls resolve by type, and divider and background are not stored.
     */
    public TitleBarBinding(ConstraintLayout rootLayout, ImageView leftButton, ImageView rightButton, View divider, ConstraintLayout background, TextView titleLabel) {
        this.rootLayout = rootLayout;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.titleLabel = titleLabel;
    }
}
