/* Stand-in for ArtPlayer's MediaPlayerManager (org.salient.artplayer): remembers the current media's data and whether it plays. */
package org.salient.artplayer;

public class MediaPlayerManager {

    private static final MediaPlayerManager INSTANCE = new MediaPlayerManager();

    private Object currentData;
    private boolean playing;

    public static MediaPlayerManager instance() {
        return INSTANCE;
    }

    public Object getCurrentData() {
        return currentData;
    }

    boolean isPlaying() {
        return playing;
    }

    void setCurrent(Object data, boolean playing) {
        currentData = data;
        this.playing = playing;
    }
}
