/*
 * Text-change listener that copies one edited field of an IngredientItemBinding back into that
 * binding's current ingredient. fieldId picks the field: 0 means the unit field and
 * ingredient.unit, and any other value means the name field and ingredient.name.
 */
package app.recipe.databinding;

import eu.zimbelstern.tournant.data.Ingredient;

import binding.BindingListener;
import binding.TextViewBindingAdapter;

public final class IngredientFieldListener implements BindingListener {
    public final int fieldId;
    public final IngredientItemBinding owner;

    public IngredientFieldListener(IngredientItemBinding owner, int fieldId) {
        this.fieldId = fieldId;
        this.owner = owner;
    }

    @Override
    public final void applyEdit() {
        Ingredient ingredient;
        String text;
        switch(fieldId) {
        case 0:
            text = TextViewBindingAdapter.getTextString(owner.unitField);
            ingredient = owner.ingredient;
            // With no ingredient bound, the edited text is dropped.
            if(ingredient != null) {
                ingredient.unit = text;
            }
            break;
        default:
            text = TextViewBindingAdapter.getTextString(owner.nameField);
            ingredient = owner.ingredient;
            if(ingredient != null) {
                ingredient.name = text;
            }
            break;
        }
    }
}
