/*
 * Holds the content of the most recently fetched book in two shared static lists. getBookDetails
 * starts an asynchronous request; on success its callback replaces bookContentList with the parsed
 * result and refills bookPreviewContentList with up to the first ten entries. Read the lists only
 * after the callback has run.
 */
package com.miterel.jzl.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miterel.jzl.entity.BookContent;
import com.miterel.jzl.http.GetBookDetailRequest;
import com.miterel.jzl.http.basic.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class BookUtils {

    /** 每一本书的所有内容 */
    public static List<BookContent> bookContentList = new ArrayList<>();


    /**
     * First entries of bookContentList for previews; on success it is cleared and refilled in
     * place rather than replaced.
     */
    public static List<BookContent> bookPreviewContentList = new ArrayList<>();



    /**
     * Fetches the book's content asynchronously. Both static lists take the book on success;
     * onFailure points them at empty lists, so no earlier book is shown in its place.
     */
    public static void getBookDetails(int bookId) {
        GetBookDetailRequest request = new GetBookDetailRequest();
        request.getBookDetail(bookId + "", new RequestCallback() {
            @Override
            public void onSuccess(String data) {


                Gson g = new Gson();
                List<BookContent> list = g.fromJson(data, new TypeToken<List<BookContent>>() {
                }.getType());

                // Clearing also empties the previous list object, so any caller still holding that
                // reference sees it empty before the field is repointed.
                bookContentList.clear();
                bookContentList = list;

                bookPreviewContentList.clear();

                // 预览取前 10 条，不足 10 条时全部取出
                for (int i=0;i<10 && i<list.size();i++){

                    BookContent bContent = list.get(i);
                    bookPreviewContentList.add(bContent);
                    
                }



            }

            @Override
            public void onFailure(String errorCode, String errorMsg, String data) {
                bookContentList = new ArrayList<>();
                bookPreviewContentList = new ArrayList<>();
            }
        });
    }
}
