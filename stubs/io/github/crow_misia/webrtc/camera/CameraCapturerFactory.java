// Stand-in for the WebRTC helper library (webrtc-kt, not served) and the camera device: hands out a
// camera capturer that records whether it is capturing and which camera faces the user; no frames.
package io.github.crow_misia.webrtc.camera;

import android.content.Context;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.CapturerObserver;
import org.webrtc.SurfaceTextureHelper;

public final class CameraCapturerFactory {

    public static CameraVideoCapturer create(Context context, boolean fixedResolution, boolean preferFrontFacing) {
        return new StandInCamera(preferFrontFacing);
    }

    /** A camera that is started and stopped and switched, and delivers nothing. */
    public static class StandInCamera implements CameraVideoCapturer {
        public boolean frontFacing;
        public boolean capturing;

        StandInCamera(boolean frontFacing) {
            this.frontFacing = frontFacing;
        }

        @Override
        public void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver observer) {
        }

        @Override
        public void startCapture(int width, int height, int framerate) {
            capturing = true;
        }

        @Override
        public void stopCapture() {
            capturing = false;
        }

        @Override
        public void changeCaptureFormat(int width, int height, int framerate) {
        }

        @Override
        public void dispose() {
            capturing = false;
        }

        @Override
        public boolean isScreencast() {
            return false;
        }

        @Override
        public void switchCamera(CameraSwitchHandler handler) {
            frontFacing = !frontFacing;
            if (handler != null) {
                handler.onCameraSwitchDone(frontFacing);
            }
        }

        @Override
        public void switchCamera(CameraSwitchHandler handler, String cameraName) {
            switchCamera(handler);
        }
    }
}
