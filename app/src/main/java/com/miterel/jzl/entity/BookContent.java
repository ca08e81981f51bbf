/*
 * Describes one page record: ids that tie it to a book and to a catalog entry, an image path, a
 * position index and two keyword strings. The two filling constructors differ only in whether
 * pageId is supplied. A record built without it carries pageId 0 until setPageId is called.
 */
package com.miterel.jzl.entity;

import java.io.Serializable;

public class BookContent implements Serializable {
    private int  pageId;
    private int bookId;
    private int catalogId;
    private String pageImagePath;
    private int pageIndex;
    private String keyWords;
    /**
     * Kept separately from keyWords; nothing in this class derives one from the other or keeps the
     * two in step.
     */
    private String newKeyWords;


    /**
     * Full form, used when pageId is already known; every value is stored as passed, with no null
     * or range checks.
     */
    public BookContent(int pageId, int bookId, int catalogId, String pageImagePath, int pageIndex, String keyWords, String newKeyWords) {
        this.pageId = pageId;
        this.bookId = bookId;
        this.catalogId = catalogId;
        this.pageImagePath = pageImagePath;
        this.pageIndex = pageIndex;
        this.keyWords = keyWords;
        this.newKeyWords = newKeyWords;
    }

    /**
     * Omits pageId, which keeps the int default 0 until setPageId runs, so an id of 0 cannot be
     * told apart from one that was never assigned.
     */
    public BookContent(int bookId, int catalogId, String pageImagePath, int pageIndex, String keyWords, String newKeyWords) {
        this.bookId = bookId;
        this.catalogId = catalogId;
        this.pageImagePath = pageImagePath;
        this.pageIndex = pageIndex;
        this.keyWords = keyWords;
        this.newKeyWords = newKeyWords;
    }

    public BookContent() {
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public String getPageImagePath() {
        return pageImagePath;
    }

    public void setPageImagePath(String pageImagePath) {
        this.pageImagePath = pageImagePath;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getNewKeyWords() {
        return newKeyWords;
    }

    public void setNewKeyWords(String newKeyWords) {
        this.newKeyWords = newKeyWords;
    }
}
