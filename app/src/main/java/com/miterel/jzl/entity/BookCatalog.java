/*
 * Read-only catalog entry: a book id, the chapter title, and the page where the chapter starts.
 */
package com.miterel.jzl.entity;

/**
 * 书籍目录的一项：从第 pageFrom 页（从1开始）开始的一章
 */
public class BookCatalog {
    private int bookId;
    private int pageFrom;
    private String catalogName;

    public int getBookId() {
        return bookId;
    }

    public int getPageFrom() {
        return pageFrom;
    }

    public String getCatalogName() {
        return catalogName;
    }
}
