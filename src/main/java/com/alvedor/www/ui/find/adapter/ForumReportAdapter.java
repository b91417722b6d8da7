/*
 * Shows a list of forum report entries in a RecyclerView, each row with the author's avatar, full
 * name, creation time and content text. The list arrives through setForumReportListBeanList, which
 * redraws all rows. Rows are display-only, with no click handling.
 */
package com.alvedor.www.ui.find.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvedor.www.R;
import com.alvedor.www.ui.find.bean.ForumReportListBean;
import com.alvedor.www.utils.DateUtils;
import com.alvedor.www.widget.CircleImageView;

import java.util.List;

public class ForumReportAdapter extends RecyclerView.Adapter<ForumReportAdapter.ViewHolder> {
    private Context context;
    /**
     * Null until the setter runs; getItemCount then returns 0, so onBindViewHolder never reads it.
     */
    private List<ForumReportListBean> forumReportListBeanList;

    public ForumReportAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_forum_report_adapter, viewGroup,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // An empty avatar URL shows the bundled ic_head image instead of calling Glide, and also
        // replaces any picture left in a recycled holder.
        if (!TextUtils.isEmpty(forumReportListBeanList.get(i).getUser().getAvatar())) {
            Glide.with(context).load(forumReportListBeanList.get(i).getUser().getAvatar()).into(viewHolder.headIv);
        } else {
            viewHolder.headIv.setImageResource(R.mipmap.ic_head);
        }
        viewHolder.nameTv.setText(forumReportListBeanList.get(i).getFull_name());
        // The raw create time goes through DateUtils.formatDate with the pattern MM-dd HH:mm:ss,
        // so the shown text leaves out the year.
        viewHolder.timeTv.setText(DateUtils.formatDate(forumReportListBeanList.get(i).getCreate_time(), "MM-dd HH:mm:ss"));
        viewHolder.contentTv.setText(forumReportListBeanList.get(i).getContent());
    }

    @Override
    public int getItemCount() {
        return forumReportListBeanList == null ? 0 : forumReportListBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView headIv;
        private TextView nameTv;
        private TextView timeTv;
        private TextView contentTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            headIv = itemView.findViewById(R.id.iv_head);
            nameTv = itemView.findViewById(R.id.tv_name);
            timeTv = itemView.findViewById(R.id.tv_time);
            contentTv = itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * Keeps the given list by reference and rebinds every row; null empties the view.
     */
    public void setForumReportListBeanList(List<ForumReportListBean> forumReportListBeanList) {
        this.forumReportListBeanList = forumReportListBeanList;
        notifyDataSetChanged();
    }
}
