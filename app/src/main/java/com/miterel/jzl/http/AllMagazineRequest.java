/*
 * Sends POST requests for book lists and purchases. Each method picks a path from UrlPath with
 * setPathName, puts its form values into the inherited mParams map, and then calls
 * startBLPostRequest with the caller's callback. The path and parameters must be set before the
 * start call. mParams is shared by every call on one instance.
 */
package com.miterel.jzl.http;

import com.miterel.jzl.constant.UrlPath;
import com.miterel.jzl.http.basic.BasicRequest;
import com.miterel.jzl.http.basic.RequestCallback;

public class AllMagazineRequest extends BasicRequest {
    /**
     * Private aliases keep each method tied to one UrlPath endpoint.
     */
    private static final String GET_ALL_LOGIN_BOOK = UrlPath.GET_ALL_LOGIN_BOOK;
    private static final String GET_ALL_BOOK = UrlPath.GET_ALL_BOOK;
    private static final String GET_FREE_LOGIN_BOOK = UrlPath.GET_FREE_LOGIN_BOOK;
    private static final String BUY_AND_UPDATE = UrlPath.BUY_AND_UPDATE;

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

    /**
     * 免费书籍以及该账号已购买的书籍
     */
    public void getFreeLoginBook(String userAccount, RequestCallback requestCallback) {
        setPathName(GET_FREE_LOGIN_BOOK);
        mParams.put("userAccount", userAccount);
        startBLPostRequest(requestCallback);
    }

    /**
     * 购买书籍，bookIds 为逗号分隔的书籍id；成功时返回 true
     */
    public void buyBook(String userAccount, String bookIds, RequestCallback requestCallback) {
        // Purchases go to the BUY_AND_UPDATE endpoint.
        setPathName(BUY_AND_UPDATE);
        mParams.put("userAccount", userAccount);
        mParams.put("bookIds", bookIds);
        // Both values must be in mParams before this call.
        startBLPostRequest(requestCallback);
    }
}
