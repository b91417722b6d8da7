/*
 * Binds a list of forum posts into RecyclerView rows, each showing the poster's avatar, nickname,
 * signature, publish time, optional title and content, and like and comment counts. The list is
 * handed in through setForumItemBeanList, which also redraws all rows; until then the adapter
 * reports zero rows. Taps on the jubao icon, the zan layout and the report layout are not handled
 * here. They are forwarded, with the row's position, to the registered OnZanReportClickListener,
 * so the hosting screen decides what each tap does.
 */
package com.alvedor.www.ui.find.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvedor.www.R;
import com.alvedor.www.ui.find.bean.ForumItemBean;

import java.util.List;

public class ForumItemAdapter extends RecyclerView.Adapter<ForumItemAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so changes made to the caller's list show only after another
     * notify call.
     */
    private List<ForumItemBean> forumItemBeanList;
    /**
     * Optional; every click handler checks it for null, so taps before setOnZanReportClickListener
     * is called do nothing.
     */
    private OnZanReportClickListener onZanReportClickListener;

    public ForumItemAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_forum_item_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // A missing or empty avatar URL falls back to the bundled ic_head image, which also
        // replaces any picture a recycled holder still shows.
        if (!TextUtils.isEmpty(forumItemBeanList.get(i).getUser().getAvatar())) {
            Glide.with(context).load(forumItemBeanList.get(i).getUser().getAvatar())
                    .into(viewHolder.imgIv);
        } else {
            viewHolder.imgIv.setImageResource(R.mipmap.ic_head);
        }

        // An empty nickname or signature is replaced by a fixed placeholder string rather than
        // leaving the view blank.
        viewHolder.nameTv.setText(TextUtils.isEmpty(forumItemBeanList.get(i).getUser().getUser_nickname()) ? "用户名" :
                forumItemBeanList.get(i).getUser().getUser_nickname());
        viewHolder.signatureTv.setText(TextUtils.isEmpty(forumItemBeanList.get(i).getUser().getSignature()) ? "个性签名" :
                forumItemBeanList.get(i).getUser().getSignature());
        viewHolder.timeTv.setText(forumItemBeanList.get(i).getPublished_time());

        // Title and content use GONE, not INVISIBLE, when empty, so a post without a title takes
        // no space for it. Both branches set visibility because holders are reused and may still
        // carry the previous row's state.
        if (!TextUtils.isEmpty(forumItemBeanList.get(i).getPost_title())) {
            viewHolder.titleTv.setVisibility(View.VISIBLE);
            viewHolder.titleTv.setText(forumItemBeanList.get(i).getPost_title());
        } else {
            viewHolder.titleTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(forumItemBeanList.get(i).getPost_content())) {
            viewHolder.contentTv.setVisibility(View.VISIBLE);
            viewHolder.contentTv.setText(forumItemBeanList.get(i).getPost_content());
        } else {
            viewHolder.contentTv.setVisibility(View.GONE);
        }

        // Concatenating with an empty string turns the count into text whatever its numeric type,
        // so setText receives a string.
        viewHolder.zanNumTv.setText(forumItemBeanList.get(i).getPost_like() + "");
        viewHolder.reportNumTv.setText(forumItemBeanList.get(i).getComment_count() + "");

        // The position i is captured when the row is bound, and that value is what the listener
        // receives. All three handlers are replaced on every bind, so a recycled holder reports
        // its current row.
        viewHolder.jubaoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onZanReportClickListener != null) {
                    onZanReportClickListener.onJubaoClickListener(i);
                }
            }
        });

        viewHolder.zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onZanReportClickListener != null) {
                    onZanReportClickListener.onZanClickListener(i);
                }
            }
        });

        viewHolder.reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onZanReportClickListener != null) {
                    onZanReportClickListener.onReportClickListener(i);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // Returns zero while no list has been set, which keeps onBindViewHolder from ever reading
        // a null list.
        return forumItemBeanList == null ? 0 : forumItemBeanList.size();
    }

    /**
     * Looks up each child view once when the row is inflated, so binding does not repeat
     * findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgIv;
        private ImageView jubaoIv;
        private TextView nameTv;
        private TextView signatureTv;
        private TextView timeTv;
        private TextView titleTv;
        private TextView contentTv;
        private LinearLayout zanLayout;
        private TextView zanNumTv;
        private LinearLayout reportLayout;
        private TextView reportNumTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgIv = itemView.findViewById(R.id.iv_img);
            jubaoIv = itemView.findViewById(R.id.iv_jubao);
            nameTv = itemView.findViewById(R.id.tv_name);
            signatureTv = itemView.findViewById(R.id.tv_signature);
            timeTv = itemView.findViewById(R.id.tv_time);
            titleTv = itemView.findViewById(R.id.tv_title);
            contentTv = itemView.findViewById(R.id.tv_content);
            zanLayout = itemView.findViewById(R.id.layout_zan);
            zanNumTv = itemView.findViewById(R.id.tv_zan_num);
            reportLayout = itemView.findViewById(R.id.layout_report);
            reportNumTv = itemView.findViewById(R.id.tv_report_num);
        }
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound;
     * passing null empties the view.
     */
    public void setForumItemBeanList(List<ForumItemBean> forumItemBeanList) {
        this.forumItemBeanList = forumItemBeanList;
        notifyDataSetChanged();
    }

    public void setOnZanReportClickListener(OnZanReportClickListener onZanReportClickListener) {
        this.onZanReportClickListener = onZanReportClickListener;
    }

    /**
     * Callbacks for the three tappable parts of a row; each receives the adapter position the row
     * had when it was bound.
     */
    public interface OnZanReportClickListener {
        void onZanClickListener(int position);

        void onReportClickListener(int position);

        void onJubaoClickListener(int position);

    }
}
