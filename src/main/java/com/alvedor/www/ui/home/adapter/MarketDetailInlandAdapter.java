/*
 * Shows domestic market quotes as striped rows with name, symbol, formatted latest price and
 * change percentage, colouring the price and the percentage badge by the sign of the change. Data
 * comes from the constructor that takes a list, or from setMarketBeans; with the single-argument
 * constructor nothing is shown until the setter is called. The change percent string is parsed as
 * a double on each bind, so it must be numeric.
 */
package com.alvedor.www.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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
 * @Description: 市场 二级界面 国内 Adapter
 */
public class MarketDetailInlandAdapter extends RecyclerView.Adapter<MarketDetailInlandAdapter.ViewHolder> {

    private Context context;                      //上下文
    private List<MarketInlandBean> marketBeans;   //市场指数列表

    public MarketDetailInlandAdapter(Context context) {
        this.context = context;
    }

    /**
     * Lets the caller supply the list up front; the reference is kept and no notify call is made,
     * which is not needed before the adapter is attached.
     */
    public MarketDetailInlandAdapter(Context context, List<MarketInlandBean> marketBeans) {
        this.context = context;
        this.marketBeans = marketBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_market_detail_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Rows alternate by position: odd positions 1, 3, 5 get market_bg_a, even positions 0, 2,
        // 4 get market_bg_b. The colour is set on every bind, so a recycled row always takes the
        // stripe of its new position.
        if (i % 2 != 0) {
            viewHolder.view.setBackgroundColor(context.getResources().getColor(R.color.market_bg_a));
        } else {
            viewHolder.view.setBackgroundColor(context.getResources().getColor(R.color.market_bg_b));
        }
        viewHolder.titleTv.setText(marketBeans.get(i).getName());
        // The symbol is shown unformatted, while the price and the percent pass through
        // getNumberFormat2.
        viewHolder.keyRemarkTv.setText(marketBeans.get(i).getSymbol());
        viewHolder.priceTv.setText(AppUtils.getNumberFormat2(marketBeans.get(i).getTrade()));
        viewHolder.percentTv.setText(AppUtils.getNumberFormat2(marketBeans.get(i).getChangepercent()));
        // Colour and badge follow the sign of the change percent shown, red above zero. It must
        // parse as a double, or the bind throws. If it is NaN, neither branch runs and the recycled
        // row keeps its old colour and background.
        if (Double.parseDouble(marketBeans.get(i).getChangepercent()) > 0) {
            viewHolder.priceTv.setTextColor(ContextCompat.getColor(context, R.color.color_red));
            viewHolder.percentTv.setBackgroundResource(R.drawable.market_red_bg);
        } else if (Double.parseDouble(marketBeans.get(i).getChangepercent()) <= 0) {
            viewHolder.priceTv.setTextColor(ContextCompat.getColor(context, R.color.color_green));
            viewHolder.percentTv.setBackgroundResource(R.drawable.market_green_bg);
        }
    }

    /**
     * 设置数据
     *
     * @param marketBeans
     */
    public void setMarketBeans(List<MarketInlandBean> marketBeans) {
        // Replaces the list reference and rebinds all rows.
        this.marketBeans = marketBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binds never read a null list.
        return marketBeans == null ? 0 : marketBeans.size();
    }

    /**
     * Caches the row's background view and four TextViews once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private TextView titleTv;           //名称
        private TextView keyRemarkTv;       //代码
        private TextView priceTv;           //最新价
        private TextView percentTv;         //涨跌幅

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.layout_item);
            titleTv = (TextView) itemView.findViewById(R.id.tv_name);
            keyRemarkTv = (TextView) itemView.findViewById(R.id.tv_key_remark);
            priceTv = (TextView) itemView.findViewById(R.id.tv_price);
            percentTv = (TextView) itemView.findViewById(R.id.tv_percent);
        }
    }
}
