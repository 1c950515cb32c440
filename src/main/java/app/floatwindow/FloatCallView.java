/*
 * Small draggable overlay shown during a call. The constructor places it top-left at a 100 dp
 * offset, inflates its layout and installs a touch listener. That listener moves the window while
 * dragging, and when a press ends within touch slop it opens NewDialerActivity and calls the
 * TapListener. renderVideo fills the overlay from a CallEngine's consumers, showing a video track
 * if one exists and otherwise the calling icon.
 */
package app.floatwindow;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.rtc.NewDialerActivity;

import app.util.AppUtils;

import java.util.Enumeration;
import java.util.concurrent.ConcurrentHashMap;

import org.webrtc.MediaStreamTrack;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

import app.room.CallEngine;
import app.room.ConsumerRegistry;
import app.webrtc.egl.EglContextHolder;
import logging.Logger;

public class FloatCallView extends FloatWindow {

    /**
     * Device-scaled distance in pixels below which a press and release count as a tap rather than
     * a drag.
     */
    private final int touchSlop;

    public FloatCallView(Context context, TapListener _listener) {
        super(context);

        listener = _listener;
        flags = 3;
        gravity = Gravity.START | Gravity.TOP;
        // Converted from dp, so the starting offset scales with screen density.
        offsetX = AppUtils.dpToPx(100.0F);
        offsetY = AppUtils.dpToPx(100.0F);

        view = View.inflate(context, R.layout.main_layout_float_view, null);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        view.setOnTouchListener(
                new View.OnTouchListener() {
                    // downX and downY keep the press point for the tap test. lastX and lastY hold
                    // the previous event, so each move applies only the step since then.
                    private float downX;
                    private float downY;
                    private float lastY;
                    private float lastX;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) { //动态更新坐标位置
                        final float ex = event.getRawX(); // 触摸点相对屏幕的坐标
                        final float ey = event.getRawY();
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                downX = ex;
                                downY = ey;
                                lastX = ex; // 按下时触摸点的坐标
                                lastY = ey;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                float transX = ex - lastX; // 窗口要移动的距离
                                float transY = ey - lastY;
                                Log.e("TAG", transX + " " + transY);
                                // Compound assignment narrows the float delta to int and drops
                                // fractions. Example: last (200, 300) and now (210.6, 295) give x
                                // += 10 and y -= 5. layoutParams must be set and the view attached
                                // before a drag.
                                layoutParams.x += transX; // 移动
                                layoutParams.y += transY;
                                windowManager.updateViewLayout(view, layoutParams); // 刷新
                                lastX = ex;
                                lastY = ey;
                                break;
                            case MotionEvent.ACTION_UP:
                                // Example: a press at (200, 300) and a release at (205, 303) give
                                // sqrt(25 + 9) ≈ 5.8 px, a tap if the slop is 8 px.
                                double _distance = (Math.sqrt(Math.pow(ex - downX, 2) + Math.pow(ey - downY, 2))); // 计算两个坐标点可以得到按下到释放触摸点的距离

                                // a tap rather than a drag
                                if (_distance < touchSlop) {
                                    com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent().setClass(context, NewDialerActivity.class));
                                    if (listener != null){
                                        listener.onTap();
                                    }
                                }
                        }
                        // Returning false leaves the event unconsumed, so the view's own touch
                        // handling still runs.
                        return false;
                    }
                });
    }

    public void renderVideo(CallEngine ce) {

        SurfaceViewRenderer tvr = view.findViewById(R.id.video_renderer);
        ConcurrentHashMap<String, ConsumerRegistry.ConsumerEntry> consumers = ce.consumers;
        // With no consumers nothing changes, and the renderer and calling icon keep their current
        // visibility.
        if (consumers.size() == 0) {
            Logger.log("xctag829>>>>>>>>>>>>>>>>>>>>>>没有consumer，不渲染floatView ");
            return;
        }

        MediaStreamTrack mst = null;
        for (Enumeration<ConsumerRegistry.ConsumerEntry> cer = consumers.elements(); cer.hasMoreElements(); ) {
            ConsumerRegistry.ConsumerEntry consumerEntry = cer.nextElement();
            String kind = consumerEntry.consumer.getKind();
            Logger.log("xctag829>>> consumer.kind : %s ", kind);
            // If several consumers are video, the last one reached wins, and ConcurrentHashMap
            // iteration has no defined order.
            if ("video".equals(kind)) {
                mst = consumerEntry.consumer.getTrack();
            }
        }

        if (mst != null) {
            // Released before init so that a repeated renderVideo call does not initialise it
            // twice on top of the previous setup. It uses the EGL context from EglContextHolder.
            tvr.release();
            tvr.init(EglContextHolder.getSharedEglContext(), null);
            ((VideoTrack) mst).addSink(tvr);
            tvr.setVisibility(View.VISIBLE);
            view.findViewById(R.id.calling_icon).setVisibility(View.GONE);
        } else {
            Logger.log("xctag829>>> noVideoTrack! ");
            tvr.setVisibility(View.GONE);
            view.findViewById(R.id.calling_icon).setVisibility(View.VISIBLE);
        }
    }
}
