/*
 * Shows video rows, each an artplayer VideoView with a cover image, title, browse count and
 * collect count, and plays a scale-in animation each time a row is attached to the window. When a
 * holder is created, its VideoView gets a new ControlPanel, the shared Comparator and the detach
 * listener. The bean passed to setUp becomes the view's data, which the Comparator matches by id
 * against the player's current data. Because the listener is copied into holders at creation,
 * setDetachAction has to be called before rows are first created. Rows stay empty until
 * setVideoItemBeans supplies a list.
 */
package com.alvedor.www.ui.home.adapter;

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

import com.bumptech.glide.Glide;
import com.alvedor.www.R;
import com.alvedor.www.ui.home.bean.VideoItemBean;
import com.alvedor.www.widget.ScaleInAnimation;

import java.util.List;

import org.salient.artplayer.Comparator;
import org.salient.artplayer.MediaPlayerManager;
import org.salient.artplayer.OnWindowDetachedListener;
import org.salient.artplayer.VideoView;
import org.salient.artplayer.ui.ControlPanel;

public class HomeVideoAdapter extends RecyclerView.Adapter<HomeVideoAdapter.ViewHolder> {

    private Context context;
    private List<VideoItemBean> videoItemBeans;

    /**
     * Builds the animators that addAnimation runs on each attached row.
     */
    private ScaleInAnimation mSelectAnimation;
    private boolean isStaggeredGridLayoutManager = false;

    /**
     * Lets the player decide whether a given VideoView is showing the item MediaPlayerManager
     * currently holds.
     */
    private Comparator mComparator = new Comparator() {
        @Override
        public boolean compare(VideoView view) {

            try {
                Object activeData = MediaPlayerManager.instance().getCurrentData();
                // No active data, or no view, means no match.
                if (activeData == null || view == null) {
                    return false;
                }
                Object data = view.getData();
                boolean result = false;
                // A match needs both sides to be VideoItemBean with equal ids; any other data
                // types give false.
                if (data == null) {
                    result = false;
                } else if (activeData instanceof VideoItemBean
                        && data instanceof VideoItemBean) {
                    result = (((VideoItemBean) activeData).getId() == ((VideoItemBean) data).getId());
                }
                return result;
            } catch (Exception e) {
                // Any exception during the comparison is logged and treated as no match.
                e.printStackTrace();
            }
            return false;
        }
    };
    private final int mScreenWidth;
    /**
     * Stays null until setDetachAction; holders created earlier keep the null they copied.
     */
    private OnWindowDetachedListener mOnWindowDetachedListener = null;


    public HomeVideoAdapter(int screenWidth, Context context) {
        mScreenWidth = screenWidth;
        this.context = context;

        mSelectAnimation = new ScaleInAnimation();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        // Runs on every attach, including when a recycled row scrolls back into view, so the
        // animation replays each time.
        super.onViewAttachedToWindow(holder);
        addAnimation(holder);
    }


    /**
     * Each animator that ScaleInAnimation returns for this item view gets a 300 ms duration and a
     * linear interpolator and is started.
     */
    private void addAnimation(ViewHolder holder) {
        List<Animator> animators = mSelectAnimation.getAnimators(holder.itemView);
        for (Animator anim : animators) {
            anim.setDuration(300).start();
            anim.setInterpolator(new LinearInterpolator());
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_video_adapter, viewGroup, false));
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Records whether the host RecyclerView uses StaggeredGridLayoutManager; this is the only
        // place the flag changes, and it is only ever set to true.
        if (recyclerView.getLayoutManager() != null
                && recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            isStaggeredGridLayoutManager = true;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The cover ImageView lives inside the ControlPanel set on the VideoView in the holder
        // constructor, so it is found through getControlPanel rather than through the item view.
        ImageView coverImage = (ImageView) viewHolder.videoView.getControlPanel().findViewById(R.id.video_cover);
        Glide.with(viewHolder.videoView.getContext())
             .load(videoItemBeans.get(i).getImg())
             .into(coverImage);

        // The bean itself is passed as the view's data, which is what the Comparator reads back
        // with getData.
        viewHolder.videoView.setUp(videoItemBeans.get(i).getMp4(), VideoView.WindowType.LIST, videoItemBeans.get(i));
        viewHolder.titleTv.setText(videoItemBeans.get(i).getTitle());
        // The browse text is built from both the laud count and the collect count, followed by its
        // label.
        viewHolder.viewTv.setText(videoItemBeans.get(i).getLaud_num() + videoItemBeans.get(i).getCollect_num() + "人浏览");
        viewHolder.collectionTv.setText(videoItemBeans.get(i).getCollect_num() + "人收藏");
    }

    @Override
    public int getItemCount() {
        return videoItemBeans == null ? 0 : videoItemBeans.size();
    }

    /**
     * 设置数据
     *
     * @param videoItemBeans
     */
    public void setVideoItemBeans(List<VideoItemBean> videoItemBeans) {
        this.videoItemBeans = videoItemBeans;
        notifyDataSetChanged();
    }

    /**
     * 视频退出动作的回调
     *
     * @param listener
     */
    public void setDetachAction(OnWindowDetachedListener listener) {
        // Affects only holders created after this call.
        mOnWindowDetachedListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private VideoView videoView;
        private TextView titleTv;               //标题 tv
        private TextView viewTv;                //浏览数 tv
        private TextView collectionTv;          //收藏数 tv

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Wires each new VideoView with its own ControlPanel, the shared comparator and
            // whichever detach listener is set at this moment.
            videoView = (VideoView) itemView.findViewById(R.id.video_view);
            videoView.setControlPanel(new ControlPanel(videoView.getContext()));
            videoView.setComparator(mComparator);
            videoView.setOnWindowDetachedListener(mOnWindowDetachedListener);

            titleTv = (TextView) itemView.findViewById(R.id.tv_title);
            viewTv = (TextView) itemView.findViewById(R.id.tv_view);
            collectionTv = (TextView) itemView.findViewById(R.id.tv_collection);
        }
    }
}
