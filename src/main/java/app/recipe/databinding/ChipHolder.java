/*
 * Keeps a Chip in a final field; the constructor ignores index.
 */
package app.recipe.databinding;

import com.google.android.material.chip.Chip;

public final class ChipHolder {
    public final Chip chip;

    public ChipHolder(Chip chip, int index) {
        this.chip = chip;
    }
}
