/*
 * Binds the stored recipe afresh on every resume, and from the menu opens the editor on the same
 * id.
 */
package eu.zimbelstern.tournant.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.recipe.databinding.RecipeDetailBindingImpl;
import eu.zimbelstern.tournant.R;
import eu.zimbelstern.tournant.TournantApplication;
import eu.zimbelstern.tournant.data.RecipeWithIngredients;

/**
 * Shows the recipe of the RECIPE_ID extra.
 */
public final class RecipeActivity extends Activity {
    public RecipeDetailBindingImpl binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.recipe_detail, null);
        binding = new RecipeDetailBindingImpl(view);
        setContentView(view);
    }

    // Read again on every return, so an edit shows at once.
    @Override
    protected void onResume() {
        super.onResume();
        // A missing extra gives id 0. The null continuation is passed because the DAO's
        // continuation methods run at once and return their result.
        RecipeWithIngredients recipe = ((TournantApplication) getApplication()).getDatabase().recipeDao()
                .getRecipeById(getIntent().getLongExtra("RECIPE_ID", 0), null);
        // A missing recipe binds null instead of throwing.
        binding.setRecipe(recipe == null ? null : recipe.recipe);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.edit).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The same id is passed on, so without an extra the editor receives 0, the same value it
        // reads when the extra is absent.
        startActivity(new Intent(this, RecipeEditingActivity.class).putExtra("RECIPE_ID", getIntent().getLongExtra("RECIPE_ID", 0)));
        return true;
    }
}
