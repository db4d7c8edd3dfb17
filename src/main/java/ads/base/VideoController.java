/*
 * Pairs the app's video lifecycle callbacks with a RemoteVideoController, whichever of the two is
 * set first. Both fields are read and written under one lock. Setting callbacks forwards them,
 * wrapped in a VideoLifecycleWrapper, when a controller is already present. Setting a controller
 * later replays the stored callbacks onto it.
 */
package ads.base;

import android.os.RemoteException;

import adclient.RemoteVideoController;
import adclient.VideoLifecycleWrapper;
import logging.Logger;

public final class VideoController {
    private final Object lock = new Object();
    private RemoteVideoController remoteController;
    private VideoLifecycleCallbacks callbacks;

    public static abstract class VideoLifecycleCallbacks {
        public void onVideoMute(boolean muted) {
        }

        public void onVideoPlay() {
        }

        public abstract void onVideoEnd();

        public abstract void onVideoPause();

        public abstract void onVideoStart();
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks videoLifecycleCallbacks) {
        synchronized (this.lock) {
            this.callbacks = videoLifecycleCallbacks;
            if (this.remoteController != null) {
                try {
                    // Null callbacks are passed through as null rather than wrapped; a
                    // RemoteException is only logged, and the callbacks stay stored for the next
                    // setRemoteController.
                    this.remoteController.setVideoLifecycleCallbacks(videoLifecycleCallbacks == null ? null : new VideoLifecycleWrapper(videoLifecycleCallbacks));
                } catch (RemoteException e) {
                    Logger.e("Unable to call setVideoLifecycleCallbacks on video controller.", e);
                }
            }
        }
    }

    public final RemoteVideoController getRemoteController() {
        RemoteVideoController controller;
        synchronized (this.lock) {
            controller = this.remoteController;
        }
        return controller;
    }

    public final void setRemoteController(RemoteVideoController controller) {
        synchronized (this.lock) {
            this.remoteController = controller;
            if (this.callbacks != null) {
                // The nested call takes the same lock again, which Java's reentrant monitors
                // allow.
                setVideoLifecycleCallbacks(this.callbacks);
            }
        }
    }
}
