// Stand-in for androidx.appcompat.app.AlertController.AlertParams: what the dialog builder collects.
package app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

import listeners.MultiChoiceListener;
import listeners.SingleChoiceListener;

public final class DialogParams {
    public final Context context;
    public final LayoutInflater inflater;
    public View customTitleView;
    public CharSequence title;
    public Drawable icon;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public CharSequence[] items;
    public ListAdapter adapter;
    /** -1: no row checked. */
    public int checkedItem = -1;
    public boolean[] checkedItems;
    public boolean isSingleChoice;
    public boolean isMultiChoice;
    public SingleChoiceListener singleChoiceListener;
    public MultiChoiceListener multiChoiceListener;
    public View customView;
    public DialogInterface.OnKeyListener keyListener;

    public DialogParams(Context context) {
        // AlertParams' constructor also sets cancelable to true; this stub has no cancelable flag
        // and no neutral button.
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
}
