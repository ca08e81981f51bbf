/*
 * Follows a group notice from creation to the three places it appears. A notice is first posted
 * straight to a second group, so the first group's list starts empty and the all-groups list later
 * has one notice per group. The first group's id travels as the ggId extra from the list to the
 * add screen, and from the details screen both back to the list and to the add screen again; the
 * test checks it at each hop. The listing is paused and resumed so that it loads again after the
 * add screen finishes.
 */
package com.miterel.jzl.activity;

import static com.miterel.jzl.activity.GroupSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.miterel.jzl.Backend;
import com.miterel.jzl.R;
import com.miterel.jzl.entity.GroupGongGao;
import com.miterel.jzl.http.CRMFragmentRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupGongGaoTest {

    @Test
    public void aNoticeShowsInItsGroupItsDetailsAndAllGroups() {
        String owner = Backend.login(RuntimeEnvironment.getApplication());
        int groupA = newGroup(owner, "甲组");
        int groupB = newGroup(owner, "乙组");
        // The notice is posted through the request class rather than the UI, and the reply string
        // "true" marks success.
        assertEquals("true", Backend.reply(r -> new CRMFragmentRequest().addGongGao(groupB, "乙组通知", "周五培训", r)));

        ActivityController<AllGroupGongGaoListActivity> listing = Robolectric.buildActivity(AllGroupGongGaoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllGroupGongGaoListActivity.class).putExtra("ggId", groupA)).setup();
        ListView list = listing.get().findViewById(R.id.standard_list);
        awaitRows(list, 0);
        listing.get().navigationBar.rl_bar_right_right.performClick();
        Intent toAdd = shadowOf(listing.get()).getNextStartedActivity();
        assertEquals(groupA, toAdd.getIntExtra("ggId", 0));

        AddGroupGongGaoActivity add = Robolectric.buildActivity(AddGroupGongGaoActivity.class, toAdd).setup().get();
        ((EditText) add.findViewById(R.id.add_gong_gao_title)).setText("周会");
        add.navigationBar.rl_bar_right_text.performClick();
        // With a title but no content, the add screen refuses to submit.
        assertEquals("请填写公告内容", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.add_gong_gao_content)).setText("周一九点开会");
        add.navigationBar.rl_bar_right_text.performClick();
        // The add screen finishing is the sign that the submit went through.
        Backend.await(add::isFinishing);

        listing.pause().resume();
        awaitRows(list, 1);
        clickRow(list, 0);
        Intent toDetails = shadowOf(listing.get()).getNextStartedActivity();
        GroupGongGaoDetailsActivity details = Robolectric.buildActivity(GroupGongGaoDetailsActivity.class, toDetails).setup().get();
        assertEquals("周会", details.navigationBar.tv_centerTitle.getText().toString());
        assertEquals("周一九点开会", ((EditText) details.findViewById(R.id.gong_gao_details_content)).getText().toString());
        // The details screen shows its left navigation button, which the next clicks use to go
        // back to the list.
        assertEquals(View.VISIBLE, details.navigationBar.img_right_left.getVisibility());
        details.navigationBar.rl_bar_right_left.performClick();
        Intent toList = shadowOf(details).getNextStartedActivity();
        assertEquals(AllGroupGongGaoListActivity.class.getName(), toList.getComponent().getClassName());
        assertEquals(groupA, toList.getIntExtra("ggId", 0));
        details.navigationBar.rl_bar_right_right.performClick();
        Intent toAddAgain = shadowOf(details).getNextStartedActivity();
        assertEquals(AddGroupGongGaoActivity.class.getName(), toAddAgain.getComponent().getClassName());
        assertEquals(groupA, toAddAgain.getIntExtra("ggId", 0));

        AllAllGroupGongGaoListActivity all = Robolectric.setupActivity(AllAllGroupGongGaoListActivity.class);
        ListView allList = all.findViewById(R.id.standard_list);
        // Two rows: the notice added through the UI for the first group and the one posted
        // directly to the second group; the next two assertions fix their order.
        awaitRows(allList, 2);
        assertEquals("周会", ((GroupGongGao) allList.getAdapter().getItem(0)).getGgTitle());
        assertEquals("乙组通知", ((GroupGongGao) allList.getAdapter().getItem(1)).getGgTitle());
        clickRow(allList, 1);
        // A click on a row of the all-groups list passes the whole notice to the next screen as
        // the serializable extra gonggao.
        assertTrue(shadowOf(all).getNextStartedActivity().getSerializableExtra("gonggao") instanceof GroupGongGao);
    }
}
