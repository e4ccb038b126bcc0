// Stand-in for WebRTC's org.webrtc (no device or native media here): a data channel (unused by the app).
package org.webrtc;

public class DataChannel {
}
