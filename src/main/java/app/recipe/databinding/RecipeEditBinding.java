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

import util.NumberFormatting;

/**
 * Binds a Recipe to the recipe edit form. Field values are rewritten when any bit in mask 3 of
 * dirtyFlags is set. Listeners are attached only when bit 2 is set.
 */
public final class RecipeEditBinding extends RecipeEditBindingBase {

    /**
     * Maps layout view ids to fixed slots 16 to 23 of the bindings array. These views carry no
     * bound value, so the constructor does not reset their tags.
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
     * decided in U, not by the listener's name, so renaming or moving one means checking both
     * places.
     */
    public final RecipeFieldListener titleListener = new RecipeFieldListener(this, 6);
    public final RecipeFieldListener sourceListener = new RecipeFieldListener(this, 7);
    public final RecipeFieldListener servingsListener = new RecipeFieldListener(this, 8);
    public final RecipeFieldListener durationListener = new RecipeFieldListener(this, 9);
    public final RecipeFieldListener preparationListener = new RecipeFieldListener(this, 10);
    public final RecipeFieldListener noteListener = new RecipeFieldListener(this, 11);
    public final RecipeFieldListener portionListener = new RecipeFieldListener(this, 12);
    public final RecipeFieldListener timeListener = new RecipeFieldListener(this, 13);
    public final RecipeFieldListener categoryListener = new RecipeFieldListener(this, 14);
    public final RecipeFieldListener tagListener = new RecipeFieldListener(this, 0);
    public final RecipeFieldListener ratingListener = new RecipeFieldListener(this, 1);
    public final RecipeFieldListener linkListener = new RecipeFieldListener(this, 2);
    public final RecipeFieldListener imageAddListener = new RecipeFieldListener(this, 3);
    public final RecipeFieldListener imageRemoveListener = new RecipeFieldListener(this, 4);
    public final RecipeFieldListener optionsListener = new RecipeFieldListener(this, 5);
    /**
     * Starts with every bit set; the constructor narrows it to 2 before the first pass.
     */
    public long dirtyFlags = -1L;

    public RecipeEditBinding(View view) {
        this(view, mapBindings(view));
    }

    private static Object[] mapBindings(View view) {
        // Holds 24 slots: 0 is the root scroll view, 1 to 15 are the bound fields, and 16 to 23
        // come from VIEW_IDS. The constructor casts fixed indexes, so the size and positions must
        // match the layout.
        Object[] bindings = new Object[24];
        v0.f_2.X(view, bindings, VIEW_IDS, true);
        return bindings;
    }

    private RecipeEditBinding(View view, Object[] bindings) {
        super(view, (MaterialAutoCompleteTextView)bindings[4], (TextInputEditText)bindings[10], (TextInputEditText)bindings[11], (MaterialAutoCompleteTextView)bindings[5], (TextInputEditText)bindings[2], (ImageView)bindings[16], (ImageButton)bindings[17], (ImageButton)bindings[18], (RecyclerView)bindings[20], (MaterialButton)bindings[23], (MaterialButton)bindings[21], (MaterialButton)bindings[22], (TextInputEditText)bindings[14], (TextInputEditText)bindings[7], (TextInputEditText)bindings[15], (TextInputEditText)bindings[8], (TextInputEditText)bindings[9], (RatingBar)bindings[3], (MaterialAutoCompleteTextView)bindings[6], (TextInputEditText)bindings[1], (MaterialAutoCompleteTextView)bindings[13], (TextInputEditText)bindings[12], (ImageButton)bindings[19]);

        categoryField.setTag((Object)null);
        cookingTimeHoursField.setTag((Object)null);
        cookingTimeMinutesField.setTag((Object)null);
        cuisineField.setTag((Object)null);
        descriptionField.setTag((Object)null);
        instructionsField.setTag((Object)null);
        linkField.setTag((Object)null);
        notesField.setTag((Object)null);
        preparationTimeHoursField.setTag((Object)null);
        preparationTimeMinutesField.setTag((Object)null);
        ratingBar.setTag((Object)null);
        sourceField.setTag((Object)null);
        titleField.setTag((Object)null);
        yieldUnitField.setTag((Object)null);
        yieldsValueField.setTag((Object)null);
        ((NestedScrollView)bindings[0]).setTag((Object)null);

        // Lets the root view be mapped back to this binding instance.
        view.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // The value 2 falls inside both the mask 3 used for values and the mask 2 used for
            // listeners. The first U pass therefore writes values, which are empty while recipe is
            // null, and also attaches every listener.
            dirtyFlags = 2L;
        }
        Y();
    }

    @Override
    public final void U() {
        long dirty;
        // Reads and clears the flags together under the lock. A change flagged while this pass
        // runs therefore stays set for the next pass instead of being lost.
        synchronized(this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        Recipe recipe = this.recipe;
        // Nonzero means recipe fields must be rewritten. Bit 2 alone also matches this mask.
        long recipeDirty = 3L & dirty;
        String instructionsText;
        String durationText;
        String subtitle;
        String notesText;
        String name;
        String title;
        String yieldValueText;
        String description;
        String timeText;
        String preparations;
        String ingredientsText;
        String category;
        String portionText;
        String source;
        float rating;
        if(recipeDirty != 0L) {
            Integer cookingTime;
            Float yieldValue;
            Integer preparationTime;
            String notes;
            Float ratingValue;
            String instructions;
            // A null recipe clears the form. Plain text fields get null, the rating gets 0, and
            // yield, notes and instructions get "".
            if(recipe != null) {
                ratingValue = recipe.rating;
                subtitle = recipe.category;
                yieldValue = recipe.yieldValue;
                source = recipe.yieldUnit;
                cookingTime = recipe.cookingTime;
                category = recipe.cuisine;
                preparations = recipe.link;
                notes = recipe.notes;
                preparationTime = recipe.preparationTime;
                description = recipe.source;
                instructions = recipe.instructions;
                name = recipe.description;
                title = recipe.title;
            } else {
                title = null;
                description = null;
                name = null;
                instructions = null;
                ratingValue = null;
                subtitle = null;
                notes = null;
                preparationTime = null;
                yieldValue = null;
                source = null;
                cookingTime = null;
                category = null;
                preparations = null;
            }

            // A missing rating is shown as zero stars.
            if(ratingValue != null) {
                rating = ratingValue.floatValue();
            } else {
                rating = 0.0F;
            }

            if(yieldValue != null) {
                NumberFormatting.format(yieldValue, false);
            }

            if(yieldValue != null) {
                yieldValueText = NumberFormatting.format(yieldValue, false);
            } else {
                // No yield gives "" rather than null.
                yieldValueText = "";
            }

            com.bumptech.glide.c_2.p0(cookingTime);
            // cookingTime supplies both portionText and ingredientsText, each through a different
            // call.
            portionText = com.bumptech.glide.c_2.p0(cookingTime);
            com.bumptech.glide.c_2.o0(cookingTime);
            ingredientsText = com.bumptech.glide.c_2.o0(cookingTime);

            // Null notes show as an empty field; stored notes pass through with "<br/>" and "\n"
            // as arguments.
            if(notes != null) {
                notesText = j5.l_2.M1(notes, "<br/>", "\n");
            } else {
                notesText = "";
            }

            com.bumptech.glide.c_2.o0(preparationTime);
            // preparationTime likewise supplies both durationText and timeText.
            durationText = com.bumptech.glide.c_2.o0(preparationTime);
            com.bumptech.glide.c_2.p0(preparationTime);
            timeText = com.bumptech.glide.c_2.p0(preparationTime);

            if(instructions != null) {
                instructionsText = j5.l_2.M1(instructions, "<br/>", "\n");
            } else {
                instructionsText = "";
            }
        } else {
            // These values are never applied when recipeDirty is 0. Assigning them only satisfies
            // Java's definite-assignment rule.
            instructionsText = null;
            ingredientsText = null;
            category = null;
            notesText = null;
            title = null;
            durationText = null;
            description = null;
            name = null;
            preparations = null;
            subtitle = null;
            rating = 0.0F;
            timeText = null;
            portionText = null;
            source = null;
            yieldValueText = null;
        }

        if(recipeDirty != 0L) {
            com.bumptech.glide.d_2.P(categoryField, subtitle);
            com.bumptech.glide.d_2.P(cookingTimeHoursField, ingredientsText);
            com.bumptech.glide.d_2.P(cookingTimeMinutesField, portionText);
            com.bumptech.glide.d_2.P(cuisineField, category);
            com.bumptech.glide.d_2.P(descriptionField, name);
            com.bumptech.glide.d_2.P(instructionsField, instructionsText);
            com.bumptech.glide.d_2.P(linkField, preparations);
            com.bumptech.glide.d_2.P(notesField, notesText);
            com.bumptech.glide.d_2.P(preparationTimeHoursField, durationText);
            com.bumptech.glide.d_2.P(preparationTimeMinutesField, timeText);

            // The rating is set only when it differs, so an unchanged value causes no redundant
            // update or change callback.
            if(ratingBar.getRating() != rating) {
                ratingBar.setRating(rating);
            }

            com.bumptech.glide.d_2.P(sourceField, description);
            com.bumptech.glide.d_2.P(titleField, title);
            com.bumptech.glide.d_2.P(yieldUnitField, source);
            com.bumptech.glide.d_2.P(yieldsValueField, yieldValueText);
        }

        // Bit 2 is set only by the constructor, so listeners are attached once and are not
        // re-attached on later recipe changes.
        if((2L & dirty) != 0L) {
            com.bumptech.glide.d_2.Q(categoryField, titleListener);
            com.bumptech.glide.d_2.Q(cookingTimeHoursField, sourceListener);
            com.bumptech.glide.d_2.Q(cookingTimeMinutesField, servingsListener);
            com.bumptech.glide.d_2.Q(cuisineField, durationListener);
            com.bumptech.glide.d_2.Q(descriptionField, preparationListener);
            com.bumptech.glide.d_2.Q(instructionsField, noteListener);
            com.bumptech.glide.d_2.Q(linkField, portionListener);
            com.bumptech.glide.d_2.Q(notesField, timeListener);
            com.bumptech.glide.d_2.Q(preparationTimeHoursField, categoryListener);
            com.bumptech.glide.d_2.Q(preparationTimeMinutesField, tagListener);

            RatingBar ratingBar2 = ratingBar;
            RecipeFieldListener ratingListener2 = ratingListener;
            // RatingBar takes its own listener type, so ratingListener is wrapped. A null listener
            // clears the rating callback.
            ratingBar2.setOnRatingBarChangeListener(ratingListener2 == null ? null : new w0.b_2(ratingListener2));

            com.bumptech.glide.d_2.Q(sourceField, linkListener);
            com.bumptech.glide.d_2.Q(titleField, imageAddListener);
            com.bumptech.glide.d_2.Q(yieldUnitField, imageRemoveListener);
            com.bumptech.glide.d_2.Q(yieldsValueField, optionsListener);
        }
    }

    public final void setRecipe(Recipe recipe) {
        this.recipe = recipe;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        Y();
    }

    @Override
    public final boolean V() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

}
