/*
 * Inflates view_peer into this `RelativeLayout` and keeps the binding public, so callers set the
 * peer card's data through it; nothing else is configured here.
 */
package com.torrirex.encchat.rtc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.PeerCardBaseBinding;

import com.torrirex.encchat.fisecencchatjava.R;

public class PeerView extends RelativeLayout {

    public PeerCardBaseBinding binding;

    public PeerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_peer, this, true, null);
    }

}
