/*
 * Shows school entries as RecyclerView rows, each a title over a background whose color comes from
 * AppUtils.getColor(). Tapping a row opens HomeSchoolDetailActivity with the entry's url in the
 * "bean_url" extra. Each time a row's view is attached to the window, the adapter runs the
 * animators from one shared ScaleInAnimation on it, so rows animate again when they scroll back
 * into view. The list is supplied through setSchoolBeanList, which redraws all rows.
 */
package com.alvedor.www.ui.find.adapter;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.alvedor.www.R;
import com.alvedor.www.ui.find.HomeSchoolDetailActivity;
import com.alvedor.www.ui.find.bean.HomeSchoolBean;
import com.alvedor.www.utils.AppUtils;
import com.alvedor.www.widget.ScaleInAnimation;

import java.util.List;

public class HomeSchoolAdapter extends RecyclerView.Adapter<HomeSchoolAdapter.ViewHolder> {
    private Context context;
    private Intent intent;
    private List<HomeSchoolBean> schoolBeanList;
    /**
     * One instance, created in the constructor, is asked for animators for each attached item
     * view.
     */
    private ScaleInAnimation mSelectAnimation;

    public HomeSchoolAdapter(Context context) {
        this.context = context;
        mSelectAnimation=new ScaleInAnimation();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_school_adapter, viewGroup,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.titleTv.setText(schoolBeanList.get(i).getTitle());
        // The color is requested again on every bind rather than stored per entry, so a row's
        // background follows whatever AppUtils.getColor() returns at that moment.
        viewHolder.viewBg.setBackgroundColor(AppUtils.getColor());
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Intent is built on each click, so no extra from an earlier tap is carried
                // along.
                intent=new Intent(context, HomeSchoolDetailActivity.class);
                intent.putExtra("bean_url",schoolBeanList.get(i).getUrl());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        addAnimation(holder);
    }

    // Plays the scale-in animation each time an item view is attached
    private void addAnimation(ViewHolder holder) {
        for (Animator anim : mSelectAnimation.getAnimators(holder.itemView)) {
            // Each animator runs for 300 ms.
            anim.setDuration(300).start();
            anim.setInterpolator(new LinearInterpolator());
        }
    }

    @Override
    public int getItemCount() {
        return schoolBeanList == null ? 0 : schoolBeanList.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private View viewBg;
        private TextView titleTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.layout_item);
            viewBg = itemView.findViewById(R.id.view_bg);
            titleTv = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Replaces the list by reference and rebinds all rows; passing null yields zero rows.
     */
    public void setSchoolBeanList(List<HomeSchoolBean> schoolBeanList) {
        this.schoolBeanList = schoolBeanList;
        notifyDataSetChanged();
    }
}
