// Stand-in for WebRTC's org.webrtc (no device or native media here): the GL texture and thread that a camera captures into.
package org.webrtc;

public class SurfaceTextureHelper {
    /**
     * Ignores both arguments and starts no thread, unlike WebRTC's, which runs a handler thread
     * under that name.
     */
    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper();
    }

    public void dispose() {
    }
}
