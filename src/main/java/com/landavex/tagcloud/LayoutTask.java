/*
 * Derives the sphere's center and radius from the view's bounds: 1000×800 at 0.9 gives center
 * (500, 400) and radius 360, then requests a layout.
 */
package com.landavex.tagcloud;

class LayoutTask implements Runnable {

    final TagCloudView owner;

    LayoutTask(TagCloudView tagCloudView) {
        owner = tagCloudView;
    }

    public void run() {
        owner.centerX = (owner.getRight() - owner.getLeft()) / 2.0f;
        owner.centerY = (owner.getBottom() - owner.getTop()) / 2.0f;
        owner.radius = Math.min(owner.centerX * owner.radiusPercent, owner.centerY * owner.radiusPercent);
        owner.tagCloud.setRadius(owner.radius);
        owner.requestLayout();
    }
}
