/*
 * Posts a book id to the book detail address and hands the raw reply to the callback.
 */
package com.miterel.jzl.http;

import com.miterel.jzl.constant.UrlPath;
import com.miterel.jzl.http.basic.BasicRequest;
import com.miterel.jzl.http.basic.RequestCallback;

/**
 * 获取书籍内容（所有页）
 */
public class GetBookDetailRequest extends BasicRequest {
    private static final String GET_BOOK_DETAIL = UrlPath.GET_BOOK_DETAIL;

    /**
     * The path must be set before startBLPostRequest, which reads it when it builds the request.
     */
    public void getBookDetail(String bookId, RequestCallback requestCallback) {
        setPathName(GET_BOOK_DETAIL);
        mParams.put("bookId", bookId);
        startBLPostRequest(requestCallback);
    }
}
