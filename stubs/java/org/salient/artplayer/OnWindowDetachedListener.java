/* Stand-in for ArtPlayer's OnWindowDetachedListener (org.salient.artplayer): the current player left the window. */
package org.salient.artplayer;

public interface OnWindowDetachedListener {

    void onDetached(VideoView videoView);
}
