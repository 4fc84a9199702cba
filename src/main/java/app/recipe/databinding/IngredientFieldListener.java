package app.recipe.databinding;

import eu.zimbelstern.tournant.data.Ingredient;

/**
 * Copies text from the owner's field back into its ingredient. A fieldId of 0 selects unit; any
 * other value selects name.
 */
public final class IngredientFieldListener implements v0.c_2 {
    public final int fieldId;
    public final IngredientItemBinding owner;

    public IngredientFieldListener(IngredientItemBinding owner, int fieldId) {
        this.fieldId = fieldId;
        this.owner = owner;
    }

    @Override
    public final void b() {
        IngredientEditBindingBase binding;
        boolean present = false;
        Ingredient ingredient;
        String text;
        switch(fieldId) {
        case 0:
            binding = owner;

            text = com.bumptech.glide.d_2.x(binding.unitField);
            ingredient = binding.ingredient;
            // With no ingredient the text is read but discarded.
            if(ingredient != null) {
                present = true;
            }

            if(present) {
                ingredient.unit = text;
            }
            break;
        // Every fieldId other than 0 lands here, so a new id would write to name.
        default:
            binding = owner;

            text = com.bumptech.glide.d_2.x(binding.nameField);
            ingredient = binding.ingredient;
            if(ingredient != null) {
                present = true;
            }

            if(present) {
                ingredient.name = text;
            }
            break;
        }
    }
}
