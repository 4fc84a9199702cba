/*
 * Binds one selectable row to a SelectionState. item.text fills the value field and decides which
 * of the remove button, group layout and summary view are shown. setItem stores the item, sets bit
 * 1 of dirtyFlags, calls notifyChange and requests a rebind, while the constructor sets bit 2.
 * executeBindings takes and clears the flags, applies the text and visibilities when bit 1 or 2 is
 * set, and attaches valueListener to the value field only when bit 2 is set.
 */
package app.recipe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.recipe.dao.SelectionState;
import callback.IndexedCallback;
import eu.zimbelstern.tournant.R;

import binding.TextViewBindingAdapter;

public final class ReferenceItemBinding extends ListItemBindingBase {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Only the position view is looked up by id, into slot 5; the constructor casts slots 0 to
        // 4.
        VIEW_IDS.put(R.id.edit_position, 5);
    }

    public final IndexedCallback valueListener = new IndexedCallback(16, this);

    public long dirtyFlags = -1L;

    /**
     * Held here rather than in the base class; its visibility is always the opposite of the
     * summary view's.
     */
    public final TextInputLayout groupLayout;

    public ReferenceItemBinding(View view) {
        this(view, mapBindings(view));
    }

    private static Object[] mapBindings(View view) {
        Object[] bindings = new Object[6];
        mapBindings(view, bindings, VIEW_IDS, true);
        return bindings;
    }

    private ReferenceItemBinding(View view, Object[] bindings) {
        super(view, (ImageButton)bindings[4], (TextInputEditText)bindings[2], (TextView)bindings[3]);

        removeButton.setTag(null);
        valueField.setTag(null);
        ((LinearLayout)bindings[0]).setTag(null);

        // Assigned after super returns, because the base constructor does not take this view.
        groupLayout = (TextInputLayout)bindings[1];
        groupLayout.setTag(null);
        summaryView.setTag(null);

        view.setTag(R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized(this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        SelectionState item = this.item;
        int removeVisibility = 0;
        String text = null;
        long itemDirty = dirty & 3L;
        int summaryVisibility;
        int groupVisibility;
        if (itemDirty != 0L) {
            if (item != null) {
                text = item.text;
            }

            // A null item also leaves text null, so it displays like an item without text.
            boolean textMissing = text == null;
            boolean textPresent = text != null;

            if (itemDirty != 0L) {
                dirty |= textMissing ? 32L : 16L;
            }

            if ((dirty & 3L) != 0L) {
                if (textPresent) {
                    dirty = dirty | 8L | 128L;
                } else {
                    dirty = dirty | 4L | 64L;
                }
            }

            // The remove button becomes INVISIBLE, not GONE, so it keeps its space in the row.
            summaryVisibility = textMissing ? View.VISIBLE : View.GONE;
            removeVisibility = textPresent ? View.VISIBLE : View.INVISIBLE;
            groupVisibility = textPresent ? View.VISIBLE : View.GONE;
        } else {
            // Placeholders only; no view is touched when itemDirty is 0.
            groupVisibility = 0;
            summaryVisibility = 0;
        }

        // Example: text "x" makes the group layout and remove button VISIBLE and the summary GONE;
        // null text reverses this, except that the remove button becomes INVISIBLE.
        if ((3L & dirty) != 0L) {
            removeButton.setVisibility(removeVisibility);
            TextViewBindingAdapter.setText(valueField, text);
            this.groupLayout.setVisibility(groupVisibility);
            summaryView.setVisibility(summaryVisibility);
        }

        if ((dirty & 2L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(valueField, valueListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void setItem(SelectionState item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        // Unlike the other bindings here, setItem also calls notifyChange before it requests a
        // rebind.
        notifyChange();
        requestRebind();
    }

}
