/*
 * Drives the account screens end to end under Robolectric. Each step types into fields and clicks
 * views, then waits through Backend.await for the dialog, toast or started activity that the
 * asynchronous server reply leads to. follow takes the intent an activity started and builds the
 * next screen from it, so the tests move from screen to screen in the order the app opens them.
 * Codes are read from standard output, captured while the code request runs. The tests check that
 * a code passes only with the number it was sent to.
 */
package com.miterel.jzl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.miterel.jzl.Backend;
import com.miterel.jzl.R;
import com.miterel.jzl.http.CRMFragmentRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


/** The start, registration, login and password reset, through the screens as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * setup runs the activity through create, start and resume, and the live instance is returned.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Waits first, because the next activity starts only after a server reply; peek leaves the
        // intent in place so the following get consumes it.
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails the test if the screen started is not the expected one, before building it.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Waits for a dialog with this message, then taps its only button. */
    private static void answer(String msg) {
        // Requires the message to match, not just a showing dialog, so a dialog left from an
        // earlier step does not satisfy the wait.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && msg.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_neg).performClick();
    }

    /** Asks a code screen for a code and reads it from the stand-in SMS gateway's log. */
    private static String smsCode(Activity codeScreen, String phone) {
        // System.out is swapped for a buffer only around the request and restored in finally, so a
        // failed wait does not leave output redirected for later tests.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            type(codeScreen, R.id.register_phone_edit, phone);
            click(codeScreen, R.id.register_get_phone_code);
            // Waiting for the success dialog means the code line has been printed before the
            // buffer is read.
            answer("验证码发送成功!");
        } finally {
            System.setOut(out);
        }
        // The phone number goes into the pattern as is, and the digits after it are the code;
        // assertTrue fails the test if nothing was printed for this number.
        Matcher m = Pattern.compile("SMS to " + phone + ": (\\d+)").matcher(log.toString());
        assertTrue(m.find());
        return m.group(1);
    }

    /** Submits a code screen; the server refuses the code and no next screen opens. */
    private static void refused(Activity codeScreen) {
        // Clears earlier toasts so the wait passes only on a toast raised by this submit.
        ShadowToast.reset();
        click(codeScreen, R.id.register_submit);
        Backend.await(() -> "验证码错误!".equals(ShadowToast.getTextOfLatestToast()));
        // Consumes any pending started intent; null shows that the submit opened no screen.
        assertNull(shadowOf(codeScreen).getNextStartedActivity());
    }

    private static void login(LoginActivity login, String phone, String pass, String answer) {
        type(login, R.id.login_user_name, phone);
        type(login, R.id.login_user_pass, pass);
        click(login, R.id.login_submit);
        answer(answer);
    }

    @Test
    public void registerLogInAndStartAgain() {
        StartActivity start = open(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        LoginActivity login = follow(start, LoginActivity.class);
        click(login, R.id.login_register_layout);
        RegisterCodeActivity code = follow(login, RegisterCodeActivity.class);

        // A five-digit number is refused on the device before any request, so the toast is checked
        // without waiting.
        type(code, R.id.register_phone_edit, "12345");
        click(code, R.id.register_get_phone_code);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        String phone = Backend.newAccount();
        // The code "0" was never sent, so the first submit with the real number is refused.
        type(code, R.id.register_phone_code_edit, "0");
        type(code, R.id.register_phone_edit, phone);
        refused(code);
        // the code sent to one number does not pass for another
        type(code, R.id.register_phone_code_edit, smsCode(code, phone));
        type(code, R.id.register_phone_edit, Backend.newAccount());
        refused(code);
        type(code, R.id.register_phone_edit, phone);
        // The right code with the number it was sent to: this is the submit expected to open the
        // password screen.
        click(code, R.id.register_submit);

        RegisterPassActivity pass = follow(code, RegisterPassActivity.class);
        type(pass, R.id.register_nick_edit, "小王");
        type(pass, R.id.register_pass_edit, "secret");
        // The confirmation differs only in letter case, so the mismatch toast shows that the
        // comparison is case sensitive.
        type(pass, R.id.register_pass_confirm_edit, "secreT");
        click(pass, R.id.register_btn);
        assertEquals("两次输入密码不相同!", ShadowToast.getTextOfLatestToast());
        type(pass, R.id.register_pass_confirm_edit, "secret");
        click(pass, R.id.register_btn);
        answer("注册成功!");
        login = follow(pass, LoginActivity.class);

        // Three logins on the same screen, in order: an unregistered number, the right number with
        // a wrong password, then the right password, each matched by its dialog message.
        login(login, Backend.newAccount(), "secret", "账号不存在!");
        login(login, phone, "wrong", "账号或密码错误!");
        login(login, phone, "secret", "登录成功!");
        follow(login, MainActivity.class);

        // A fresh start screen now goes straight to the main screen, so the login just made
        // carries over to later activities.
        StartActivity again = open(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsResetWithACode() {
        String phone = Backend.login(RuntimeEnvironment.getApplication());
        // no reset without a code the server checked
        assertEquals("false", Backend.reply(r -> new CRMFragmentRequest().changePassWord(phone, "stolen", r)));
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.login_forget_layout);
        ForgetCodeActivity code = follow(login, ForgetCodeActivity.class);
        type(code, R.id.register_phone_code_edit, smsCode(code, phone));
        // The code was sent to phone, so submitting it with another registered number must be
        // refused.
        type(code, R.id.register_phone_edit, GroupSteps.register("乙"));
        refused(code);
        type(code, R.id.register_phone_edit, phone);
        click(code, R.id.register_submit);

        ForgetPassActivity reset = follow(code, ForgetPassActivity.class);
        // The reset screen shows the number carried over from the code screen.
        assertEquals(phone, ((TextView) reset.findViewById(R.id.fg_change_user)).getText().toString());
        type(reset, R.id.fg_change_newpass, "fresh");
        type(reset, R.id.fg_change_newpass_confirm, "fresh");
        click(reset, R.id.fg_change_submit);
        answer("修改成功，返回登录界面！");
        login = follow(reset, LoginActivity.class);
        // After the reset the old password is refused and the new one accepted.
        login(login, phone, "pass", "账号或密码错误!");
        login(login, phone, "fresh", "登录成功!");
    }

    @Test
    public void theOneStepFormRegisters() {
        RegisterActivity form = open(RegisterActivity.class, new Intent());
        String phone = Backend.newAccount();
        type(form, R.id.register_phone_new_edit, phone);
        type(form, R.id.register_pass_new_edit, "secret");
        type(form, R.id.register_pass_confirm_new_edit, "secret");
        type(form, R.id.register_nick_new_edit, "老李");
        // a number whose SMS code the server has not checked is not registered
        click(form, R.id.register_submit_new);
        answer("注册失败,稍后再试!");
        // Verifying a code on a separate code screen lets the server accept the number; the form
        // that is still open is then submitted again and succeeds.
        RegisterCodeActivity code = open(RegisterCodeActivity.class, new Intent());
        type(code, R.id.register_phone_code_edit, smsCode(code, phone));
        click(code, R.id.register_submit);
        follow(code, RegisterPassActivity.class);
        click(form, R.id.register_submit_new);
        answer("注册成功!");
        // Logs in by direct request and checks that the nickname typed into the form is in the
        // reply.
        assertTrue(Backend.reply(r -> new CRMFragmentRequest().login(phone, "secret", r)).contains("\"userName\":\"老李\""));
    }
}
