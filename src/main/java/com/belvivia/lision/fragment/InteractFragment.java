/*
 * Shows a tag cloud of chat messages for the activity's current audio and lets the user send new
 * ones. startChat schedules message 1 on ChatHandler, which fetches the chat through the
 * requester. ChatPollCallback then adds the returned chats and resumes the cloud. The polling
 * flag, read by both classes, is toggled by presses on the cloud. Sending posts the input text to
 * the comment address, and SendResultCallback shows it as a bubble.
 */
package com.belvivia.lision.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.landavex.tagcloud.TagCloudView;
import com.landavex.tagcloud.OnPressListener;
import com.belvivia.lision.R;
import com.belvivia.lision.activity.CommentsActivity;
import com.belvivia.lision.activity.ResultActivity;
import com.belvivia.lision.annotation.ActivityLayout;
import com.belvivia.lision.base.BaseFragment;
import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.model.Banner;
import com.belvivia.lision.model.ChatItem;
import com.belvivia.lision.net.ApiClient;
import com.belvivia.lision.net.ResponseCallback;
import com.belvivia.lision.util.StringUtil;

@ActivityLayout(layout = R.layout.fg_interact)
public class InteractFragment extends BaseFragment implements OnPressListener {

    @BindView(R.id.tcv_fg_interact_tag)
    TagCloudView tagCloudView;
    @BindView(R.id.et_fg_interact_send)
    EditText et_send;
    @BindView(R.id.iv_fg_interact_history)
    ImageView iv_history;
    @BindView(R.id.b_fg_interact_chat_send)
    Button b_send;
    @BindView(R.id.ll_fg_interact_send)
    LinearLayout ll_send;
    private Banner detail;
    ApiClient requester;
    String chatId;
    public boolean listening;
    /**
     * Set true by scheduleChatPoll or resumeChatPolling and false by pauseChatPolling; while it is
     * false, ChatHandler and ChatPollCallback pause the cloud instead of polling or adding tags.
     */
    boolean polling = false;
    /**
     * Bound to the looper of the thread that constructs the fragment, so message 1 is handled on
     * that thread.
     */
    private Handler handler = new ChatHandler(this, Looper.myLooper());
    private int pageIndex = 1;
    ResponseCallback chatCallback = new ChatPollCallback(this);
    private ResponseCallback sendCallback = new SendResultCallback(this);

    @Override
    public void initViews() {
        requester = new ApiClient(getActivity());
        detail = ((ResultActivity) getActivity()).getAudio();
        if (detail != null) {
            // Without a chat address chatId stays null, and no poll is ever scheduled or resumed.
            chatId = detail.getChat();
        }
        tagCloudView.setOnPressListener(this);
        setupInput();
    }

    private void setupInput() {
        et_send.addTextChangedListener(new InputTextWatcher(this));
    }

    public void startChat() {
        // The first poll runs 200 ms later; listening is set even when no poll was scheduled.
        scheduleChatPoll(200L);
        listening = true;
    }

    private void scheduleChatPoll(long delay) {
        // polling guards against double scheduling. Without a chatId, nothing is polled.
        if (polling || StringUtil.isEmpty(chatId)) {
            return;
        }
        polling = true;
        handler.sendEmptyMessageDelayed(1, delay);
    }

    /**
     * Unlike scheduleChatPoll, this sends no message; it only re-enables the flag and resumes the
     * cloud.
     */
    public void resumeChatPolling() {
        if (polling || StringUtil.isEmpty(chatId)) {
            return;
        }
        polling = true;
        tagCloudView.resume();
    }

    public void pauseChatPolling() {
        if (!polling) {
            return;
        }
        // Clearing the flag makes a response still in flight pause the cloud instead of adding
        // tags.
        polling = false;
        tagCloudView.pause();
    }

    public void showChat(ChatItem item) {
        // Items are dropped until startChat has set listening.
        if (listening) {
            tagCloudView.addTag(item);
        }
    }

    @OnClick({R.id.iv_fg_interact_history})
    public void historyMessage() {
        // Without audio details there is no comment address to pass, so nothing opens.
        if (detail == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), CommentsActivity.class);
        intent.putExtra("comment", detail.getComment());
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onPressChanged(boolean pressed) {
        // Pressing the cloud pauses polling, and releasing it resumes polling.
        if (pressed) {
            pauseChatPolling();
        } else {
            resumeChatPolling();
        }
    }

    @OnClick({R.id.b_fg_interact_chat_send})
    public void sendMessage() {
        // The comment address is also the post target. SendResultCallback reads the input text
        // again on success, so the text must stay in place until then.
        if (detail != null) {
            JsonObject params = new JsonObject();
            params.put("content", et_send.getText().toString());
            requester.post(detail.getComment(), params, sendCallback);
        }
    }
}
