package app.recipe.databinding;

import binding.BindingListener;

import eu.zimbelstern.tournant.data.Recipe;

import java.text.NumberFormat;

/**
 * Copies one edit view's content into binding.recipe. firstIndex picks the view, and every branch
 * does nothing when recipe is null.
 */
public final class RecipeFieldListener implements BindingListener {
    public final int firstIndex;
    public final RecipeEditBinding binding;

    public RecipeFieldListener(RecipeEditBinding v, int i) {
        this.firstIndex = i ;
        this.binding = v ;
    }

    @Override
    public final void applyEdit() {

        int firstIndex = this.firstIndex ;

        RecipeEditBindingBase v = this.binding ;


        // Indices 0 to 13 are listed cases. Any other value, 14 included, falls to the default and
        // writes the preparation-time hours.
        switch (firstIndex) {
            case 0:
                String text = com.bumptech.glide.d_2.x(v.preparationTimeMinutesField);
                Recipe recipe = v.recipe;
                if (recipe != null) {
                    // Minutes and hours both write preparationTime, and each call receives the
                    // current value as well as the text.
                    recipe.preparationTime = com.bumptech.glide.c_2.K(recipe.preparationTime, text);
                }
                return;
            case 1:
                // Read as a float and boxed into the recipe's rating.
                float rating = v.ratingBar.getRating();
                Recipe recipe1 = v.recipe;
                if (recipe1 != null) {
                    recipe1.rating = rating;
                }
                return;
            case 2:
                String text1 = com.bumptech.glide.d_2.x(v.sourceField);
                Recipe recipe2 = v.recipe;
                if (recipe2 != null) {
                    recipe2.source = text1;
                }
                return;
            case 3:
                String text2 = com.bumptech.glide.d_2.x(v.titleField);
                Recipe recipe3 = v.recipe;
                if (recipe3 != null) {
                    recipe3.title = text2;
                }
                return;
            case 4:
                String text3 = com.bumptech.glide.d_2.x(v.yieldUnitField);
                Recipe recipe4 = v.recipe;
                if (recipe4 != null) {
                    recipe4.yieldUnit = text3;
                }
                return;
            case 5:
                String text4 = com.bumptech.glide.d_2.x(v.yieldsValueField);
                Recipe recipe5 = v.recipe;
                if (recipe5 != null) {
                    // An empty field stores null; otherwise the result starts from the stored
                    // yield.
                    Float value = recipe5.yieldValue;
                    Float f = null;

                    if (text4.length() != 0) {
                        // unparsable input keeps the previous value
                        try {
                            // Uses the default locale and stops at the first character it cannot
                            // read. "2 cups" gives 2.0. "1,5" gives 1.5 where the comma is the
                            // decimal separator, but 15.0 where it groups digits.
                            Number parse = NumberFormat.getInstance().parse(text4);
                            // A null parse result also stores null.
                            value = parse != null ? Float.valueOf(parse.floatValue()) : null;
                        } catch (Exception e2) {
                        }

                        f = value;
                    }
                    recipe5.yieldValue = f;
                }
                return;
            case 6:
                String text5 = com.bumptech.glide.d_2.x(v.categoryField);
                Recipe recipe6 = v.recipe;
                if (recipe6 != null) {
                    recipe6.category = text5;
                }
                return;

            case 7:
                String text6 = com.bumptech.glide.d_2.x(v.cookingTimeHoursField);
                Recipe recipe7 = v.recipe;
                if (recipe7 != null) {
                    recipe7.cookingTime = com.bumptech.glide.c_2.D(recipe7.cookingTime, text6);
                }
                return;
            case 8:
                String text7 = com.bumptech.glide.d_2.x(v.cookingTimeMinutesField);
                Recipe recipe8 = v.recipe;
                if (recipe8 != null) {
                    recipe8.cookingTime = com.bumptech.glide.c_2.K(recipe8.cookingTime, text7);
                }
                return;
            case 9:
            String text8 = com.bumptech.glide.d_2.x(v.cuisineField);
            Recipe recipe9 = v.recipe;
            if (recipe9 != null) {
                recipe9.cuisine = text8;
            }
            return;
            case 10:
            String text9 = com.bumptech.glide.d_2.x(v.descriptionField);
            Recipe recipe10 = v.recipe;
            if (recipe10 != null) {
                recipe10.description = text9;
            }
            return;
            case 11:
            String text10 = com.bumptech.glide.d_2.x(v.instructionsField);
            Recipe recipe11 = v.recipe;
            if (recipe11 != null) {
                recipe11.instructions = text10;
            }
            return;
            case 12:
            String text11 = com.bumptech.glide.d_2.x(v.linkField);
            Recipe recipe12 = v.recipe;
            if (recipe12 != null) {
                recipe12.link = text11;
            }
            return;
            case 13:
            String text12 = com.bumptech.glide.d_2.x(v.notesField);
            Recipe recipe13 = v.recipe;
            if (recipe13 != null) {
                recipe13.notes = text12;
            }
            return;
            default:
            String text13 = com.bumptech.glide.d_2.x(v.preparationTimeHoursField);
            Recipe recipe14 = v.recipe;
            if (recipe14 != null) {
                recipe14.preparationTime = com.bumptech.glide.c_2.D(recipe14.preparationTime, text13);
            }
            return;

        }
    }
}
