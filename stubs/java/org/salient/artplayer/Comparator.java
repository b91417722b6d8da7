/* Stand-in for ArtPlayer's Comparator (org.salient.artplayer): tells whether a VideoView holds the current media. */
package org.salient.artplayer;

public interface Comparator {

    boolean compare(VideoView videoView);
}
