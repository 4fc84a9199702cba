/*
 * applyEdit copies the group row's current field text into that row's SelectionState.
 * RecipeEditingActivity later reads that text on Save and gives it to every ingredient below the
 * row, up to the next group row.
 */
package callback;

import app.recipe.databinding.ReferenceItemBinding;
import binding.BindingListener;

import binding.TextViewBindingAdapter;

/**
 * Copies the group row's typed text into its item. The index is the binding's own number for
 * this listener.
 */
public final class IndexedCallback implements BindingListener {
    public final int index;
    public final ReferenceItemBinding owner;

    public IndexedCallback(int index, ReferenceItemBinding owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void applyEdit() {
        String text = TextViewBindingAdapter.getTextString(owner.valueField);
        // With no item the text is read but dropped.
        if (owner.item != null) {
            owner.item.text = text;
        }
    }
}
