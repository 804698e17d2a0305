/*
 * After a successful send, shows the input text in a bubble through getTagCloud().getSelf() and
 * then empties the input. A null result changes nothing.
 */
package com.belvivia.lision.fragment;

import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.net.ResponseCallback;

class SendResultCallback implements ResponseCallback {

    final InteractFragment fragment;

    SendResultCallback(InteractFragment interactFragment) {
        this.fragment = interactFragment;
    }

    @Override
    public void onResponse(JsonObject result) {
        if (result != null) {
            // The text must be read here, before the next line clears it.
            fragment.tagCloudView.getTagCloud().getSelf().showBubble(fragment.et_send.getText().toString());
            fragment.et_send.setText("");
        }
    }
}
