/*
 * Abstract data-binding base for a call screen. It holds a LinearLayout container and a WebRTC
 * SurfaceViewRenderer, both passed to the constructor along with the usual ViewDataBinding
 * arguments, and leaves setModel for a subclass to implement against a CallModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import org.webrtc.SurfaceViewRenderer;

import viewmodel.CallModel;

public abstract class CallViewBinding extends ViewDataBinding {
   public CallModel model;
   public final LinearLayout localContainer;
   public final SurfaceViewRenderer remoteRenderer;

   public CallViewBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout topLayout, LinearLayout bottomLayout, ImageView iconView, LinearLayout localContainer, SurfaceViewRenderer remoteRenderer) {
      super(bindingComponent, root, localFieldCount);
      this.localContainer = localContainer;
      this.remoteRenderer = remoteRenderer;
   }

   public abstract void setModel(CallModel model);
}
