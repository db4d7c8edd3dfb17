/*
 * Read-only holder of three video flags copied from a VideoOptionsParcel at construction; because
 * booleans are copied by value, later changes to the parcel don't reach it.
 */
package ads.base;

import adclient.VideoOptionsParcel;

public final class VideoOptions {
    private final boolean customControlsRequested;
    private final boolean clickToExpandRequested;
    private final boolean startMuted;

    /**
     * A null parcel throws NullPointerException on the first field read.
     */
    public VideoOptions(VideoOptionsParcel videoOptionsParcel) {
        this.startMuted = videoOptionsParcel.startMuted;
        this.customControlsRequested = videoOptionsParcel.customControlsRequested;
        this.clickToExpandRequested = videoOptionsParcel.clickToExpandRequested;
    }

    public boolean isClickToExpandRequested() {
        return this.clickToExpandRequested;
    }

    public boolean isCustomControlsRequested() {
        return this.customControlsRequested;
    }

    public boolean isStartMuted() {
        return this.startMuted;
    }
}
