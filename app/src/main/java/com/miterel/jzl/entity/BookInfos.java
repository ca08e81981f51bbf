/*
 * Gives a smaller Serializable view of a book with name, path, price and a vistPeople count. Its
 * only constructor needs all four values, so unlike BookInfo it has no empty constructor and no id
 * field.
 */
package com.miterel.jzl.entity;

import java.io.Serializable;

public class BookInfos implements Serializable {
    private String bookName;
    private String converPath;
    private double bookPrices;
    private int vistPeople;

    /**
     * Stores the values as given; nothing keeps vistPeople non-negative or the price above zero.
     */
    public BookInfos(String bookName, String converPath, double bookPrices, int vistPeople) {
        this.bookName = bookName;
        this.converPath = converPath;
        this.bookPrices = bookPrices;
        this.vistPeople = vistPeople;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getConverPath() {
        return converPath;
    }

    public void setConverPath(String converPath) {
        this.converPath = converPath;
    }

    public double getBookPrices() {
        return bookPrices;
    }

    public void setBookPrices(double bookPrices) {
        this.bookPrices = bookPrices;
    }

    public int getVistPeople() {
        return vistPeople;
    }

    public void setVistPeople(int vistPeople) {
        this.vistPeople = vistPeople;
    }
}
