/*
 * Shows a list of MarketBean index quotes, one row per bean, with name, latest price, open price
 * and a computed change percentage. The list stays null until setMarketBeans supplies one, so the
 * row count is zero and no bind runs before then. Each bind parses the last, bid and open strings
 * as doubles for both colouring and the percentage, so those strings must be numeric.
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
import com.alvedor.www.ui.home.bean.MarketBean;
import com.alvedor.www.utils.AppUtils;

import java.util.List;

/**
 * @Description: 市场指数 Adapter
 */
public class HomeMarketAdapter extends RecyclerView.Adapter<HomeMarketAdapter.ViewHolder> {

    private Context context;                //上下文
    private List<MarketBean> marketBeans;   //市场指数列表

    public HomeMarketAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_market_adapter, viewGroup, false));
    }

    /**
     * Every value is read again from the bean at position i on each bind, so a recycled holder is
     * fully rewritten, except that the text colour is set only by the two branches below.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.nameTv.setText(marketBeans.get(i).getName());
        // Red when the last price is above the bid, green otherwise; a null or non-numeric last or
        // bid makes parseDouble throw and the bind fails, and a NaN skips both branches so the old
        // colour stays.
        if (Double.parseDouble(marketBeans.get(i).getLast()) > Double.parseDouble(marketBeans.get(i).getBid())) {
            viewHolder.priceTv.setTextColor(ContextCompat.getColor(context, R.color.color_red));
        } else if (Double.parseDouble(marketBeans.get(i).getLast()) <= Double.parseDouble(marketBeans.get(i).getBid())) {
            viewHolder.priceTv.setTextColor(ContextCompat.getColor(context, R.color.color_green));
        }
        viewHolder.priceTv.setText(AppUtils.getNumberFormat2(marketBeans.get(i).getLast()));
        viewHolder.openTv.setText(AppUtils.getNumberFormat2(marketBeans.get(i).getOpen()));

        //计算涨跌幅
        String percent = AppUtils.getNumberFormat2(((Double.parseDouble(marketBeans.get(i).getBid()) - Double.parseDouble(marketBeans.get(i).getOpen())) / Double.parseDouble(marketBeans.get(i).getOpen())) * 100 + "") + "%";
        // The percentage is (bid − open) / open × 100 in double arithmetic: bid 105 and open 100
        // give 5.0, whose text goes through getNumberFormat2 before "%" is appended. An open of 0
        // gives Infinity or NaN rather than an exception.
        viewHolder.percentTv.setText(percent);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never reads a null list.
        return marketBeans == null ? 0 : marketBeans.size();
    }

    /**
     * 设置数据
     *
     * @param marketBeans
     */
    public void setMarketBeans(List<MarketBean> marketBeans) {
        // Stores the caller's list reference itself, so later changes to that list show only after
        // another notify call; notifyDataSetChanged rebinds every visible row.
        this.marketBeans = marketBeans;
        notifyDataSetChanged();
    }

    /**
     * Holds the four TextViews, looked up once per inflated row, so binds avoid repeated
     * findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameTv;            //名称
        private TextView priceTv;           //价格
        private TextView openTv;            //开盘
        private TextView percentTv;         //涨跌幅

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
            priceTv = (TextView) itemView.findViewById(R.id.tv_price);
            openTv = (TextView) itemView.findViewById(R.id.tv_open);
            percentTv = (TextView) itemView.findViewById(R.id.tv_percent);
        }
    }
}
