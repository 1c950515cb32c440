/*
 * Binds a call tile to a CallModel: four ObservableField strings fill nameView, statusView,
 * detailView and infoView, each hidden when empty, and an ObservableField video track feeds
 * remoteRenderer. setModel only stores the model and sets bit 0x20. executeBindings registers each
 * current field as local fields 0 to 4, so later set calls on those fields arrive through
 * onFieldChange as bits 0x1 (track), 0x2 (name), 0x4 (detail), 0x8 (status) and 0x10 (info). 0x40
 * is the full refresh. mAttachedTrack remembers which track feeds the renderer, so a replaced
 * track can have the renderer removed as its sink.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.torrirex.encchat.fisecencchatjava.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import viewmodel.CallModel;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;
import logging.Logger;

public class VideoTileBinding extends CallViewBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Views without binding expressions take slots 7 to 9.
    sViewsWithIds.put(R.id.icons, 7);
    sViewsWithIds.put(R.id.stats, 8);
    sViewsWithIds.put(R.id.box, 9);
  }

  public long mDirtyFlags = -1L;

  /**
   * The track whose sink is currently remoteRenderer, or null when none is attached.
   */
  private VideoTrack mAttachedTrack;

  public final TextView nameView;

  public final TextView statusView;

  public final TextView detailView;

  public final TextView infoView;

  public VideoTileBinding(DataBindingComponent _bindingComponent, View _root) {
    // Ten slots: 0 is the root FrameLayout, 1 the SurfaceViewRenderer, and 3 to 6 the name,
    // status, detail and info views.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 10, null, sViewsWithIds));
  }

  private VideoTileBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // Five local fields, one per observed ObservableField of the model.
    super(_bindingComponent, _root, 5
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[7]
        , (ImageView) bindings[8]
        , (LinearLayout) bindings[2]
        , (SurfaceViewRenderer) bindings[1]
    );
    ((FrameLayout) bindings[0]).setTag(null);
    this.nameView = (TextView) bindings[3];
    this.nameView.setTag(null);
    this.statusView = (TextView) bindings[4];
    this.statusView.setTag(null);
    this.detailView = (TextView) bindings[5];
    this.detailView.setTag(null);
    this.infoView = (TextView) bindings[6];
    this.infoView.setTag(null);
    this.localContainer.setTag(null);
    this.remoteRenderer.setTag(null);
    _root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x40 lies inside every mask in executeBindings, so the first pass writes all views and
      // registers all five fields.
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void setModel(CallModel Model) {
    // The model itself is not registered; its fields are registered on the next executeBindings.
    this.model = Model;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(130);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // These local ids match the updateRegistration slots used in executeBindings.
        return onChangeModelVideoTrack((ObservableField) object, fieldId);
      case 1 :
        return onChangeModelNameText((ObservableField) object, fieldId);
      case 2 :
        return onChangeModelDetailText((ObservableField) object, fieldId);
      case 3 :
        return onChangeModelStatusText((ObservableField) object, fieldId);
      case 4 :
        return onChangeModelInfoText((ObservableField) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelVideoTrack(ObservableField ModelVideoTrack, int fieldId) {
    // ObservableField.set notifies with field id 0.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelNameText(ObservableField ModelNameText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelDetailText(ObservableField ModelDetailText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelStatusText(ObservableField ModelStatusText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelInfoText(ObservableField ModelInfoText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reads and clears under the lock, so a field set during this pass schedules another pass.
      mDirtyFlags = 0;
    }
    CallModel model = this.model;
    String modelInfoTextGet = null;
    String modelNameTextGet;
    String modelDetailTextGet;
    int modelDetailTextVisibility;
    String modelStatusTextGet;
    int modelStatusTextVisibility;
    int modelInfoTextVisibility;
    VideoTrack modelVideoTrackGet;
    int modelNameTextVisibility;

    // 0x7f spans all seven bits, so any change enters this block.
    if ((dirtyFlags & 0x7fL) != 0) {
      if ((dirtyFlags & 0x61L) != 0) {
        ObservableField modelVideoTrack = model != null ? model.videoTrack : null;
        // Registers the model's current field in slot 0, replacing any field watched before; with
        // a null model the slot is unregistered.
        updateRegistration(0, modelVideoTrack);
        modelVideoTrackGet = modelVideoTrack != null ? (VideoTrack) modelVideoTrack.get() : null;
      } else {
        modelVideoTrackGet = null;
      }
      long nameFlags = dirtyFlags & 0x62L;
      if (nameFlags != 0) {
        ObservableField modelNameText = model != null ? model.nameText : null;
        updateRegistration(1, modelNameText);
        modelNameTextGet = modelNameText != null ? (String) modelNameText.get() : null;
        // Example: a null or empty name gives GONE, while "abc" gives VISIBLE with that text.
        boolean hasNameText = !TextUtils.isEmpty(modelNameTextGet);
        if (nameFlags != 0) {
          dirtyFlags |= hasNameText ? 16384L : 8192L;
        }
        modelNameTextVisibility = hasNameText ? View.VISIBLE : View.GONE;
      } else {
        modelNameTextGet = null;
        // When the mask misses, this value is never applied, because the write below uses the same
        // mask.
        modelNameTextVisibility = View.VISIBLE;
      }
      long detailFlags = dirtyFlags & 0x64L;
      if (detailFlags != 0) {
        ObservableField modelDetailText = model != null ? model.detailText : null;
        updateRegistration(2, modelDetailText);
        modelDetailTextGet = modelDetailText != null ? (String) modelDetailText.get() : null;
        boolean hasDetailText = !TextUtils.isEmpty(modelDetailTextGet);
        if (detailFlags != 0) {
          dirtyFlags |= hasDetailText ? 4096L : 2048L;
        }
        modelDetailTextVisibility = hasDetailText ? View.VISIBLE : View.GONE;
      } else {
        modelDetailTextGet = null;
        modelDetailTextVisibility = View.VISIBLE;
      }
      long statusFlags = dirtyFlags & 0x68L;
      if (statusFlags != 0) {
        ObservableField modelStatusText = model != null ? model.statusText : null;
        updateRegistration(3, modelStatusText);
        modelStatusTextGet = modelStatusText != null ? (String) modelStatusText.get() : null;
        boolean hasStatusText = !TextUtils.isEmpty(modelStatusTextGet);
        if (statusFlags != 0) {
          dirtyFlags |= hasStatusText ? 256L : 128L;
        }
        modelStatusTextVisibility = hasStatusText ? View.VISIBLE : View.GONE;
      } else {
        modelStatusTextGet = null;
        modelStatusTextVisibility = View.VISIBLE;
      }
      long infoFlags = dirtyFlags & 0x70L;
      if (infoFlags != 0) {
        ObservableField modelInfoText = model != null ? model.infoText : null;
        updateRegistration(4, modelInfoText);
        // modelInfoTextGet starts as null, so a missing field leaves the view empty and hidden.
        if (modelInfoText != null) {
          modelInfoTextGet = (String) modelInfoText.get();
        }
        boolean hasInfoText = !TextUtils.isEmpty(modelInfoTextGet);
        if (infoFlags != 0) {
          dirtyFlags |= hasInfoText ? 1024L : 512L;
        }
        modelInfoTextVisibility = hasInfoText ? View.VISIBLE : View.GONE;
      } else {
        modelInfoTextGet = null;
        modelInfoTextVisibility = View.VISIBLE;
      }
    } else {
      modelInfoTextGet = null;
      modelNameTextGet = null;
      modelStatusTextGet = null;
      modelVideoTrackGet = null;
      modelDetailTextGet = null;
      modelInfoTextVisibility = View.VISIBLE;
      modelStatusTextVisibility = View.VISIBLE;
      modelNameTextVisibility = View.VISIBLE;
      modelDetailTextVisibility = View.VISIBLE;
    }
    // Each text view is written only when its own bit, the model bit or the full bit is set.
    if ((dirtyFlags & 0x62L) != 0) {
      TextViewBindingAdapter.setText(this.nameView, modelNameTextGet);
      this.nameView.setVisibility(modelNameTextVisibility);
    }
    if ((dirtyFlags & 0x68L) != 0) {
      TextViewBindingAdapter.setText(this.statusView, modelStatusTextGet);
      this.statusView.setVisibility(modelStatusTextVisibility);
    }
    if ((dirtyFlags & 0x64L) != 0) {
      TextViewBindingAdapter.setText(this.detailView, modelDetailTextGet);
      this.detailView.setVisibility(modelDetailTextVisibility);
    }
    if ((dirtyFlags & 0x70L) != 0) {
      TextViewBindingAdapter.setText(this.infoView, modelInfoTextGet);
      this.infoView.setVisibility(modelInfoTextVisibility);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      View localContainer = this.localContainer;
      // Logs whether a track is present before the container's visibility is set.
      Logger.log("edias_render_empty: %b", modelVideoTrackGet != null);
      // The container is only shown while no video track is attached.
      if (modelVideoTrackGet != null) {
        localContainer.setVisibility(View.GONE);
      } else {
        localContainer.setVisibility(View.VISIBLE);
      }
      SurfaceViewRenderer remoteRenderer = this.remoteRenderer;
      // The old track drops the renderer before mAttachedTrack is overwritten; if the same track
      // comes back, it is not removed.
      if (mAttachedTrack != null && mAttachedTrack != modelVideoTrackGet) {
        mAttachedTrack.removeSink(remoteRenderer);
      }
      mAttachedTrack = modelVideoTrackGet;
      Logger.log("edias_render: %b", modelVideoTrackGet != null);
      if (modelVideoTrackGet != null) {
        // The renderer is made visible only while a track feeds it.
        modelVideoTrackGet.addSink(remoteRenderer);
        remoteRenderer.setVisibility(View.VISIBLE);
      } else {
        remoteRenderer.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Variable id 130 is the same id that setModel reports through notifyPropertyChanged.
    if (variableId == 130) {
      setModel((CallModel) variable);
      return true;
    }
    return false;
  }
}
