/*
 * Adapts a Runnable to TitanicTextView.ReadyCallback, so code runs when the view signals ready;
 * every onReady call runs the same Runnable again.
 */
package com.zalvonia.view;

/**
 * 回调时执行Runnable
 */
class ReadyRunnableCallback implements TitanicTextView.ReadyCallback
{
    /**
     * Stored at construction but never read by this class.
     */
    final SinkingAnimator owner;
    final Runnable callback;
    
    ReadyRunnableCallback(SinkingAnimator owner, Runnable callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Runs the wrapped Runnable when the view reports ready; the view and owner go unused.
     */
    @Override
    public void onReady(TitanicTextView tv)
    {
        this.callback.run();
    }
}
