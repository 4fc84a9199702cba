// Stand-in for obfuscated helpers of the app's libraries: Room's cursor and relation utilities and
// the data binding text adapters.
package com.bumptech.glide;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.function.Consumer;

import binding.BindingListener;

public final class d_2 {
    /** The column's index, or an exception naming the missing column. */
    public static int q(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }

    /** The column's index, or -1. */
    public static int p(Cursor cursor, String name) {
        return cursor.getColumnIndex(name);
    }

    /**
     * Loads relations for more keys than one statement may bind: 999 keys at a time, each chunk
     * filled by the loader and its lists copied back into the map.
     */
    public static void K(p.d_2 map, Consumer<p.d_2> loader) {
        p.d_2 chunk = new p.d_2();
        for (int i = 0; i < map.i(); i++) {
            chunk.h(map.g(i), map.valueAt(i));
            if (chunk.i() == 999 || i == map.i() - 1) {
                loader.accept(chunk);
                for (int j = 0; j < chunk.i(); j++) {
                    map.h(chunk.g(j), chunk.valueAt(j));
                }
                chunk = new p.d_2();
            }
        }
    }

    /** Sets the text only when it differs, so the cursor and listeners are not disturbed. */
    public static void P(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == null ? old.length() != 0 : !text.toString().contentEquals(old)) {
            view.setText(text);
        }
    }

    /** Calls the listener after each change of the view's text. */
    public static void Q(TextView view, BindingListener listener) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.applyEdit();
            }
        });
    }

    public static String x(TextView view) {
        return view.getText().toString();
    }
}
