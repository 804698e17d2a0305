/*
 * Drives the account screens end to end against the test server. Every test but the one for a
 * centre opened without a user first registers a fresh phone number through the drawer's login
 * prompt and opens the user centre. Screens opened for a result are started by hand from the
 * captured intent, and their result is handed back with receiveResult. So save() relies on reset()
 * having stored the intent in resetStarted just before. Edits are checked both on screen and in
 * the server's stored user, and slow steps go through waitFor.
 */
package com.belvivia.lision;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.belvivia.lision.activity.HomeActivity;
import com.belvivia.lision.activity.LoginActivity;
import com.belvivia.lision.activity.RegisterRecoverActivity;
import com.belvivia.lision.activity.ResetActivity;
import com.belvivia.lision.activity.UserCenterActivity;
import com.belvivia.lision.util.PrefsUtil;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserTest extends AppTest {
    /**
     * Set by openUserCentre, together with centre and phone, and read by the helpers and tests
     * after it.
     */
    private HomeActivity home;
    private UserCenterActivity centre;
    private String phone;
    /**
     * The intent of the reset screen last opened by reset(); save() and a test return results to
     * it.
     */
    private IntentForResult resetStarted;

    /** Home from the launcher, a fresh account registered from the drawer's login prompt, then the user centre. */
    private void openUserCentre() {
        home = home();
        drawer(true);
        home.findViewById(R.id.ll_ac_home_drawer_login).performClick();
        LoginActivity login = next("login");
        login.findViewById(R.id.tv_ac_login_register).performClick();
        // Register was started for a result from login, so its intent is captured here and started
        // by hand, keeping login able to receive the result later.
        IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        RegisterRecoverActivity register = start(started.intent);
        // The bound 10000000 + nextInt(90000000) spans 10000000 to 99999999, always eight digits,
        // giving an eleven-digit number such as 13512345678 and a new account each run.
        phone = "135" + (10000000 + new Random().nextInt(90000000));
        ((EditText) register.findViewById(R.id.et_ac_register_recover_phone)).setText(phone);
        ((EditText) register.findViewById(R.id.et_ac_register_recover_password)).setText("abc123");
        register.findViewById(R.id.b_ac_register_recover_verification).performClick();
        // Tapping the verification button makes the server issue a code for this phone, and the
        // test waits until one exists before typing it in.
        waitFor("a code", () -> server.codeFor(phone) != null);
        ((EditText) register.findViewById(R.id.et_ac_register_recover_verification)).setText(server.codeFor(phone));
        register.findViewById(R.id.b_ac_register_recover).performClick();
        waitFor("the registration", register::isFinishing);
        // Hands the register result back to login by hand, since the screens started here are not
        // linked to their caller.
        shadowOf(login).receiveResult(started.intent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        // Waits for the app to shut the drawer after login, then reopens it so the name row is
        // read afresh.
        drawer(false);
        drawer(true);
        TextView name = home.findViewById(R.id.tv_ac_home_drawer_name);
        // The default name is 用户 plus the last four digits, e.g. 13512345678 gives 用户5678.
        waitFor("the user in the drawer", () -> name.getText().toString().equals("用户" + phone.substring(7)));
        // Once logged in, the same drawer row opens the user centre instead of login.
        home.findViewById(R.id.ll_ac_home_drawer_login).performClick();
        centre = next("the user centre");
    }

    /** Opens the drawer from the menu, or waits for the app to close it. */
    private void drawer(boolean open) {
        DrawerLayout drawer = home.findViewById(R.id.dl_ac_home);
        if (open) {
            // Runs pending main-thread work before the menu tap, so the tap meets a settled
            // drawer.
            shadowOf(getMainLooper()).idle();
            home.findViewById(R.id.iv_head_menu).performClick();
        }
        waitFor(open ? "the drawer to open" : "the drawer to close", () -> {
            // Each poll advances the clock one 16 ms frame and lets the drawer step its scroll, or
            // its settle animation would never progress in the test.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
            // Closing waits until the drawer is not visible at all, which is stricter than merely
            // not open.
            return open ? drawer.isDrawerOpen(Gravity.LEFT) : !drawer.isDrawerVisible(Gravity.LEFT);
        });
    }

    /** Taps a user-centre row and returns the reset screen it opens for its result. */
    private ResetActivity reset(int row) {
        // Flushes pending posts, such as a previous screen's result handling, before the row is
        // tapped.
        shadowOf(getMainLooper()).idle();
        centre.findViewById(row).performClick();
        resetStarted = shadowOf(centre).getNextStartedActivityForResult();
        return start(resetStarted.intent);
    }

    /** Taps confirm as a finger does (a plain performClick would ignore that the code made it unclickable). */
    private static void tapConfirm(Activity activity) {
        tap(activity.findViewById(R.id.tv_head_right_text));
    }

    /** Saves on the reset screen and hands its result back to the user centre. */
    private void save(ResetActivity reset) {
        tapConfirm(reset);
        // The reset screen finishes once its save is done, and only then is its result returned.
        waitFor("the save", reset::isFinishing);
        shadowOf(centre).receiveResult(resetStarted.intent, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
    }

    private String stored(String field) {
        // String.valueOf turns a missing or null field into the text "null", so assertions compare
        // against the server's stored value as text.
        return String.valueOf(server.user(phone).get(field));
    }

    @Test
    public void theCentreShowsTheUserAndSavesNicknameEmailAndGender() {
        openUserCentre();
        // The centre lists its texts in order, with the default name, the phone, 保密 as the default
        // gender and nothing shown for the empty email.
        assertEquals("用户中心 | 头像 | 昵称 | 用户" + phone.substring(7) + " | 手机号 | " + phone
                + " | 性别 | 保密 | 邮箱 | 修改密码 | 退出登录 |", texts(centre.getWindow().getDecorView()));

        ResetActivity reset = reset(R.id.ll_ac_user_center_nickname);
        assertEquals("修改昵称 | 确定 | 用户" + phone.substring(7) + " |", texts(reset.getWindow().getDecorView()));
        ((EditText) reset.findViewById(R.id.et_ac_reset_nickname)).setText("小青");
        save(reset);
        assertEquals("小青", ((TextView) centre.findViewById(R.id.tv_ac_user_center_nickname)).getText().toString());
        assertEquals("小青", stored("name"));

        reset = reset(R.id.ll_ac_user_center_email);
        assertEquals("修改邮箱 | 确定 |", texts(reset.getWindow().getDecorView()));
        ((EditText) reset.findViewById(R.id.et_ac_reset_email)).setText("xq@example.com");
        save(reset);
        assertEquals("xq@example.com", ((TextView) centre.findViewById(R.id.tv_ac_user_center_email)).getText().toString());
        assertEquals("xq@example.com", stored("email"));

        reset = reset(R.id.ll_ac_user_center_sex);
        assertEquals("修改性别 | 确定 | 男 | 女 | 保密 |", texts(reset.getWindow().getDecorView()));
        // Picking the women row is all the gender screen needs before save.
        reset.findViewById(R.id.ll_ac_reset_sex_women).performClick();
        save(reset);
        assertEquals("女", ((TextView) centre.findViewById(R.id.tv_ac_user_center_sex)).getText().toString());
        assertEquals("女", stored("gender"));
    }

    @Test
    public void aCentreOpenedWithoutAUserStillShowsAnEditedNickname() {
        // Started directly with no one registered or logged in.
        centre = start(new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class));
        reset(R.id.ll_ac_user_center_nickname);
        // A result with code 4 and a nickname extra is delivered by hand without any save, so only
        // the centre's own handling of that result is checked.
        shadowOf(centre).receiveResult(resetStarted.intent, 4, new Intent().putExtra("nickname", "小青"));
        assertEquals("小青", ((TextView) centre.findViewById(R.id.tv_ac_user_center_nickname)).getText().toString());
    }

    @Test
    public void anEmptyOrSpacedNicknameAndAMalformedEmailAreRefused() {
        openUserCentre();
        ResetActivity reset = reset(R.id.ll_ac_user_center_nickname);
        EditText nickname = reset.findViewById(R.id.et_ac_reset_nickname);
        nickname.setText("小青");
        // The clear button empties the field, so the confirm tap below meets an empty nickname.
        reset.findViewById(R.id.iv_ac_reset_clear_nickname).performClick();
        Dialog before = ShadowDialog.getLatestDialog();
        tapConfirm(reset);
        long end = System.currentTimeMillis() + 500;
        // Gives the app half a second of real time to react, then no new dialog may have appeared.
        waitFor("a moment", () -> System.currentTimeMillis() > end);
        assertEquals(before, ShadowDialog.getLatestDialog());
        nickname.setText("小 青");
        tapConfirm(reset);
        // A space inside the name brings up the illegal-character dialog, and the server keeps the
        // default name.
        assertEquals("昵称包含非法字符 |", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertEquals("用户" + phone.substring(7), stored("name"));
        reset.findViewById(R.id.iv_head_back).performClick();
        // Lets the closing screen and any delayed posts run before the next row is opened.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        reset = reset(R.id.ll_ac_user_center_email);
        ((EditText) reset.findViewById(R.id.et_ac_reset_email)).setText("xq@example");
        tapConfirm(reset);
        assertEquals("邮箱格式不正确 |", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertEquals("", stored("email"));
    }

    @Test
    public void passwordOpensItsResetAndAPickedPictureBecomesTheAvatar() throws IOException {
        openUserCentre();
        centre.findViewById(R.id.tv_ac_user_center_modification_password).performClick();
        // The password row starts the recover screen directly, not for a result, with the phone
        // already filled in.
        RegisterRecoverActivity recover = next("the password reset");
        assertEquals("修改密码 | " + phone + " | 获取验证码 | 显示 | 重置密码 |", texts(recover.getWindow().getDecorView()));

        ImageView avatar = centre.findViewById(R.id.iv_ac_user_center_avatar);
        String icon = stored("icon");
        // Establishes the server's current avatar as the starting point, so a later change proves
        // the upload.
        waitFor("the server's avatar", () -> shown(avatar).equals(icon));
        centre.findViewById(R.id.ll_ac_user_center_avatar).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("拍照 | 从相册选择 | 取消 |", texts(popup.getContentView()));
        popup.getContentView().findViewById(R.id.tv_pw_select_picture_photo_album).performClick();
        IntentForResult pick = shadowOf(centre).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // Writes a 40x40 green PNG into the app's files directory to serve as the picture chosen
        // from the album.
        File picture = new File(centre.getFilesDir(), "picked.png");
        Bitmap green = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(centre).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // After the pick, the centre starts a crop for a result on the same file Uri.
        IntentForResult crop = shadowOf(centre).getNextStartedActivityForResult();
        assertEquals(Uri.fromFile(picture), crop.intent.getData());
        Bitmap cropped = BitmapFactory.decodeFile(crop.intent.getData().getPath());
        // The decoded file stands in for the cropped bitmap, returned in the data extra.
        shadowOf(centre).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // The upload is done when the server's icon differs from the one recorded before, and then
        // the view must show that new icon.
        waitFor("the upload", () -> !stored("icon").equals(icon));
        waitFor("the new avatar", () -> shown(avatar).equals(stored("icon")));
    }

    /** The URL of the picture Glide has put into the view, or "" while none is. */
    private static String shown(ImageView view) {
        // The view's tag must hold the Glide request, so the view needs a load started into it; an
        // untagged view throws a NullPointerException on the next line.
        Request request = (Request) view.getTag();
        // Only a completed request that has put its own drawable in the view counts, not whatever
        // the view held before.
        if (!request.isComplete() || !(view.getDrawable() instanceof GlideDrawable)) {
            return "";
        }
        try {
            // Reads the request's private model field, the object given to load, which here is the
            // avatar URL; a reflection failure is rethrown to fail the test.
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return String.valueOf(model.get(request));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void exitAccountAsksThenLogsOutAndTheDrawerShowsTheLoginPromptAgain() {
        openUserCentre();
        centre.findViewById(R.id.tv_ac_user_center_exit_account).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确认退出？ | 取消 | 确定 |", texts(ask.getWindow().getDecorView()));
        ((ViewGroup) ask.findViewById(R.id.dialog_normal_linearLayout)).getChildAt(0).performClick();
        waitFor("the dialog to close", () -> !ask.isShowing());
        assertFalse(centre.isFinishing());
        assertNotEquals(null, PrefsUtil.getSid(centre));

        shadowOf(getMainLooper()).idle();
        centre.findViewById(R.id.tv_ac_user_center_exit_account).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_linearLayout)).getChildAt(1).performClick();
        waitFor("the logout", centre::isFinishing);
        assertEquals(null, PrefsUtil.getSid(centre));
        drawer(false);
        drawer(true);
        // After logout, the reopened drawer shows only the login prompt again.
        assertEquals("点击登录 |", texts(home.findViewById(R.id.ll_ac_home_drawer_login)));
    }
}
