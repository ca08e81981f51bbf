/*
 * Builds StartActivity from a launcher intent, builds the activity it asked to start with that
 * intent, and prints the texts of the visible view tree. Each Backend.await call idles the main
 * looper once; the first also loads Backend, whose static block starts the server.
 */
package com.miterel.jzl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miterel.jzl.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host (README): creates StartActivity as Android would, follows the screen
 * it starts and prints that screen's visible texts. Not a test; surefire runs it only when asked.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Backend.await(() -> true);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        // The class comes from the intent's component name, so whichever screen StartActivity
        // starts is followed.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        Backend.await(() -> true);
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text prints the hint in brackets; empty text with no hint yields "[null]",
            // which is not printed.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            if (!"[null]".equals(shown)) {
                System.out.println(shown);
            }
        } else if (view instanceof ViewGroup) {
            // Children are visited depth first, so texts print in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
