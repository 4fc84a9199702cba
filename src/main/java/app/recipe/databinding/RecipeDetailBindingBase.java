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
 * RecipeDetailBindingImpl decides which recipe field each view shows, and the names do not always
 * match it: nameText shows the description, instructionsText the title, notesText the link.
 */
public abstract class RecipeDetailBindingBase extends DataBindingBase {

    public static final int DEFAULT_FLAG = 0 ;

    /**
     * Mutable and may be null. Assigning it sets no dirty bit; the binding rereads it only on a
     * pass where bit 0x1 or 0x2 is set, and a null recipe hides every optional row.
     */
    public Recipe recipe;

    public final NestedScrollView scrollView;

    public final Chip primaryChip;

    public final TextView primaryText;

    public final Chip secondaryChip;

    public final TextView nameText;

    public final TextView notesText;

    public final TextView ratingText;

    /**
     * Shown only when the recipe has a rating; a null rating is written as 0.0 and the bar is set
     * GONE.
     */
    public final RatingBar ratingBar;

    public final TextView notesBodyText;

    public final TextView instructionsText;

    public final ImageButton copyButton;

    public final TextView dependentText;

    public final EditText searchField;

    public final MaterialCardView notesCard;
    public final ImageButton resetButton;
    public final TextView notesCardText;
    public final MaterialCardView dependentCard;

    /**
     * The cards, buttons, lists, image, search field and date views are only held here;
     * executeBindings never writes to them.
     */
    public final MaterialCardView ingredientsCard;
    public final MaterialCardView imageDrawableCard;
    public final MaterialCardView instructionsCard;

    public final MaterialCardView preparationsCard;

    /**
     * Visibility of the bound groups follows whether the matching recipe value is null, as set in
     * executeBindings.
     */
    public final LinearLayout primaryGroup;
    public final LinearLayout createdGroup;
    public final LinearLayout reviewGroup;
    public final LinearLayout yieldsGroup;
    public final LinearLayout preparationsGroup;
    public final LinearLayout notesGroup;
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
     * Subclasses pass views by position, so this parameter order, which differs from the field
     * order above, must stay in step with RecipeDetailBindingImpl's argument list. Swapping two
     * views of the same type still compiles but binds them the wrong way round.
     */
    public RecipeDetailBindingBase(View view,
                                      final Chip primaryChip,
                                      final LinearLayout primaryGroup,
                                      final TextView primaryText,
                                      final ImageButton copyButton,
                                      final LinearLayout createdGroup,
                                      final TextView createdDate,
                                      final Chip secondaryChip,
                                      final MaterialCardView dependentCard,
                                      final TextView dependentText,
                                      final TextView nameText,
                                      final MaterialCardView imageDrawableCard,
                                      final ImageView imageView,
                                      final MaterialCardView ingredientsCard,
                                      final RecyclerView ingredientsList,
                                      final MaterialCardView instructionsCard,
                                      final RecyclerView instructionsList,
                                      final ImageButton lessButton,
                                      final LinearLayout reviewGroup,
                                      final TextView notesText,
                                      final LinearLayout modifiedGroup,
                                      final TextView modifiedDateText,
                                      final ImageButton moreButton,
                                      final MaterialCardView notesCard,
                                      final TextView notesCardText,
                                      final MaterialCardView preparationsCard,
                                      final TextView preparationsCountText,
                                      final TextView preparationsTimeText,
                                      final LinearLayout preparationsGroup,
                                      final TextView ratingText,
                                      final RatingBar ratingBar,
                                      final ImageButton resetButton,
                                      final NestedScrollView scrollView,
                                      final LinearLayout notesGroup,
                                      final TextView notesBodyText,
                                      final TextView instructionsText,
                                      final LinearLayout yieldsGroup,
                                      final TextView yieldsText, final EditText searchField) {
        super(view);

        this.primaryChip = primaryChip;
        this.primaryGroup = primaryGroup;
        this.primaryText = primaryText;
        this.copyButton = copyButton;
        this.createdGroup = createdGroup;
        this.createdDate = createdDate;
        this.secondaryChip = secondaryChip;
        this.dependentCard = dependentCard;
        this.dependentText = dependentText;
        this.nameText = nameText;
        this.imageDrawableCard = imageDrawableCard;
        this.imageView = imageView;
        this.ingredientsCard = ingredientsCard;
        this.ingredientsList = ingredientsList;
        this.instructionsCard = instructionsCard;
        this.instructionsList = instructionsList;
        this.lessButton = lessButton;
        this.reviewGroup = reviewGroup;
        this.notesText = notesText;
        this.modifiedGroup = modifiedGroup;
        this.modifiedDateText = modifiedDateText;
        this.moreButton = moreButton;
        this.notesCard = notesCard;
        this.notesCardText = notesCardText;
        this.preparationsCard = preparationsCard;
        this.preparationsCountText = preparationsCountText;
        this.preparationsTimeText = preparationsTimeText;
        this.preparationsGroup = preparationsGroup;
        this.ratingText = ratingText;
        this.ratingBar = ratingBar;
        this.resetButton = resetButton;
        this.scrollView = scrollView;
        this.notesGroup = notesGroup;
        this.notesBodyText = notesBodyText;
        this.instructionsText = instructionsText;
        this.yieldsGroup = yieldsGroup;
        this.yieldsText = yieldsText;
        this.searchField = searchField;
    }
}
