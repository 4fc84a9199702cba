/*
 * Binds the recipe editing screen. It resolves the screen's views, converts the current recipe's
 * fields into display text, writes that text into the matching inputs, and attaches one listener
 * per input so edits flow back. setRecipe and the constructor record work in dirtyFlags, bit 1 for
 * a new recipe and bit 2 for the first pass, and then request a rebind. executeBindings takes and
 * clears the flags under the lock, computes every display value, writes the values when bit 1 or 2
 * is set, and attaches listeners only when bit 2 is set.
 */
package app.recipe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import eu.zimbelstern.tournant.R;
import eu.zimbelstern.tournant.data.Recipe;

import binding.RatingBarChangeListener;
import binding.TextViewBindingAdapter;
import util.Durations;
import util.NumberFormatting;

public final class RecipeEditBinding extends RecipeEditBindingBase {

    /**
     * Maps child view ids to slots 16 to 23 of the bindings array; the constructor passes those
     * slots on as the image view and its buttons, the unset-rating button, the ingredient list and
     * the three new-item buttons.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.edit_image, 16);
        VIEW_IDS.put(R.id.edit_image_add, 17);
        VIEW_IDS.put(R.id.edit_image_remove, 18);
        VIEW_IDS.put(R.id.unset_rating, 19);
        VIEW_IDS.put(R.id.edit_ingredients, 20);
        VIEW_IDS.put(R.id.edit_ingredients_new_ingredient, 21);
        VIEW_IDS.put(R.id.edit_ingredients_new_reference, 22);
        VIEW_IDS.put(R.id.edit_ingredients_new_group, 23);
    }

    /**
     * The second argument is a per-listener index. Which field each listener is attached to is
     * decided in executeBindings, not by the listener's name, so renaming or moving one means
     * checking both places.
     */
    public final RecipeFieldListener categoryListener = new RecipeFieldListener(this, 6);
    public final RecipeFieldListener cookingTimeHoursListener = new RecipeFieldListener(this, 7);
    public final RecipeFieldListener cookingTimeMinutesListener = new RecipeFieldListener(this, 8);
    public final RecipeFieldListener cuisineListener = new RecipeFieldListener(this, 9);
    public final RecipeFieldListener descriptionListener = new RecipeFieldListener(this, 10);
    public final RecipeFieldListener instructionsListener = new RecipeFieldListener(this, 11);
    public final RecipeFieldListener linkListener = new RecipeFieldListener(this, 12);
    public final RecipeFieldListener notesListener = new RecipeFieldListener(this, 13);
    public final RecipeFieldListener preparationTimeHoursListener = new RecipeFieldListener(this, 14);
    /**
     * Indices 6 to 14 belong to the listeners above, and 0 to 5 belong to this one and those
     * below, so listener order and index order differ.
     */
    public final RecipeFieldListener preparationTimeMinutesListener = new RecipeFieldListener(this, 0);
    public final RecipeFieldListener ratingListener = new RecipeFieldListener(this, 1);
    public final RecipeFieldListener sourceListener = new RecipeFieldListener(this, 2);
    public final RecipeFieldListener titleListener = new RecipeFieldListener(this, 3);
    public final RecipeFieldListener yieldUnitListener = new RecipeFieldListener(this, 4);
    public final RecipeFieldListener yieldsValueListener = new RecipeFieldListener(this, 5);
    /**
     * Starts at -1, with all bits set, until the constructor body replaces it with 2.
     */
    public long dirtyFlags = -1L;

    public RecipeEditBinding(View view) {
        this(view, mapBindings(view));
    }

    /**
     * Allocates 24 slots, indices 0 to 23, and hands them with VIEW_IDS to the inherited
     * four-argument mapBindings.
     */
    private static Object[] mapBindings(View view) {
        Object[] bindings = new Object[24];
        mapBindings(view, bindings, VIEW_IDS, true);
        return bindings;
    }

    private RecipeEditBinding(View view, Object[] bindings) {
        // Slot 0 is the root NestedScrollView, slots 1 to 15 are the editable inputs and the
        // rating bar, and slots 16 to 23 come from VIEW_IDS; the order of these casts must match
        // the parameter order of the base constructor.
        super(view, (MaterialAutoCompleteTextView)bindings[4], (TextInputEditText)bindings[10], (TextInputEditText)bindings[11], (MaterialAutoCompleteTextView)bindings[5], (TextInputEditText)bindings[2], (ImageView)bindings[16], (ImageButton)bindings[17], (ImageButton)bindings[18], (RecyclerView)bindings[20], (MaterialButton)bindings[23], (MaterialButton)bindings[21], (MaterialButton)bindings[22], (TextInputEditText)bindings[14], (TextInputEditText)bindings[7], (TextInputEditText)bindings[15], (TextInputEditText)bindings[8], (TextInputEditText)bindings[9], (RatingBar)bindings[3], (MaterialAutoCompleteTextView)bindings[6], (TextInputEditText)bindings[1], (MaterialAutoCompleteTextView)bindings[13], (TextInputEditText)bindings[12], (ImageButton)bindings[19]);

        categoryField.setTag(null);
        cookingTimeHoursField.setTag(null);
        cookingTimeMinutesField.setTag(null);
        cuisineField.setTag(null);
        descriptionField.setTag(null);
        instructionsField.setTag(null);
        linkField.setTag(null);
        notesField.setTag(null);
        preparationTimeHoursField.setTag(null);
        preparationTimeMinutesField.setTag(null);
        ratingBar.setTag(null);
        sourceField.setTag(null);
        titleField.setTag(null);
        yieldUnitField.setTag(null);
        yieldsValueField.setTag(null);
        ((NestedScrollView)bindings[0]).setTag(null);

        // Stores this binding on the root view under R.id.dataBinding, so code that holds only the
        // view can reach it.
        view.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // The value 2 falls inside both the mask 3 used for values and the mask 2 used for
            // listeners. The first executeBindings pass therefore writes values, which are empty
            // while recipe is null, and also attaches every listener.
            dirtyFlags = 2L;
        }
        // Requests the first binding pass for the flags just set.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Takes the pending flags and clears them in one locked step, so a setRecipe that arrives
        // during this pass leaves its bit set for a later pass instead of being lost.
        synchronized(this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        // Reads the field once, so every value in this pass comes from the same recipe object.
        Recipe recipe = this.recipe;
        long recipeDirty = 3L & dirty;
        String instructionsText;
        String preparationTimeHoursText;
        String category;
        String notesText;
        String description;
        String title;
        String yieldValueText;
        String source;
        String preparationTimeMinutesText;
        String link;
        String cookingTimeHoursText;
        String cuisine;
        String cookingTimeMinutesText;
        String yieldUnit;
        float rating;
        // Display values are computed only when the recipe bits are set; with a null recipe every
        // source value is null and falls through to the defaults below.
        if(recipeDirty != 0L) {
            Integer cookingTime;
            Float yieldValue;
            Integer preparationTime;
            String notes;
            Float ratingValue;
            String instructions;
            // Each recipe property is copied into a local, so the conversions below work from one
            // snapshot.
            if(recipe != null) {
                ratingValue = recipe.rating;
                category = recipe.category;
                yieldValue = recipe.yieldValue;
                yieldUnit = recipe.yieldUnit;
                cookingTime = recipe.cookingTime;
                cuisine = recipe.cuisine;
                link = recipe.link;
                notes = recipe.notes;
                preparationTime = recipe.preparationTime;
                source = recipe.source;
                instructions = recipe.instructions;
                description = recipe.description;
                title = recipe.title;
            } else {
                title = null;
                source = null;
                description = null;
                instructions = null;
                ratingValue = null;
                category = null;
                notes = null;
                preparationTime = null;
                yieldValue = null;
                yieldUnit = null;
                cookingTime = null;
                cuisine = null;
                link = null;
            }

            // A missing rating shows as 0.0, an empty bar.
            if(ratingValue != null) {
                rating = ratingValue.floatValue();
            } else {
                rating = 0.0F;
            }

            // A missing yield becomes an empty string; a present one goes through
            // NumberFormatting.format with false as its second argument.
            if(yieldValue != null) {
                yieldValueText = NumberFormatting.format(yieldValue, false);
            } else {
                yieldValueText = "";
            }

            // cookingTime supplies both cookingTimeMinutesText and cookingTimeHoursText, each through
            // a different call.
            cookingTimeMinutesText = Durations.minutes(cookingTime);
            cookingTimeHoursText = Durations.hours(cookingTime);

            // Null notes show as an empty field; in stored notes each "<br/>" becomes a line break.
            if(notes != null) {
                notesText = notes.replace("<br/>", "\n");
            } else {
                notesText = "";
            }

            // preparationTime likewise supplies both preparationTimeHoursText and
            // preparationTimeMinutesText.
            preparationTimeHoursText = Durations.hours(preparationTime);
            preparationTimeMinutesText = Durations.minutes(preparationTime);

            // Instructions get the same null and "<br/>" handling as notes.
            if(instructions != null) {
                instructionsText = instructions.replace("<br/>", "\n");
            } else {
                instructionsText = "";
            }
        } else {
            // These placeholders only satisfy definite assignment; no view is written when
            // recipeDirty is 0.
            instructionsText = null;
            cookingTimeHoursText = null;
            cuisine = null;
            notesText = null;
            title = null;
            preparationTimeHoursText = null;
            source = null;
            description = null;
            link = null;
            category = null;
            rating = 0.0F;
            preparationTimeMinutesText = null;
            cookingTimeMinutesText = null;
            yieldUnit = null;
            yieldValueText = null;
        }

        // Example: a setRecipe after the first pass leaves dirty at 1, so 1 & 3 is nonzero and all
        // fields are rewritten, while 1 & 2 is zero and the listeners stay as they were attached.
        if(recipeDirty != 0L) {
            TextViewBindingAdapter.setText(categoryField, category);
            TextViewBindingAdapter.setText(cookingTimeHoursField, cookingTimeHoursText);
            TextViewBindingAdapter.setText(cookingTimeMinutesField, cookingTimeMinutesText);
            TextViewBindingAdapter.setText(cuisineField, cuisine);
            TextViewBindingAdapter.setText(descriptionField, description);
            TextViewBindingAdapter.setText(instructionsField, instructionsText);
            TextViewBindingAdapter.setText(linkField, link);
            TextViewBindingAdapter.setText(notesField, notesText);
            TextViewBindingAdapter.setText(preparationTimeHoursField, preparationTimeHoursText);
            TextViewBindingAdapter.setText(preparationTimeMinutesField, preparationTimeMinutesText);

            // setRating is called only when the value differs, so rebinding an unchanged rating
            // leaves the bar untouched.
            if(ratingBar.getRating() != rating) {
                ratingBar.setRating(rating);
            }

            TextViewBindingAdapter.setText(sourceField, source);
            TextViewBindingAdapter.setText(titleField, title);
            TextViewBindingAdapter.setText(yieldUnitField, yieldUnit);
            TextViewBindingAdapter.setText(yieldsValueField, yieldValueText);
        }

        // Bit 2 is set by the constructor, not by setRecipe, so the watchers are attached on the
        // first pass.
        if((2L & dirty) != 0L) {
            TextViewBindingAdapter.setTextWatcher(categoryField, categoryListener);
            TextViewBindingAdapter.setTextWatcher(cookingTimeHoursField, cookingTimeHoursListener);
            TextViewBindingAdapter.setTextWatcher(cookingTimeMinutesField, cookingTimeMinutesListener);
            TextViewBindingAdapter.setTextWatcher(cuisineField, cuisineListener);
            TextViewBindingAdapter.setTextWatcher(descriptionField, descriptionListener);
            TextViewBindingAdapter.setTextWatcher(instructionsField, instructionsListener);
            TextViewBindingAdapter.setTextWatcher(linkField, linkListener);
            TextViewBindingAdapter.setTextWatcher(notesField, notesListener);
            TextViewBindingAdapter.setTextWatcher(preparationTimeHoursField, preparationTimeHoursListener);
            TextViewBindingAdapter.setTextWatcher(preparationTimeMinutesField, preparationTimeMinutesListener);

            // The rating bar takes a change listener rather than a text watcher, so ratingListener
            // is wrapped in a RatingBarChangeListener.
            ratingBar.setOnRatingBarChangeListener(ratingListener == null ? null : new RatingBarChangeListener(ratingListener));

            TextViewBindingAdapter.setTextWatcher(sourceField, sourceListener);
            TextViewBindingAdapter.setTextWatcher(titleField, titleListener);
            TextViewBindingAdapter.setTextWatcher(yieldUnitField, yieldUnitListener);
            TextViewBindingAdapter.setTextWatcher(yieldsValueField, yieldsValueListener);
        }
    }

    /**
     * Replaces the recipe, sets bit 1 under the lock and requests a rebind; the views change only
     * when executeBindings next runs.
     */
    public final void setRecipe(Recipe recipe) {
        this.recipe = recipe;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    /**
     * True while any flag is set, for example between setRecipe and the pass that clears it.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

}
