// Stand-in for WebRTC's org.webrtc (no device or native media here): a peer connection that makes SDP and
// ICE candidates as text and reports "connected" once both descriptions are set and a remote candidate came in.
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs offer, answer and candidate callbacks on the caller's thread before each call returns, and
 * moves ICE straight from NEW to CONNECTED. WebRTC calls back on its own threads and passes
 * through CHECKING first.
 */
public class PeerConnection {
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(List<String> urls) {
            return new Builder(urls);
        }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            Builder(List<String> urls) {
                this.urls = urls;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(urls, username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private static final AtomicInteger ids = new AtomicInteger();

    private final int id = ids.incrementAndGet();
    private final Observer observer;
    private final List<MediaStreamTrack> localTracks = Collections.synchronizedList(new ArrayList<>());
    private final List<IceCandidate> remoteCandidates = Collections.synchronizedList(new ArrayList<>());
    private volatile SessionDescription localDescription;
    private volatile SessionDescription remoteDescription;
    private volatile IceConnectionState iceState = IceConnectionState.NEW;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public void addTrack(MediaStreamTrack track, List<String> streamIds) {
        localTracks.add(track);
    }

    /**
     * The offer has one m= line for each track added so far.
     */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp()));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        SessionDescription remote = remoteDescription;
        if (remote == null || remote.type != SessionDescription.Type.OFFER) {
            sdpObserver.onCreateFailure("no remote offer to answer");
        } else {
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp()));
        }
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        localDescription = sdp;
        sdpObserver.onSetSuccess();
        // One loopback host candidate is reported at once, inside this call, on port 40000 plus
        // the connection id (id 3 gives 40003). WebRTC gathers its candidates asynchronously.
        observer.onIceCandidate(new IceCandidate("0", 0, "candidate:" + id + " 1 udp 2122260223 127.0.0.1 " + (40000 + id) + " typ host"));
        maybeConnect();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        remoteDescription = sdp;
        sdpObserver.onSetSuccess();
        if (sdp.description.contains("m=video")) {
            observer.onAddTrack(new RtpReceiver(new VideoTrack("remote-video-" + id)), new MediaStream[0]);
        }
        maybeConnect();
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        if (remoteDescription == null) return false;
        remoteCandidates.add(candidate);
        maybeConnect();
        return true;
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public IceConnectionState iceConnectionState() {
        return iceState;
    }

    public void close() {
        iceState = IceConnectionState.CLOSED;
    }

    public void dispose() {
        close();
    }

    private void maybeConnect() {
        synchronized (this) {
            // CONNECTED is reached only from NEW, with both descriptions set and at least one
            // remote candidate, so it is reported at most once.
            if (iceState != IceConnectionState.NEW || localDescription == null || remoteDescription == null || remoteCandidates.isEmpty()) return;
            iceState = IceConnectionState.CONNECTED;
        }
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
    }

    private String sdp() {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- " + id + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        synchronized (localTracks) {
            for (MediaStreamTrack track : localTracks) {
                sdp.append("m=").append(track.kind()).append(" 9 UDP/TLS/RTP/SAVPF 96\r\na=msid:stream ").append(track.id()).append("\r\n");
            }
        }
        return sdp.toString();
    }
}
