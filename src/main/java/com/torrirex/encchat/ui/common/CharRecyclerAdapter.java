package com.torrirex.encchat.ui.common;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.encchat.fisecencchatjava.R;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.List;

/**
 * One string per row. Touching the list shows a bubble with the touched string and reports it to
 * the listener.
 */
public class CharRecyclerAdapter extends BaseQuickAdapter {
    /**
     * -1 means no row is currently touched; otherwise it holds the adapter position last reported.
     */
    public int selectedIndex = -1;

    public CharRecyclerAdapter(List<? extends String> data, OnCharSelectedListener listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        // The holder must be a QuickViewHolder and the item a String, or the casts throw.
        QuickViewHolder viewHolder = (QuickViewHolder) holder;
        String text = (String)item;
        TextView txtView = (TextView)viewHolder.itemView.findViewById(R.id.char_label);
        txtView.setText(text);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.layout_char_recycler_view, parent);
    }

    /**
     * Shows a bubble with the character under the finger while the list is touched
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView){
        super.onAttachedToRecyclerView(recyclerView);
        // Replaces any touch listener already set on this RecyclerView.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
                        // This is the adapter position of the child. It is -1 when no child is
                        // under the finger.
                        int childIndex = child == null ? -1 : recyclerView.getChildAdapterPosition(child);
                        // Staying on the same child does nothing, so the bubble and listener fire
                        // once per child entered.
                        if(selectedIndex == childIndex) return false;
                        // Between or outside children, the popup is dismissed but
                        // selectedIndex keeps its value.
                        if(childIndex < 0){
                            if(popup != null && popup.isShow()){
                                popup.dismiss();
                            }
                            return false;
                        }
                        String text = (String)getItem(childIndex);

                        // Only one popup is kept in popup at a time, and the old one is dismissed
                        // before being replaced.
                        if(popup != null && popup.isShow()){
                            popup.dismiss();
                        }
                        Context context = getContext();
                        PopupInfo builder = new PopupInfo();
                        builder.atView = child;
                        builder.popupPosition = PopupPosition.Left;
                        builder.hasShadowBg = false;
                        BasePopupView popupWindow = new CustomHorizontalBubbleAttachPopup(getContext(), text);
                        popupWindow.popupInfo = builder;
                        popupWindow.show();
                        popup = popupWindow;

                        selectedIndex = childIndex;
                        if(listener != null){
                            listener.onCharSelected((String)getItem(childIndex), childIndex);
                        }

                        recyclerView.setBackground(
                                AppCompatResources.getDrawable(getContext(), R.drawable.bg_char_recycler_touched)
                        );
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        if(popup != null && popup.isShow()){
                            popup.dismiss();
                        }

                        // Reset so that touching the same row again fires once more.
                        selectedIndex = -1;
                        recyclerView.setBackground(
                                AppCompatResources.getDrawable(getContext(), R.drawable.bg_char_recycler)
                        );
                        break;
                }
                // Returning false leaves the event to RecyclerView, so scrolling still works while
                // touched.
                return false;
            }
        });
    }
    public BasePopupView popup;
    public OnCharSelectedListener listener;

    // callback for the character selected by touch
    public interface OnCharSelectedListener {
        void onCharSelected(String charValue, int position);
    }

}
