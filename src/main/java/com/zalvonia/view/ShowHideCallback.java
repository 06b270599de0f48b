/*
 * Callback pair used to report a view being shown or hidden.
 */
package com.zalvonia.view;

/**
 * 显示和隐藏的接口
 */
public interface ShowHideCallback
{
    void onShow();
    void onHide();
}
