/*
 * onCreate gets the AppViewModel through MergedLambda kind 7. onResume then rebuilds the list from
 * nothing, loading pages until a short one arrives. The menu's single item opens the editor
 * without a RECIPE_ID, which starts a new recipe.
 */
package eu.zimbelstern.tournant.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.lifecycle.MergedLambda;
import androidx.recyclerview.widget.RecyclerView;

import app.recipe.dao.RecipeSummary;
import eu.zimbelstern.tournant.R;

import java.util.List;

import viewmodel.AppViewModel;

/**
 * The recipe list: every title, read page by page; a tap opens the recipe.
 */
public final class MainActivity extends Activity {
    public static final int PAGE_SIZE = 20;

    public AppViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewModel = (AppViewModel) new MergedLambda(7, this).invoke();
    }

    // Read again on every return, so a saved recipe shows at once.
    @Override
    protected void onResume() {
        super.onResume();
        RecyclerView list = findViewById(R.id.recipe_list);
        // Old rows are removed first, so each resume replaces the list instead of adding to it.
        list.removeAllViews();
        List page;
        int offset = 0;
        // For example, 45 recipes load as pages of 20, 20 and 5, and the 5 ends the loop with
        // offset 45. Exactly 40 recipes need a fourth load, which returns an empty page.
        do {
            page = viewModel.recipes.load(offset, PAGE_SIZE);
            for (Object item : page) {
                RecipeSummary recipe = (RecipeSummary) item;
                TextView row = new TextView(this);
                row.setText(recipe.title);
                row.setTextSize(18);
                row.setPadding(32, 24, 32, 24);
                // Each row captures its own recipe, so a tap opens that row's id.
                row.setOnClickListener(v -> startActivity(new Intent(this, RecipeActivity.class).putExtra("RECIPE_ID", recipe.id)));
                list.addView(row);
            }
            offset += page.size();
        } while (page.size() == PAGE_SIZE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.new_recipe).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item opens the editor; only one item is added.
        startActivity(new Intent(this, RecipeEditingActivity.class));
        return true;
    }
}
