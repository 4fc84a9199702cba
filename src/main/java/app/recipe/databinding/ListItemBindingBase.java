/*
 * Base for a selectable list-row binding. It hands the root view to DataBindingBase, keeps the
 * remove button, value field and summary view, and holds the current SelectionState item, which a
 * subclass's setItem assigns before binding.
 */
package app.recipe.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import app.recipe.dao.SelectionState;

import binding.DataBindingBase;

public abstract class ListItemBindingBase extends DataBindingBase {

    public static final int BINDING_VERSION = 0;

    public SelectionState item;

    public final ImageButton removeButton;

    public final TextInputEditText valueField;

    public final TextView summaryView;

    public ListItemBindingBase(View view, ImageButton removeButton, TextInputEditText valueField, TextView summaryView) {
        super(view);

        this.removeButton = removeButton;
        this.valueField = valueField;
        this.summaryView = summaryView;
    }

    public abstract void setItem(SelectionState item);
}
