// Stand-in for Material's TextInputLayout: a vertical LinearLayout holding its edit text as a child,
// and the suffix text shown after the field.
package com.google.android.material.textfield;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    private CharSequence suffixText;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Empty text removes the suffix, as in Material: getSuffixText then gives null. */
    public void setSuffixText(CharSequence suffixText) {
        this.suffixText = TextUtils.isEmpty(suffixText) ? null : suffixText;
    }

    public CharSequence getSuffixText() {
        return suffixText;
    }
}
