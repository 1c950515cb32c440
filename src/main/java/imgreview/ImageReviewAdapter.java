/*
 * Shows each item as a zoomable image in a RecyclerView, where every item's text is treated as a
 * local file path. onCreateViewHolder inflates the review layout and wraps it in an
 * ImageViewHolder through a KeyMaterial binding. onBindViewHolder then loads that file's image
 * into the holder's PhotoView.
 */
package imgreview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.encchat.fisecencchatjava.R;
import com.github.chrisbanes.photoview.PhotoView;

import com.chad.library.adapter4.BaseQuickAdapter;

import app.databinding.KeyMaterial;
import app.model2.ObservableText;

import androidx.viewbinding.ViewBindings;

import java.io.File;
import java.util.ArrayList;

public class ImageReviewAdapter extends BaseQuickAdapter<ObservableText, RecyclerView.ViewHolder> {
    public ImageReviewAdapter() {
        // Starts with an empty list, so no pages show until items are supplied through the base
        // adapter.
        super(new ArrayList());
    }

    @Override // BaseQuickAdapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, ObservableText observableText) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // The text is used directly as a file path and turned into a file URI for the PhotoView.
        String path = observableText.text;
        TextUtils.isEmpty(path);
        ((PhotoView) imageViewHolder.binding.keyB).setImageURI(Uri.fromFile(new File(path)));
    }

    @Override // BaseQuickAdapter
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, @NonNull ViewGroup viewGroup, int viewType) {



        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_image_review, viewGroup, false);
        // Fails fast with a NullPointerException naming the missing id if the layout has no
        // review_view.
        PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(inflate, R.id.review_view);
        if (photoView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.review_view)));
        }
        // The holder later casts keyA to ConstraintLayout and keyB to PhotoView, so this binding
        // must carry the root and the PhotoView in those roles.
        final KeyMaterial binding = new KeyMaterial((ConstraintLayout) inflate, photoView,1);

        return new ImageViewHolder(binding);
    }
}
