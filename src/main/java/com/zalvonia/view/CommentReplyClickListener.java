package com.zalvonia.view;

import android.view.View;

import com.zalvonia.callback.StringCallback;

class CommentReplyClickListener implements View.OnClickListener
{
    final CommentListUnit unit;
    final StringCallback manager;
    final String text;
    
    CommentReplyClickListener(CommentListUnit unit, StringCallback manager, String text) {
        this.unit = unit;
        this.manager = manager;
        this.text = text;
    }

    @Override
    public void onClick(View view)
    {
        // Hands the reply text captured at bind time to the callback; the unit is not used.
        this.manager.onStringResult(this.text);
    }
}
