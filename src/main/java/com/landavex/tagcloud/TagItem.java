/*
 * Holds one tag of the cloud: its inflated view, its sphere coordinates and the previous ones used
 * for the move-in, and the screen offset, scale and alpha that TagCloud writes and TagCloudView
 * reads. It shows a message bubble for five seconds, with a timer that pauseHideTimer stops and
 * resumeHideTimer restarts. prepareView hides the label of tags on the back half of the sphere.
 */
package com.landavex.tagcloud;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvivia.lision.R;
import com.belvivia.lision.util.StringUtil;

public class TagItem {

    /**
     * Package-visible so HideBubbleTask can reach the holder through the view's tag.
     */
    View view;

    /**
     * True from showBubble until HideBubbleTask runs; the timer methods do nothing while it is
     * false.
     */
    boolean bubbleVisible = false;

    /**
     * Target spot on the unit sphere, in the shuffled field order that distribute writes.
     */
    private float x;

    private float y;

    private float z;

    /**
     * Start of the move-in, copied from x/y/z by distribute.
     */
    private float prevX;

    private float prevY;

    private float prevZ;

    private float screenX;

    private float screenY;

    private String text;

    private String uid;

    /**
     * 2/3 is what a tag at depth 0 gets, so a tag not yet animated still shows its label.
     */
    private float scale = 2 / 3f;

    private float alpha = 2 / 3f;

    /**
     * Set by pauseHideTimer while a bubble shows, so resumeHideTimer restarts only a timer that
     * was paused.
     */
    private boolean paused = false;

    private Runnable hideTask = new HideBubbleTask(this);

    public TagItem(ViewGroup viewParent, boolean isMe) {
        inflateView(viewParent, isMe);
    }

    public String getUid() {
        return uid;
    }

    public void setZ(float z) {
        this.z = z;
    }

    public void inflateView(ViewGroup viewParent, boolean isMe) {
        // The 'me' tag has its own layout from API 11; below that it uses the common layout with a
        // different background on the point view.
        if (isMe && Build.VERSION.SDK_INT >= 11)
            view = LayoutInflater.from(viewParent.getContext()).inflate(R.layout.item_ac_result_interact_point_me, viewParent, false);
        else
            view = LayoutInflater.from(viewParent.getContext()).inflate(R.layout.item_ac_result_interact_point, viewParent, false);

        if (isMe && Build.VERSION.SDK_INT < 11)
            view.findViewById(R.id.v_item_point_point).setBackgroundResource(R.drawable.shape_item_ac_result_point_center);

        // Child lookups are done once and kept as the view's tag; setText, showBubble, prepareView
        // and HideBubbleTask cast the tag back.
        ViewHolder holder = new ViewHolder();
        holder.bubbleText = (TextView) view.findViewById(R.id.tv_item_point_paopao);
        holder.bubbleView = view.findViewById(R.id.tad_item_point_paopao);
        holder.contentText = (TextView) view.findViewById(R.id.tv_item_point_content);

        view.setTag(holder);
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getText() {
        return text;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setText(String text) {
        this.text = text;
        ViewHolder holder = (ViewHolder) getView().getTag();
        holder.contentText.setText(text);
    }

    public float getZ() {
        return z;
    }

    public void showBubble(String message) {
        if (StringUtil.isEmpty(message))
            return;
        ViewHolder holder = (ViewHolder) this.view.getTag();
        TextView bubbleText = holder.bubbleText;
        holder.bubbleView.setVisibility(View.VISIBLE);
        bubbleText.setVisibility(View.VISIBLE);
        bubbleText.setText(message);
        bubbleVisible = true;
        // Each new message restarts the five-second timer instead of queuing another.
        view.removeCallbacks(hideTask);
        view.postDelayed(hideTask, 5000);
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setPrevX(float prevX) {
        this.prevX = prevX;
    }

    public float getY() {
        return y;
    }

    public void setPrevY(float prevY) {
        this.prevY = prevY;
    }

    public float getPrevX() {
        return prevX;
    }

    public void setPrevZ(float prevZ) {
        this.prevZ = prevZ;
    }

    public float getPrevY() {
        return prevY;
    }

    public void setScreenX(float screenX) {
        this.screenX = screenX;
    }

    public float getPrevZ() {
        return prevZ;
    }

    public void setScreenY(float screenY) {
        this.screenY = screenY;
    }

    public float getScreenX() {
        return screenX;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScreenY() {
        return screenY;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getScale() {
        return scale;
    }

    public float getAlpha() {
        return alpha;
    }

    public View getView() {
        return view;
    }

    public View prepareView() {
        View content = ((ViewHolder) view.getTag()).contentText;
        // Alpha below 2/3 means depth under 0; INVISIBLE keeps the label's space, so the view's
        // size and centering stay the same.
        if (alpha < 2 / 3f) {
            if (content.getVisibility() != View.INVISIBLE)
                content.setVisibility(View.INVISIBLE);
        } else {
            if (content.getVisibility() != View.VISIBLE)
                content.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Hides at once, as when the tag is recycled for another uid.
     */
    public void hideNow() {
        if (!bubbleVisible) return;
        hideTask.run();
    }

    public void resumeHideTimer() {
        if (!bubbleVisible || !paused) return;
        paused = false;
        view.removeCallbacks(hideTask);
        // Restarts the full five seconds, not the time left when paused.
        view.postDelayed(hideTask, 5000);
    }

    public void pauseHideTimer() {
        if (!bubbleVisible || paused) return;
        paused = true;
        view.removeCallbacks(hideTask);
    }

}
