/*
 * Lists blog entries as RecyclerView rows with a cover image, author nickname, title and creation
 * time, and opens HomeBlogDetailActivity when a row is tapped. The adapter builds one Intent in
 * its constructor and reuses it for every tap. Just before starting the activity, it writes the
 * tapped entry's url into the "bean_url" extra. Data comes in through setHomeBlogBeanList, which
 * redraws all rows.
 */
package com.alvedor.www.ui.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvedor.www.R;
import com.alvedor.www.ui.find.HomeBlogDetailActivity;
import com.alvedor.www.ui.find.bean.HomeBlogBean;

import java.util.List;

public class HomeBlogAdapter extends RecyclerView.Adapter<HomeBlogAdapter.ViewHolder> {
    private Context context;
    /**
     * Created once; each click overwrites its bean_url extra, so the activity receives the url of
     * the row tapped most recently.
     */
    private Intent intent;
    private List<HomeBlogBean> homeBlogBeanList;

    public HomeBlogAdapter(Context context) {
        this.context = context;
        intent=new Intent(context, HomeBlogDetailActivity.class);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_blog_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // There is no fallback image here: the cover value is passed to Glide as it is.
        Glide.with(context).load(homeBlogBeanList.get(i).getCover()).into(viewHolder.imgIv);
        viewHolder.nameTv.setText(homeBlogBeanList.get(i).getNickname());
        viewHolder.titleTv.setText(homeBlogBeanList.get(i).getTitle());
        // The create time is shown exactly as received, with no date formatting.
        viewHolder.timeTv.setText(homeBlogBeanList.get(i).getCreate_time());
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read at click time, using the position captured when the row was
                // bound.
                intent.putExtra("bean_url",homeBlogBeanList.get(i).getUrl());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return homeBlogBeanList == null ? 0 : homeBlogBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private ImageView imgIv;
        private TextView nameTv;
        private TextView timeTv;
        private TextView titleTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.layout_item);
            imgIv = itemView.findViewById(R.id.iv_img);
            nameTv = itemView.findViewById(R.id.tv_name);
            timeTv = itemView.findViewById(R.id.tv_time);
            titleTv = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Keeps the list by reference and rebinds every row; null gives zero rows.
     */
    public void setHomeBlogBeanList(List<HomeBlogBean> homeBlogBeanList) {
        this.homeBlogBeanList = homeBlogBeanList;
        notifyDataSetChanged();
    }
}
