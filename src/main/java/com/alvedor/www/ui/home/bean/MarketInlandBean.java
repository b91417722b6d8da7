package com.alvedor.www.ui.home.bean;

/**
 * One stock of the market ranking. All values but name and symbol are numeric text.
 */
public class MarketInlandBean {

    private String name;
    private String symbol;
    private String trade;
    private String open;
    private String pricechange;
    private String changepercent;

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTrade() {
        return trade;
    }

    public String getOpen() {
        return open;
    }

    public String getPricechange() {
        return pricechange;
    }

    public String getChangepercent() {
        return changepercent;
    }
}
