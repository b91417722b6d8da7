/*
 * Lists futures news items, each with an image, title and time, and reports row taps to an
 * optional listener. The image alternates between two slots from row to row. setHomeNewsBeanList
 * supplies the data and setOnRVItemClickListener the listener, in either order, because the click
 * handler reads the listener only when a tap happens. Glide loads each image into whichever slot
 * is visible for that position.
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
 * 期市要闻
 */
public class NewsFutureAdapter extends RecyclerView.Adapter<NewsFutureAdapter.ViewHolder> {

    private Context context;
    /**
     * May stay null; taps are then ignored.
     */
    private OnRVItemClickListener onRVItemClickListener;
    private List<NewsFutureBean> homeNewsBeanList;

    public NewsFutureAdapter(Context context) {

        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news_future_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Odd positions use image view A and even positions image view B, so position 0 shows B
        // and position 3 shows A. The other slot is set to GONE so it takes no space. Both
        // visibilities are set every time because a recycled holder may last have been bound at a
        // position of the other parity.
        if (position % 2 != 0) {
            holder.imgIvA.setVisibility(View.VISIBLE);
            holder.imgIvB.setVisibility(View.GONE);
            Glide.with(context).load(homeNewsBeanList.get(position).getImg()).into(holder.imgIvA);
        } else {
            holder.imgIvA.setVisibility(View.GONE);
            holder.imgIvB.setVisibility(View.VISIBLE);
            Glide.with(context).load(homeNewsBeanList.get(position).getImg()).into(holder.imgIvB);
        }
        holder.titleTv.setText(homeNewsBeanList.get(position).getTitle());
        holder.timeTv.setText(homeNewsBeanList.get(position).getTime());
        // A new click listener replaces the one from the row's previous position on every bind.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRVItemClickListener != null) {
                    // Passes only the position captured at bind time, not the bean itself.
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
        private ImageView imgIvA,imgIvB;
        private TextView timeTv, titleTv;
        private View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.layout_item);
            imgIvA = itemView.findViewById(R.id.iv_img_a);
            imgIvB = itemView.findViewById(R.id.iv_img_b);
            timeTv = itemView.findViewById(R.id.tv_time);
            titleTv = itemView.findViewById(R.id.tv_title);
        }
    }
}
