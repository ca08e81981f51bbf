package com.miterel.jzl.entity;

import java.io.Serializable;

/**
 * 学习币交易记录 (as IntegralDeals, for the gold ledger): gold is the balance after the trade,
 * tradeNum the signed change as text, e.g. "+100".
 */
public class GoldDeals implements Serializable {

    private double gold;
    private String tradeNum;
    private String tradeReason;
    private String tradeDisTime;

    public String getTradeReason() {
        return tradeReason;
    }

    public String getTradeDisTime() {
        return tradeDisTime;
    }

    public String getTradeNum() {
        return tradeNum;
    }

    public double getGold() {
        return gold;
    }
}
