// Stand-in for Material's Chip (a compact labelled element); here a plain TextView.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class Chip extends TextView {
    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
