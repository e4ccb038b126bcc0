// Stand-in for WebRTC's org.webrtc (no device or native media here): an audio or video source.
package org.webrtc;

public class MediaSource {
    /**
     * Frees nothing; WebRTC's releases the native source.
     */
    public void dispose() {
    }
}
