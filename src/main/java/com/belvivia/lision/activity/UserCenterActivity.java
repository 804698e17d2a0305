/*
 * Shows and edits the signed-in user's profile. initViews builds the photo-source popup, reads the
 * User passed in the launching intent and fills the labels. The nickname, email and sex rows open
 * ResetActivity with request codes 4, 5 and 6, and onActivityResult copies the returned value into
 * both the label and userBean. The avatar row opens the popup; the chosen camera or album image
 * comes back through ImagePicker and is uploaded as Base64. The exit button asks for confirmation,
 * and the password button opens RegisterRecoverActivity.
 */
package com.belvivia.lision.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.image.loader.ImageLoaderHelper;
import com.image.loader.PlaceholderType;
import com.belvivia.lision.R;
import com.belvivia.lision.annotation.ActivityLayout;
import com.belvivia.lision.base.BaseActivity;
import com.belvivia.lision.dialog.ConfirmDialog;
import com.belvivia.lision.model.User;
import com.belvivia.lision.net.ApiUrls;
import com.belvivia.lision.net.HttpClient;
import com.belvivia.lision.net.ResponseCallback;
import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.util.BitmapEncoder;
import com.belvivia.lision.util.ScreenUtil;
import com.belvivia.lision.util.ImagePicker;
import com.belvivia.lision.util.StringUtil;

@ActivityLayout(layout = R.layout.ac_user_center)
public class UserCenterActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Created in initViews. setAvatar and onClick use it without a null check, so initPopupWindow
     * must run before either.
     */
    private PopupWindow selectPicturePopup;
    /**
     * The last picked avatar as encoded by BitmapEncoder, sent as the icon parameter of the
     * upload.
     */
    private String avatarBase64;
    /**
     * Built with this activity when the field is initialized; its onActivityResult turns a camera
     * or album result into a Bitmap.
     */
    private ImagePicker imagePicker = new ImagePicker(this);
    private ResponseCallback uploadCallback = new AvatarUploadCallback(this);
    /**
     * Package-visible handler for the exit request; no method of this class uses it directly.
     */
    ResponseCallback exitCallback = new UserExitCallback(this);
    @BindView(R.id.iv_ac_user_center_avatar)
    ImageView iv_avatar;  //用户头像

    @BindView(R.id.tv_ac_user_center_nickname)
    TextView tv_nickname;   //用户名

    @BindView(R.id.ll_ac_user_center_phone)
    LinearLayout ll_phone;   //用户手机号

    @BindView(R.id.tv_ac_user_center_phone)
    TextView tv_phone;   //用户手机号

    @BindView(R.id.ll_ac_user_center_nickname)
    LinearLayout ll_nickname;   //用户名

    @BindView(R.id.tv_ac_user_center_sex)
    TextView tv_sex;  //用户性别

    @BindView(R.id.ll_ac_user_center_sex)
    LinearLayout ll_sex;  //用户性别

    @BindView(R.id.tv_ac_user_center_email)
    TextView tv_email;   //用户邮箱

    @BindView(R.id.ll_ac_user_center_email)
    LinearLayout ll_email;   //用户邮箱

    @BindView(R.id.tv_ac_user_center_exit_account)
    TextView tv_exitAccount;   //退出登录

    @BindView(R.id.tv_ac_user_center_modification_password)
    TextView tv_password;   //修改密码

    @BindView(R.id.ll_ac_user_center_avatar)
    LinearLayout ll_avatar;   //用户头像

    @BindView(R.id.ll_ac_user_center_root_view)
    LinearLayout ll_rootView;

    /**
     * Read from the launching intent's userBean extra and possibly null, so every use here checks
     * it first.
     */
    User userBean;

    /**
     * Does nothing when userBean is null. The avatar loads with 27.5 dp converted to pixels and
     * the avatar placeholder. Gender is written only when non-null, so the layout's own text stays
     * otherwise.
     */
    private void showUserInfo() {
        if (userBean!=null){
            ImageLoaderHelper.display(this, userBean.getIcon(), iv_avatar, ScreenUtil.dp2px(this,27.5f), PlaceholderType.AVATAR);
            tv_phone.setText(userBean.getAccount());
            tv_nickname.setText(userBean.getName());
            tv_email.setText(userBean.getEmail());
            if (userBean.getGender()!=null){
                tv_sex.setText(userBean.getGender());
            }

        }
    }

    /**
     * The popup fills the screen width, wraps its height, takes focus and closes on an outside
     * touch. All three option views send their clicks to this activity's onClick.
     */
    private void initPopupWindow() {
        View popView = getLayoutInflater().inflate(R.layout.pw_selet_pictrue, null);
        selectPicturePopup = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        selectPicturePopup.setFocusable(true);
        selectPicturePopup.setOutsideTouchable(true);
        selectPicturePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        selectPicturePopup.setAnimationStyle(R.style.SelectPhotoPopupWindow);
        // UserCenterDismissListener runs whenever the popup closes, whether from an option, from
        // cancel or from an outside touch.
        selectPicturePopup.setOnDismissListener(new UserCenterDismissListener(this));

        TextView tv_openCamera = (TextView) popView.findViewById(R.id.tv_pw_select_picture_take_photo);
        TextView tv_openAlbum = (TextView) popView.findViewById(R.id.tv_pw_select_picture_photo_album);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_pw_select_picture_cancel);
        tv_openCamera.setOnClickListener(this);
        tv_openAlbum.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        setTitle("用户中心");

        initPopupWindow();

        // The extra must be read before showUserInfo runs. A missing extra leaves userBean null
        // and the labels untouched.
        userBean = (User)getIntent().getSerializableExtra("userBean");


        showUserInfo();
    }

    /**
     * Dims the whole window by setting its alpha between 0.0 and 1.0; setAvatar uses 0.8 while the
     * popup is open.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    //弹出确认框
    @OnClick(R.id.tv_ac_user_center_exit_account)
    public void exitAccount(){
        // The confirm button runs UserExitConfirmListener with this dialog; the cancel button adds
        // no other step.
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage("确认退出？");
        dialog.addCancelButton();
        dialog.addButton("确定", new UserExitConfirmListener(this, dialog));
        dialog.show();
    }

    @Override
    public void finish() {
        // The screen slides out to the right, the reverse of the slide-in-from-right used when
        // screens open here.
        super.finish();
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }

    //修改密码界面
    @OnClick(R.id.tv_ac_user_center_modification_password)
    public void modificationPassword(){

        // Reuses the forgot-password flow with typePassword 51, and prefills the account only when
        // it is non-empty.
        Intent intent = new Intent(this,RegisterRecoverActivity.class);
        intent.putExtra("type","forgetPassword");
        intent.putExtra("typePassword",51);
        if (userBean!=null && !StringUtil.isEmpty(userBean.getAccount())){
            intent.putExtra("account",userBean.getAccount());
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes through the picker first; a non-null bitmap means this result was a
        // camera or album pick.
        Bitmap bitmap=imagePicker.onActivityResult(requestCode,resultCode,data);

        if (null!=bitmap){
            avatarBase64 = BitmapEncoder.encodeToBase64(bitmap);
            // The upload posts the Base64 image as icon, with the fixed file name 1.jpg, to the
            // user endpoint.
            JsonObject params=new JsonObject();
            params.put("icon",avatarBase64);
            params.put("file","1.jpg");
            HttpClient.post(this,ApiUrls.user,params,uploadCallback);
        }

        // Request and result codes must both match: 4 for nickname, 5 for email and 6 for sex, as
        // used by setNickname, setEmail and setSex. An empty returned value leaves the label and
        // userBean unchanged.
        if (requestCode==4&&resultCode==4){
            String nickname = data.getStringExtra("nickname");

            if (!StringUtil.isEmpty(nickname)){
                tv_nickname.setText(nickname);
                if (userBean!=null) userBean.setName(nickname);
            }

        }else if (requestCode==5&&resultCode==5){
            String email = data.getStringExtra("email");
            if (!StringUtil.isEmpty(email)){
                if (userBean!=null) userBean.setEmail(email);
                tv_email.setText(email);
            }

        }else if (requestCode==6&&resultCode==6){
            String sex = data.getStringExtra("sex");
            if (!StringUtil.isEmpty(sex)){
                tv_sex.setText(sex);
                if (userBean!=null) userBean.setGender(sex);
            }

        }

    }


    @Override
    public void onClick(View v) {
        // Handles the three popup options. The picker is started before the popup is dismissed,
        // and cancel only dismisses it.
        switch (v.getId()) {
            case R.id.tv_pw_select_picture_take_photo:
                imagePicker.takePhoto();
                selectPicturePopup.dismiss();
                break;
            case R.id.tv_pw_select_picture_photo_album:
                imagePicker.pickImage();
                selectPicturePopup.dismiss();
                break;
            case R.id.tv_pw_select_picture_cancel:
                selectPicturePopup.dismiss();
                break;
        }
    }

    //用户头像设置
    @OnClick(R.id.ll_ac_user_center_avatar)
    public void setAvatar(){
        // Dims the window to 0.8, then shows the popup at the bottom centre over ll_rootView.
        setBackgroundAlpha(0.8f);
        selectPicturePopup.showAtLocation(ll_rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //邮箱设置
    @OnClick(R.id.ll_ac_user_center_email)
    public void setEmail(){
        // Passes type 5 and the current email, and the same 5 is the request code that
        // onActivityResult checks.
        Intent intent = new Intent(this,ResetActivity.class);
        intent.putExtra("type",5);
        if (userBean!=null){
            intent.putExtra("email",userBean.getEmail());
        }
        startActivityForResult(intent,5);
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

    //昵称设置
    @OnClick(R.id.ll_ac_user_center_nickname)
    public void setNickname(){
        Intent intent = new Intent(this,ResetActivity.class);
        intent.putExtra("type",4);
        if (userBean!=null){
            intent.putExtra("nickname",userBean.getName());
        }

        startActivityForResult(intent,4);
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

    //性别设置
    @OnClick(R.id.ll_ac_user_center_sex)
    public void setSex(){
        // Passes type 6 and the current gender, which may be null, and 6 is the request code
        // matched on return.
        Intent intent = new Intent(this,ResetActivity.class);
        intent.putExtra("type",6);
        if (userBean!=null){
            intent.putExtra("sex",userBean.getGender());
        }

        startActivityForResult(intent,6);
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

}
