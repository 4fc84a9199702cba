// Stand-in for Material's TextInputLayout: a LinearLayout holding its edit text as a child,
// and the suffix text shown at the end of the field.
package com.google.android.material.textfield;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    private final TextView suffixView;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        suffixView = new TextView(context);
        suffixView.setVisibility(GONE);
    }

    /** The suffix follows the field, which takes the width the suffix leaves, as in Material. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            ((LayoutParams) getChildAt(i).getLayoutParams()).weight = 1;
        }
        addView(suffixView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Empty text removes the suffix, as in Material: the suffix view is then gone. */
    public void setSuffixText(CharSequence suffixText) {
        suffixView.setText(suffixText);
        suffixView.setVisibility(TextUtils.isEmpty(suffixText) ? GONE : VISIBLE);
    }
}
