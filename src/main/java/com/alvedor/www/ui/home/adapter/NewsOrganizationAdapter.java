/*
 * Binds NewsChannelBean entries to RecyclerView rows built from item_news_organization_adapter.
 * Glide loads each thumbnail into one image view, and the title, time and read count fill the text
 * views. The list arrives through setNewsChannelBeanList, which redraws all rows, and getItemCount
 * is zero until then. Taps pass the bound position to the optional OnRVItemClickListener.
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

public class NewsOrganizationAdapter extends RecyclerView.Adapter<NewsOrganizationAdapter.ViewHolder> {

    private Context context;
    private List<NewsChannelBean> newsChannelBeanList;
    private OnRVItemClickListener onRVItemClickListener;

    public NewsOrganizationAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public NewsOrganizationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news_organization_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NewsOrganizationAdapter.ViewHolder holder, int position) {
        // Each row has a single image view, so recycled holders need no visibility reset, and
        // Glide replaces whatever image the holder showed before.
        Glide.with(context).load(newsChannelBeanList.get(position).getThumb()).into(holder.imgIv);
        holder.titleTv.setText(newsChannelBeanList.get(position).getTitle());
        // Time must parse as a long; a null or non-numeric value makes Long.valueOf throw
        // NumberFormatException during bind.
        holder.timeTv.setText(DateUtils.formatDate(Long.valueOf(newsChannelBeanList.get(position).getTime()), "MM-dd HH:mm:ss"));
        // A view count of 7 renders as 7人阅读.
        holder.viewTv.setText(newsChannelBeanList.get(position).getView() + "人阅读");
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reports the position captured at bind time. When no listener is set,
                // the tap does nothing.
                if (onRVItemClickListener != null) onRVItemClickListener.onRVItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return newsChannelBeanList == null? 0 : newsChannelBeanList.size();
    }

    public void setNewsChannelBeanList(List<NewsChannelBean> newsChannelBeanList) {
        // Stores the given list reference and redraws every row via notifyDataSetChanged.
        this.newsChannelBeanList = newsChannelBeanList;
        notifyDataSetChanged();
    }

    public void setOnRVItemClickListener(OnRVItemClickListener onRVItemClickListener) {
        this.onRVItemClickListener = onRVItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private ImageView imgIv;
        private TextView titleTv, timeTv, viewTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.layout_item);
            imgIv = itemView.findViewById(R.id.iv_img);
            titleTv = itemView.findViewById(R.id.tv_title);
            timeTv = itemView.findViewById(R.id.tv_time);
            viewTv = itemView.findViewById(R.id.tv_view);
        }
    }
}
