/*
 * Exercises the questionnaire list with an account flagged crm in the server store and with a
 * plain account. The flagged path adds through the add screen, then hides, shows and deletes
 * through the long-press action sheet, checking the isShow value after each reply. The plain path
 * seeds data by direct requests, then checks that hidden entries are filtered out and that long
 * presses open nothing. sheet and awaitDialogMessage share ShadowDialog's latest-dialog state,
 * which sheet clears so an older dialog is not read.
 */
package com.miterel.jzl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.miterel.jzl.Backend;
import com.miterel.jzl.R;
import com.google.gson.Gson;
import com.miterel.jzl.entity.ProjectSurery;
import com.miterel.jzl.entity.Surery;
import com.miterel.jzl.http.CRMFragmentRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class CourseListActivityTest {

    @Test
    public void aFlaggedAccountAddsHidesShowsAndDeletesAQuestionnaire() {
        String account = Backend.login(RuntimeEnvironment.getApplication());
        // Sets the flag on the server's user record before the screen loads, so the list opens
        // with the manager's actions.
        Store.users.get(account).crm = true;
        ActivityController<CourseListActivity> list = Robolectric.buildActivity(CourseListActivity.class).setup();
        ListView listView = list.get().findViewById(R.id.standard_list);
        Backend.await(() -> listView.getAdapter() != null);
        assertEquals(0, listView.getAdapter().getCount());
        assertEquals("可长按条目进行相关操作", ShadowToast.getTextOfLatestToast());
        list.get().findViewById(R.id.rl_bar_right_right).performClick();
        Intent started = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(AddCourseActivity.class.getName(), started.getComponent().getClassName());

        AddCourseActivity add = Robolectric.buildActivity(AddCourseActivity.class, started).setup().get();
        EditText title = add.findViewById(R.id.add_course_name_edit);
        EditText url = add.findViewById(R.id.add_course_url_edit);
        View submit = add.findViewById(R.id.rl_bar_right_text);
        submit.performClick();
        assertEquals("请输入问卷名称!", ShadowToast.getTextOfLatestToast());
        title.setText("客户满意度");
        submit.performClick();
        assertEquals("请输入问卷网址!", ShadowToast.getTextOfLatestToast());
        url.setText("www.example.com/q");
        submit.performClick();
        assertEquals("网址格式有误", ShadowToast.getTextOfLatestToast());
        url.setText("https://example.com/q?id=7");
        submit.performClick();
        assertEquals("添加成功!", awaitDialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        // Acknowledging the success dialog finishes the add screen.
        assertTrue(add.isFinishing());

        // Pausing and resuming the list makes it load again, which picks up the new entry.
        list.pause().resume();
        Backend.await(() -> listView.getAdapter().getCount() == 1);
        ProjectSurery surery = (ProjectSurery) listView.getAdapter().getItem(0);
        assertEquals("客户满意度", surery.getPsTitle());
        // A new questionnaire starts at isShow 0; hiding sets it to 1 and showing sets it back to
        // 0.
        assertEquals(0, surery.getIsShow());

        sheet(listView, "隐藏该问卷");
        assertEquals("隐藏成功!", awaitDialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        Backend.await(() -> ((ProjectSurery) listView.getAdapter().getItem(0)).getIsShow() == 1);
        sheet(listView, "显示该问卷");
        assertEquals("显示成功,客户可看到该问卷!", awaitDialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        Backend.await(() -> ((ProjectSurery) listView.getAdapter().getItem(0)).getIsShow() == 0);

        // a manager's tap opens the details with the QR code of the URL
        listView.performItemClick(null, 0, 0);
        Intent info = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(CouserInfoActivity.class.getName(), info.getComponent().getClassName());
        CouserInfoActivity infoActivity = Robolectric.buildActivity(CouserInfoActivity.class, info).setup().get();
        TextView urlText = infoActivity.findViewById(R.id.info_course_url_edit);
        assertEquals("https://example.com/q?id=7", urlText.getText().toString());
        ImageView code = infoActivity.findViewById(R.id.info_course_url_code);
        // Picasso batches its results with a delay on its own looper, which runs on the shadow clock
        Backend.await(() -> {
            // Advancing inside the condition moves the clock 100 ms on each poll until the image
            // arrives.
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            return code.getDrawable() != null;
        });
        // A long click copies the URL and shows a toast; a plain click starts an intent carrying
        // the URL as data.
        urlText.performLongClick();
        ClipboardManager clip = (ClipboardManager) infoActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/q?id=7", clip.getText().toString());
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());
        urlText.performClick();
        assertEquals("https://example.com/q?id=7", shadowOf(infoActivity).getNextStartedActivity().getDataString());

        // The sheet acts on row 0 of the list, which is still alive behind the details screen.
        sheet(listView, "删除该问卷");
        assertEquals("删除成功!", awaitDialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        Backend.await(() -> listView.getAdapter().getCount() == 0);
    }

    @Test
    public void aPlainAccountSeesOnlyVisibleQuestionnairesAndATapOpensTheBrowser() {
        String manager = Backend.login(RuntimeEnvironment.getApplication());
        Store.users.get(manager).crm = true;
        for (String t : new String[] {"shown", "hidden"}) {
            // Titles and URLs carry the account, so the checks below can pick these two entries
            // out from any others.
            assertEquals("true", Backend.reply(r -> new CRMFragmentRequest().addProjectSuery(manager, t + manager, "http://example.com/" + t + manager, r)));
        }
        Surery own = new Gson().fromJson(Backend.reply(r -> new CRMFragmentRequest().getCourseList(manager, r)), Surery.class);
        assertEquals(1, own.getInner());
        int hidden = own.getSureryList().get(0).getPsId(); // newest first
        // Hides the newest entry, the "hidden" one, because it was added second.
        assertEquals("true", Backend.reply(r -> new CRMFragmentRequest().showOrHideSurery(manager, hidden, 1, r)));

        Backend.login(RuntimeEnvironment.getApplication());
        CourseListActivity plain = Robolectric.setupActivity(CourseListActivity.class);
        ListView listView = plain.findViewById(R.id.standard_list);
        Backend.await(() -> listView.getAdapter() != null);
        // A plain account gets no add icon.
        assertEquals(View.GONE, plain.findViewById(R.id.img_bar_right_right).getVisibility());
        int shown = -1;
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            ProjectSurery s = (ProjectSurery) listView.getAdapter().getItem(i);
            assertEquals(0, s.getIsShow());
            assertFalse(s.getPsTitle().equals("hidden" + manager));
            if (s.getPsTitle().equals("shown" + manager)) shown = i;
        }
        assertTrue(shown >= 0);
        ShadowDialog.reset();
        // Calls the long-click listener directly; no dialog afterwards means a plain account gets
        // no sheet.
        listView.getOnItemLongClickListener().onItemLongClick(listView, null, shown, 0);
        assertNull(ShadowDialog.getLatestDialog());
        listView.performItemClick(null, shown, 0);
        Intent browser = shadowOf(plain).getNextStartedActivity();
        // A plain account's tap hands the URL to a viewer through ACTION_VIEW instead of opening
        // the details screen.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.com/shown" + manager, browser.getDataString());
    }

    /** Long-presses the first row and taps the named item of the action sheet. */
    private static void sheet(ListView listView, String item) {
        // Clearing first makes getLatestDialog return the sheet that this long press opens.
        ShadowDialog.reset();
        listView.getOnItemLongClickListener().onItemLongClick(listView, null, 0, 0);
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (item.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                items.getChildAt(i).performClick();
                // Cleared again so the next awaitDialogMessage waits for the result dialog and not
                // the sheet.
                ShadowDialog.reset();
                return;
            }
        }
        // Fails with the missing item's name instead of passing silently.
        throw new AssertionError("no sheet item " + item);
    }

    private static String awaitDialogMessage() {
        // Waits only for any showing dialog, so callers rely on older dialogs being cleared or
        // closed.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString();
    }
}
