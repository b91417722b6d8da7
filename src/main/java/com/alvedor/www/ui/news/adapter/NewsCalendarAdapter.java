/*
 * Shows economic calendar entries in a RecyclerView, each row with a country flag and label, a
 * publish time, an importance icon, a title, and published and forecast values.
 * setNewsCalendarBeans supplies the list. Until it is called, getItemCount reports zero, so
 * onBindViewHolder never runs against a null list. onCreateViewHolder inflates one row layout,
 * ViewHolder caches that row's views once, and onBindViewHolder fills them from the entry at the
 * given position.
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

import com.alvedor.www.R;
import com.alvedor.www.ui.news.bean.NewsCalendarBean;

import java.util.List;

/**
 * 日历adapter
 */
public class NewsCalendarAdapter extends RecyclerView.Adapter<NewsCalendarAdapter.ViewHolder> {

    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context context;
    /**
     * Holds the caller's list reference itself, not a copy, so edits made to that list later show
     * only after another set call or notify.
     */
    private List<NewsCalendarBean> newsCalendarBeans;

    public NewsCalendarAdapter(Context context) {

        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; passing
        // the parent still lets the layout's root parameters apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news_calendar_adapter, parent, false));
    }

    /**
     * Binds one calendar entry. The twelve country names below set their flag and label; any other
     * name shows no flag and its own name. A null country throws on equals.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //国旗 国家
        if (newsCalendarBeans.get(position).getCountry().equals("中国")) {
            // Each branch sets both the flag and the label, so a recycled row never keeps the flag
            // or name of the entry it showed before.
            holder.countryIv.setBackgroundResource(R.mipmap.qi_zhongguo);
            holder.countryTv.setText("中国");
        } else if (newsCalendarBeans.get(position).getCountry().equals("德国")) {
            holder.countryIv.setBackgroundResource(R.mipmap.qi_deguo);
            holder.countryTv.setText("德国");
        } else if (newsCalendarBeans.get(position).getCountry().equals("日本")) {
            holder.countryIv.setBackgroundResource(R.mipmap.qi_riben);
            holder.countryTv.setText("日本");
        } else if (newsCalendarBeans.get(position).getCountry().equals("瑞士")) {
            holder.countryIv.setBackgroundResource(R.mipmap.qi_ruishi);
            holder.countryTv.setText("瑞士");
        } else if (newsCalendarBeans.get(position).getCountry().equals("美国")) {
            holder.countryIv.setBackgroundResource(R.mipmap.qi_meiguo);
            holder.countryTv.setText("美国");
        } else if (newsCalendarBeans.get(position).getCountry().equals("英国")) {
            holder.countryIv.setBackgroundResource(R.mipmap.qi_yingguo);
            holder.countryTv.setText("英国");
        } else if (newsCalendarBeans.get(position).getCountry().equals("韩国")) {
            holder.countryIv.setBackgroundResource(R.mipmap.qi_hanguo);
            holder.countryTv.setText("韩国");
        } else if (newsCalendarBeans.get(position).getCountry().equals("加拿大")) {
            holder.countryIv.setBackgroundResource(R.mipmap.qi_jianada);
            holder.countryTv.setText("加拿大");
        } else if (newsCalendarBeans.get(position).getCountry().equals("意大利")) {
            holder.countryIv.setBackgroundResource(R.mipmap.qi_yidali);
            holder.countryTv.setText("意大利");
        } else if (newsCalendarBeans.get(position).getCountry().equals("新西兰")) {
            holder.countryIv.setBackgroundResource(R.mipmap.qi_xinxilan);
            holder.countryTv.setText("新西兰");
        } else if (newsCalendarBeans.get(position).getCountry().equals("欧元区")) {
            holder.countryIv.setBackgroundResource(R.mipmap.qi_oumeng);
            holder.countryTv.setText("欧元区");
        } else if (newsCalendarBeans.get(position).getCountry().equals("澳大利亚")) {
            holder.countryIv.setBackgroundResource(R.mipmap.qi_aodaliya);
            holder.countryTv.setText("澳大利亚");
        } else {
            // Resource id 0 clears the background, removing any flag left on this recycled holder
            // by an earlier entry.
            holder.countryIv.setBackgroundResource(0);
            holder.countryTv.setText(newsCalendarBeans.get(position).getCountry());
        }
        // The publish time is shown exactly as the bean returns it, with no formatting.
        holder.timeTv.setText(newsCalendarBeans.get(position).getPublishDt());
        //重要性
        switch (newsCalendarBeans.get(position).getImportance()) {
            case 1:
                holder.startIv.setBackgroundResource(R.mipmap.ic_calendar_start_a);
                break;
            case 2:
                holder.startIv.setBackgroundResource(R.mipmap.ic_calendar_start_b);
                break;
            case 3:
                holder.startIv.setBackgroundResource(R.mipmap.ic_calendar_start_c);
                break;
        }
        holder.titleTv.setText(newsCalendarBeans.get(position).getTitle());
        // The published value goes into prevTv after a label prefix, so a reality of 3.2 reads
        // "公布值:3.2"; this label uses an ASCII colon, while the forecast label below uses a
        // full-width one.
        holder.prevTv.setText("公布值:" + newsCalendarBeans.get(position).getReality());
        holder.forecastTv.setText("预测值：" + newsCalendarBeans.get(position).getForecast());
    }

    @Override
    public int getItemCount() {
        // Zero until a list is set, which keeps RecyclerView from asking onBindViewHolder to read
        // a null list.
        return newsCalendarBeans == null ? 0 : newsCalendarBeans.size();
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound; no
     * per-item change is computed.
     */
    public void setNewsCalendarBeans(List<NewsCalendarBean> newsCalendarBeans) {
        this.newsCalendarBeans = newsCalendarBeans;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's seven views once per inflation, so binding does not search the view tree
     * again each time.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView timeTv, titleTv, prevTv, forecastTv, countryTv;
        private ImageView countryIv, startIv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            countryIv = itemView.findViewById(R.id.iv_country);
            countryTv = itemView.findViewById(R.id.tv_country);
            startIv = itemView.findViewById(R.id.iv_start);
            timeTv = itemView.findViewById(R.id.tv_time);
            titleTv = itemView.findViewById(R.id.tv_title);
            prevTv = itemView.findViewById(R.id.tv_prev);
            forecastTv = itemView.findViewById(R.id.tv_forecast);
        }
    }
}
