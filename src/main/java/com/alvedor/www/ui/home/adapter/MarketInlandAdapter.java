/*
 * Shows groups of domestic quotes: each row has a title, a "more" link and a nested two-column
 * grid of that group's MarketInlandBean items. Every bind gives the nested RecyclerView a new
 * GridLayoutManager and a new MarketInlandItemAdapter over the group's list, so the inner grid
 * always matches the group being bound. Taps on "more" report the group's position through
 * OnRVItemClickListener.
 */
package com.alvedor.www.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvedor.www.R;
import com.alvedor.www.inf.OnRVItemClickListener;
import com.alvedor.www.ui.home.bean.InlandBean;

import java.util.List;

/**
 * @Description: 市场 国内 Adapter
 */
public class MarketInlandAdapter extends RecyclerView.Adapter<MarketInlandAdapter.ViewHolder> {

    private Context context;
    private List<InlandBean> inlandBeanList;
    private OnRVItemClickListener onRVItemClickListener;

    public MarketInlandAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_market_inland_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        viewHolder.titleTv.setText(inlandBeanList.get(i).getTitle());
        // A new layout manager and inner adapter replace those left by the row's previous group on
        // every bind; with 2 spans, a group of 5 items fills three grid rows.
        viewHolder.inLandRv.setLayoutManager(new GridLayoutManager(context, 2));
        viewHolder.inLandRv.setAdapter(new MarketInlandItemAdapter(context, inlandBeanList.get(i).getMarketInlandBeans()));

        viewHolder.moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRVItemClickListener != null) {
                    // Passes the position captured at this bind, which identifies the group, not
                    // an inner item.
                    onRVItemClickListener.onRVItemClickListener(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return inlandBeanList == null ? 0 : inlandBeanList.size();
    }

    /**
     * 更新数据
     *
     * @param inlandBeanList
     */
    public void setInlandBeanList(List<InlandBean> inlandBeanList) {
        // Replaces the list reference and rebinds all groups, which rebuilds every visible inner
        // grid.
        this.inlandBeanList = inlandBeanList;
        notifyDataSetChanged();
    }

    /**
     * 设置点击事件
     *
     * @param onRVItemClickListener
     */
    public void setOnRVItemClickListener(OnRVItemClickListener onRVItemClickListener) {
        // Read only when "more" is tapped, so it may be set before or after the data.
        this.onRVItemClickListener = onRVItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView titleTv;               //标题
        private TextView moreTv;                //更多
        private RecyclerView inLandRv;          //国内数据


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.tv_title);
            moreTv = (TextView) itemView.findViewById(R.id.tv_more);
            inLandRv = (RecyclerView) itemView.findViewById(R.id.rv_inland);
        }
    }
}
