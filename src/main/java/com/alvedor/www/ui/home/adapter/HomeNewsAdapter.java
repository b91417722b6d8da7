/*
 * Lists news flash items as rows with an image loaded by Glide, a title and a time, and reports
 * taps through an OnRVItemClickListener. Data arrives through setHomeNewsBeanList and the listener
 * through setOnRVItemClickListener, in either order, because the listener field is read only when
 * a row is tapped. Until a list is set the row count is zero.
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
import com.alvedor.www.ui.home.bean.HomeNewsBean;

import java.util.List;

/**
 * @Description: 快讯 Adapter
 */
public class HomeNewsAdapter extends RecyclerView.Adapter<HomeNewsAdapter.ViewHolder> {

    private Context context;                                    //上下文
    private List<HomeNewsBean> homeNewsBeanList;                //快讯列表
    /**
     * May stay null; taps are then ignored.
     */
    private OnRVItemClickListener onRVItemClickListener;        //Item点击事件

    public HomeNewsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_news_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // Glide loads into this holder's ImageView, replacing whatever image the recycled row
        // showed before.
        Glide.with(context)
             .load(homeNewsBeanList.get(i).getImg())
             .into(viewHolder.imgIv);
        // Title and time are shown exactly as the bean gives them, without formatting.
        viewHolder.titleTv.setText(homeNewsBeanList.get(i).getTitle());
        viewHolder.timeTv.setText(homeNewsBeanList.get(i).getTime());
        // A new listener is created on every bind so it carries that bind's position, and it is
        // attached to the layout_item view found in the holder.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRVItemClickListener != null) {
                    // Reports the position captured at bind time; if the list changes without a
                    // rebind, this index may no longer match the item shown.
                    onRVItemClickListener.onRVItemClickListener(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return homeNewsBeanList == null ? 0 : homeNewsBeanList.size();
    }

    /**
     * 设置数据
     *
     * @param homeNewsBeanList
     */
    public void setHomeNewsBeanList(List<HomeNewsBean> homeNewsBeanList) {
        // Keeps the given list reference and rebinds all rows.
        this.homeNewsBeanList = homeNewsBeanList;
        notifyDataSetChanged();
    }

    /**
     * 设置 Item 点击事件
     *
     * @param onRVItemClickListener
     */
    public void setOnRVItemClickListener(OnRVItemClickListener onRVItemClickListener) {
        this.onRVItemClickListener = onRVItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private ImageView imgIv;            //图片 iv
        private TextView titleTv;           //标题 tv
        private TextView timeTv;            //时间 tv


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The click target is this inner view rather than itemView itself.
            view = itemView.findViewById(R.id.layout_item);
            imgIv = (ImageView) itemView.findViewById(R.id.iv_img);
            timeTv = (TextView) itemView.findViewById(R.id.tv_time);
            titleTv = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
