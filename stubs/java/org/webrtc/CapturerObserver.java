// Stand-in for WebRTC's org.webrtc (no device or native media here): where a capturer hands its frames (a video source's).
package org.webrtc;

/**
 * No methods here; WebRTC's declares the started, stopped and frame callbacks.
 */
public interface CapturerObserver {
}
