/*
 * Runs the login screen. It checks the phone number and password in order and posts them, with the
 * push registration id, to the login endpoint. It can also open RegisterRecoverActivity for
 * registration or password recovery, with request codes 17 and 1. When either screen returns its
 * matching result code, onActivityResult closes this screen with RESULT_OK. A touch that ends
 * outside the focused text field hides the soft keyboard, and finish also hides it before sliding
 * the screen out.
 */
package com.belvivia.lision.activity;

import android.content.Intent;
import android.os.IBinder;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.belvivia.lision.R;
import com.belvivia.lision.annotation.ActivityLayout;
import com.belvivia.lision.base.BaseActivity;
import com.belvivia.lision.dialog.AutoDismissDialog;
import com.belvivia.lision.net.ApiUrls;
import com.belvivia.lision.net.HttpClient;
import com.belvivia.lision.net.ResponseCallback;
import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.util.PhoneValidator;
import com.belvivia.lision.util.ScreenUtil;
import com.belvivia.lision.util.StringUtil;
import com.belvivia.lision.util.ToastUtil;

@ActivityLayout(layout = R.layout.ac_login)
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_ac_login_phone)
    EditText et_phone;
    @BindView(R.id.iv_ac_login_clear_phone)
    ImageView iv_clearPhone;
    @BindView(R.id.et_ac_login_password)
    EditText et_password;
    @BindView(R.id.cb_ac_login_password_visible)
    CheckBox cb_passwordVisible;
    @BindView(R.id.tv_ac_login_forget_password)
    TextView tv_forgetPassword;
    @BindView(R.id.tv_ac_login_register)
    TextView tv_register;
    @BindView(R.id.b_ac_login_login)
    Button b_login;

    /**
     * Built once with a reference to this activity and reused for every login request.
     */
    private ResponseCallback loginCallback = new LoginResultCallback(this);

    /**
     * A null token, as from a view with no window, returns early. HIDE_NOT_ALWAYS leaves the
     * keyboard up if it was shown with SHOW_FORCED.
     */
    private void hideKeyboard(IBinder token) {
        if (token == null) return;
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Null or non-EditText focus counts as outside, so the keyboard is hidden. Example: a field at
     * window position (40, 300) with height 100 on a 1080-wide screen is inside only for x
     * strictly between 40 and 1120 and y strictly between 300 and 400; a touch exactly on an edge
     * counts as outside.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + v.getHeight(),
                    right = left + ScreenUtil.getScreenWidth(this);
            return !(event.getX() > left
                    && event.getX() < right
                    && event.getY() > top
                    && event.getY() < bottom);
        }
        return true;
    }

    /**
     * 设置视图显示元素
     */
    @Override
    public void initViews() {
        setTitle(getString(R.string.login));
        et_phone.setFocusable(true);
        et_phone.setFocusableInTouchMode(true);
        et_phone.requestFocus();
        et_phone.setOnFocusChangeListener(new LoginPhoneFocusListener(this));
        cb_passwordVisible.setVisibility(View.GONE);
        et_password.setOnFocusChangeListener(new LoginPasswordFocusListener(this));
    }

    @OnCheckedChanged(R.id.cb_ac_login_password_visible)
    public void changePasswordVisible(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Swapping the transformation method can move the cursor, so both branches put it back
            // after the last character, e.g. at index 6 for a six-character password.
            Selection.setSelection(et_password.getText(), et_password.getText().toString().length());
        } else {
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            Selection.setSelection(et_password.getText(), et_password.getText().toString().length());
        }
    }

    /**
     * 清除账号中内容
     */
    @OnClick(R.id.iv_ac_login_clear_phone)
    public void clearAccount() {
        et_phone.setText("");
        et_phone.requestFocus();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_UP is checked, so one tap triggers at most one hide. The event is always
        // passed on to super, so views still receive it.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                hideKeyboard(getWindow().getDecorView().getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        // Hides the keyboard before super.finish, using the phone field's window token.
        hideKeyboard(et_phone.getWindowToken());
        super.finish();
        // Called after super.finish so it sets the exit animation, the reverse of the slide used
        // when forgetPassword and registerAccount open the next screen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * 忘记密码
     */
    @OnClick(R.id.tv_ac_login_forget_password)
    public void forgetPassword() {
        Intent intent = new Intent(this, RegisterRecoverActivity.class);
        intent.putExtra("type", "forgetPassword");
        // 52 is not 51, so RegisterRecoverActivity takes its find-password branch and leaves the
        // phone field editable.
        intent.putExtra("typePassword", 52);
        // The account extra is added only when the field is non-empty. Otherwise the next screen
        // sees no account and keeps focus on its own phone field.
        if (!et_phone.getText().toString().equals("")) {
            intent.putExtra("account", et_phone.getText().toString());
        }
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @OnClick(R.id.b_ac_login_login)
    public void login() {
        // Checks run in order. The first failure focuses the offending field, shows a
        // self-dismissing message and sends nothing.
        if (!PhoneValidator.isPhoneNumber(et_phone.getText().toString())) {
            et_phone.requestFocus();
            AutoDismissDialog.showMessage(this, getString(R.string.print_right_phone));
        } else if (StringUtil.isEmpty(et_password.getText().toString())) {
            et_password.requestFocus();
            AutoDismissDialog.showMessage(this, getString(R.string.please_print_password));
        } else {
            JsonObject params = new JsonObject();
            params.put("account", et_phone.getText().toString());
            params.put("password", et_password.getText().toString());
            params.put("device", JPushInterface.getRegistrationID(this));
            HttpClient.post(this, ApiUrls.login, params, loginCallback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code and the result code must both match: 1 pairs with forgetPassword and 17
        // with registerAccount. Any other pair, including a cancelled screen, is ignored. The
        // toast uses the application context because this activity has just been finished.
        if (requestCode == 1 && resultCode == 1) {
            setResult(RESULT_OK);
            finish();
            ToastUtil.showToast(getApplicationContext(), "修改成功已自动登录");
        } else if (requestCode == 17 && resultCode == 17) {
            setResult(RESULT_OK);
            finish();
            ToastUtil.showToast(getApplicationContext(), "注册成功已自动登录");
        }
    }

    @OnClick(R.id.tv_ac_login_register)
    public void registerAccount() {
        Intent intent = new Intent(this, RegisterRecoverActivity.class);
        intent.putExtra("type", "register");
        if (!et_phone.getText().toString().equals("")) {
            intent.putExtra("account", et_phone.getText().toString());
        }
        startActivityForResult(intent, 17);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


}
