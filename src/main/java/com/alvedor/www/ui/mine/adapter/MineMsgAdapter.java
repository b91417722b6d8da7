/*
 * Shows message items in a RecyclerView. Each row shows the sender's avatar, or a default image
 * when the avatar URL is empty, plus a full name, a creation time formatted as yyyy-MM-dd HH:mm,
 * and the content. The list starts null, which gives zero rows. setMineMsgItemBeanList replaces it
 * and redraws every row.
 */
package com.alvedor.www.ui.mine.adapter;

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
import com.alvedor.www.ui.mine.bean.MineMsgItemBean;
import com.alvedor.www.utils.DateUtils;
import com.alvedor.www.widget.CircleImageView;

import java.util.List;

public class MineMsgAdapter extends RecyclerView.Adapter<MineMsgAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept as the list given, not a copy; later changes to that list appear only after a notify
     * call.
     */
    private List<MineMsgItemBean> mineMsgItemBeanList;

    public MineMsgAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_msg_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each item's getUser() must be non-null, since its avatar is read before any other field.
        if (TextUtils.isEmpty(mineMsgItemBeanList.get(position).getUser().getAvatar())) {
            holder.headIv.setImageResource(R.mipmap.ic_head);
        } else {
            // Glide loads the URL into the holder's image; a recycled row that takes the default
            // branch gets setImageResource instead.
            Glide.with(context).load(mineMsgItemBeanList.get(position).getUser().getAvatar()).into(holder.headIv);
        }

        holder.nameTv.setText(mineMsgItemBeanList.get(position).getFull_name());
        holder.timeTv.setText(DateUtils.formatDate(mineMsgItemBeanList.get(position).getCreate_time(), "yyyy-MM-dd HH:mm"));
        holder.contentTv.setText(mineMsgItemBeanList.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        // A null list yields 0, so onBindViewHolder is never asked for a row before a list is set.
        return mineMsgItemBeanList == null ? 0 : mineMsgItemBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView headIv;
        private TextView nameTv;
        private TextView timeTv;
        private TextView contentTv;

        /**
         * Looks each row view up once per holder, so binding reuses these references instead of
         * searching again.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            headIv = itemView.findViewById(R.id.iv_head);
            nameTv = itemView.findViewById(R.id.tv_name);
            timeTv = itemView.findViewById(R.id.tv_time);
            contentTv = itemView.findViewById(R.id.tv_content);
        }
    }

    public void setMineMsgItemBeanList(List<MineMsgItemBean> mineMsgItemBeanList) {
        this.mineMsgItemBeanList = mineMsgItemBeanList;
        // Redraws every row, because the whole list is replaced rather than single items changed.
        notifyDataSetChanged();
    }
}
