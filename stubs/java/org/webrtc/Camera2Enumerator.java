// Stand-in for WebRTC's org.webrtc (no device or native media here): a front and a back camera.
package org.webrtc;

import android.content.Context;

public class Camera2Enumerator {
    public Camera2Enumerator(Context context) {
    }

    /**
     * In this stub the names are fixed to "0" and "1", with "1" front-facing. WebRTC's enumerator
     * lists the cameras the device's camera service reports.
     */
    public String[] getDeviceNames() {
        return new String[] {"0", "1"};
    }

    public boolean isFrontFacing(String deviceName) {
        return "1".equals(deviceName);
    }

    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CameraVideoCapturer() {
            private boolean front = isFrontFacing(deviceName);
            private CapturerObserver observer;

            @Override
            public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
                observer = capturerObserver;
            }

            @Override
            public void startCapture(int width, int height, int framerate) {
                // as WebRTC's CameraCapturer
                if (observer == null) throw new RuntimeException("CameraCapturer must be initialized before calling startCapture.");
            }

            @Override
            public void stopCapture() {
            }

            @Override
            public void switchCamera(CameraSwitchHandler handler) {
                front = !front;
                if (handler != null) handler.onCameraSwitchDone(front);
            }

            @Override
            public void dispose() {
            }
        };
    }
}
