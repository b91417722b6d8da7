/*
 * Shows a list of NewsChannelBean as RecyclerView rows, each with a thumbnail, title, formatted
 * time and read count. setNewsChannelBeanList supplies the list and redraws everything; before
 * that, getItemCount reports zero, so no row is bound. Thumbnails switch between two image views
 * by row parity, and a tap forwards the row position to the listener, if one is set.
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
import com.alvedor.www.utils.DateUtils;

import java.util.List;

public class NewsDynamicAdapter extends RecyclerView.Adapter<NewsDynamicAdapter.ViewHolder> {

    private Context context;
    private List<NewsChannelBean> newsChannelBeanList;
    private OnRVItemClickListener onRVItemClickListener;

    public NewsDynamicAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public NewsDynamicAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; the parent only
        // supplies layout params for the inflated item.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news_dynamic_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NewsDynamicAdapter.ViewHolder holder, int position) {
        // Odd rows show the image on one side, even rows on the other
        if (position%2 != 0) {
            // Both image views are set on every bind because holders are recycled and may still
            // carry the other parity's visibility; position 3 (3%2 = 1) uses imgIvA, while
            // position 0 falls to the else branch and uses imgIvB.
            holder.imgIvA.setVisibility(View.VISIBLE);
            holder.imgIvB.setVisibility(View.GONE);
            Glide.with(context).load(newsChannelBeanList.get(position).getThumb()).into(holder.imgIvA);
        } else {
            holder.imgIvA.setVisibility(View.GONE);
            holder.imgIvB.setVisibility(View.VISIBLE);
            Glide.with(context).load(newsChannelBeanList.get(position).getThumb()).into(holder.imgIvB);
        }
        holder.titleTv.setText(newsChannelBeanList.get(position).getTitle());
        // getTime must hold decimal digits, since Long.valueOf throws NumberFormatException on
        // null or other text.
        holder.timeTv.setText(DateUtils.formatDate(Long.valueOf(newsChannelBeanList.get(position).getTime()), "MM-dd HH:mm:ss"));
        holder.viewTv.setText(newsChannelBeanList.get(position).getView() + "人阅读");
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after binding still
                // receives the position this row was bound with.
                if (onRVItemClickListener != null) onRVItemClickListener.onRVItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return newsChannelBeanList == null? 0 : newsChannelBeanList.size();
    }

    public void setNewsChannelBeanList(List<NewsChannelBean> newsChannelBeanList) {
        // Keeps the caller's list itself rather than a copy, so later edits to that list show only
        // after another notify call.
        this.newsChannelBeanList = newsChannelBeanList;
        notifyDataSetChanged();
    }

    public void setOnRVItemClickListener(OnRVItemClickListener onRVItemClickListener) {
        this.onRVItemClickListener = onRVItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private ImageView imgIvA, imgIvB;
        private TextView titleTv, timeTv, viewTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.layout_item);
            imgIvA = itemView.findViewById(R.id.iv_img_a);
            imgIvB = itemView.findViewById(R.id.iv_img_b);
            titleTv = itemView.findViewById(R.id.tv_title);
            timeTv = itemView.findViewById(R.id.tv_time);
            viewTv = itemView.findViewById(R.id.tv_view);
        }
    }
}
