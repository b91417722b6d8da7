/*
 * Lists important news entries, each with a date, title and text, and plays an entry animation
 * each time a row is attached to the window. setNewsImportantBeanList supplies the list.
 * onBindViewHolder only copies three strings into the row. onViewAttachedToWindow starts the
 * animators that ScaleInAnimation returns for the row's root view.
 */
package com.alvedor.www.ui.news.adapter;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.alvedor.www.R;
import com.alvedor.www.ui.news.bean.NewsImportantBean;
import com.alvedor.www.widget.ScaleInAnimation;

import java.util.List;

public class NewsImportantAdapter extends RecyclerView.Adapter<NewsImportantAdapter.ViewHolder> {

    private Context context;
    private List<NewsImportantBean> newsImportantBeanList;
    /**
     * One instance is shared by all rows and asked for animators for each attached row view.
     */
    private ScaleInAnimation mSelectAnimation;

    public NewsImportantAdapter(Context context) {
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
            // Each animator gets a 300 ms duration and is started; the linear interpolator is set
            // straight after the start call.
            anim.setDuration(300).start();
            anim.setInterpolator(new LinearInterpolator());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news_important_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.timeTv.setText(newsImportantBeanList.get(position).getDate());
        holder.titleTv.setText(newsImportantBeanList.get(position).getTitle());
        holder.contentTv.setText(newsImportantBeanList.get(position).getTxt());
    }

    @Override
    public int getItemCount() {
        // Zero until a list is set, so binding never reads a null list.
        return newsImportantBeanList == null ? 0 : newsImportantBeanList.size();
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void setNewsImportantBeanList(List<NewsImportantBean> newsImportantBeanList) {
        this.newsImportantBeanList = newsImportantBeanList;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView timeTv, titleTv, contentTv;
        private View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.layout_item);
            timeTv = itemView.findViewById(R.id.tv_time);
            titleTv = itemView.findViewById(R.id.tv_title);
            contentTv = itemView.findViewById(R.id.tv_content);
        }
    }
}
