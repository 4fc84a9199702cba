/*
 * Moves user edits from the edit form back into the recipe, one view per listener instance.
 * applyEdit reads the view chosen by fieldIndex, through TextViewBindingAdapter or the rating bar,
 * then writes the matching recipe field. Strings are copied as they are, hour and minute texts are
 * merged into the stored duration by Durations, and the yield value is parsed as a default-locale
 * number.
 */
package app.recipe.databinding;

import binding.BindingListener;
import binding.TextViewBindingAdapter;

import eu.zimbelstern.tournant.data.Recipe;

import java.text.NumberFormat;

import util.Durations;

/**
 * Copies one edit view's content into binding.recipe. fieldIndex picks the view, and every branch
 * does nothing when recipe is null.
 */
public final class RecipeFieldListener implements BindingListener {
    /**
     * Chooses the view: 0 preparation minutes, 1 rating, 2 source, 3 title, 4 yield unit, 5 yield
     * value, 6 category, 7 cooking hours, 8 cooking minutes, 9 cuisine, 10 description, 11
     * instructions, 12 link, 13 notes; any other value, 14 or negative included, means preparation
     * hours.
     */
    public final int fieldIndex;
    /**
     * Supplies both the views and the recipe; the recipe is re-read on every call, so edits go to
     * whichever recipe is set at that moment.
     */
    public final RecipeEditBinding binding;

    public RecipeFieldListener(RecipeEditBinding binding, int fieldIndex) {
        this.fieldIndex = fieldIndex ;
        this.binding = binding ;
    }

    @Override
    public final void applyEdit() {
        switch (fieldIndex) {
            case 0:
                String text = TextViewBindingAdapter.getTextString(binding.preparationTimeMinutesField);
                Recipe recipe = binding.recipe;
                if (recipe != null) {
                    // The current preparationTime goes in with the text so Durations can merge the
                    // new minutes into it.
                    recipe.preparationTime = Durations.withMinutes(recipe.preparationTime, text);
                }
                return;
            case 1:
                float rating = binding.ratingBar.getRating();
                Recipe recipe1 = binding.recipe;
                if (recipe1 != null) {
                    recipe1.rating = rating;
                }
                return;
            case 2:
                String text1 = TextViewBindingAdapter.getTextString(binding.sourceField);
                Recipe recipe2 = binding.recipe;
                if (recipe2 != null) {
                    recipe2.source = text1;
                }
                return;
            case 3:
                String text2 = TextViewBindingAdapter.getTextString(binding.titleField);
                Recipe recipe3 = binding.recipe;
                if (recipe3 != null) {
                    recipe3.title = text2;
                }
                return;
            case 4:
                String text3 = TextViewBindingAdapter.getTextString(binding.yieldUnitField);
                Recipe recipe4 = binding.recipe;
                if (recipe4 != null) {
                    recipe4.yieldUnit = text3;
                }
                return;
            case 5:
                String text4 = TextViewBindingAdapter.getTextString(binding.yieldsValueField);
                Recipe recipe5 = binding.recipe;
                if (recipe5 != null) {
                    // Starts from the current yieldValue so a failed parse falls back to it.
                    Float value = recipe5.yieldValue;
                    Float f = null;

                    // Empty text clears the yield: f stays null and yieldValue becomes null.
                    if (text4.length() != 0) {
                        // unparsable input keeps the previous value
                        try {
                            // Uses the default locale and reads a leading number, so with an
                            // English locale "2.5" gives 2.5 and "3 servings" gives 3.0, while
                            // "abc" throws and leaves value unchanged.
                            Number parse = NumberFormat.getInstance().parse(text4);
                            value = parse != null ? Float.valueOf(parse.floatValue()) : null;
                        } catch (Exception e2) {
                        }

                        f = value;
                    }
                    recipe5.yieldValue = f;
                }
                return;
            case 6:
                String text5 = TextViewBindingAdapter.getTextString(binding.categoryField);
                Recipe recipe6 = binding.recipe;
                if (recipe6 != null) {
                    recipe6.category = text5;
                }
                return;

            case 7:
                String text6 = TextViewBindingAdapter.getTextString(binding.cookingTimeHoursField);
                Recipe recipe7 = binding.recipe;
                if (recipe7 != null) {
                    // Counterpart of index 8: the hours go through Durations.withHours together
                    // with the current cookingTime.
                    recipe7.cookingTime = Durations.withHours(recipe7.cookingTime, text6);
                }
                return;
            case 8:
                String text7 = TextViewBindingAdapter.getTextString(binding.cookingTimeMinutesField);
                Recipe recipe8 = binding.recipe;
                if (recipe8 != null) {
                    recipe8.cookingTime = Durations.withMinutes(recipe8.cookingTime, text7);
                }
                return;
            case 9:
            String text8 = TextViewBindingAdapter.getTextString(binding.cuisineField);
            Recipe recipe9 = binding.recipe;
            if (recipe9 != null) {
                recipe9.cuisine = text8;
            }
            return;
            case 10:
            String text9 = TextViewBindingAdapter.getTextString(binding.descriptionField);
            Recipe recipe10 = binding.recipe;
            if (recipe10 != null) {
                recipe10.description = text9;
            }
            return;
            case 11:
            String text10 = TextViewBindingAdapter.getTextString(binding.instructionsField);
            Recipe recipe11 = binding.recipe;
            if (recipe11 != null) {
                recipe11.instructions = text10;
            }
            return;
            case 12:
            String text11 = TextViewBindingAdapter.getTextString(binding.linkField);
            Recipe recipe12 = binding.recipe;
            if (recipe12 != null) {
                recipe12.link = text11;
            }
            return;
            case 13:
            String text12 = TextViewBindingAdapter.getTextString(binding.notesField);
            Recipe recipe13 = binding.recipe;
            if (recipe13 != null) {
                recipe13.notes = text12;
            }
            return;
            default:
            // Reached for index 14 and for every index not listed above.
            String text13 = TextViewBindingAdapter.getTextString(binding.preparationTimeHoursField);
            Recipe recipe14 = binding.recipe;
            if (recipe14 != null) {
                recipe14.preparationTime = Durations.withHours(recipe14.preparationTime, text13);
            }
            return;

        }
    }
}
