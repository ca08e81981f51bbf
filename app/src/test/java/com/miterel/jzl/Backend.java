package com.miterel.jzl;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.benlai.android.http.OkHttpEngine;
import com.google.gson.Gson;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.UserInfo;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;

import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import stub.server.Server;
import stub.server.Store;

/** Tests' link to the stand-in server: starts it once and waits for replies on the main looper. */
public final class Backend {
    static {
        Server.start();
    }

    /** Idles the main looper until the condition holds; replies arrive from OkHttp's threads. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("no reply in time");
    }

    /** Idles the main looper until no request is on its way and every reply has been handled. */
    public static void settle() {
        Dispatcher calls = OkHttpEngine.getClient().dispatcher();
        // a reply is posted to the main looper before its call leaves OkHttp's dispatcher
        await(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** A fresh phone number. */
    public static String newAccount() {
        return "139" + (10000000 + new Random().nextInt(89999999));
    }

    /** Marks a phone as having passed its SMS code check, as the code screens do, so that it may register. */
    public static void verified(String phone) {
        synchronized (Store.class) {
            Store.verifiedPhones.add(phone);
        }
    }

    /** Registers a fresh account and stores it as the logged-in user, as LoginActivity does. */
    public static String login(Context ctx) {
        String account = newAccount();
        verified(account);
        reply(r -> new CRMFragmentRequest().register(account, "pass", "用户" + account.substring(7), r));
        String info = reply(r -> new CRMFragmentRequest().getUserInfo(account, r));
        UserInfo user = new Gson().fromJson(info, UserInfo.class);
        SharedPrefenceUtil.savaStringToShares(ctx, APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey, account);
        SharedPrefenceUtil.savaStringToShares(ctx, APPStaticInfo.UserSharesFile, APPStaticInfo.UserShareUrl, user.getUserShareURL());
        SharedPrefenceUtil.savaStringToShares(ctx, APPStaticInfo.UserSharesFile, APPStaticInfo.UserNameKey, user.getUserName());
        SharedPrefenceUtil.savaObjectToShares(ctx, APPStaticInfo.UserSharesFile, APPStaticInfo.UserObjectKey, user);
        SharedPrefenceUtil.savaIntToShares(ctx, APPStaticInfo.UserSharesFile, APPStaticInfo.UserLoginKey, 1);
        return account;
    }

    /** Runs one request of the app's and returns the reply body. */
    public static String reply(java.util.function.Consumer<RequestCallback> call) {
        AtomicReference<String> got = new AtomicReference<>();
        call.accept(new RequestCallback() {
            public void onSuccess(String data) {
                got.set(data);
            }

            public void onFailure(String errorCode, String errorMsg, String data) {
                got.set("failure " + errorCode);
            }
        });
        await(() -> got.get() != null);
        return got.get();
    }
}
