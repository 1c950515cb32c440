/*
 * Displays emoji cells in a grid where each cell spans one column. The constructor registers one
 * item type, 2, whose listener inflates the emoji layout, gathers its three child views into a
 * FooterInfoBinding held by an EmojiViewHolder, and on bind shows either the item's bitmap or the
 * SVG loaded from its URI, plus its title text.
 */
package app.chat.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caverock.androidsvg.SVGImageView;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.SpanSizeProvider;

import java.util.List;

import androidx.viewbinding.ViewBindings;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import app.ims.request.GroupNotificationHandler;

import app.chat2.ChatEmojiModel;
import app.databinding.FooterInfoBinding;

public class EmojiAdapter extends BaseMultiItemAdapter<ChatEmojiModel> implements SpanSizeProvider {

    public EmojiAdapter(Canvas onToggleListener, List<? extends ChatEmojiModel> list) {
        super(list);

        addItemType(2, new BaseMultiItemAdapter.OnMultiItemAdapterListener() {
            @Override
            public RecyclerView.ViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(context);
                // No parent is passed, so layout attributes on the XML root are not applied at
                // inflation.
                View view = inflater.inflate(R.layout.layout_chat_emoji_item, null, false);
                ConstraintLayout layout = (ConstraintLayout) view;
                // missingId is advanced before each lookup, so a null result names that view: if
                // itemimageCache is absent, the exception names itemimageCache.
                int missingId = R.id.itemimage;
                SVGImageView itemImage = (SVGImageView) ViewBindings.findChildViewById(view, R.id.itemimage);
                if (itemImage != null) {
                    missingId = R.id.itemimageCache;
                    ImageView itemImageCache = (ImageView) ViewBindings.findChildViewById(view, R.id.itemimageCache);
                    if (itemImageCache != null) {
                        missingId = R.id.itemtitle;
                        TextView itemTitle = (TextView) ViewBindings.findChildViewById(view, R.id.itemtitle);
                        if (itemTitle != null) {
                            // The root ConstraintLayout fills the binding's first two slots,
                            // followed by the three found views.
                            FooterInfoBinding binding = new FooterInfoBinding(layout, layout, itemImage, itemImageCache, itemTitle);
                            return new EmojiViewHolder(onToggleListener, binding);
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            @Override
            public boolean isFullSpanItem(int type) {
                // Not full-span, so an emoji occupies a single grid cell, matching getSpanSize.
                return false;
            }

            @Override
            public void onBind(RecyclerView.ViewHolder holder, int position, Object item) {
                EmojiViewHolder viewHolder = (EmojiViewHolder) holder;
                ChatEmojiModel node = (ChatEmojiModel) item;
                // A null item leaves the cell showing whatever it was last bound to.
                if (node != null) {
                    // A bitmap takes precedence over the URI; each branch sets both views'
                    // visibility, so a recycled cell never shows both.
                    if (node.bitmap != null) {
                        ((SVGImageView) viewHolder.binding.recordNumLabel).setVisibility(View.GONE);
                        ((ImageView) viewHolder.binding.versionLabel).setVisibility(View.VISIBLE);
                        ((ImageView) viewHolder.binding.versionLabel).setImageBitmap(node.bitmap);
                    } else {
                        ((SVGImageView) viewHolder.binding.recordNumLabel).setVisibility(View.VISIBLE);
                        ((ImageView) viewHolder.binding.versionLabel).setVisibility(View.GONE);
                        ((SVGImageView) viewHolder.binding.recordNumLabel).setImageURI(node.uri);
                    }
                    ((TextView) viewHolder.binding.companyLabel).setText(node.tts);
                }
            }
        });
        // The provider passed here decides each item's view type, and only type 2 has a listener
        // registered in this constructor.
        onItemViewType(GroupNotificationHandler.SYNC_SIX_instance);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getSpanSize(int position) {
        // Every position spans exactly one column.
        return 1;
    }

}
