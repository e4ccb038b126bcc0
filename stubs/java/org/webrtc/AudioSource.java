// Stand-in for WebRTC's org.webrtc (no device or native media here): the microphone source.
package org.webrtc;

public class AudioSource extends MediaSource {
}
