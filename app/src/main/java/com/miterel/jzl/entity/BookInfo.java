/*
 * Holds a book's descriptive fields: id, tag and tag number, name, a path, a price, an int charge
 * value and a keyword string. The three filling constructors set different subsets: the name only,
 * every field, or every field except bookId. Any field a constructor skips keeps its Java default
 * of 0, 0.0 or null.
 */
package com.miterel.jzl.entity;

import java.io.Serializable;

public class BookInfo implements Serializable {

    private int bookId;
    private String bookTag;
    private int bookTagNum;
    private String bookName;
    private String converPath;
    private double bookPrices;
    /**
     * Stored as an int rather than a boolean, and the class puts no limit on its value, so code
     * that reads it as a yes/no value has to decide how values other than 0 and 1 are treated.
     */
    private int isCharge;
    private String bookKeyWord;

    /**
     * Sets only bookName, so bookId and bookTagNum read 0, bookPrices reads 0.0 and the string
     * fields read null until their setters run.
     */
    public BookInfo(String bookName) {
        this.bookName = bookName;
    }

    public BookInfo(int bookId, String bookTag, int bookTagNum, String bookName, String converPath, double bookPrices, int isCharge, String bookKeyWord) {
        this.bookId = bookId;
        this.bookTag = bookTag;
        this.bookTagNum = bookTagNum;
        this.bookName = bookName;
        this.converPath = converPath;
        this.bookPrices = bookPrices;
        this.isCharge = isCharge;
        this.bookKeyWord = bookKeyWord;
    }

    /**
     * Same as the full constructor without bookId, which stays 0 until setBookId is called.
     */
    public BookInfo(String bookTag, int bookTagNum, String bookName, String converPath, double bookPrices, int isCharge, String bookKeyWord) {
        this.bookTag = bookTag;
        this.bookTagNum = bookTagNum;
        this.bookName = bookName;
        this.converPath = converPath;
        this.bookPrices = bookPrices;
        this.isCharge = isCharge;
        this.bookKeyWord = bookKeyWord;
    }

    public BookInfo() {
    }

    public String getBookTag() {
        return bookTag;
    }

    public void setBookTag(String bookTag) {
        this.bookTag = bookTag;
    }

    public int getBookTagNum() {
        return bookTagNum;
    }

    public void setBookTagNum(int bookTagNum) {
        this.bookTagNum = bookTagNum;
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

    public int getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(int isCharge) {
        this.isCharge = isCharge;
    }

    public String getBookKeyWord() {
        return bookKeyWord;
    }

    public void setBookKeyWord(String bookKeyWord) {
        this.bookKeyWord = bookKeyWord;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }
}
