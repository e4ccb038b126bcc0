// Stand-in for WebRTC's org.webrtc (no device or native media here): where a video track draws (no frames here).
package org.webrtc;

public interface VideoSink {
}
