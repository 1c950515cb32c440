/*
 * Shows a list of media actions as rows of four panel cells in a RecyclerView. The constructor
 * splits the items into a two-dimensional array with one row per adapter position.
 * onBindViewHolder passes each of a row's four panel views to bindPannel, which hides empty cells
 * and sets the icon, label and click handler for the others.
 */
package com.torrirex.encchat.ui.ims.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.encchat.fisecencchatjava.R;

import app.adapter.ClickHandler;
import app.chat.ui.MediaType;

import java.util.List;

public class ChatPannelAdapter extends RecyclerView.Adapter{
    public Context context;
    public List<MediaType> items;
    public PannelListener listener;

    /**
     * Every row has four slots. Slots past the end of the items stay null.
     */
    public MediaType[][] panelGroups;

    public interface PannelListener{
    }

    public class PannelViewHolder extends RecyclerView.ViewHolder{
        public final ChatPannelAdapter adapter = ChatPannelAdapter.this;

        public PannelViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The panel must contain views tagged pannel_icon and pannel_txt. A null type hides both
         * and removes the click listener, so a recycled cell keeps no stale handler.
         */
        public final void bindPannel(View pannel, MediaType type){

            ImageView icon = (ImageView) pannel.findViewWithTag("pannel_icon");
            TextView text = (TextView)pannel.findViewWithTag("pannel_txt");

            if(type == null){
                icon.setVisibility(View.INVISIBLE);
                text.setVisibility(View.INVISIBLE);
                pannel.setOnClickListener(null);
                return;
            }else{
                icon.setVisibility(View.VISIBLE);
                text.setVisibility(View.VISIBLE);
            }

            // The handler receives this holder and the type, with code 6.
            pannel.setOnClickListener(new ClickHandler(this, type, 6));


            // Types not listed here keep whatever icon and text the recycled cell already showed.
            switch(type){

                case TYPE_CAPTURE:
                    icon.setImageResource(R.drawable.ic_capture);
                    text.setText(R.string.capture);
                    break;

                case TYPE_AUDIO:
                    icon.setImageResource(R.drawable.ic_audiochat);
                    text.setText(R.string.audiochat);
                    break;
                case TYPE_VIDEO:
                    icon.setImageResource(R.drawable.ic_videochat);
                    text.setText(R.string.videochat);
                    break;
                case TYPE_ALBUM:
                    icon.setImageResource(R.drawable.ic_album_selector);
                    text.setText(R.string.album);
                    break;
                case TYPE_FILE:
                    icon.setImageResource(R.drawable.ic_file);
                    text.setText(R.string.sendfile);
                    break;
            }
        }
    }

    public ChatPannelAdapter(Context context,  List<MediaType> items, PannelListener listener){
        this.context = context;
        this.items = items;
        this.listener = listener;

        // rows is size divided by four, rounded up. For example, 10 items give 2 full rows plus a
        // remainder of 2, so 3 rows; an empty list gives 0 rows.
        int size = items.size();
        int rows = size / 4;
        if(size % 4 > 0){
            rows++;
        }
        panelGroups = new MediaType[rows][4];
        int idx = 0;

        for(int i = 0; i < rows; i++){

            int last = 4;
            // Items left for this row. With 10 items and i = 2, avail = 10 - 8 = 2, so only two
            // are taken.
            int avail = size - i * 4;
            if(avail < 4) last = avail;


            List<MediaType> croplist = items.subList(idx, idx + last);
            idx += last;
            // toArray copies the sublist into the supplied length-4 array, so a 2-item row becomes
            // [a, b, null, null].
            panelGroups[i] = croplist.toArray(new MediaType[4]);
        }
    }

    @Override
    public int getItemCount() {
        // The count is the number of rows, not the number of items.
        return panelGroups.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PannelViewHolder vh = (PannelViewHolder)holder;

        MediaType[] group = panelGroups[position];
        View itemView = vh.itemView;
        View pannel1 = itemView.findViewById(R.id.pannel1);
        View pannel2 = itemView.findViewById(R.id.pannel2);
        View pannel3 = itemView.findViewById(R.id.pannel3);
        View pannel4 = itemView.findViewById(R.id.pannel4);

        vh.bindPannel(pannel1, group[0]);
        // Rows always have length 4 here, so these checks pass and all four cells are bound; empty
        // slots are hidden through their null entries.
        if(group.length > 1) {
            vh.bindPannel(pannel2, group[1]);
        }
        if(group.length > 2) {
            vh.bindPannel(pannel3, group[2]);
        }
        if(group.length > 3) {
            vh.bindPannel(pannel4, group[3]);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // The parent is passed only for layout params; attach is false because RecyclerView adds
        // the view itself.
        View cell = inflater.inflate(R.layout.chat_pannel_layout, parent, false);

        return new PannelViewHolder(cell);

    }
}
