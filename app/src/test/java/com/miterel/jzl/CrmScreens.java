package com.miterel.jzl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Test helper for the CRM screens: following started activities, the app's dialogs and the date wheel. */
public final class CrmScreens {
    private CrmScreens() { }

    /** Creates, starts and resumes the activity that from asked to start (checking its class). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Waits for a showing widget.AlertDialog with this message and returns it. */
    public static Dialog awaitDialog(String msg) {
        Backend.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.txt_msg) != null
                    && msg.equals(((TextView) d.findViewById(R.id.txt_msg)).getText().toString());
        });
        return ShadowDialog.getLatestDialog();
    }

    public static void click(Dialog dialog, int buttonId) {
        dialog.findViewById(buttonId).performClick();
    }

    /** Sets the open date wheel to y, m (1-12), d and confirms it. */
    public static void pickDate(int y, int m, int d) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) dialog.findViewById(R.id.timepicker_year)).setValue(y);
        ((NumberPicker) dialog.findViewById(R.id.timepicker_month)).setValue(m);
        ((NumberPicker) dialog.findViewById(R.id.timepicker_day)).setValue(d);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the list has count rows and taps row pos. */
    public static void tapRow(ListView list, int count, int pos) {
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        View row = list.getAdapter().getView(pos, null, list);
        list.performItemClick(row, pos, pos);
    }
}
