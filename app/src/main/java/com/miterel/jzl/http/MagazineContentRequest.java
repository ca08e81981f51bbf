/*
 * Posts a book id to the book catalog address and hands the raw reply to the callback.
 */
package com.miterel.jzl.http;

import com.miterel.jzl.constant.UrlPath;
import com.miterel.jzl.http.basic.BasicRequest;
import com.miterel.jzl.http.basic.RequestCallback;

/**
 * 获取书籍目录
 */
public class MagazineContentRequest extends BasicRequest {
    private static final String GET_BOOK_CATALOG = UrlPath.GET_BOOK_CATALOG;

    /**
     * Same steps as GetBookDetailRequest; only the address differs.
     */
    public void getMagazine(String bookId, RequestCallback requestCallback) {
        setPathName(GET_BOOK_CATALOG);
        mParams.put("bookId", bookId);
        startBLPostRequest(requestCallback);
    }
}
