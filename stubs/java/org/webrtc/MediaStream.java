// Stand-in for WebRTC's org.webrtc (no device or native media here): a remote stream (unused by the app).
package org.webrtc;

public class MediaStream {
}
