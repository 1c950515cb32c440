package com.torrirex.encchat.ui.common;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.encchat.fisecencchatjava.R;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;

import app.adapter.h_2;

/**
 * One string per row. Touching the list shows a bubble with the touched string and reports it to
 * the listener.
 */
public class CharRecyclerAdapter extends h_2 {
    /**
     * -1 means no row is currently touched; otherwise it holds the child index last reported.
     */
    public int selectedIndex = -1;

    public CharRecyclerAdapter(List<? extends String> data, OnCharSelectedListener listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    public void L(RecyclerView.ViewHolder holder, int position, Object item) {
        // The holder must be a LayoutViewHolder and the item a String, or the casts throw.
        LayoutViewHolder h = (LayoutViewHolder) holder;
        String s = (String)item;
        TextView txtView = (TextView)h.itemView.findViewById(R.id.char_label);
        txtView.setText(s);
    }

    @Override
    public RecyclerView.ViewHolder N(Context context, ViewGroup parent, int viewType) {
        return new LayoutViewHolder(R.layout.layout_char_recycler_view, parent);
    }

    /**
     * Shows a bubble with the character under the finger while the list is touched
     */
    @Override
    public void o(RecyclerView recyclerView){
        super.o(recyclerView);
        // Replaces any touch listener already set on this RecyclerView.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
                        // This is the index among the attached children. It is -1 when no child is
                        // under the finger.
                        int childIndex = recyclerView.indexOfChild(child);
                        // Staying on the same child does nothing, so the bubble and listener fire
                        // once per child entered.
                        if(selectedIndex == childIndex) return false;
                        // Between or outside children, the popup is passed through h() but
                        // selectedIndex keeps its value.
                        if(childIndex < 0){
                            if(popup != null && popup.p()){
                                popup.h();
                            }
                            return false;
                        }
                        String s = (String)F(childIndex);

                        // Only one popup is kept in popup at a time, and the old one goes through
                        // h() before being replaced.
                        if(popup != null && popup.p()){
                            popup.h();
                        }
                        Context context = E();
                        hb.e builder = new hb.e();
                        builder.e = child;
                        builder.i = ib.b.Left;
                        builder.d = false;
                        builder.j = 1;
                        builder.o = 0;
                        BasePopupView popupWindow = new CustomHorizontalBubbleAttachPopup(E(), s);
                        popupWindow.a = builder;
                        popupWindow.t();
                        popup = popupWindow;

                        selectedIndex = childIndex;
                        if(listener != null){
                            listener.onCharSelected((String)F(childIndex), childIndex);
                        }

                        recyclerView.setBackground(
                                i0.a_2.c.b(E(), R.drawable.bg_char_recycler_touched)
                        );
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        if(popup != null && popup.p()){
                            popup.h();
                        }

                        // Reset so that touching the same row again fires once more.
                        selectedIndex = -1;
                        recyclerView.setBackground(
                                i0.a_2.c.b(E(), R.drawable.bg_char_recycler)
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
