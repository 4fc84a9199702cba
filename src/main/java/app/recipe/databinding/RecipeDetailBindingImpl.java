/*
 * Binds a Recipe to the detail layout. The public constructor collects the layout's child views
 * into a 38-slot array; the private one hands those slots to the base, clears tags on the bound
 * views, marks a full rebind and requests it. setRecipe stores a new recipe and sets its dirty
 * bit, while executeBindings takes and clears the bits under the same lock, reads the recipe once
 * and writes text, rating and visibility into the views. hasPendingBindings reports whether any
 * bit is still waiting.
 */
package app.recipe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import eu.zimbelstern.tournant.R;
import eu.zimbelstern.tournant.data.Recipe;

import binding.TextViewBindingAdapter;
import util.Durations;

/**
 * Binding for the recipe detail layout.
 */
public final class RecipeDetailBindingImpl extends RecipeDetailBindingBase  {

    /**
     * Bit 0x1 means the recipe changed and 0x2 means a full rebind is needed; executeBindings acts
     * when either is set. The -1 start value has every bit set until the constructor replaces it
     * with 0x2. Read and written under synchronized(this).
     */
    public long dirtyFlags = -1L;

    public RecipeDetailBindingImpl(View view) {
        // Collects the child views first so the private constructor can pass them to the base
        // constructor in its single super call.
        this(view, mapChildViews(view));
    }

    private static Object[] mapChildViews(final View view) {

        // One slot per bound view: slots 14 to 37 are listed in VIEW_IDS, and slots 0 to 13 are
        // the fourteen views whose tags the constructor clears and that executeBindings writes.
        final int NUM_CHILDREN = 38 ;
        final Object[] bindings = new Object[NUM_CHILDREN] ;
        mapBindings(view, bindings, VIEW_IDS, true);
        return bindings ;
    }

    /**
     * Maps each layout id to its slot; the private constructor reads slots by these same numbers,
     * so a change here must be matched by the cast that reads that slot.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.recipe_detail_image, 14 );
        VIEW_IDS.put(R.id.recipe_detail_image_drawable, 15 );
        VIEW_IDS.put(R.id.recipe_detail_ingredients, 16 );
        VIEW_IDS.put(R.id.recipe_detail_reset, 17 );
        VIEW_IDS.put(R.id.recipe_detail_less, 18 );
        VIEW_IDS.put(R.id.recipe_detail_more, 19 );
        VIEW_IDS.put(R.id.recipe_detail_yields, 20 );
        VIEW_IDS.put(R.id.recipe_detail_yields_value, 21 );
        VIEW_IDS.put(R.id.recipe_detail_yields_text, 22 );
        VIEW_IDS.put(R.id.recipe_detail_ingredients_recycler, 23 );
        VIEW_IDS.put(R.id.recipe_detail_copy, 24 );
        VIEW_IDS.put(R.id.recipe_detail_instructions, 25 );
        VIEW_IDS.put(R.id.recipe_detail_instructions_recycler, 26 );
        VIEW_IDS.put(R.id.recipe_detail_notes, 27 );
        VIEW_IDS.put(R.id.recipe_detail_notes_text, 28 );
        VIEW_IDS.put(R.id.recipe_detail_dependent_recipes, 29 );
        VIEW_IDS.put(R.id.recipe_detail_dependent_recipes_text, 30 );
        VIEW_IDS.put(R.id.recipe_detail_preparations, 31 );
        VIEW_IDS.put(R.id.recipe_detail_preparations_count, 32 );
        VIEW_IDS.put(R.id.recipe_detail_preparations_time, 33 );
        VIEW_IDS.put(R.id.recipe_detail_created, 34 );
        VIEW_IDS.put(R.id.recipe_detail_created_date, 35 );
        VIEW_IDS.put(R.id.recipe_detail_modified, 36 );
        VIEW_IDS.put(R.id.recipe_detail_modified_date, 37);
    }

    /**
     * Slot indices must agree with VIEW_IDS and with the base constructor's parameter order; for
     * example slot 24 is cast to ImageButton and ends up in copyButton.
     */
    private RecipeDetailBindingImpl(final View view, final Object[] bindings) {
        super(view, (Chip) bindings[4], (LinearLayout) bindings[12], (TextView) bindings[13], (ImageButton) bindings[24], (LinearLayout) bindings[34], (TextView) bindings[35], (Chip) bindings[5], (MaterialCardView) bindings[29], (TextView) bindings[30], (TextView) bindings[2], (MaterialCardView) bindings[14], (ImageView) bindings[15], (MaterialCardView) bindings[16], (RecyclerView) bindings[23], (MaterialCardView) bindings[25], (RecyclerView) bindings[26], (ImageButton) bindings[18], (LinearLayout) bindings[8], (TextView) bindings[9], (LinearLayout) bindings[36], (TextView) bindings[37], (ImageButton) bindings[19], (MaterialCardView) bindings[27], (TextView) bindings[28], (MaterialCardView) bindings[31], (TextView) bindings[32], (TextView) bindings[33], (LinearLayout) bindings[10], (TextView) bindings[11], (RatingBar) bindings[3], (ImageButton) bindings[17], (NestedScrollView) bindings[0], (LinearLayout) bindings[6], (TextView) bindings[7], (TextView) bindings[1], (LinearLayout) bindings[20], (TextView) bindings[22], (EditText) bindings[21]);
        // Clears the tag on each of the fourteen views from slots 0 to 13, the same views
        // executeBindings writes to.
        this.categoryChip.setTag(null);
        this.cookingTimeGroup.setTag(null);
        this.cookingTimeText.setTag(null);
        this.cuisineChip.setTag(null);
        this.descriptionText.setTag(null);
        this.linkGroup.setTag(null);
        this.linkText.setTag(null);
        this.preparationTimeGroup.setTag(null);
        this.preparationTimeText.setTag(null);
        this.ratingBar.setTag(null);
        this.scrollView.setTag(null);
        this.sourceGroup.setTag(null);
        this.sourceText.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view under the R.id.dataBinding key so it can be looked
        // up from the view.
        view.setTag(R.id.dataBinding, this);
        // Replaces the all-ones start value with just the full-rebind bit, so the first
        // executeBindings fills every view even before setRecipe, hiding the optional views for
        // the null recipe.
        synchronized(this) {
            this.dirtyFlags = 0x2L ;
        }
        requestRebind();
    }

    public final void setRecipe(Recipe recipe) {
        // The recipe is stored before the bit is set under the lock, so a pass that sees the bit
        // also sees this recipe. Passing null is allowed and hides every optional view on the next
        // pass.
        this.recipe = recipe;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after each setRecipe
        // until the next pass.
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long __dirtyFlags;
        // Copying and clearing the bits in one locked step means a setRecipe arriving during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            __dirtyFlags = this.dirtyFlags ;
            this.dirtyFlags = 0;
        }

        // Read once into a local so the whole pass uses one recipe even if setRecipe runs
        // meanwhile.
        final Recipe recipe = this.recipe ;
        Float recipeRating = null ;
        String recipeDescription = null ;
        // Nonzero when the recipe changed (0x1) or a full rebind is pending (0x2).
        long recipeDirty = (__dirtyFlags & 0x3L) ;
        int cookingTimeVisibility;
        String recipeTitle;
        String recipeSource;
        int categoryVisibility;
        String recipeCuisine;
        int cuisineVisibility;
        int linkVisibility;
        String recipePreparationTimeText;
        String recipeCategory;
        int preparationTimeVisibility;
        String recipeLink;
        int descriptionVisibility;
        int ratingBarVisibility;
        String recipeCookingTimeText;
        float ratingBarRating;
        int sourceVisibility;
            if (recipeDirty != 0) {
                Integer recipeCookingTime;
                Integer recipePreparationTime;
                if (recipe != null) {

                        recipeRating = recipe.rating;

                    recipeCategory = recipe.category;

                        recipeCookingTime = recipe.cookingTime;

                    recipeCuisine = recipe.cuisine;

                        recipeLink = recipe.link;

                        recipePreparationTime = recipe.preparationTime;

                        recipeSource = recipe.source;

                        recipeDescription = recipe.description;

                        recipeTitle = recipe.title;

              } else {
                        // With no recipe every value stays null, rating included, so every
                        // optional view below becomes GONE.
                        recipeTitle = null;
                        recipeDescription = null;
                        recipeCategory = null;
                        recipeCookingTime = null;
                        recipePreparationTime = null;
                        recipeSource = null;
                        recipeCuisine = null;
                        recipeLink = null;
              }

                final boolean haveRating = recipeRating != null;

                // Example: a rating of 3.5 gives 3.5; a null rating gives 0, and the bar is hidden
                // in that case.
                ratingBarRating = recipeRating == null ? 0.0F : recipeRating.floatValue();

                final boolean haveCategory = recipeCategory != null;

                // Formatted even when cookingTime is null; cookingTimeGroup is hidden in that
                // case.
                recipeCookingTimeText = Durations.format(recipeCookingTime);

                final boolean haveCookingTime = recipeCookingTime != null;

                final boolean haveCuisine = recipeCuisine != null;

                final boolean haveLink = recipeLink != null;

                recipePreparationTimeText = Durations.format(recipePreparationTime);

                final boolean havePreparationTime = recipePreparationTime != null;

                final boolean haveSource = recipeSource != null;

                final boolean haveDescription = recipeDescription != null;

                    if (recipeDirty != 0) {
                        __dirtyFlags |= haveRating ? 0x20L : 0x10L;
                    }

            if ((__dirtyFlags & 0x3L) != 0) {
                __dirtyFlags |= haveCategory ? 0x20000L : 0x10000L;
            }
            if ((__dirtyFlags & 0x3L) != 0) {
                __dirtyFlags |= haveCookingTime ? 0x8000L : 0x4000L;
            }
            if ((__dirtyFlags & 0x3L) != 0) {
                __dirtyFlags |= haveCuisine ? 0x2000L : 0x1000L;
            }
            if ((__dirtyFlags & 0x3L) != 0) {
                __dirtyFlags |= haveLink ? 0x800L : 0x400L;
            }
            if ((__dirtyFlags & 0x3L) != 0) {
                __dirtyFlags |= havePreparationTime ? 0x200L : 0x100L;
            }
            if ((__dirtyFlags & 0x3L) != 0) {
                __dirtyFlags |= haveSource ? 0x80L : 0x40L;
            }
            if ((__dirtyFlags & 0x3L) != 0) {
                __dirtyFlags |= haveDescription ? 0x8L : 0x4L;
            }

                // Each optional view is VISIBLE only when its field is non-null; an empty string
                // still counts as present and keeps its view VISIBLE.
                ratingBarVisibility = haveRating ? View.VISIBLE : View.GONE;
                cookingTimeVisibility = haveCookingTime ? View.VISIBLE : View.GONE;
                sourceVisibility = haveSource ? View.VISIBLE : View.GONE;
                categoryVisibility = haveCategory ? View.VISIBLE : View.GONE;
                cuisineVisibility = haveCuisine ? View.VISIBLE : View.GONE;
                linkVisibility = haveLink ? View.VISIBLE : View.GONE;
                preparationTimeVisibility = havePreparationTime ? View.VISIBLE : View.GONE;
                descriptionVisibility = haveDescription ? View.VISIBLE : View.GONE;
        } else {
                // These placeholder values are never applied, because the write block below runs
                // under the same 0x3 test that failed here.
                recipeLink = null;
                recipeCuisine = null;
                recipeCategory = null;
                recipeCookingTimeText = null;
                recipePreparationTimeText = null;
                recipeSource = null;
                recipeTitle = null;
                cuisineVisibility = 0;
                descriptionVisibility = 0;
                linkVisibility = 0;
                preparationTimeVisibility = 0;
                cookingTimeVisibility = 0;
                categoryVisibility = 0;
                sourceVisibility = 0;
                ratingBarVisibility = 0;
                ratingBarRating = 0f;
        }
        // Writes only when the recipe changed or a full rebind is pending, so a pass with no bits
        // leaves the views untouched.
        if ((__dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.categoryChip, recipeCategory);
            this.categoryChip.setVisibility(categoryVisibility);
            this.cookingTimeGroup.setVisibility(cookingTimeVisibility);
                TextViewBindingAdapter.setText(this.cookingTimeText, recipeCookingTimeText);

                TextViewBindingAdapter.setText(this.cuisineChip, recipeCuisine);

                this.cuisineChip.setVisibility(cuisineVisibility);

                TextViewBindingAdapter.setText(this.descriptionText, recipeDescription);

                this.descriptionText.setVisibility(descriptionVisibility);

                this.linkGroup.setVisibility(linkVisibility);

                TextViewBindingAdapter.setText(this.linkText, recipeLink);

                this.preparationTimeGroup.setVisibility(preparationTimeVisibility);

                TextViewBindingAdapter.setText(this.preparationTimeText, recipePreparationTimeText);

                // Compares first so an unchanged rating is not set again, e.g. a bar already at
                // 4.0 with a rating of 4.0 is left alone.
                if (this.ratingBar.getRating() != ratingBarRating) {
                    this.ratingBar.setRating(ratingBarRating);
                }

                this.ratingBar.setVisibility(ratingBarVisibility);

                this.sourceGroup.setVisibility(sourceVisibility);

                TextViewBindingAdapter.setText(this.sourceText, recipeSource);

                // Set without any visibility change, so a null title is handed straight to the
                // adapter.
                TextViewBindingAdapter.setText(this.titleText, recipeTitle);
        }
    }
}
