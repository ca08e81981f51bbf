/*
 * Checks how BasicRequest routes results to RequestCallback: a real login reply reaches onSuccess
 * on the main looper, a refused connection reaches onFailure with code "-1", and an unknown path
 * reaches onFailure with its HTTP status as text. Each test stores what its callback saw in an
 * AtomicReference and waits until that value is set. The host comes from the jzl.host system
 * property and defaults to 127.0.0.1.
 */
package com.miterel.jzl.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.miterel.jzl.Backend;
import com.miterel.jzl.http.basic.BasicRequest;
import com.miterel.jzl.http.basic.RequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class BasicRequestTest {

    @Test
    public void replyReachesOnSuccessOnTheMainThread() {
        final AtomicReference<String> body = new AtomicReference<>();
        final AtomicReference<Boolean> onMain = new AtomicReference<>();
        // A new account name with the password "x" still produces a normal reply, whose body
        // carries the notexist tag, so it goes to onSuccess.
        new CRMFragmentRequest().login(Backend.newAccount(), "x", new RequestCallback() {
            public void onSuccess(String data) {
                // Records whether the callback ran on the main looper, which the test requires.
                onMain.set(Looper.myLooper() == Looper.getMainLooper());
                body.set(data);
            }

            public void onFailure(String errorCode, String errorMsg, String data) {
                // Setting a marker ends the wait, and the contains assertion then fails instead of
                // the test hanging.
                body.set("failure");
            }
        });
        Backend.await(() -> body.get() != null);
        assertTrue(body.get().contains("\"tag\":\"notexist\""));
        assertTrue(onMain.get());
    }

    @Test
    public void refusedConnectionReachesOnFailure() {
        final AtomicReference<String> code = new AtomicReference<>();
        BasicRequest request = new BasicRequest();
        // The request targets a port where the connection is expected to be refused.
        request.setPathName("http://" + System.getProperty("jzl.host", "127.0.0.1") + ":9/JzlCustomer/LoginFromApp");
        request.startBLPostRequest(new RequestCallback() {
            public void onSuccess(String data) {
                code.set("success");
            }

            public void onFailure(String errorCode, String errorMsg, String data) {
                code.set(errorCode);
            }
        });
        Backend.await(() -> code.get() != null);
        // A refused connection is reported with the code "-1" instead of an HTTP status.
        assertEquals("-1", code.get());
    }

    @Test
    public void unknownPathReachesOnFailureWithItsStatus() {
        final AtomicReference<String> code = new AtomicReference<>();
        BasicRequest request = new BasicRequest();
        // The server is reachable on port 8080, but the path does not exist there.
        request.setPathName("http://" + System.getProperty("jzl.host", "127.0.0.1") + ":8080/JzlCustomer/NoSuchPath");
        request.startBLPostRequest(new RequestCallback() {
            public void onSuccess(String data) {
                code.set("success");
            }

            public void onFailure(String errorCode, String errorMsg, String data) {
                code.set(errorCode);
            }
        });
        Backend.await(() -> code.get() != null);
        // The HTTP status reaches onFailure as the string "404".
        assertEquals("404", code.get());
    }
}
