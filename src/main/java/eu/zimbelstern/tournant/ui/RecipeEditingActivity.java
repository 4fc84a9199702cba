/*
 * onCreate gets its view model through MergedLambda kind 8, then lays out group rows and
 * ingredient rows in one container, in order. Save walks that container in the same order, copies
 * each group row's text onto the ingredients that follow it, and then calls viewModel.save. The
 * order of the child views is the only link between a group row and its ingredients, so any change
 * to how rows are added must keep each group row directly before its ingredients.
 */
package eu.zimbelstern.tournant.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.MergedLambda;

import app.recipe.dao.SelectionState;
import app.recipe.databinding.IngredientItemBinding;
import app.recipe.databinding.RecipeEditBinding;
import app.recipe.databinding.ReferenceItemBinding;
import eu.zimbelstern.tournant.R;
import eu.zimbelstern.tournant.data.Ingredient;

import java.util.Objects;

import viewmodel.RecipeEditingViewModel;

/**
 * Edits the recipe of the RECIPE_ID extra, or a new one without it. Each run of ingredients of
 * one group follows a group row; Save stores the recipe and closes the screen.
 */
public final class RecipeEditingActivity extends Activity {
    public RecipeEditingViewModel viewModel;
    public RecipeEditBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must exist before binding, because the recipe and its ingredients are
        // read from it.
        viewModel = (RecipeEditingViewModel) new MergedLambda(8, this).invoke();
        View view = getLayoutInflater().inflate(R.layout.recipe_edit, null);
        binding = new RecipeEditBinding(view);
        binding.setRecipe(viewModel.recipe.recipe);
        // A group row whenever the group changes; one without a name ends a named run.
        String group = null;
        for (Ingredient ingredient : viewModel.recipe.ingredients) {
            // For example, groups null, "Dough", "Dough", null give no row before the first
            // ingredient, a "Dough" row before the second, none before the third, and a row with
            // null text before the fourth. Objects.equals compares null safely.
            if (!Objects.equals(ingredient.group, group)) {
                // The row is inflated without attaching it, and addView then adds it exactly once.
                ReferenceItemBinding row = new ReferenceItemBinding(getLayoutInflater().inflate(R.layout.reference_item, binding.ingredientsList, false));
                row.setItem(new SelectionState(ingredient.group));
                binding.ingredientsList.addView(row.getRoot());
                group = ingredient.group;
            }
            IngredientItemBinding row = new IngredientItemBinding(getLayoutInflater().inflate(R.layout.ingredient_item, binding.ingredientsList, false));
            row.setIngredient(ingredient);
            binding.ingredientsList.addView(row.getRoot());
        }
        setContentView(view);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.save).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // An ingredient takes the text of the group row above it.
        String group = null;
        for (int i = 0; i < binding.ingredientsList.getChildCount(); i++) {
            // Each child's binding is read from its R.id.dataBinding tag. Any tag that is not a
            // ReferenceItemBinding is cast as an ingredient row.
            Object row = binding.ingredientsList.getChildAt(i).getTag(R.id.dataBinding);
            if (row instanceof ReferenceItemBinding) {
                // For example, renaming a "Dough" row to "Crust" gives "Crust" to every ingredient
                // up to the next group row. An ingredient placed before any group row keeps null.
                group = ((ReferenceItemBinding) row).item.text;
            } else {
                ((IngredientItemBinding) row).ingredient.group = group;
            }
        }
        // The groups are written into the ingredients before save, so save sees the edited names.
        viewModel.save();
        finish();
        return true;
    }
}
