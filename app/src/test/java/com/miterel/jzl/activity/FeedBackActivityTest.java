/*
 * Drives the feedback form through its checks and a successful submit. The title is checked before
 * the content, so the first click with both fields empty reports only the title, and the second
 * click, with a title set, reports the missing content. Once both fields are filled, the test
 * waits for the result dialog and then checks that Store.feedback holds an entry with the
 * logged-in account and the typed content.
 */
package com.miterel.jzl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.miterel.jzl.Backend;
import com.miterel.jzl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void emptyFieldsAreRefusedAndAFilledFormIsStored() {
        // The account returned by login is the value the stored feedback must carry in its
        // userAccount field.
        String account = Backend.login(RuntimeEnvironment.getApplication());
        FeedBackActivity activity = Robolectric.setupActivity(FeedBackActivity.class);
        EditText title = activity.findViewById(R.id.feedback_title);
        EditText content = activity.findViewById(R.id.feecback_value);

        activity.findViewById(R.id.submit_feedback).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        title.setText("意见");
        activity.findViewById(R.id.submit_feedback).performClick();
        // The expected text ends in a space, and the comparison is exact.
        assertEquals("反馈内容不能为空 ", ShadowToast.getTextOfLatestToast());

        content.setText("视频加载慢");
        activity.findViewById(R.id.submit_feedback).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("提交成功!", ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
        assertTrue(Store.feedback.stream().anyMatch(f -> account.equals(f.get("userAccount"))
                && "视频加载慢".equals(f.get("content"))));
    }
}
