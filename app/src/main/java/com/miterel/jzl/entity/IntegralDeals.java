/*
 * Records one points transaction for a user: the amount as a double, a trade number, a reason, the
 * moment it happened and a separate display-time string. It has no no-argument constructor, so
 * every instance comes from one of the two constructors. Both constructors set integral and
 * tradeNum through their public setters rather than by direct assignment.
 */
package com.miterel.jzl.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class IntegralDeals implements Serializable {

    private int tradeId;
    private String userId;
    /**
     * A double, so fractional point amounts are kept as given. This class applies no sign or range
     * check.
     */
    private double integral;
    private String tradeNum;
    private String tradeReason;
    private Timestamp tradeTime;
    /**
     * Not derived from tradeTime here. The five-argument constructor leaves it null.
     */
    private String tradeDisTime;

    /**
     * Because the class and its setters are not final, a subclass that overrides setIntegral or
     * setTradeNum changes what this constructor stores.
     */
    public IntegralDeals(int tradeId, String userId, double integral, String tradeNum, String tradeReason, Timestamp tradeTime, String tradeDisTime) {
        this.tradeId = tradeId;
        this.userId = userId;
        this.setIntegral(integral);
        this.setTradeNum(tradeNum);
        this.tradeReason = tradeReason;
        this.tradeTime = tradeTime;
        this.tradeDisTime = tradeDisTime;
    }

    /**
     * Omits tradeId and tradeDisTime, so a new object has tradeId 0 and tradeDisTime null.
     */
    public IntegralDeals(String userId, double integral, String tradeNum, String tradeReason, Timestamp tradeTime) {
        this.userId = userId;
        this.setIntegral(integral);
        this.setTradeNum(tradeNum);
        this.tradeReason = tradeReason;
        this.tradeTime = tradeTime;
    }

    public int getTradeId() {
        return tradeId;
    }

    public void setTradeId(int tradeId) {
        this.tradeId = tradeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTradeReason() {
        return tradeReason;
    }

    public void setTradeReason(String tradeReason) {
        this.tradeReason = tradeReason;
    }

    public Timestamp getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(Timestamp tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getTradeDisTime() {
        return tradeDisTime;
    }

    public void setTradeDisTime(String tradeDisTime) {
        this.tradeDisTime = tradeDisTime;
    }

    public String getTradeNum() {
        return tradeNum;
    }

    public void setTradeNum(String tradeNum) {
        this.tradeNum = tradeNum;
    }

    public double getIntegral() {
        return integral;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }
}
