/*
 * Hides a tag's message bubble and clears its text; TagItem posts it five seconds after
 * showBubble, or runs it at once from hideNow.
 */
package com.landavex.tagcloud;

import android.view.View;
import android.widget.TextView;

class HideBubbleTask implements Runnable {

    final TagItem item;

    HideBubbleTask(TagItem tagItem) {
        item = tagItem;
    }

    public void run() {
        ViewHolder holder = (ViewHolder) item.view.getTag();
        TextView bubbleText = holder.bubbleText;
        holder.bubbleView.setVisibility(View.GONE);
        bubbleText.setVisibility(View.GONE);
        bubbleText.setText("");
        item.bubbleVisible = false;
    }
}
