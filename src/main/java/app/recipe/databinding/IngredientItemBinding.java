/*
 * Binds one ingredient row. It resolves the row's views, writes the bound ingredient's name, unit
 * and optional marker into them, and attaches listeners that copy typed unit and name text back
 * into the ingredient. Changes are tracked in dirtyFlags under a lock: setIngredient sets bit 1
 * and the constructor sets bit 2, and each then requests a rebind. executeBindings takes and
 * clears the flags, writes values when either bit is set, and attaches the watchers only when bit
 * 2 is set.
 */
package app.recipe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.zimbelstern.tournant.R;
import eu.zimbelstern.tournant.data.Ingredient;

import binding.TextViewBindingAdapter;

public final class IngredientItemBinding extends IngredientEditBindingBase {

    /**
     * Maps child view ids to slots in the bindings array; the constructor reads slots 5 to 8 from
     * these.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.edit_position, 5);
        VIEW_IDS.put(R.id.edit_amount, 6);
        VIEW_IDS.put(R.id.edit_ref, 7);
        VIEW_IDS.put(R.id.edit_options, 8);
    }

    /**
     * fieldId 0 routes edits to ingredient.unit, and 1 routes them to ingredient.name.
     */
    public final IngredientFieldListener unitListener = new IngredientFieldListener(this, 0);

    public final IngredientFieldListener nameListener = new IngredientFieldListener(this, 1);

    public long dirtyFlags = -1L;

    public IngredientItemBinding(View view) {
        this(view, mapBindings(view));
    }

    private static Object[] mapBindings(View view) {
        Object[] bindings = new Object[9];
        mapBindings(view, bindings, VIEW_IDS, true);
        return bindings;
    }

    private IngredientItemBinding(View view, Object[] bindings) {
        super(view, (TextInputEditText)bindings[6], (MaterialAutoCompleteTextView)bindings[3], (TextInputLayout)bindings[2], (ImageButton)bindings[8], (ImageButton)bindings[5], (MaterialAutoCompleteTextView)bindings[7], (TextInputLayout)bindings[4], (TextInputEditText)bindings[1]);

        unitField.setTag(null);
        unitLayout.setTag(null);
        referenceLayout.setTag(null);
        nameField.setTag(null);
        ((LinearLayout)bindings[0]).setTag(null);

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

        Ingredient ingredient = this.ingredient;
        // Example: after a later setIngredient, dirty is 1, so 1 & 3 is nonzero and the values are
        // rewritten, but 1 & 2 is zero and the watchers are not attached again.
        long ingredientDirty = 3L & dirty;
        String name;
        String unit;
        boolean optional;
        if(ingredientDirty != 0L && ingredient != null) {
            name = ingredient.name;
            unit = ingredient.unit;
            optional = ingredient.optional;
        } else {
            name = null;
            optional = false;
            unit = null;
        }

        if(ingredientDirty != 0L) {
            TextViewBindingAdapter.setText(unitField, unit);
            // An optional ingredient gets a "*" suffix on both layouts; otherwise an empty string
            // clears the suffix.
            unitLayout.setSuffixText(optional ? "*" : "");
            referenceLayout.setSuffixText(optional ? "*" : "");
            TextViewBindingAdapter.setText(nameField, name);
        }

        if((dirty & 2L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(unitField, unitListener);
            TextViewBindingAdapter.setTextWatcher(nameField, nameListener);
        }
    }

    public final void setIngredient(Ingredient ingredient) {
        this.ingredient = ingredient;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

}
