/*
 * A TextView whose focus query always returns true, whatever the real focus state. Its three
 * constructors pass their arguments straight to TextView, so it is inflated and styled like a
 * plain TextView.
 */
package com.zalvonia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlwaysMarqueeTextView extends TextView {


    public AlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Always reported as focused so the marquee keeps scrolling.
    @Override
    public boolean isFocused() {
        return true;
    }
}
