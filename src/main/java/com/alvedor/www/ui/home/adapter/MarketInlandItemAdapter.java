/*
 * Fills the inner grid of one market group with each item's name, formatted latest price and
 * change amount, colouring the price by the sign of that change. MarketInlandAdapter builds it
 * with the two-argument constructor and the group's list; the single-argument form shows nothing
 * until setMarketInlandBeans is called.
 */
package com.alvedor.www.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvedor.www.R;
import com.alvedor.www.ui.home.bean.MarketInlandBean;
import com.alvedor.www.utils.AppUtils;

import java.util.List;

/**
 * @Description: 市场subItem Adapter
 */
public class MarketInlandItemAdapter extends RecyclerView.Adapter<MarketInlandItemAdapter.ViewHolder> {

    private Context context;
    private List<MarketInlandBean> marketInlandBeans;       //数据列表

    public MarketInlandItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list reference; the owning adapter creates a new instance on each bind
     * rather than swapping this list.
     */
    public MarketInlandItemAdapter(Context context, List<MarketInlandBean> marketInlandBeans) {
        this.context = context;
        this.marketInlandBeans = marketInlandBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_market_inland_item_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.nameTv.setText(marketInlandBeans.get(i).getName());
        // Only the price is formatted; the change amount below is shown exactly as the bean gives
        // it.
        viewHolder.priceTv.setText(AppUtils.getNumberFormat2(marketInlandBeans.get(i).getTrade()));
        viewHolder.percentTv.setText(marketInlandBeans.get(i).getPricechange());
        // Colour follows the sign of the change shown, red above zero. A value that does not parse
        // makes the bind throw. A NaN skips both branches, so a recycled row keeps its earlier colour.
        if (Double.parseDouble(marketInlandBeans.get(i).getPricechange()) > 0) {
            viewHolder.priceTv.setTextColor(context.getResources().getColor(R.color.color_red));
        } else if (Double.parseDouble(marketInlandBeans.get(i).getPricechange()) <= 0) {
            viewHolder.priceTv.setTextColor(context.getResources().getColor(R.color.color_green));
        }
    }

    @Override
    public int getItemCount() {
        // A null list, as after the one-argument constructor, means zero cells.
        return marketInlandBeans == null ? 0 : marketInlandBeans.size();
    }

    /**
     * 设置数据
     */
    public void setMarketInlandBeans(List<MarketInlandBean> marketInlandBeans) {
        // Replaces the list reference and rebinds every cell.
        this.marketInlandBeans = marketInlandBeans;
        notifyDataSetChanged();
    }

    /**
     * Looks up the views once per inflated cell; the layout_item view is kept alongside the three
     * TextViews.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private TextView nameTv;            //名称
        private TextView priceTv;           //最新价
        private TextView percentTv;         //涨跌额

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.layout_item);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
            priceTv = (TextView) itemView.findViewById(R.id.tv_price);
            percentTv = (TextView) itemView.findViewById(R.id.tv_percent);
        }
    }
}
