/*
 * Shows a feed of short news items, each with a time and HTML-formatted content, and opens a
 * detail screen for items that carry a URL. setNewsFastBeanList supplies the list.
 * onBindViewHolder fills a row and attaches a click handler. That handler sends the item's URL to
 * NewsFastDetailActivity through one Intent, which the constructor builds and every click reuses.
 */
package com.alvedor.www.ui.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvedor.www.R;
import com.alvedor.www.ui.news.NewsFastDetailActivity;
import com.alvedor.www.ui.news.bean.NewsFastBean;

import java.util.List;

/**
 * 快讯adapter
 */
public class NewsFastAdapter extends RecyclerView.Adapter<NewsFastAdapter.ViewHolder> {

    private Context context;
    private List<NewsFastBean> newsFastBeanList;
    /**
     * Created once in the constructor. Each click overwrites the "bean_url" extra before starting
     * the activity, so an earlier item's URL is never carried over.
     */
    private Intent intent;

    public NewsFastAdapter(Context context) {
        this.context = context;
        intent = new Intent(context, NewsFastDetailActivity.class);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news_fast_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.timeTv.setText(newsFastBeanList.get(position).getAddTime());
        // The content is parsed as HTML, so markup in the text shows as styled spans instead of
        // raw tags.
        holder.contentTv.setText(Html.fromHtml(newsFastBeanList.get(position).getContent(),Html.FROM_HTML_MODE_LEGACY));
        // Visibility is set in both branches because holders are recycled. An empty or null URL
        // gives GONE; any other URL makes the detail label visible again.
        if (TextUtils.isEmpty(newsFastBeanList.get(position).getUrl())){
            holder.detailTv.setVisibility(View.GONE);
        }else {
            holder.detailTv.setVisibility(View.VISIBLE);
        }
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the URL again at tap time, so tapping an item without a URL does nothing,
                // matching its hidden detail label.
                if (!TextUtils.isEmpty(newsFastBeanList.get(position).getUrl())){
                    intent.putExtra("bean_url",newsFastBeanList.get(position).getUrl());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return newsFastBeanList==null?0:newsFastBeanList.size();
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void setNewsFastBeanList(List<NewsFastBean> newsFastBeanList) {
        this.newsFastBeanList = newsFastBeanList;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView timeTv,contentTv,detailTv;
        private View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.layout_item);
            timeTv = itemView.findViewById(R.id.tv_time);
            contentTv = itemView.findViewById(R.id.tv_content);
            detailTv = itemView.findViewById(R.id.tv_detail);
        }
    }
}
