package com.belvivia.lision.view;

/**
 * 侧滑回调接口.
 */

public interface SwipeListener {

    /**
     * 侧滑关闭回调
     *
     * @param swipeView 侧滑视图
     */
    void onSwipeClosed(SwipeView swipeView);

    /**
     * 侧滑进入滑动中状态回调
     *
     * @param swipeView     侧滑视图
     * @param previousState 之前的状态
     */
    void onSwipeStateChanged(SwipeView swipeView, SwipeState previousState);

    /**
     * 侧滑打开回调
     *
     * @param swipeView 侧滑视图
     */
    void onSwipeOpened(SwipeView swipeView);
}
