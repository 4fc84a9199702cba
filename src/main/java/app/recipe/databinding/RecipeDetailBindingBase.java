/*
 * Stores the views of the recipe detail layout for RecipeDetailBindingImpl, which fills a slot
 * array with child views and hands each slot to this constructor by position. Only recipe is
 * mutable: the subclass's setRecipe assigns it, and its executeBindings reads it to write text,
 * rating and visibility into these views. The root view is passed up to DataBindingBase.
 */
package app.recipe.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import binding.DataBindingBase;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import eu.zimbelstern.tournant.data.Recipe;

/**
 * Holds the views of the recipe detail layout, each set once by the constructor.
 * RecipeDetailBindingImpl writes each recipe field into the views named after it.
 */
public abstract class RecipeDetailBindingBase extends DataBindingBase {

    public static final int DEFAULT_FLAG = 0 ;

    /**
     * Recipe on screen; may be null, in which case executeBindings treats every field as absent
     * and hides each optional view. Assigned through setRecipe in the subclass, which also marks
     * it dirty.
     */
    public Recipe recipe;

    /**
     * Root of the layout, taken from slot 0 of the subclass's slot array.
     */
    public final NestedScrollView scrollView;

    /**
     * Shows recipe.category and is set to GONE whenever the category is null.
     */
    public final Chip categoryChip;

    /**
     * Holds the cooking time formatted by Durations.format; the view hidden when there is no
     * cooking time is cookingTimeGroup, not this text.
     */
    public final TextView cookingTimeText;

    /**
     * Shows recipe.cuisine and is set to GONE whenever the cuisine is null.
     */
    public final Chip cuisineChip;

    public final TextView descriptionText;

    public final TextView linkText;

    public final TextView preparationTimeText;

    /**
     * Shows recipe.rating, with 0 used when the rating is null, in which case the bar is also
     * hidden.
     */
    public final RatingBar ratingBar;

    public final TextView sourceText;

    /**
     * Always receives recipe.title, even when null; unlike the optional text views it has no
     * visibility toggle.
     */
    public final TextView titleText;

    public final ImageButton copyButton;

    public final TextView dependentText;

    public final EditText yieldsValueField;

    public final MaterialCardView notesCard;
    public final ImageButton resetButton;
    public final TextView notesCardText;
    public final MaterialCardView dependentCard;

    public final MaterialCardView ingredientsCard;
    public final MaterialCardView imageCard;
    public final MaterialCardView instructionsCard;

    public final MaterialCardView preparationsCard;

    /**
     * cookingTimeGroup, linkGroup, preparationTimeGroup and sourceGroup go GONE when their recipe
     * field is null; createdGroup, yieldsGroup and modifiedGroup are not written by
     * executeBindings.
     */
    public final LinearLayout cookingTimeGroup;
    public final LinearLayout createdGroup;
    public final LinearLayout linkGroup;
    public final LinearLayout yieldsGroup;
    public final LinearLayout preparationTimeGroup;
    public final LinearLayout sourceGroup;
    public final LinearLayout modifiedGroup;

    public final ImageButton moreButton;
    public final ImageButton lessButton;

    public final ImageView imageView;

    public final TextView yieldsText;

    public final TextView createdDate;

    public final TextView modifiedDateText;

    public final TextView preparationsCountText;

    public final TextView preparationsTimeText;

    public final RecyclerView ingredientsList;

    public final RecyclerView instructionsList;

    /**
     * Parameter order differs from the field order above, and RecipeDetailBindingImpl passes its
     * slots positionally, so adding, removing or reordering a parameter must be mirrored in that
     * super call or views land in the wrong fields or fail a cast.
     */
    public RecipeDetailBindingBase(View view,
                                      final Chip categoryChip,
                                      final LinearLayout cookingTimeGroup,
                                      final TextView cookingTimeText,
                                      final ImageButton copyButton,
                                      final LinearLayout createdGroup,
                                      final TextView createdDate,
                                      final Chip cuisineChip,
                                      final MaterialCardView dependentCard,
                                      final TextView dependentText,
                                      final TextView descriptionText,
                                      final MaterialCardView imageCard,
                                      final ImageView imageView,
                                      final MaterialCardView ingredientsCard,
                                      final RecyclerView ingredientsList,
                                      final MaterialCardView instructionsCard,
                                      final RecyclerView instructionsList,
                                      final ImageButton lessButton,
                                      final LinearLayout linkGroup,
                                      final TextView linkText,
                                      final LinearLayout modifiedGroup,
                                      final TextView modifiedDateText,
                                      final ImageButton moreButton,
                                      final MaterialCardView notesCard,
                                      final TextView notesCardText,
                                      final MaterialCardView preparationsCard,
                                      final TextView preparationsCountText,
                                      final TextView preparationsTimeText,
                                      final LinearLayout preparationTimeGroup,
                                      final TextView preparationTimeText,
                                      final RatingBar ratingBar,
                                      final ImageButton resetButton,
                                      final NestedScrollView scrollView,
                                      final LinearLayout sourceGroup,
                                      final TextView sourceText,
                                      final TextView titleText,
                                      final LinearLayout yieldsGroup,
                                      final TextView yieldsText, final EditText yieldsValueField) {
        super(view);

        // Plain assignments without null checks; each view the subclass later calls setTag or
        // setVisibility on must be non-null or that call throws.
        this.categoryChip = categoryChip;
        this.cookingTimeGroup = cookingTimeGroup;
        this.cookingTimeText = cookingTimeText;
        this.copyButton = copyButton;
        this.createdGroup = createdGroup;
        this.createdDate = createdDate;
        this.cuisineChip = cuisineChip;
        this.dependentCard = dependentCard;
        this.dependentText = dependentText;
        this.descriptionText = descriptionText;
        this.imageCard = imageCard;
        this.imageView = imageView;
        this.ingredientsCard = ingredientsCard;
        this.ingredientsList = ingredientsList;
        this.instructionsCard = instructionsCard;
        this.instructionsList = instructionsList;
        this.lessButton = lessButton;
        this.linkGroup = linkGroup;
        this.linkText = linkText;
        this.modifiedGroup = modifiedGroup;
        this.modifiedDateText = modifiedDateText;
        this.moreButton = moreButton;
        this.notesCard = notesCard;
        this.notesCardText = notesCardText;
        this.preparationsCard = preparationsCard;
        this.preparationsCountText = preparationsCountText;
        this.preparationsTimeText = preparationsTimeText;
        this.preparationTimeGroup = preparationTimeGroup;
        this.preparationTimeText = preparationTimeText;
        this.ratingBar = ratingBar;
        this.resetButton = resetButton;
        this.scrollView = scrollView;
        this.sourceGroup = sourceGroup;
        this.sourceText = sourceText;
        this.titleText = titleText;
        this.yieldsGroup = yieldsGroup;
        this.yieldsText = yieldsText;
        this.yieldsValueField = yieldsValueField;
    }
}
