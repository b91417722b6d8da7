/*
 * Lists news discussion entries with a Glide-loaded thumbnail, author name, title, formatted time
 * and read count, and forwards row taps through OnRVItemClickListener. The list comes from
 * setNewsChannelBeanList and is null until then, which gives zero rows. Each bind converts the
 * time string to a long, so that field must hold digits.
 */
package com.alvedor.www.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvedor.www.R;
import com.alvedor.www.inf.OnRVItemClickListener;
import com.alvedor.www.ui.home.bean.NewsChannelBean;
import com.alvedor.www.utils.AppUtils;
import com.alvedor.www.utils.DateUtils;

import java.util.List;

/**
 * @Description: 资讯讨论 Adapter
 */
public class NewsDiscussionAdapter extends RecyclerView.Adapter<NewsDiscussionAdapter.ViewHolder> {

    private Context context;                        //上下文
    private List<NewsChannelBean> newsChannelBeanList;  //资讯列表
    private OnRVItemClickListener onRVItemClickListener;    //RecyclerView Item点击事件

    public NewsDiscussionAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news_discussion_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // Loads into this holder's ImageView, so Glide replaces whatever image the recycled row
        // showed.
        Glide.with(context)
             .load(newsChannelBeanList.get(i).getThumb())
             .into(viewHolder.imgIv);
        // The name colour comes from AppUtils.getColor on every bind, so it is chosen again
        // whenever a row is rebound, not stored with the item.
        viewHolder.nameTv.setTextColor(AppUtils.getColor());
        viewHolder.nameTv.setText(newsChannelBeanList.get(i).getAutor());
        viewHolder.titleTv.setText(newsChannelBeanList.get(i).getTitle());
        // Long.valueOf throws NumberFormatException for a non-numeric or null time, failing the
        // bind; a valid value goes to DateUtils with a pattern of month, day, hours, minutes and
        // seconds, with no year.
        viewHolder.timeTv.setText(DateUtils.formatDate(Long.valueOf(newsChannelBeanList.get(i).getTime()), "MM-dd HH:mm:ss"));
        // The read count is shown followed by its label.
        viewHolder.viewTv.setText(newsChannelBeanList.get(i).getView() + "人阅读");
        // A new listener on each bind carries this bind's position; taps are ignored while no
        // listener is set.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRVItemClickListener != null) {
                    onRVItemClickListener.onRVItemClickListener(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return newsChannelBeanList == null ? 0 : newsChannelBeanList.size();
    }

    /**
     * 设置资讯列表数据
     *
     * @param newsChannelBeanList
     */
    public void setNewsChannelBeanList(List<NewsChannelBean> newsChannelBeanList) {
        this.newsChannelBeanList = newsChannelBeanList;
        // Replaces the list reference and rebinds all rows.
        notifyDataSetChanged();
    }

    /**
     * 设置 Item 点击事件
     *
     * @param onRVItemClickListener
     */
    public void setOnRVItemClickListener(OnRVItemClickListener onRVItemClickListener) {
        // Read at tap time, so it also takes effect for rows that are already bound.
        this.onRVItemClickListener = onRVItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private ImageView imgIv;        //图片
        private TextView nameTv;        //发表作者名字
        private TextView titleTv;       //内容标题
        private TextView timeTv;        //时间
        private TextView viewTv;        //阅读次数

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.layout_item);
            imgIv = (ImageView) itemView.findViewById(R.id.iv_img);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
            titleTv = (TextView) itemView.findViewById(R.id.tv_title);
            timeTv = (TextView) itemView.findViewById(R.id.tv_time);
            viewTv = (TextView) itemView.findViewById(R.id.tv_view);
        }
    }
}
