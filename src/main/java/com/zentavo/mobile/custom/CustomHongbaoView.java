/*
 * A LinearLayout that only forwards the three standard constructors, so it can be built in code or
 * inflated from XML, and adds no behavior of its own.
 */
package com.zentavo.mobile.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomHongbaoView extends LinearLayout {
    private static final String TAG = CustomHongbaoView.class.getSimpleName();

    public CustomHongbaoView(Context context) {
        super(context);
    }

    public CustomHongbaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHongbaoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
