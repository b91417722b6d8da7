/*
 * Stand-in for ArtPlayer's ControlPanel (org.salient.artplayer.ui): the panel over the video with
 * its cover image (id video_cover). A tap starts the VideoView it sits in, or pauses it if playing.
 */
package org.salient.artplayer.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.salient.artplayer.R;
import org.salient.artplayer.VideoView;

public class ControlPanel extends FrameLayout {

    public ControlPanel(Context context) {
        super(context);
        inflate(context, R.layout.artplayer_control_panel, this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getParent() instanceof VideoView) {
                    VideoView videoView = (VideoView) getParent();
                    if (videoView.isPlaying()) {
                        videoView.pause();
                    } else {
                        videoView.start();
                    }
                }
            }
        });
    }
}
