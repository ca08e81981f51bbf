package com.miterel.jzl.http;

import com.miterel.jzl.constant.UrlPath;
import com.miterel.jzl.http.basic.BasicRequest;
import com.miterel.jzl.http.basic.RequestCallback;

public class AllMagazineRequest extends BasicRequest {
    private static final String GET_ALL_LOGIN_BOOK = UrlPath.GET_ALL_LOGIN_BOOK;
    private static final String GET_ALL_BOOK = UrlPath.GET_ALL_BOOK;

    public void getAllLoginBook(String userAccount, RequestCallback requestCallback) {
        setPathName(GET_ALL_LOGIN_BOOK);
        // Set the account before the POST starts; only this method here adds userAccount.
        mParams.put("userAccount", userAccount);
        startBLPostRequest(requestCallback);
    }

    /**
     * Unlike getAllLoginBook, this adds no parameters before posting.
     */
    public void getAllBook(RequestCallback requestCallback) {
        setPathName(GET_ALL_BOOK);
        startBLPostRequest(requestCallback);
    }
}
