/*
 * Holds six double values as one result object and does no computation or checking of its own.
 * Each getter returns exactly what the constructor or the matching setter last stored. An instance
 * made with the empty constructor reports 0.0 for all six values.
 */
package com.miterel.jzl.entity;

public class AnalyseResuult {
    private double longdays;
    private double collectdays;
    private double oriYield;
    private double factYield;
    private double oriMoney;
    private double factMoney;

    public AnalyseResuult() {
    }

    /**
     * Arguments are taken in the order longdays, collectdays, oriYield, factYield, oriMoney,
     * factMoney. All six are double, so swapping two of them still compiles, and callers must
     * match this order by position.
     */
    public AnalyseResuult(double longdays, double collectdays, double oriYield, double factYield, double oriMoney, double factMoney) {
        this.longdays = longdays;
        this.collectdays = collectdays;
        this.oriYield = oriYield;
        this.factYield = factYield;
        this.oriMoney = oriMoney;
        this.factMoney = factMoney;
    }

    public double getLongdays() {
        return longdays;
    }

    public void setLongdays(double longdays) {
        this.longdays = longdays;
    }

    public double getCollectdays() {
        return collectdays;
    }

    public void setCollectdays(double collectdays) {
        this.collectdays = collectdays;
    }

    public double getOriYield() {
        return oriYield;
    }

    public void setOriYield(double oriYield) {
        this.oriYield = oriYield;
    }

    public double getFactYield() {
        return factYield;
    }

    public void setFactYield(double factYield) {
        this.factYield = factYield;
    }

    public double getOriMoney() {
        return oriMoney;
    }

    public void setOriMoney(double oriMoney) {
        this.oriMoney = oriMoney;
    }

    public double getFactMoney() {
        return factMoney;
    }

    public void setFactMoney(double factMoney) {
        this.factMoney = factMoney;
    }
}
