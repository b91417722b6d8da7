/*
 * Lists precious metal news items, each with one image, a title and a time, and reports row taps
 * to an optional listener. It takes the same NewsFutureBean items as the futures list, supplied
 * through setHomeNewsBeanList. onBindViewHolder fills a row and loads its image through Glide. The
 * click handler forwards the tapped position to the listener if one is set.
 */
package com.alvedor.www.ui.news.adapter;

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
import com.alvedor.www.ui.news.bean.NewsFutureBean;

import java.util.List;

/**
 * 贵金属Adapter
 */
public class NewsMetalAdapter extends RecyclerView.Adapter<NewsMetalAdapter.ViewHolder> {

    private Context context;
    /**
     * May stay null; taps are then ignored.
     */
    private OnRVItemClickListener onRVItemClickListener;
    private List<NewsFutureBean> homeNewsBeanList;

    public NewsMetalAdapter(Context context) {

        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news_metal_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Glide loads the bean's image asynchronously into the single image view.
        Glide.with(context).load(homeNewsBeanList.get(position).getImg()).into(holder.imgIv);
        holder.titleTv.setText(homeNewsBeanList.get(position).getTitle());
        holder.timeTv.setText(homeNewsBeanList.get(position).getTime());
        // A new click listener replaces the previous one on every bind, so a recycled row reports
        // its current position.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This null check lets the adapter work with no listener set.
                if (onRVItemClickListener != null) {
                    onRVItemClickListener.onRVItemClickListener(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Zero until a list is set, so binding never reads a null list.
        return homeNewsBeanList == null ? 0 : homeNewsBeanList.size();
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void setHomeNewsBeanList(List<NewsFutureBean> homeNewsBeanList) {
        this.homeNewsBeanList = homeNewsBeanList;
        notifyDataSetChanged();
    }

    public void setOnRVItemClickListener(OnRVItemClickListener onRVItemClickListener) {
        this.onRVItemClickListener = onRVItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgIv;
        private TextView timeTv, titleTv;
        private View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.layout_item);
            imgIv = itemView.findViewById(R.id.iv_img);
            timeTv = itemView.findViewById(R.id.tv_time);
            titleTv = itemView.findViewById(R.id.tv_title);
        }
    }
}
