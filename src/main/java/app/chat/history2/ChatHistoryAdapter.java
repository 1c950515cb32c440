/*
 * Shows chat history images in a grid grouped under date headers. Two item types are registered:
 * type 1 is a header that shows a model's dateTitle, and type 2 is an image cell with an optional
 * title. Image cells are built through a BindingUtil that ChatImageViewHolder keeps. Creating an
 * image cell fails at once if its layout lacks the image or title view. getSpanSize and
 * isFullSpanItem together let a header take a whole row while images share rows.
 */
package app.chat.history2;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.encchat.fisecencchatjava.R;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.torrirex.encchat.ui.common.SpanSizeProvider;

import java.io.File;
import java.util.List;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import app.chat.history.ChatLogHistoryImagesModel;
import app.chat3.ImsMiscHelper;
import layoutbinding.BindingUtil;
import androidx.viewbinding.ViewBindings;

public class ChatHistoryAdapter extends BaseMultiItemAdapter<ChatLogHistoryImagesModel> implements SpanSizeProvider {

    public ChatHistoryAdapter(List<? extends ChatLogHistoryImagesModel> data) {
        super(data);

        /*-----------------------------日期组标题项-------------------------------*/
        addItemType(1, new BaseMultiItemAdapter.OnMultiItemAdapterListener() {
            @Override
            public RecyclerView.ViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
                // Header cells come straight from the header layout through QuickViewHolder, and
                // onBind looks up the itemtitle view on every bind.
                return new QuickViewHolder(R.layout.layout_chat_history_header_item, parent);
            }

            @Override
            public void onBind(RecyclerView.ViewHolder holder, int position, Object data) {
                QuickViewHolder headerHolder = (QuickViewHolder) holder;
                // A header shows only dateTitle, and a null dateTitle just leaves the label empty.
                String dateTitle = ((ChatLogHistoryImagesModel) data).dateTitle;
                TextView itemtitleTV = (TextView) headerHolder.getView(R.id.itemtitle);
                itemtitleTV.setText(dateTitle);
            }

            @Override
            public boolean isFullSpanItem(int position) {
                // Returning true tells the library to lay the header across the full row, which
                // matches the span size that getSpanSize gives headers.
                return true;
            }
        });


        addItemType(2, new BaseMultiItemAdapter.OnMultiItemAdapterListener() {
            @Override
            public RecyclerView.ViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(context);
                // The view is inflated with no parent, so the root's layout_ attributes are not
                // resolved here, and the RecyclerView supplies layout params when it adds the
                // view.
                View itemView = inflater.inflate(R.layout.layout_chat_history_img_item, null, false);
                ConstraintLayout layout = (ConstraintLayout) itemView;

                // id tracks which view is being looked up, so the exception names the first one
                // missing: if itemimage exists but itemtitle does not, the message names
                // itemtitle.
                int id = R.id.itemimage;
                ImageView itemImage = (ImageView) ViewBindings.findChildViewById(itemView, R.id.itemimage);
                if (itemImage != null) {
                    id = R.id.itemtitle;
                    TextView itemTitle = (TextView) ViewBindings.findChildViewById(itemView, R.id.itemtitle);
                    if (itemTitle != null) {
                        // The ConstraintLayout fills both the root slot and the next slot of
                        // BindingUtil. The holder keeps the binding, so onBind reaches the image
                        // and title without searching again.
                        BindingUtil binding = new BindingUtil(layout, layout, itemImage, itemTitle);

                        return new ChatImageViewHolder(binding);
                    }
                }

                String resourceName = itemView.getResources().getResourceName(id);
                // A layout without both children fails here at creation rather than later at bind
                // time.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            @Override
            public void onBind(RecyclerView.ViewHolder holder, int position, Object data) {
                ChatImageViewHolder viewHolder = (ChatImageViewHolder) holder;
                ChatLogHistoryImagesModel item = (ChatLogHistoryImagesModel) data;
                if (item != null) {
                    Uri parse;

                    // Paths that start with android.resource are already URIs and are parsed as
                    // they are. Anything else is treated as a filesystem path, so /data/x.jpg
                    // becomes a file URI. A null imagePath throws here.
                    if ((item.imagePath.startsWith("android.resource"))) {
                        parse = Uri.parse(item.imagePath);
                    } else {
                        parse = Uri.fromFile(new File(item.imagePath));
                    }

                    viewHolder.binding.image.setImageURI(parse);


                    // Holders are recycled, so a null title must hide the label and clear its
                    // text, or a title from an earlier item would show again.
                    if (item.title != null) {
                        viewHolder.binding.title.setVisibility(View.VISIBLE);
                        viewHolder.binding.title.setText(item.title);
                    } else {
                        viewHolder.binding.title.setVisibility(View.GONE);
                        viewHolder.binding.title.setText(null);
                    }
                }
            }

            @Override
            public boolean isFullSpanItem(int position) {
                // Image cells take one column each.
                return false;
            }
        });

        onItemViewType(ImsMiscHelper.DELAYED_FEEDBACK);

    }

    /**
     * A header takes 3 spans and an image takes 1, so in a three-column grid a header fills its
     * row and images sit three to a row.
     */
    @Override
    public int getSpanSize(int position) {
        ChatLogHistoryImagesModel item = getItem(position);
        if (item.isHeaderSection) {
            return 3;
        } else {
            return 1;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // This only delegates, so attaching behaves exactly as in the base adapter.
        super.onAttachedToRecyclerView(recyclerView);
    }


}
