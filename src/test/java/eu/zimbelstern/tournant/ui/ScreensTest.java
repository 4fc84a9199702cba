/*
 * Starts each activity through Robolectric with the intent the app would use, with or without a
 * RECIPE_ID extra, on the application's real database. The tests then read the data-binding views
 * and drive the menus. Recipes are written through the DAO before a screen opens, and after a save
 * they are read back the same way. Each test starts and ends by clearing the shared database
 * instance, so every test gets a freshly opened database.
 */
package eu.zimbelstern.tournant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.recipe.dao.DaoBase;
import app.recipe.databinding.IngredientItemBinding;
import app.recipe.databinding.RecipeDetailBindingImpl;
import app.recipe.databinding.RecipeEditBinding;
import app.recipe.databinding.ReferenceItemBinding;
import eu.zimbelstern.tournant.R;
import eu.zimbelstern.tournant.TournantApplication;
import eu.zimbelstern.tournant.data.Ingredient;
import eu.zimbelstern.tournant.data.Recipe;
import eu.zimbelstern.tournant.data.RecipeRoomDatabase;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/**
 * The app's screens, each started as the app starts it, on the app's own database.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private DaoBase dao;

    @Before
    public void setUp() {
        // Clearing the instance first makes getDatabase open the database again for this test.
        RecipeRoomDatabase.instance = null;
        dao = ((TournantApplication) RuntimeEnvironment.getApplication()).getDatabase().recipeDao();
    }

    @After
    public void tearDown() {
        RecipeRoomDatabase.instance = null;
    }

    // Stores a recipe with every value set but the one numbered gone (as in detailViews; -1 none).
    private long store(String title, int gone) {
        // Each of the first eight values is null when its index equals gone, in the same order as
        // detailViews. Yield, unit, instructions and notes are always set. Preparation time is 90
        // minutes and cooking time 45.
        return dao.insertRecipe(new Recipe(null, title, gone == 0 ? null : "Sweet", gone == 1 ? null : "Cake", gone == 2 ? null : "French",
                gone == 3 ? null : "Grandma", gone == 4 ? null : "http://x.org", gone == 5 ? null : 3.5f, gone == 6 ? null : 90,
                gone == 7 ? null : 45, 2f, "pieces", "Mix<br/>Bake", "Mix<br/>Bake", null, null, null, null), null);
    }

    // The detail's views of description, category, cuisine, source, link, rating, preparation
    // and cooking time.
    private static View[] detailViews(RecipeDetailBindingImpl b) {
        return new View[] {b.descriptionText, b.categoryChip, b.cuisineChip, b.sourceText, b.linkText, b.ratingBar, b.preparationTimeText, b.cookingTimeText};
    }

    // The shown views under view that read "*".
    private static int stars(View view) {
        // A view counts only while shown. The recursion still enters hidden groups, but their
        // children are not shown either, so they add nothing.
        int count = view.isShown() && view instanceof TextView && "*".contentEquals(((TextView) view).getText()) ? 1 : 0;
        // The loop condition checks for ViewGroup, so a leaf view never enters the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += stars(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }

    private static <T extends Activity> T start(Class<T> screen, long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Id 0 stands for a new recipe, so no extra is added, just as the "New recipe" item starts
        // the edit screen.
        if (id != 0) {
            intent.putExtra("RECIPE_ID", id);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    // Builds the screen's menu, checks the title of its only item and selects it.
    private static void select(Activity activity, String title) {
        RoboMenu menu = new RoboMenu(activity);
        // The menu is built directly, outside the action bar, so its items can be read and
        // selected.
        activity.onCreateOptionsMenu(menu);
        assertEquals(1, menu.size());
        MenuItem item = menu.getItem(0);
        assertEquals(title, item.getTitle().toString());
        activity.onOptionsItemSelected(item);
    }

    private static Intent next(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next
        // activity started after the previous one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    // The list reads every title in order past the first page, a tap opens that recipe, and
    // "New recipe" opens the edit screen without an id.
    @Test
    public void listShowsAllTitlesAndOpensRecipes() {
        // PAGE_SIZE + 5 recipes, so the list must read past its first page to show them all.
        long[] ids = new long[MainActivity.PAGE_SIZE + 5];
        for (int i = 0; i < ids.length; i++) {
            // Two-digit numbers keep title order equal to insertion order: Recipe 09 sorts before
            // Recipe 10.
            ids[i] = store(String.format("Recipe %02d", i), -1);
        }
        MainActivity main = start(MainActivity.class, 0);
        ViewGroup rows = main.findViewById(R.id.recipe_list);
        // One child per recipe, which means every page was loaded into the row container.
        assertEquals(ids.length, rows.getChildCount());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(String.format("Recipe %02d", i), ((TextView) rows.getChildAt(i)).getText().toString());
        }
        // Row 22 belongs to ids[22] because the titles sort in insertion order.
        rows.getChildAt(22).performClick();
        assertEquals(ids[22], next(main, RecipeActivity.class).getLongExtra("RECIPE_ID", -1));
        select(main, "New recipe");
        // A new recipe opens the edit screen without an id, which the editing view model treats as
        // 0.
        assertFalse(next(main, RecipeEditingActivity.class).hasExtra("RECIPE_ID"));
    }

    // Each value lands in the view RecipeDetailBindingImpl gives it, and "Edit" passes the id on.
    @Test
    public void detailShowsEachValue() {
        long id = store("Tarte", -1);
        RecipeActivity screen = start(RecipeActivity.class, id);
        RecipeDetailBindingImpl b = screen.binding;
        TextView[] views = {b.titleText, b.descriptionText, b.categoryChip, b.cuisineChip, b.sourceText, b.linkText, b.preparationTimeText, b.cookingTimeText};
        // 90 minutes shows as "1 h 30 min", and 45 minutes as "45 min".
        String[] texts = {"Tarte", "Sweet", "Cake", "French", "Grandma", "http://x.org", "1 h 30 min", "45 min"};
        for (int i = 0; i < views.length; i++) {
            assertEquals(texts[i], views[i].getText().toString());
        }
        // The stored rating 3.5 comes back exactly, hence the zero tolerance.
        assertEquals(3.5f, b.ratingBar.getRating(), 0f);
        select(screen, "Edit");
        assertEquals(id, next(screen, RecipeEditingActivity.class).getLongExtra("RECIPE_ID", -1));
    }

    // Exactly the row of a null value is hidden, each in turn; every row when the id has no recipe.
    @Test
    public void detailHidesRowsOfNullValues() {
        // gone runs from -1 to 7. At -1 every value is stored; each other value nulls the single
        // column at that index in detailViews.
        for (int gone = -1; gone < 8; gone++) {
            View[] views = detailViews(start(RecipeActivity.class, store("Plain", gone)).binding);
            for (int i = 0; i < views.length; i++) {
                // The message "gone i" names the failing case.
                assertEquals(gone + " " + i, i != gone, views[i].isShown());
            }
        }
        // No recipe has id 999, so the screen shows an empty title and hides every row.
        RecipeDetailBindingImpl missing = start(RecipeActivity.class, 999).binding;
        assertEquals("", missing.titleText.getText().toString());
        for (View view : detailViews(missing)) {
            assertFalse(view.isShown());
        }
    }

    // The edit form shows every field: times split into hours and minutes, <br/> as line breaks,
    // the yield without ".0".
    @Test
    public void editFormShowsEveryField() {
        RecipeEditBinding b = start(RecipeEditingActivity.class, store("Tarte", -1)).binding;
        TextView[] views = {b.titleField, b.descriptionField, b.categoryField, b.cuisineField, b.sourceField, b.linkField,
                b.preparationTimeHoursField, b.preparationTimeMinutesField, b.cookingTimeHoursField, b.cookingTimeMinutesField,
                b.yieldsValueField, b.yieldUnitField, b.instructionsField, b.notesField};
        // 90 minutes splits into 1 and 30. Cooking time 45 has no hours, so its hours field is
        // empty rather than "0". Yield 2.0 shows as "2".
        String[] texts = {"Tarte", "Sweet", "Cake", "French", "Grandma", "http://x.org", "1", "30", "", "45", "2", "pieces", "Mix\nBake", "Mix\nBake"};
        for (int i = 0; i < views.length; i++) {
            assertEquals(texts[i], views[i].getText().toString());
        }
        assertEquals(3.5f, b.ratingBar.getRating(), 0f);
    }

    // Typing into each field and moving the rating bar write into the recipe as
    // RecipeFieldListener says; an unparsable yield keeps the old value, an empty one clears it.
    @Test
    public void typingChangesTheRecipe() {
        RecipeEditingActivity screen = start(RecipeEditingActivity.class, store("Tarte", -1));
        RecipeEditBinding b = screen.binding;
        // The view model's recipe object changes in place as fields change, so it is read straight
        // after typing, without a save.
        Recipe recipe = screen.viewModel.recipe.recipe;
        TextView[] fields = {b.titleField, b.descriptionField, b.categoryField, b.cuisineField, b.sourceField, b.linkField, b.yieldUnitField, b.instructionsField, b.notesField};
        String[] want = {"Pie", "Sour", "Tart", "Swiss", "Book", "http://y.org", "slices", "Stir", "Cold"};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(want[i]);
        }
        b.preparationTimeHoursField.setText("2");
        b.cookingTimeMinutesField.setText("5");
        b.ratingBar.setRating(2.5f);
        String[] got = {recipe.title, recipe.description, recipe.category, recipe.cuisine, recipe.source, recipe.link, recipe.yieldUnit, recipe.instructions, recipe.notes};
        for (int i = 0; i < got.length; i++) {
            assertEquals(want[i], got[i]);
        }
        // Preparation hours 2 plus the stored 30 minutes give 150. Cooking minutes 5 with no hours
        // give 5.
        assertEquals(150, (int) recipe.preparationTime);
        assertEquals(5, (int) recipe.cookingTime);
        b.preparationTimeMinutesField.setText("");
        b.cookingTimeHoursField.setText("1");
        // Empty minutes count as 0, so 2 hours give 120. 1 hour plus the 5 minutes give 65.
        assertEquals(120, (int) recipe.preparationTime);
        assertEquals(65, (int) recipe.cookingTime);
        assertEquals(2.5f, recipe.rating, 0f);
        b.yieldsValueField.setText("1.5");
        assertEquals(1.5f, recipe.yieldValue, 0f);
        b.yieldsValueField.setText("x");
        // "x" cannot be parsed, so the previous 1.5 stays.
        assertEquals(1.5f, recipe.yieldValue, 0f);
        b.yieldsValueField.setText("");
        // An empty yield field sets null, not 0.
        assertNull(recipe.yieldValue);
    }

    // Save inserts a new recipe and finishes; a reopened screen shows it, and saving that one
    // again updates the same row.
    @Test
    public void saveStoresNewAndUpdatesStored() {
        // Id 0 opens a blank recipe for insertion.
        RecipeEditingActivity screen = start(RecipeEditingActivity.class, 0);
        screen.binding.titleField.setText("Soup");
        screen.binding.yieldsValueField.setText("1.5");
        select(screen, "Save");
        // Saving also finishes the screen.
        assertTrue(screen.isFinishing());
        // After the insert, the view model's recipe holds the database id, which the reopened
        // screen loads.
        long id = screen.viewModel.recipe.recipe.id;
        assertEquals(1, (int) dao.getRecipeCount(null));

        RecipeEditingActivity reopened = start(RecipeEditingActivity.class, id);
        assertEquals("Soup", reopened.binding.titleField.getText().toString());
        // 1.5 comes back unchanged, while a whole 2.0 would drop its ".0".
        assertEquals("1.5", reopened.binding.yieldsValueField.getText().toString());
        reopened.binding.titleField.setText("Broth");
        select(reopened, "Save");
        // Still one row, because the second save updated the row instead of inserting a new one.
        assertEquals(1, (int) dao.getRecipeCount(null));
        assertEquals("Broth", dao.getRecipeById(id, null).recipe.title);
    }

    // A group row starts each run of one group (a row without a name ends a named run); rows show
    // unit, name and a * on optional ones, write edits back, and Save gives each ingredient the
    // text of the group row above it.
    @Test
    public void ingredientAndGroupRows() {
        long id = store("Bread", -1);
        // Positions 0 to 3: Salt with no group, Flour and Water in group Dough with Flour
        // optional, and Seeds with no group.
        dao.insertIngredients(List.of(new Ingredient(0, id, 0, null, null, "g", "Salt", null, null, false),
                new Ingredient(0, id, 1, null, null, "kg", "Flour", null, "Dough", true),
                new Ingredient(0, id, 2, null, null, "l", "Water", null, "Dough", false),
                new Ingredient(0, id, 3, null, null, null, "Seeds", null, null, false)), null);
        RecipeEditingActivity screen = start(RecipeEditingActivity.class, id);
        ViewGroup list = screen.binding.ingredientsList;
        // Six rows: the four ingredients, a group row before Flour that starts Dough, and a group
        // row before Seeds that ends that named run.
        assertEquals(6, list.getChildCount());
        Object[] rows = new Object[6];
        String kinds = "";
        for (int i = 0; i < rows.length; i++) {
            // Each row's root view carries its binding under the dataBinding tag, which tells
            // group rows from ingredient rows.
            rows[i] = list.getChildAt(i).getTag(R.id.dataBinding);
            kinds += rows[i] instanceof ReferenceItemBinding ? "G" : "I";
        }
        assertEquals("IGIIGI", kinds);
        ReferenceItemBinding named = (ReferenceItemBinding) rows[1];
        ReferenceItemBinding none = (ReferenceItemBinding) rows[4];
        IngredientItemBinding flour = (IngredientItemBinding) rows[2];
        assertEquals("kg", flour.unitField.getText().toString());
        assertEquals("Flour", flour.nameField.getText().toString());
        for (int i : new int[] {0, 2, 3, 5}) {
            // Only the optional row shows a "*", after its unit and after its recipe field.
            assertEquals(i == 2 ? 2 : 0, stars(list.getChildAt(i)));
        }

        // The named group row shows an editable field, a visible remove button and no summary.
        assertEquals("Dough", named.valueField.getText().toString());
        assertTrue(named.valueField.isShown());
        assertEquals(View.VISIBLE, named.removeButton.getVisibility());
        assertFalse(named.summaryView.isShown());
        // The unnamed group row has null text, so it shows the summary instead and keeps its
        // remove button's space as INVISIBLE.
        assertNull(none.item.text);
        assertTrue(none.summaryView.isShown());
        assertFalse(none.valueField.isShown());
        assertEquals(View.INVISIBLE, none.removeButton.getVisibility());

        flour.unitField.setText("g");
        flour.nameField.setText("Rye");
        // Renaming the group row changes the group of every ingredient below it, up to the next
        // group row.
        named.valueField.setText("Base");
        select(screen, "Save");
        List<Ingredient> saved = dao.getRecipeById(id, null).ingredients;
        // Indexed by position: Salt, above any group row, is null; Flour and Water, under the
        // renamed row, are Base; Seeds, under the unnamed row, is null.
        String[] groups = {null, "Base", "Base", null};
        assertEquals(4, saved.size());
        for (Ingredient ingredient : saved) {
            assertEquals(ingredient.name, groups[ingredient.position], ingredient.group);
            if (ingredient.position == 1) {
                // Flour, at position 1, now has unit g and name Rye.
                assertEquals("g Rye", ingredient.unit + " " + ingredient.name);
            }
        }
    }
}
