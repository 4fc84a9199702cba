/*
 * Base for an ingredient-editing row binding. The constructor receives the row's root view and
 * eight child views already resolved by a subclass, passes the root to DataBindingBase and stores
 * the children in final fields. The mutable ingredient field is the model that a subclass reads
 * when it writes the views and that edit listeners write back into.
 */
package app.recipe.databinding;

import android.view.View;
import android.widget.ImageButton;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.zimbelstern.tournant.data.Ingredient;

import binding.DataBindingBase;

public abstract class IngredientEditBindingBase extends DataBindingBase {

    public static final int BINDING_VERSION = 0;

    public final TextInputEditText amountField;

    public final MaterialAutoCompleteTextView unitField;

    public final TextInputLayout unitLayout;

    public final ImageButton optionsButton;

    public final ImageButton positionButton;

    public final MaterialAutoCompleteTextView referenceField;

    public final TextInputLayout referenceLayout;

    public final TextInputEditText nameField;

    /**
     * Read by the subclass during binding; it may be null, in which case the fields show empty
     * values.
     */
    public Ingredient ingredient;

    public IngredientEditBindingBase(View view, TextInputEditText amountField, MaterialAutoCompleteTextView unitField, TextInputLayout unitLayout, ImageButton optionsButton, ImageButton positionButton, MaterialAutoCompleteTextView referenceField, TextInputLayout referenceLayout, TextInputEditText nameField) {
        super(view);

        this.amountField = amountField;
        this.unitField = unitField;
        this.unitLayout = unitLayout;
        this.optionsButton = optionsButton;
        this.positionButton = positionButton;
        this.referenceField = referenceField;
        this.referenceLayout = referenceLayout;
        this.nameField = nameField;
    }

}
