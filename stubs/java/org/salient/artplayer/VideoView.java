/*
 * Stand-in for ArtPlayer's VideoView (org.salient.artplayer): a plain player frame, no renderer.
 * It holds the source URL and the caller's data object, shows its ControlPanel as its child, and
 * tells the MediaPlayerManager which data is current when started. When it leaves the window while
 * it is the current player, the OnWindowDetachedListener is told.
 */
package org.salient.artplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.salient.artplayer.ui.ControlPanel;

public class VideoView extends FrameLayout {

    public enum WindowType {
        LIST
    }

    private String url;
    private WindowType windowType;
    private Object data;
    private ControlPanel controlPanel;
    private Comparator comparator;
    private OnWindowDetachedListener onWindowDetachedListener;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUp(String url, WindowType windowType, Object data) {
        this.url = url;
        this.windowType = windowType;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public ControlPanel getControlPanel() {
        return controlPanel;
    }

    public void setControlPanel(ControlPanel panel) {
        if (controlPanel != null) {
            removeView(controlPanel);
        }
        controlPanel = panel;
        if (panel != null) {
            addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    public void setOnWindowDetachedListener(OnWindowDetachedListener listener) {
        onWindowDetachedListener = listener;
    }

    /** Whether this view holds the media the manager has current. */
    private boolean isCurrentPlay() {
        Object current = MediaPlayerManager.instance().getCurrentData();
        return comparator != null ? comparator.compare(this) : current != null && current == data;
    }

    public void start() {
        MediaPlayerManager.instance().setCurrent(data, true);
    }

    public void pause() {
        if (isCurrentPlay()) {
            MediaPlayerManager.instance().setCurrent(data, false);
        }
    }

    public boolean isPlaying() {
        return isCurrentPlay() && MediaPlayerManager.instance().isPlaying();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (onWindowDetachedListener != null && isCurrentPlay()) {
            onWindowDetachedListener.onDetached(this);
        }
    }
}
