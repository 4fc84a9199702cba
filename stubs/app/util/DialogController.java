// Stand-in for androidx.appcompat.app.AlertController: what an AppDialog shows, filled before it is created.
package app.util;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import eu.zimbelstern.tournant.R;

public final class DialogController {
    public final DialogInterface dialog;
    public View customTitleView;
    public CharSequence title;
    public TextView titleView;
    public Drawable icon;
    public int iconId;
    public ImageView iconView;
    public CharSequence message;
    public TextView messageView;
    public int listLayout = R.layout.dialog_list;
    public int multiChoiceLayout = android.R.layout.select_dialog_multichoice;
    public int singleChoiceLayout = android.R.layout.select_dialog_singlechoice;
    public int listItemLayout = android.R.layout.select_dialog_item;
    public ListAdapter adapter;
    public int checkedItem = -1;
    public ListView listView;
    public View customView;
    public int viewSpacingLeft;
    public boolean viewSpacingSpecified;
    /** Button texts and listeners by DialogInterface.BUTTON_POSITIVE / BUTTON_NEGATIVE. */
    public final SparseArray<CharSequence> buttonTexts = new SparseArray<>();
    public final SparseArray<DialogInterface.OnClickListener> buttonListeners = new SparseArray<>();

    public DialogController(DialogInterface dialog) {
        this.dialog = dialog;
    }

    public void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        // Any key is stored, but only negative and positive are shown; AlertController throws
        // IllegalArgumentException for a value other than its three buttons.
        buttonTexts.put(which, text);
        buttonListeners.put(which, listener);
    }
}
