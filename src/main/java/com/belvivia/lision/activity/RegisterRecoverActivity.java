/*
 * Serves both registration and password recovery; initViews picks the mode from the "type" intent
 * extra and sets titles, button text and focus to match. obtainVerification checks the phone and
 * password, disables the code button and posts the account to request a code. registerRecover
 * checks phone, password and code, then posts all of them with the push registration id. The
 * replies go to verificationCallback and registerCallback. Any running countdown is cancelled in
 * onStop.
 */
package com.belvivia.lision.activity;

import android.os.CountDownTimer;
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

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.belvivia.lision.R;
import com.belvivia.lision.annotation.ActivityLayout;
import com.belvivia.lision.base.BaseActivity;
import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.dialog.AutoDismissDialog;
import com.belvivia.lision.net.ApiUrls;
import com.belvivia.lision.net.HttpClient;
import com.belvivia.lision.net.ResponseCallback;
import com.belvivia.lision.util.PhoneValidator;
import com.belvivia.lision.util.ScreenUtil;
import com.belvivia.lision.util.StringUtil;

@ActivityLayout(layout = R.layout.ac_register_recover)
public class RegisterRecoverActivity extends BaseActivity {

    @BindView(R.id.et_ac_register_recover_phone)
    EditText et_phone;
    @BindView(R.id.iv_ac_register_recover_clear_phone)
    ImageView iv_clearPhone;
    @BindView(R.id.et_ac_register_recover_password)
    EditText et_password;
    @BindView(R.id.cb_ac_register_recover_password_visible)
    CheckBox cb_passwordVisible;
    @BindView(R.id.et_ac_register_recover_verification)
    EditText et_verification;
    @BindView(R.id.b_ac_register_recover_verification)
    Button b_verification;
    @BindView(R.id.b_ac_register_recover)
    Button b_register;
    /**
     * Read only in recovery mode; it stays 0 in register mode. 51 selects change-password, and any
     * other value, including the -1 default for a missing extra, selects find-password.
     */
    private int passwordType;
    private ResponseCallback registerCallback = new RegisterResultCallback(this);
    /**
     * This class only cancels and clears it in onStop; null means there is no countdown to cancel.
     */
    CountDownTimer countDownTimer = null;

    private ResponseCallback verificationCallback = new VerificationCodeCallback(this);

    /**
     * "register" selects registration; any other value selects recovery. It is read once in
     * initViews.
     */
    String recoverType;

    private void hideKeyboard(IBinder token) {
        if (token == null) return;
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }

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
        // The caller must supply the "type" extra: recoverType.equals below throws
        // NullPointerException when it is missing.
        recoverType = getIntent().getStringExtra("type");
        et_phone.setFocusable(true);
        et_phone.setFocusableInTouchMode(true);
        et_phone.requestFocus();
        et_phone.setOnFocusChangeListener(new RegisterPhoneFocusListener(this));
        cb_passwordVisible.setVisibility(View.GONE);
        et_password.setOnFocusChangeListener(new RegisterPasswordFocusListener(this));
        // When the caller passes a non-empty account, the phone field is prefilled and focus moves
        // on to the password field. LoginActivity sends it only when its own phone field has text.
        String account = getIntent().getStringExtra("account");
        if (!StringUtil.isEmpty(account)) {
            et_phone.setText(account);
            et_password.setFocusable(true);
            et_password.setFocusableInTouchMode(true);
            et_password.requestFocus();
        }
        if (recoverType.equals("register")) {
            setTitle("注册");
            b_register.setText("立即注册");
        } else {
            passwordType = getIntent().getIntExtra("typePassword", -1);
            // LoginActivity passes 52, which shows the find-password title and keeps the phone
            // editable. 51 shows change-password and makes the phone field unfocusable, so the
            // account cannot be edited.
            if (passwordType == 51) {
                setTitle("修改密码");
                et_phone.setFocusable(false);
            } else {
                setTitle("找回密码");
            }
            b_register.setText("重置密码");
            et_password.setHint("请输入新的密码");
        }
    }

    @OnCheckedChanged(R.id.cb_ac_register_recover_password_visible)
    public void changePasswordVisible(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Both branches put the cursor back after the last character, because changing the
            // transformation method can move it.
            Selection.setSelection(et_password.getText(), et_password.getText().toString().length());
        } else {
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            Selection.setSelection(et_password.getText(), et_password.getText().toString().length());
        }
    }

    /**
     * 清除账号中内容
     */
    @OnClick(R.id.iv_ac_register_recover_clear_phone)
    public void clearAccount() {
        et_phone.setText("");
        et_phone.requestFocus();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_UP, a touch outside the focused EditText, or with no EditText focused, hides
        // the keyboard. The event is always passed on to super.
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
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @OnClick(R.id.b_ac_register_recover_verification)
    public void obtainVerification() {
        // The password must be non-empty before a code is requested, although only the account is
        // sent.
        if (!PhoneValidator.isPhoneNumber(et_phone.getText().toString())) {
            et_phone.requestFocus();
            AutoDismissDialog.showMessage(this, getString(R.string.print_right_phone));
        } else if (StringUtil.isEmpty(et_password.getText().toString())) {
            et_password.requestFocus();
            AutoDismissDialog.showMessage(this, getString(R.string.please_print_password));
        } else {
            // The button is greyed and disabled before posting, so repeated taps cannot send more
            // requests while one is pending; this method never re-enables it.
            b_verification.setText("发送中...");
            b_verification.setTextColor(getResources().getColor(R.color.gray_line));
            b_verification.setBackgroundResource(R.drawable.shape_gray_round_verification);
            b_verification.setEnabled(false);
            JsonObject params = new JsonObject();
            params.put("account", et_phone.getText().toString());
            HttpClient.post(this, ApiUrls.register, params, verificationCallback);
        }
    }

    @Override
    protected void onStop() {
        // Cancelling stops the timer from ticking while the screen is hidden. Nulling it lets a
        // later onStop skip the cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onStop();
    }

    @OnClick(R.id.b_ac_register_recover)
    public void registerRecover() {
        // Checks run in order and stop at the first failure. The code is only checked for being
        // non-empty, not for its length.
        if (!PhoneValidator.isPhoneNumber(et_phone.getText().toString())) {
            et_phone.requestFocus();
            AutoDismissDialog.showMessage(this, getString(R.string.print_right_phone));
        } else if (StringUtil.isEmpty(et_password.getText().toString())) {
            et_password.requestFocus();
            AutoDismissDialog.showMessage(this, getString(R.string.please_print_password));
        } else if (StringUtil.isEmpty(et_verification.getText().toString())) {
            et_verification.requestFocus();
            AutoDismissDialog.showMessage(this, getString(R.string.please_print_verification));
        } else {
            JsonObject params = new JsonObject();
            params.put("account", et_phone.getText().toString());
            params.put("password", et_password.getText().toString());
            params.put("code", et_verification.getText().toString());
            params.put("device", JPushInterface.getRegistrationID(this));
            // This posts to the same ApiUrls.register endpoint as the code request. It differs in
            // carrying password, code and device, and in using registerCallback.
            HttpClient.post(this, ApiUrls.register, params, registerCallback);
        }
    }
}
