package com.valnonor.sdk.ui;

/**
 * 弹窗关闭后回调接口
 */
public interface AnnouncementCloseCallback {
    /**
     * 点击关闭按钮时回调
     */
    void onClose();
}
