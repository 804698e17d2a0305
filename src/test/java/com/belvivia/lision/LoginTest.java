/*
 * Walks the login, register and recover screens, and the screens that need a session, against the
 * StubServer with its stored accounts and codes. Each tap first waits until HttpClient's static
 * requesting flag is false, because a request made while another runs is dropped. Messages are
 * read from the dialog that each tap brings up. Screens the app asks for are started by hand from
 * their intents, and returnResult hands their results back to the caller once they finish.
 */
package com.belvivia.lision;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.belvivia.lision.activity.HomeActivity;
import com.belvivia.lision.activity.LoginActivity;
import com.belvivia.lision.activity.RegisterRecoverActivity;
import com.belvivia.lision.activity.TargetActivity;
import com.belvivia.lision.net.HttpClient;
import com.belvivia.lision.util.PrefsUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for the last tap's debounce and the last request to end (HttpClient drops requests made before). */
    private static void requestsDone() {
        waitFor("the last request to end", () -> !(Boolean) ReflectionHelpers.getStaticField(HttpClient.class, "requesting"));
    }

    private static void tap(Activity activity, int id) {
        // Waiting first keeps the click's own request from being dropped.
        requestsDone();
        activity.findViewById(id).performClick();
    }

    /** Taps the view and returns the message of the dialog the app shows for it (after any request answers). */
    private static String tapForMessage(Activity activity, int id) {
        // The dialog from before the tap is kept so that a new one can be told apart from it.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(activity, id);
        waitFor("a message", () -> ShadowDialog.getLatestDialog() != before);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = texts(dialog.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        dialog.dismiss();
        return message;
    }

    /** Waits for the app to start an activity and returns its intent. */
    private static Intent started(String what) {
        Intent[] started = new Intent[1];
        waitFor(what, () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Waits for the activity to finish and hands its result to the caller, as the host does. */
    private static void returnResult(Activity caller, Intent started, Activity activity) {
        waitFor("the screen to finish", activity::isFinishing);
        // Robolectric delivers no result here by itself, so the code and data the activity set are
        // passed to the caller's onActivityResult.
        shadowOf(caller).receiveResult(started, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
    }

    @Test
    public void loginFromTheDrawerChecksPhoneAndPasswordAndStoresTheSid() {
        HomeActivity home = home();
        tap(home, R.id.ll_ac_home_drawer_login);
        LoginActivity login = next("login after the user request is answered 401");

        // Ten digits, which the phone check rejects before any request.
        type(login, R.id.et_ac_login_phone, "1380013800");
        assertEquals("请输入正确的手机号 |", tapForMessage(login, R.id.b_ac_login_login));
        // The clear icon empties the phone field.
        tap(login, R.id.iv_ac_login_clear_phone);
        assertEquals("", ((EditText) login.findViewById(R.id.et_ac_login_phone)).getText().toString());
        type(login, R.id.et_ac_login_phone, "13800138000");
        // A valid phone with no password stops at the password check.
        assertEquals("请输入密码 |", tapForMessage(login, R.id.b_ac_login_login));
        type(login, R.id.et_ac_login_phone, "123");
        tap(login, R.id.b_ac_login_login);
        // A short phone brings up a message, and 400 ms later that dialog is still showing.
        Dialog open = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        type(login, R.id.et_ac_login_phone, "13800138000");
        tap(login, R.id.b_ac_login_login);
        // The second message replaces the text of the dialog still open instead of opening another
        // one.
        assertEquals("请输入密码 |", texts(open.getWindow().getDecorView()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        EditText password = login.findViewById(R.id.et_ac_login_password);
        CheckBox visible = login.findViewById(R.id.cb_ac_login_password_visible);
        // The visibility box shows while the password field has focus.
        password.requestFocus();
        assertEquals(View.VISIBLE, visible.getVisibility());
        // Checking it shows the password as plain text, and unchecking hides it again.
        visible.performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        visible.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        password.setText("654321");
        // The server rejects a wrong password with a message that has a confirm button, and the
        // screen stays open.
        assertEquals("账号或密码错误 | 确定 |", tapForMessage(login, R.id.b_ac_login_login));
        assertFalse(login.isFinishing());
        password.setText("123456");
        tap(login, R.id.b_ac_login_login);
        // The right password finishes login with RESULT_OK and leaves a session id in the
        // preferences.
        waitFor("login to finish", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNotNull(PrefsUtil.getSid(login));
    }

    @Test
    public void registerThenRecoverWithTheCodeTheServerSent() {
        // The account is 139 followed by the last eight digits of nanoTime, zero-padded; nanoTime
        // 98712345678 gives 13912345678, so each run registers an account the server has not seen.
        String account = String.format("139%08d", System.nanoTime() % 100000000L);
        HomeActivity home = home();
        tap(home, R.id.ll_ac_home_drawer_login);
        LoginActivity login = next("login");
        type(login, R.id.et_ac_login_phone, account);
        tap(login, R.id.tv_ac_login_register);
        Intent started = started("the register screen");
        // The register screen takes over the phone typed on login.
        RegisterRecoverActivity register = start(started);
        assertEquals(account, ((EditText) register.findViewById(R.id.et_ac_register_recover_phone)).getText().toString());
        type(register, R.id.et_ac_register_recover_password, "abcdef");
        TextView obtain = register.findViewById(R.id.b_ac_register_recover_verification);
        tap(register, R.id.b_ac_register_recover_verification);
        // Asking for a code starts a 60-second countdown with the button disabled, and the server
        // now holds a code for the account.
        waitFor("the countdown", () -> obtain.getText().toString().equals("60秒"));
        assertFalse(obtain.isEnabled());
        assertNotNull(server.codeFor(account));
        // Without a code the form stops before sending.
        assertEquals("请输入验证码 |", tapForMessage(register, R.id.b_ac_register_recover));
        // After 60 s of looper time the countdown ends and the button can be used again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", obtain.getText().toString());
        assertTrue(obtain.isEnabled());
        type(register, R.id.et_ac_register_recover_verification, server.codeFor(account));
        tap(register, R.id.b_ac_register_recover);
        // Register's result makes login finish with RESULT_OK, and the new session id is kept.
        returnResult(login, started, register);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
        String registeredSid = PrefsUtil.getSid(login);
        assertNotNull(registeredSid);
        assertNotNull(server.user(account));

        // A fresh login screen, started directly, opens the recover screen from its
        // forgotten-password link.
        login = start(new Intent(home, LoginActivity.class));
        type(login, R.id.et_ac_login_phone, account);
        tap(login, R.id.tv_ac_login_forget_password);
        started = started("the recover screen");
        RegisterRecoverActivity recover = start(started);
        type(recover, R.id.et_ac_register_recover_password, "fedcba");
        tap(recover, R.id.b_ac_register_recover_verification);
        waitFor("a new code", () -> server.codeFor(account) != null);
        // The x prefix makes the code wrong, which the server rejects.
        type(recover, R.id.et_ac_register_recover_verification, "x" + server.codeFor(account));
        assertEquals("验证码错误 | 确定 |", tapForMessage(recover, R.id.b_ac_register_recover));
        type(recover, R.id.et_ac_register_recover_verification, server.codeFor(account));
        tap(recover, R.id.b_ac_register_recover);
        returnResult(login, started, recover);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Recovery logs in again, with a sid different from the one registration gave.
        assertNotEquals(registeredSid, PrefsUtil.getSid(login));

        login = start(new Intent(home, LoginActivity.class));
        type(login, R.id.et_ac_login_phone, account);
        type(login, R.id.et_ac_login_password, "fedcba");
        // The new password now logs in.
        tap(login, R.id.b_ac_login_login);
        waitFor("login with the new password", login::isFinishing);
    }

    @Test
    public void anInvalidOrMissingSessionOpensLoginAndThePageOpensAfterIt() {
        HomeActivity home = home();
        // A sid the server does not know.
        PrefsUtil.setSid(home, "expired");
        // No answer to the session check: the app says so and opens nothing.
        System.setProperty("https.proxyPort", "1");
        try {
            HomeTest.tapBanner(home, 3);
            waitFor("the network error", () -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("网络或服务器错误"));
        } finally {
            System.setProperty("https.proxyPort", String.valueOf(server.tunnelPort()));
        }
        // The failed check opens neither login nor the page.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // With the server reachable again, the expired sid sends the banner's page through login,
        // after which the page carries the new sid.
        HomeTest.tapBanner(home, 3);
        assertPageWithSid(loginFor(home, "login for the event page"));

        // Without a sid, page 0 still opens the result screen directly.
        PrefsUtil.setSid(home, null);
        HomeTest.tapBanner(home, 0);
        Activity result = next("the result screen");
        waitFor("the result's tabs", () -> result.findViewById(R.id.lv_fg_found) != null);
        ListView found = ((PullToRefreshListView) result.findViewById(R.id.lv_fg_found)).getRefreshableView();
        // More than three targets are awaited so that a third row exists.
        waitFor("the targets", () -> found.getAdapter() != null && found.getAdapter().getCount() > 3);
        shadowOf(Looper.getMainLooper()).idle();
        // Child indexes count laid-out rows from the first visible one, headers included, so
        // position 2 maps to child 2 + headers - first visible; with one header and the list at
        // the top that is child 3.
        View third = found.getChildAt(2 + found.getHeaderViewsCount() - found.getFirstVisiblePosition());
        // This target needs a session, so login opens first.
        third.findViewById(R.id.ll_item_result_found_container).performClick();
        assertPageWithSid(loginFor(result, "login for the target that requires a sid"));
    }

    /** Logs in on the login screen the caller opens, hands the result back and returns what the caller opens next. */
    private static Intent loginFor(Activity caller, String what) {
        Intent started = started(what);
        LoginActivity login = start(started);
        type(login, R.id.et_ac_login_phone, "13800138000");
        type(login, R.id.et_ac_login_password, "123456");
        tap(login, R.id.b_ac_login_login);
        // The result goes back to the caller, which then opens the page it was asked for.
        returnResult(caller, started, login);
        return started("the page after login");
    }

    private static void assertPageWithSid(Intent page) {
        String sid = PrefsUtil.getSid(RuntimeEnvironment.getApplication());
        // The stored sid must be the new one from login rather than the expired one, and the
        // page's address must end with it.
        assertNotEquals("expired", sid);
        assertEquals(TargetActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("web_url").endsWith("sid=" + sid));
    }
}
