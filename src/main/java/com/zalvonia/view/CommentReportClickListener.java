/*
 * Turns a click into a string callback: the unit, the callback and the text are fixed when the
 * listener is built. Each click delivers that same stored text to the callback, so repeated taps
 * repeat the call.
 */
package com.zalvonia.view;

import android.view.View;

import com.zalvonia.callback.StringCallback;

class CommentReportClickListener implements View.OnClickListener
{
    final CommentListUnit unit;
    final StringCallback manager;
    final String text;
    
    CommentReportClickListener(CommentListUnit unit, StringCallback manager, String text) {
        this.unit = unit;
        this.manager = manager;
        this.text = text;
    }

    @Override
    public void onClick(View view)
    {
        // Hands the comment id captured at bind time to the callback; the unit is not used.
        this.manager.onStringResult(this.text);
    }
}
