/*
 * One frame of the auto-spin loop: TagCloudView's pre-draw callback posts it, and its refresh
 * moves the tags, which brings on the next draw.
 */
package com.landavex.tagcloud;

class AutoScrollTask implements Runnable {

    final TagCloudView owner;

    AutoScrollTask(TagCloudView tagCloudView) {
        owner = tagCloudView;
    }

    public void run() {
        if (owner.pressed)
            return;
        if (owner.autoScrollMode == TagCloudView.AUTO_SCROLL_MODE_DISABLED)
            return;
        if (owner.autoScrollMode == TagCloudView.AUTO_SCROLL_MODE_ALWAYS) {
            float speedSquared = owner.velocityX * owner.velocityX + owner.velocityY * owner.velocityY;
            // In ALWAYS mode speed shrinks 2% per frame (0.98^35 ≈ 0.49) until the squared speed
            // drops under this floor; other non-disabled modes refresh without decay.
            if (speedSquared > 1.6000002E-05F) {
                owner.velocityX *= 0.98f;
                owner.velocityY *= 0.98f;
            }
        }
        owner.refresh();
    }
}
