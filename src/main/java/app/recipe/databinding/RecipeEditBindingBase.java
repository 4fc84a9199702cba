/*
 * Holds the views of the recipe edit form plus a writable recipe, all handed in once through the
 * constructor and kept in final fields. Preparation and cooking time each come as an hours and a
 * minutes field, while category, cuisine, source and yield unit are auto-complete text views.
 * RecipeFieldListener reads views with these names from a RecipeEditBinding and copies their
 * content into that binding's recipe.
 */
package app.recipe.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import eu.zimbelstern.tournant.data.Recipe;

import binding.DataBindingBase;

public abstract class RecipeEditBindingBase extends DataBindingBase {

    public static final int DEFAULT_EDIT_FLAG = 0 ;

    /**
     * Recipe the form edits; while it is null RecipeFieldListener drops every edit, since each of
     * its branches checks for it.
     */
    public Recipe recipe;

    public final MaterialAutoCompleteTextView categoryField;

    /**
     * Cooking time is entered in two fields; RecipeFieldListener folds each into
     * recipe.cookingTime through Durations.withHours or Durations.withMinutes, passing the current
     * cookingTime along with the entered text.
     */
    public final TextInputEditText cookingTimeHoursField;
    public final TextInputEditText cookingTimeMinutesField;

    public final MaterialAutoCompleteTextView cuisineField;

    public final TextInputEditText descriptionField;

    public final ImageView imageView;

    public final ImageButton addImageButton;

    public final ImageButton clearImageButton;

    public final RecyclerView ingredientsList;

    public final MaterialButton addGroupButton;

    public final MaterialButton addIngredientButton;

    public final MaterialButton addReferenceButton;

    public final TextInputEditText instructionsField;

    public final TextInputEditText linkField;

    public final TextInputEditText notesField;

    /**
     * Same hours and minutes split, folded into recipe.preparationTime.
     */
    public final TextInputEditText preparationTimeHoursField;

    public final TextInputEditText preparationTimeMinutesField;

    /**
     * Its rating is copied into recipe.rating by RecipeFieldListener index 1.
     */
    public final RatingBar ratingBar;

    public final MaterialAutoCompleteTextView sourceField;

    public final TextInputEditText titleField;

    public final MaterialAutoCompleteTextView yieldUnitField;

    /**
     * Its text is parsed as a default-locale number into recipe.yieldValue by RecipeFieldListener
     * index 5.
     */
    public final TextInputEditText yieldsValueField;

    public final ImageButton unsetRatingButton;

    /**
     * Parameters come in the same order as the fields they fill, and many neighbours share a type,
     * so swapping two still compiles but binds the wrong view.
     */
    public RecipeEditBindingBase(View view,
                                    MaterialAutoCompleteTextView categoryField,
                                    TextInputEditText cookingTimeHoursField,
                                    TextInputEditText cookingTimeMinutesField,
                                    MaterialAutoCompleteTextView cuisineField,
                                    TextInputEditText descriptionField,
                                    ImageView imageView,
                                    ImageButton addImageButton,
                                    ImageButton clearImageButton,
                                    RecyclerView ingredientsList,
                                    MaterialButton addGroupButton,
                                    MaterialButton addIngredientButton,
                                    MaterialButton addReferenceButton,
                                    TextInputEditText instructionsField,
                                    TextInputEditText linkField,
                                    TextInputEditText notesField,
                                    TextInputEditText preparationTimeHoursField,
                                    TextInputEditText preparationTimeMinutesField,
                                    RatingBar ratingBar,
                                    MaterialAutoCompleteTextView sourceField,
                                    TextInputEditText titleField,
                                    MaterialAutoCompleteTextView yieldUnitField,
                                    TextInputEditText yieldsValueField,
                                    ImageButton unsetRatingButton) {
        super(view);

        this.categoryField = categoryField;
        this.cookingTimeHoursField = cookingTimeHoursField;
        this.cookingTimeMinutesField = cookingTimeMinutesField;
        this.cuisineField = cuisineField;
        this.descriptionField = descriptionField;
        this.imageView = imageView;
        this.addImageButton = addImageButton;
        this.clearImageButton = clearImageButton;
        this.ingredientsList = ingredientsList;
        this.addGroupButton = addGroupButton;
        this.addIngredientButton = addIngredientButton;
        this.addReferenceButton = addReferenceButton;
        this.instructionsField = instructionsField;
        this.linkField = linkField;
        this.notesField = notesField;
        this.preparationTimeHoursField = preparationTimeHoursField;
        this.preparationTimeMinutesField = preparationTimeMinutesField;
        this.ratingBar = ratingBar;
        this.sourceField = sourceField;
        this.titleField = titleField;
        this.yieldUnitField = yieldUnitField;
        this.yieldsValueField = yieldsValueField;
        this.unsetRatingButton = unsetRatingButton;
    }
}
