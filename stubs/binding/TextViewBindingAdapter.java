// Stand-in for the data binding runtime's TextViewBindingAdapter: the text of a bound TextView.
package binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public final class TextViewBindingAdapter {
    /** Sets the text only when it differs, so the cursor and listeners are not disturbed. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        // Compares characters even for Spanned text, which the runtime compares with equals, so a
        // change of spans alone is not applied.
        if (text == null ? old.length() != 0 : !text.toString().contentEquals(old)) {
            view.setText(text);
        }
    }

    /** Calls the listener after each change of the view's text. */
    public static void setTextWatcher(TextView view, BindingListener listener) {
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

    public static String getTextString(TextView view) {
        return view.getText().toString();
    }
}
