package com.belvivia.lision.net;

/** 下载事件监听器 */
public interface DownloadListener {

    /** 下载开始 */
    void onStart();

    /** 下载进度（百分比） */
    void onProgress(int progress);

    /** 下载完成 */
    void onComplete();

    /** 下载失败 */
    void onFailed();
}
