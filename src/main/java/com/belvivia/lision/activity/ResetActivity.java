/*
 * Edits one user attribute per launch: nickname, email or gender, chosen by the integer "type"
 * extra (4, 5 or 6). initViews shows the header's confirm text and hands the mode to setupMode.
 * That sets up one editor, which shows only its own section, prefills it from an intent extra,
 * wires its listeners and starts the confirm button unclickable and grey. In gender mode, tapping
 * a row runs selectGender, which enables confirm and calls setGender to record the label and show
 * one check icon. Separately, dispatchTouchEvent hides the soft keyboard when a tap ends outside
 * the focused text field.
 */
package com.belvivia.lision.activity;

import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvivia.lision.R;
import com.belvivia.lision.annotation.ActivityLayout;
import com.belvivia.lision.base.BaseActivity;
import com.belvivia.lision.net.ResponseCallback;
import com.belvivia.lision.util.ScreenUtil;
import com.belvivia.lision.util.StringUtil;

/**
 * 重新设置页面
 */
@ActivityLayout(layout = R.layout.ac_reset)
public class ResetActivity extends BaseActivity
{
    @BindView(R.id.et_ac_reset_nickname)
    EditText et_nickname;
    @BindView(R.id.ll_ac_reset_nickname)
    LinearLayout ll_nickname;
    @BindView(R.id.et_ac_reset_email)
    EditText et_email;
    @BindView(R.id.ll_ac_reset_email)
    LinearLayout ll_email;
    @BindView(R.id.iv_ac_reset_sex_man)
    ImageView iv_sexMan;
    @BindView(R.id.ll_ac_reset_sex_man)
    LinearLayout ll_sexMan;
    @BindView(R.id.iv_ac_reset_sex_women)
    ImageView iv_sexWomen;
    @BindView(R.id.ll_ac_reset_sex_women)
    LinearLayout ll_sexWomen;
    @BindView(R.id.iv_ac_reset_sex_secret)
    ImageView iv_sexSecret;
    @BindView(R.id.ll_ac_reset_sex_secret)
    LinearLayout ll_sexSecret;
    @BindView(R.id.ll_ac_reset_sex)
    LinearLayout ll_sex;
    @BindView(R.id.tv_head_right_text)
    TextView tv_sure;
    @BindView(R.id.iv_ac_reset_clear_nickname)
    ImageView iv_clearNickname;
    @BindView(R.id.iv_ac_reset_clear_email)
    ImageView iv_clearEmail;

    /**
     * Holds the mode read in initViews; it is 0 when the extra is absent.
     */
    private int type;
    /**
     * Holds the label from the most recent setGender call; it stays null if no row has been tapped
     * and the "sex" extra matched none of the three labels.
     */
    String gender;
    /**
     * The three callbacks are created with this activity while it is being constructed, before any
     * view is bound.
     */
    ResponseCallback nicknameCallback = new ResetNicknameResultCallback (this);
    ResponseCallback emailCallback = new ResetEmailResultCallback (this);
    ResponseCallback sexCallback = new ResetSexResultCallback (this);


    private void setupMode(int mode)
    {
        // Any other value, including the default 0, sets up nothing: there is no title, no submit
        // listener and no section change, yet confirm is still shown.
        switch (mode)
        {
            case 4:
                setupNickname();
                break;
            case 5:
                setupEmail();
                break;
            case 6:
                setupSex();
                break;
            default:
                break;
        }
    }


    private void hideKeyboard(IBinder token)
    {
        // A null token skips the system service call entirely.
        if (token != null)
        {
            InputMethodManager manager = (InputMethodManager) getSystemService (INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow (token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    private boolean isTouchOutside(View view, MotionEvent motionEvent)
    {
        // Returns true for anything that is not an EditText, including a null focus, since
        // instanceof is false for null; a caller then hides the keyboard.
        if ((view instanceof EditText))
        {
            int[] leftTop = { 0, 0 };
            view.getLocationInWindow (leftTop);
            int top = leftTop[1];
            int bottom = top + view.getHeight ();
            int left = leftTop[0];
            // The right edge is the view's left edge plus the full screen width, not the view
            // width. For example, left 32 on a 1080-wide screen gives right 1112, so a tap right
            // of the field on the same row still counts as inside.
            int right = left + ScreenUtil.getScreenWidth (this);

            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            if ((motionEvent.getX () > left) && (motionEvent.getX () < right) && (motionEvent.getY () > top) && (motionEvent.getY () < bottom))
            {
                return false;
            }
            return true;
        }
        return true;
    }


    private void setGender(int option)
    {
        // 0 selects the first label and 1 the second; any other value, such as 2, falls to the
        // last branch. Each branch leaves exactly one check icon visible.
        if (option == 0)
        {
            gender = "男";
            iv_sexSecret.setVisibility (View.GONE);
            iv_sexMan.setVisibility (View.VISIBLE);
            iv_sexWomen.setVisibility (View.GONE);
        }
        else if (option == 1)
        {
            gender = "女";
            iv_sexSecret.setVisibility (View.GONE);
            iv_sexMan.setVisibility (View.GONE);
            iv_sexWomen.setVisibility (View.VISIBLE);
        }
        else
        {
            gender = "保密";
            iv_sexSecret.setVisibility (View.VISIBLE);
            iv_sexMan.setVisibility (View.GONE);
            iv_sexWomen.setVisibility (View.GONE);
        }
    }


    /**
     * Sets up the nickname editor. Confirm starts disabled and grey, and
     * the text watcher is what turns it back on.
     */
    private void setupNickname()
    {
        setTitle ("修改昵称");

        ll_nickname.setVisibility (View.VISIBLE);
        ll_email.setVisibility (View.GONE);
        ll_sex.setVisibility (View.GONE);

        // Making the field focusable in touch mode lets requestFocus put the cursor in it as soon
        // as the screen opens.
        et_nickname.setFocusable (true);
        et_nickname.setFocusableInTouchMode (true);
        et_nickname.requestFocus ();

        String nickname = getIntent ().getStringExtra ("nickname");
        if (!StringUtil.isEmpty (nickname))
        {
            et_nickname.setText (nickname);
            // Puts the cursor after the prefilled text; for a 3-character nickname the selection
            // is set to 3.
            et_nickname.setSelection (et_nickname.getText ().length ());
        }

        et_nickname.setOnFocusChangeListener (new ResetNicknameFocusListener(this));
        et_nickname.addTextChangedListener (new ResetNicknameTextWatcher(this));
        tv_sure.setOnClickListener (new ResetNicknameSubmitListener (this));
        tv_sure.setClickable (false);
        tv_sure.setTextColor (getResources ().getColor (R.color.font_gray));
        iv_clearNickname.setOnClickListener (new ResetNicknameClearListener(this));
    }


    private void setupEmail()
    {
        setTitle("修改邮箱");

        ll_nickname.setVisibility(View.GONE);
        ll_email.setVisibility(View.VISIBLE);
        ll_sex.setVisibility(View.GONE);

        et_email.setFocusable(true);
        et_email.setFocusableInTouchMode(true);
        et_email.requestFocus();

        String email = getIntent().getStringExtra("email");
        if (!StringUtil.isEmpty(email))
        {
            et_email.setText(email);
            et_email.setSelection(et_email.getText().length());
        }

        et_email.setOnFocusChangeListener(new ResetEmailFocusListener(this));
        et_email.addTextChangedListener(new ResetEmailTextWatcher(this));
        tv_sure.setOnClickListener(new ResetEmailSubmitListener(this));
        // As in nickname mode, confirm starts unclickable and grey.
        tv_sure.setClickable(false);
        tv_sure.setTextColor(getResources().getColor(R.color.font_gray));
        iv_clearEmail.setOnClickListener(new ResetEmailClearListener(this));
    }


    private void setupSex()
    {
        setTitle("修改性别");

        ll_nickname.setVisibility(View.GONE);
        ll_email.setVisibility(View.GONE);
        ll_sex.setVisibility(View.VISIBLE);

        String sex = getIntent().getStringExtra("sex");
        // A missing or unrecognised "sex" value calls setGender with nothing, so every icon keeps
        // its layout state and gender stays null.
        if ("男".equals(sex))
        {
            setGender(0);
        }
        else if ("女".equals(sex))
        {
            setGender(1);
        }
        else if ("保密".equals(sex))
        {
            setGender(2);
        }
        tv_sure.setOnClickListener(new ResetGenderSaveClickListener(this));
        // Confirm stays disabled until selectGender runs on the first row tap.
        tv_sure.setClickable(false);
        tv_sure.setTextColor(getResources().getColor(R.color.font_gray));
    }


    @Override
    public void initViews()
    {
        tv_sure.setVisibility(View.VISIBLE);
        tv_sure.setText("确定");

        this.type = getIntent().getIntExtra("type", 0);
        setupMode(this.type);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent)
    {
        // The keyboard check runs once per tap, when the finger lifts.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP)
        {
            // The focus may be null here; isTouchOutside then returns true and the keyboard is
            // hidden.
            View v = getCurrentFocus();
            if (isTouchOutside(v, motionEvent))
            {
                // The decor view's token is used instead of the focused view's, so hiding still
                // works when no view has focus.
                hideKeyboard(getWindow().getDecorView().getWindowToken());
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the tap.
        return super.dispatchTouchEvent(motionEvent);
    }


    @Override
    public void finish()
    {
        super.finish();
        // The animation is set after super.finish so it applies to this activity's exit.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @OnClick({ R.id.ll_ac_reset_sex_man, R.id.ll_ac_reset_sex_women, R.id.ll_ac_reset_sex_secret })
    public void selectGender(View v)
    {
        // Confirm is enabled and turned white only on the first row tap; later taps skip this
        // step.
        if (!this.tv_sure.isClickable())
        {
            this.tv_sure.setClickable(true);
            this.tv_sure.setTextColor(getResources().getColor(R.color.white));
        }
        // An id outside the three rows matches no case and changes nothing.
        switch (v.getId())
        {
            case R.id.ll_ac_reset_sex_man:
                setGender(0);
                break;
            case R.id.ll_ac_reset_sex_women:
                setGender(1);
                break;
            case R.id.ll_ac_reset_sex_secret:
                setGender(2);
                break;
        }
    }
}
