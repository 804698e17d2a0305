package com.belvivia.lision.view;

/**
 * 侧滑动状态
 */

public enum SwipeState {

    /**
     * 打开
     */
    Open,

    /**
     * 关闭
     */
    Close,

    /**
     * 滑动中
     */
    Swiping
}
