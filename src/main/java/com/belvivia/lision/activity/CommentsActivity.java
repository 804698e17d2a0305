/*
 * Shows the comment thread for one programme. The intent's "comment" extra is the address that
 * load, reload and send requests post to, and four callbacks given this activity handle the
 * replies. A push-message receiver is registered in initViews and unregistered in onDestroy.
 * updateViewState refreshes the list and either scrolls or shows the new-comment prompt, and
 * releasing a touch outside the focused EditText hides the keyboard.
 */
package com.belvivia.lision.activity;

import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvivia.lision.R;
import com.belvivia.lision.adapter.CommentAdapter;
import com.belvivia.lision.annotation.ActivityLayout;
import com.belvivia.lision.base.BaseActivity;
import com.belvivia.lision.jpush.AliasListener;
import com.belvivia.lision.jpush.AliasManager;
import com.belvivia.lision.model.Banner;
import com.belvivia.lision.model.Comment;
import com.belvivia.lision.net.ApiClient;
import com.belvivia.lision.net.ResponseCallback;
import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.util.ScreenUtil;
import com.belvivia.lision.util.StringUtil;
import com.belvivia.lision.view.CommentsView;
import com.belvivia.lision.view.KeyboardListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@ActivityLayout(layout = R.layout.ac_comment)
public class CommentsActivity extends BaseActivity implements AliasListener, KeyboardListener {
    private CommentPushReceiver messageReceiver;
    @BindView(R.id.b_ac_comment_chat_send)
    Button b_chatSend;
    @BindView(R.id.et_ac_comment_chat)
    EditText et_chat;
    @BindView(R.id.ll_ac_comment_send)
    LinearLayout llAcCommentSend;
    @BindView(R.id.ll_ac_comment_like)
    LinearLayout ll_like;
    @BindView(R.id.ll_ac_comment_new_comment)
    LinearLayout ll_newComment;

    @BindView(R.id.lv_ac_comment)
    ListView lv_comment;
    @BindView(R.id.rl_ac_comment_container)
    CommentsView rl_container;

    @BindView(R.id.tv_ac_comment_empty_view)
    TextView tv_emptyView;
    @BindView(R.id.tv_ac_result_like)
    TextView tv_like;
    @BindView(R.id.tv_ac_comment_like_number)
    TextView tv_likeNumber;
    @BindView(R.id.tv_ac_comment_name)
    TextView tv_name;
    /**
     * Read by getAudio and onLike; onLike treats null as no programme.
     */
    Banner currentAudio;
    private CommentAdapter commentAdapter;
    private String commentId;

    /**
     * Sent as a decimal string with send and reload requests.
     */
    long timestamp;
    /**
     * Read by updateViewState in state 2 to choose between scrolling and showing the new-comment
     * prompt.
     */
    boolean atBottom;

    List<Comment> comments = new ArrayList<>();
    private ApiClient apiClient = new ApiClient(this);
    Set<String> sentIds = new HashSet<>();

    private ResponseCallback loadCallback = new AudioCommentsCallback(this);
    private ResponseCallback reloadCallback = new CommentsLoadCallback(this);
    private ResponseCallback postCallback = new NewCommentCallback(this);
    private ResponseCallback likeCallback = new LikeStatusCallback(this);

    void updateViewState(int state) {
        // Refreshes the adapter first so the scroll target counts new rows; state values other
        // than 0, 1 and 2 only refresh.
        commentAdapter.notifyDataSetChanged();
        switch (state) {
            case 0:
                scrollToBottom(false);
                break;
            case 1:
                scrollToBottom(true);
                break;
            // 有新消息时，若已在底部则滚动，否则显示新消息提示
            case 2:
                if (atBottom) {
                    scrollToBottom(true);
                    ll_newComment.setVisibility(View.GONE);
                } else {
                    ll_newComment.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void hideKeyboard(IBinder binder) {
        // A null token skips the call.
        if (binder != null) {
            InputMethodManager manager = (InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(binder,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    void bindAudio(Banner audio) {
        tv_name.setText(audio.getName());
        tv_likeNumber.setText("关注人数：" + audio.getLikes());
        updateLikeButton(audio.isLiked());
    }

    /**
     * Smooth scrolling is used only when smooth is true. On an empty list the target position is
     * -1.
     */
    private void scrollToBottom(boolean smooth) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && smooth) {
            lv_comment.smoothScrollToPositionFromTop(comments.size() - 1, 0);
        } else {
            lv_comment.setSelection(comments.size() - 1);
        }
    }

    private boolean isOutsideEditText(View v, MotionEvent event) {
        // Only a focused EditText counts; any other view, or null, returns false and the keyboard
        // stays.
        if ((v != null) && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            // The box spans the view's height but a full screen width from its left edge, and its
            // edges are exclusive. Example: an EditText at (40, 1000) with height 120 on a
            // 1080-pixel-wide screen accepts 40 < x < 1120 and 1000 < y < 1120.
            int left = location[0], top = location[1], bottom = top + v.getHeight(),
                    right = left + ScreenUtil.getScreenWidth(this);
            return !((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom));
        }
        return false;
    }

    final void updateLikeButton(boolean isLike) {
        // 关注
        if (isLike) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_like_true);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; otherwise the empty default bounds would draw nothing.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_like.setCompoundDrawables(null, drawable, null, null);
            tv_like.setText("已关注");
        }
        // 未关注
        else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_like_false);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_like.setCompoundDrawables(null, drawable, null, null);
            tv_like.setText("关注");
        }
    }

    private void initList() {
        // The adapter receives the comments list that updateViewState later refreshes.
        lv_comment.setOnScrollListener(new CommentsScrollListener(this));
        commentAdapter = new CommentAdapter(this, comments);
        lv_comment.setAdapter(commentAdapter);
    }

    private void registerMessageReceiver() {
        messageReceiver = new CommentPushReceiver(this);
        IntentFilter filter = new IntentFilter();
        // The high priority places this receiver ahead of lower-priority receivers for the push
        // action.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("cn.jpush.android.intent.MESSAGE_RECEIVED");
        filter.addCategory("com.belvivia.lision");
        registerReceiver(messageReceiver, filter);
    }

    @Override
    public void initViews() {
        setTitle("聊天历史");
        registerMessageReceiver();
        initList();
        rl_container.setKeyboardListener(this);
        commentId = getIntent().getStringExtra("comment");
        // With no comment extra nothing is loaded, but the rest of the setup still runs.
        if (!StringUtil.isEmpty(commentId)) {
            apiClient.post(commentId, loadCallback);
        }
        // The send button starts grey and unclickable; the text watcher, given this activity, is
        // left to change that.
        b_chatSend.setBackgroundResource(R.drawable.shape_light_gray_round);
        b_chatSend.setClickable(false);
        et_chat.addTextChangedListener(new SendButtonTextWatcher(this));
        // Registering with the shared AliasManager makes onAliasSet fire, which reloads the
        // comments.
        AliasManager.getInstance().setListener(this);
    }

    @Override
    public void onAliasSet(String alias) {
        JsonObject params = new JsonObject();
        params.put("timestamp", String.valueOf(timestamp));
        // Reposts to the same address with the current timestamp; reloadCallback handles the reply
        // instead of the first-load callback.
        apiClient.post(commentId, params, reloadCallback);
    }

    @Override
    public void onKeyboardShown() {
        // Jumps without animation so the last comment stays in view above the keyboard.
        scrollToBottom(false);
    }

    @Override
    public void onKeyboardHidden() {
    }

    /**
     * Returns currentAudio.
     */
    public Banner getAudio() {
        return currentAudio;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only when a touch is released; the event is always passed on.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View view = getCurrentFocus();
            // With no focused view, isOutsideEditText returns false, so getWindowToken is never
            // called on null.
            if (isOutsideEditText(view, ev)) {
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Runs before super and relies on initViews having registered the receiver, since
        // unregistering an unknown receiver throws IllegalArgumentException.
        unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    @OnClick
    public void onLike(View view) {
        // Does nothing until a programme with a non-empty like link is loaded.
        String uri = currentAudio == null ? null : currentAudio.getLike();
        if (uri != null && uri.length() > 0)
            apiClient.post(uri, likeCallback);
    }

    @OnClick
    public void onNewComment(View view) {
        // Hides the clicked view, then jumps to the last comment without animation.
        view.setVisibility(View.GONE);
        scrollToBottom(false);
    }

    @OnClick
    public void sendMessage() {
        JsonObject request = new JsonObject();
        // Sends the EditText's text as content along with the current timestamp; the field is not
        // cleared here.
        request.put("content", et_chat.getText().toString());
        request.put("timestamp", String.valueOf(timestamp));
        apiClient.post(commentId, request, postCallback);
    }
}
