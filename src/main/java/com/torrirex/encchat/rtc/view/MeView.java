/*
 * Builds the local participant's call tile. The constructor inflates view_me into this layout, and
 * `bind` must then run once with a `PeerViewModel` and a `CallEngine`. `bind` starts the renderer
 * on the shared EGL context before it gives the model to the bindings. It then wires three icons
 * to click handlers, and each handler receives the same engine.
 */
package com.torrirex.encchat.rtc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import app.adapter.ActionClickHandler;
import app.call.ViewClickListener;
import callui.MeCallClickListener;
import app.databinding.ImageButtonsBinding;
import app.webrtc.egl.EglContextHolder;
import viewmodel.PeerViewModel;
import app.room.CallEngine;

import com.torrirex.encchat.fisecencchatjava.R;

import org.webrtc.EglBase;

public class MeView extends RelativeLayout {

    /**
     * Passed as the third argument to the `MeCallClickListener` on the extra icon.
     */
    public static final int DEFAULT_INDEX = 0;

    public ImageButtonsBinding binding;

    public MeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_me, this, true, null);
    }

    public void bind(final PeerViewModel item, final CallEngine callEngine) {
        EglBase.Context eglContext = EglContextHolder.getSharedEglContext();
        // The renderer is initialized with the EGL context from `EglContextHolder` and no renderer
        // events listener, and this happens before the model is set on the included content.
        binding.includedContent.remoteRenderer.init(eglContext, null);
        binding.includedContent.setModel(item);
        // Media overlay Z-order puts this surface above a regular `SurfaceView` behind it in the
        // same window.
        binding.includedContent.remoteRenderer.setZOrderMediaOverlay(true);
        binding.setItem(item);
        binding.iconExtra.setOnClickListener(new MeCallClickListener(item, callEngine, DEFAULT_INDEX));
        binding.iconStart.setOnClickListener(new ActionClickHandler(item, callEngine, 5));
        binding.iconEnd.setOnClickListener(new ViewClickListener(callEngine, 2));
    }

}
