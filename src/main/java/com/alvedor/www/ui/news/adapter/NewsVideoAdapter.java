/*
 * Shows a list of video URLs. Each row holds an artplayer VideoView set up in list mode, with a
 * fixed cover image and a title cut from the URL string. When a ViewHolder is created, it gives
 * its VideoView a new ControlPanel, the adapter's shared Comparator and the current detach
 * listener. onBindViewHolder then sets up the player with the row's URL as both its source and its
 * data. The Comparator matches a player to what MediaPlayerManager is playing by that data object,
 * and rows replay an entry animation whenever they are attached.
 */
package com.alvedor.www.ui.news.adapter;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvedor.www.R;
import com.alvedor.www.widget.ScaleInAnimation;

import java.util.List;

import org.salient.artplayer.Comparator;
import org.salient.artplayer.MediaPlayerManager;
import org.salient.artplayer.OnWindowDetachedListener;
import org.salient.artplayer.VideoView;
import org.salient.artplayer.ui.ControlPanel;

/**
 * 视讯Adapter
 */
public class NewsVideoAdapter extends RecyclerView.Adapter<NewsVideoAdapter.ViewHolder> {

    private Context context;
    private List<String> videoItemBeans;

    private final int mScreenWidth;
    private boolean isStaggeredGridLayoutManager = false;
    /**
     * Returns true only when the manager's current data is the very same object as the player's
     * data, compared with == and not equals. Bind passes the list's String as the data, so a
     * player matches when it was set up from that same String instance. A null on either side, or
     * any exception, gives false.
     */
    private Comparator mComparator = new Comparator() {
        @Override
        public boolean compare(VideoView player) {
            try {
                Object dataSource = MediaPlayerManager.instance().getCurrentData();
                if (null == dataSource || null == player) {
                    return false;
                }

                Object data = player.getData();
                return null != data && dataSource == data;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    };
    /**
     * Read only when a ViewHolder is built, so setDetachAction must be called before rows are
     * created for the listener to reach them.
     */
    private OnWindowDetachedListener mOnWindowDetachedListener = null;

    private ScaleInAnimation mSelectAnimation;

    public NewsVideoAdapter(int screenWidth, Context context) {
        mScreenWidth = screenWidth;
        this.context = context;
        mSelectAnimation = new ScaleInAnimation();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        addAnimation(holder);
    }

    private void addAnimation(ViewHolder holder) {
        for (Animator anim :  mSelectAnimation.getAnimators(holder.itemView)) {
            anim.setDuration(300).start();
            anim.setInterpolator(new LinearInterpolator());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news_video_adapter, parent, false));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Records whether the list uses a staggered grid layout manager; a null layout manager
        // leaves the flag false.
        if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            isStaggeredGridLayoutManager = true;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The cast holds because every ViewHolder installs a ControlPanel in its constructor.
        ControlPanel controlPanel = (ControlPanel) holder.videoView.getControlPanel();
        ImageView videoCover = controlPanel.findViewById(R.id.video_cover);
        // Every row gets the same cover image resource, whatever its URL.
        videoCover.setImageResource(R.mipmap.ic_home_banner);
        holder.videoView.setUp(videoItemBeans.get(position), VideoView.WindowType.LIST, videoItemBeans.get(position));
        // The title drops the first 28 and the last 4 characters of the string. For example, a
        // 40-character string gives characters 28 to 35, eight in all. A string of exactly 32
        // characters gives an empty title, and a shorter one makes substring throw.
        holder.titleTv.setText(videoItemBeans.get(position).substring(28,videoItemBeans.get(position).length() - 4));
    }

    @Override
    public int getItemCount() {
        // Zero until a list is set, so binding never reads a null list.
        return videoItemBeans == null ? 0 : videoItemBeans.size();
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void setVideoItemBeans(List<String> videoItemBeans) {
        this.videoItemBeans = videoItemBeans;
        notifyDataSetChanged();
    }

    public void setDetachAction(OnWindowDetachedListener detachAction) {
        this.mOnWindowDetachedListener = detachAction;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private VideoView videoView;

        private TextView titleTv;

        /**
         * Each holder configures its player once, so the control panel, comparator and detach
         * listener stay the same across rebinds.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.video_view);
            videoView.setControlPanel(new ControlPanel(videoView.getContext()));
            videoView.setComparator(mComparator);
            videoView.setOnWindowDetachedListener(mOnWindowDetachedListener);

            titleTv = itemView.findViewById(R.id.tv_title);
        }
    }
}
