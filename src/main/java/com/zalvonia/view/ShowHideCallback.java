package com.zalvonia.view;

/**
 * 显示和隐藏的接口
 */
public abstract interface ShowHideCallback
{
    /**
     * Callbacks for becoming shown or hidden; implementers must provide both.
     */
    public abstract void onShow();
    public abstract void onHide();
}
