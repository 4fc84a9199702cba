/*
 * Tests the recipe DAO and database opening against the real SQLite file reached through the app's
 * getDatabase. Each test starts and ends by closing and dropping the shared database instance, so
 * the file choice and the schema check run on a fresh open. Helpers build recipes with only a
 * title or with every column set, ingredients with an optional reference, and
 * RecipeWithIngredients holding zero or one preparation. Raw SQL through sql() checks what the DAO
 * wrote.
 */
package eu.zimbelstern.tournant.data;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.lifecycle.MergedLambda;

import app.recipe.dao.*;
import database.OpenHelper;
import database.OpenHelperConfiguration;
import eu.zimbelstern.tournant.TournantApplication;

import java.io.File;
import java.util.*;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecipeDaoTest {
    private final TournantApplication app = (TournantApplication) RuntimeEnvironment.getApplication();

    @Before
    @After
    public void reset() {
        // The helper is closed before the instance is dropped, so the old file is not left open.
        // reset also runs mid-test to force a reopen.
        if (RecipeRoomDatabase.instance != null) {
            RecipeRoomDatabase.instance.openHelper.close();
        }
        RecipeRoomDatabase.instance = null;
    }

    private DaoBase dao() {
        return app.getDatabase().recipeDao();
    }

    private SQLiteDatabase sql() {
        return app.getDatabase().getWritableDatabase();
    }

    private long query(String sql) {
        // longForQuery reads the first column of the first row as a long, so every query() call
        // must select one number.
        return DatabaseUtils.longForQuery(sql(), sql, null);
    }

    private static Recipe recipe(long id, String title) {
        // The id is set after construction; 0 lets the database choose one.
        Recipe r = new Recipe(null, title, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        r.id = id;
        return r;
    }

    // Every column set, each to a value of its own
    private static Recipe full(long id, String title) {
        // The summary test reads these values back: 7 is the gourmand id, 4.5 the rating, 10 and
        // 20 the preparation and cooking times, and the two dates are created at 1000 ms and
        // modified at 2000 ms.
        Recipe r = new Recipe(7, title, "Warm", "Main", "French", "Book", "x", 4.5f, 10, 20, 2f, "bowls", "Boil", "Salt", new byte[] {1}, new byte[] {2}, new Date(1000), new Date(2000));
        r.id = id;
        return r;
    }

    private static Ingredient ingredient(String name, Long... refId) {
        // With no refId argument the reference stays null; otherwise the first value becomes
        // refId, which the reference queries follow. The ingredient's id, recipe id and position
        // all stay 0.
        return new Ingredient(0, 0, 0, null, null, null, name, refId.length == 0 ? null : refId[0], null, false);
    }

    // With one preparation on that date, none for 0
    private static RecipeWithIngredients with(Recipe recipe, long prepared, Ingredient... ingredients) {
        // The preparations go into an ArrayList so that a test can add more, as
        // summariesLoadOnePage does. The preparation's date in milliseconds is the given number,
        // which the finders test compares with the recipe id.
        return new RecipeWithIngredients(recipe, List.of(ingredients), new ArrayList<>(prepared == 0 ? List.of() : List.of(new Preparation(0, 0, new Date(prepared)))));
    }

    private static List<String> names(List<Ingredient> ingredients) {
        return ingredients.stream().map(i -> i.name).collect(Collectors.toList());
    }

    // getDatabase builds one database in recipe_database with the tables, indices and master row,
    // foreign keys on; kind 5 can open in the no-backup directory; FILE_MODE 2 picks the synced file.
    @Test
    public void openBuildsOnceInTheFileTheSettingChooses() {
        RecipeRoomDatabase db = app.getDatabase();
        // getDatabase gives the same instance as long as the static field is set.
        assertSame(db, app.getDatabase());
        assertEquals(app.getDatabasePath("recipe_database").getPath(), sql().getPath());
        assertEquals(6, query("SELECT COUNT(*) FROM sqlite_master WHERE name IN ('Recipe', 'Ingredient', 'Preparation', "
                + "'index_Ingredient_recipeId', 'index_Preparation_recipeId', 'room_master_table')"));
        assertEquals(1, query("SELECT COUNT(*) FROM room_master_table WHERE id = 42 AND identity_hash = '07b1d40815ddc8b151a19b193b455c2b'"));
        Ingredient orphan = new Ingredient(0, 99, 0, null, null, null, "salt", null, null, false);
        // Recipe 99 does not exist, so the foreign key rejects the ingredient.
        assertThrows(SQLiteConstraintException.class, () -> dao().insertIngredients(List.of(orphan), null));
        // MergedLambda kind 5 puts the file in the no-backup directory when the config asks for it
        SQLiteOpenHelper helper = (SQLiteOpenHelper) new MergedLambda(5, new OpenHelperConfiguration(app, "kept", ((OpenHelper) db.openHelper).callback, true, false, true)).invoke();
        assertEquals(new File(app.getNoBackupFilesDir(), "kept").getPath(), helper.getWritableDatabase().getPath());
        helper.close();

        // commit writes synchronously, so the preference is in place before reset forces a reopen.
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit().putInt("FILE_MODE", 2).commit();
        // The next sql() call opens the database again and reads FILE_MODE again.
        reset();
        assertEquals(app.getDatabasePath("synced_recipe_database").getPath(), sql().getPath());
    }

    // A file whose schema differs fails on first use with validateSchema's message.
    @Test
    public void openedFileWithOtherSchemaFails() {
        // A file with user version 3 and a different Recipe table sits where the app expects its
        // database.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("recipe_database"), null);
        old.setVersion(3);
        old.execSQL("CREATE TABLE Recipe (id INTEGER PRIMARY KEY, title TEXT)");
        old.close();
        // Getting the database does not fail by itself; the first DAO query runs the schema check
        // and throws.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> dao().getRecipeCount(null));
        // The message starts with the table name and entity class, followed by the expected
        // schema.
        assertTrue(e.getMessage(), e.getMessage().startsWith("Recipe(eu.zimbelstern.tournant.data.Recipe).\n Expected:"));
    }

    // replaceRecipes drops every recipe, its rows by cascade, and stores the new ones, an explicit id
    // kept and 0 given a new one, children pointing at it; a failure part-way keeps the old rows.
    @Test
    public void replaceRecipesSwapsAllRowsInOneTransaction() {
        // The first call stores Old with a salt ingredient and one preparation, which the second
        // call must remove.
        dao().replaceRecipes(List.of(with(recipe(0, "Old"), 1, ingredient("salt"))), null);
        dao().replaceRecipes(List.of(with(recipe(50, "Kept"), 0, ingredient("egg")), with(recipe(0, "New"), 2, ingredient("milk"))), null);
        assertEquals("Kept,New", DatabaseUtils.stringForQuery(sql(), "SELECT group_concat(title) FROM Recipe", null));
        assertEquals(2, query("SELECT COUNT(*) FROM Ingredient"));
        // 0 took the next id after the kept 50
        assertEquals(51, query("SELECT id FROM Recipe WHERE title = 'New'"));
        assertEquals(50, query("SELECT recipeId FROM Ingredient WHERE item = 'egg'"));
        assertEquals(51, query("SELECT recipeId FROM Ingredient WHERE item = 'milk'"));
        // The only preparation belongs to New. Old's preparation was removed along with Old.
        assertEquals(51, query("SELECT recipeId FROM Preparation"));

        // Two recipes with id 7 break the primary key when the second one is inserted.
        assertThrows(SQLiteConstraintException.class, () -> dao().replaceRecipes(List.of(with(recipe(7, "A"), 0), with(recipe(7, "B"), 0)), null));
        // 5 = recipes 50 and 51 (2) + egg and milk (2) + one preparation (1). That is exactly the
        // state before the failed call, so its delete was rolled back too.
        assertEquals(5, query("SELECT (SELECT COUNT(*) FROM Recipe WHERE id IN (50, 51)) + (SELECT COUNT(*) FROM Ingredient) + (SELECT COUNT(*) FROM Preparation)"));
    }

    // The finders return recipes with their ingredients and preparations, null when none matches;
    // above 999 ids the lists load in chunks through RelationUtil.fetchInChunks, and every list is filled.
    @Test
    public void findersReturnRecipesWithTheirRows() {
        List<RecipeWithIngredients> recipes = new ArrayList<>();
        // 1002 ids, above the 999 bound, so the chunked path runs. Id 2000 matches no recipe.
        Set<Long> ids = new HashSet<>(Set.of(2000L));
        for (long id = 1; id <= 1001; id++) {
            recipes.add(with(recipe(id, "R" + id), id, ingredient("I" + id)));
            ids.add(id);
        }
        // Index 4 holds recipe id 5, the one findByGourmandId(7) must return.
        recipes.get(4).recipe.gourmandId = 7;
        dao().replaceRecipes(recipes, null);
        List<?> found = dao().findRecipesByIds(ids);
        // 1001 results, because the unmatched 2000 adds nothing.
        assertEquals(1001, found.size());
        for (Object o : found) {
            RecipeWithIngredients r = (RecipeWithIngredients) o;
            assertEquals(List.of("I" + r.recipe.id), names(r.ingredients));
            // Each preparation is dated at its recipe's id in milliseconds, which ties every list
            // to its own recipe across chunks.
            assertEquals(r.recipe.id, r.preparations.get(0).date.getTime());
        }
        RecipeWithIngredients r = dao().findByGourmandId(7);
        assertEquals(List.of("R5", List.of("I5"), 5L), List.of(r.recipe.title, names(r.ingredients), r.preparations.get(0).date.getTime()));
        // No recipe has gourmand id 8, so the result is null rather than an exception.
        assertNull(dao().findByGourmandId(8));
        assertEquals("R2", dao().getTitleById(2));
        assertNull(dao().getTitleById(2000));
    }

    // References follow ingredient.refId through chains both ways, leave out the given ids and end
    // on the cycle A -> B -> C -> A; D stands apart.
    @Test
    public void referencesFollowChainsAndEndOnCycle() {
        // A's ingredient points at B, B's at C, and C's at A. D's ingredient has no reference.
        dao().replaceRecipes(List.of(with(recipe(1, "A"), 0, ingredient("b", 2L)), with(recipe(2, "B"), 0, ingredient("c", 3L)),
                with(recipe(3, "C"), 0, ingredient("a", 1L)), with(recipe(4, "D"), 0, ingredient("salt"))), null);
        Map<String, List<String>> referenced = new HashMap<>();
        // Starting from A, the walk reaches B and then C. C leads back to A, which was given, so
        // the walk stops and A is left out.
        for (Object o : dao().findReferencedRecipes(Set.of(1L))) {
            referenced.put(((RecipeWithIngredients) o).recipe.title, names(((RecipeWithIngredients) o).ingredients));
        }
        assertEquals(Map.of("B", List.of("c"), "C", List.of("a")), referenced);
        // Dependents of C: B refers to C and A refers to B, giving 1 and 2. C itself is left out.
        assertEquals(Set.of(1L, 2L), new HashSet<Object>(dao().findDependentRecipeIds(Set.of(3L))));
    }

    // Each query kind reads its own column and shape: titles, count, distinct non-null values, values
    // with their numbers of recipes; the id deletes remove just what they name.
    @Test
    public void queriesAndDeletesByKind() {
        Recipe stew = recipe(2, "Stew");
        // Stew has only a category, while Soup from full has every column, so Main counts 2 and
        // French counts 1.
        stew.category = "Main";
        dao().replaceRecipes(List.of(with(full(1, "Soup"), 0, ingredient("a"), ingredient("b")), with(stew, 0, ingredient("c"))), null);
        Map<Object, Object> map = new HashMap<>();
        // All three lists go into one map, since their keys (Long ids and the category and cuisine
        // names) do not collide.
        dao().getRecipeTitles(null).forEach(n -> map.put(n.id, n.title));
        dao().getCategoriesWithCount(null).forEach(n -> map.put(n.name, n.count));
        dao().getCuisinesWithCount(null).forEach(n -> map.put(n.name, n.count));
        assertEquals(Map.of(1L, "Soup", 2L, "Stew", "Main", 2, "French", 1), map);
        assertEquals(Integer.valueOf(2), dao().getRecipeCount(null));
        // Each distinct-values list has one entry. Main appears twice but is listed once, and
        // Stew's null columns are left out.
        assertEquals(List.of(List.of("Main"), List.of("French"), List.of("Book"), List.of("bowls")),
                List.of(dao().getCategories(null), dao().getCuisines(null), dao().getSources(null), dao().getYieldUnits(null)));

        // a, b and c got the ids 1, 2 and 3
        dao().deleteIngredientsByIds(Set.of(1L, 3L), null);
        assertEquals("b", DatabaseUtils.stringForQuery(sql(), "SELECT group_concat(item) FROM Ingredient", null));
        // Id 3 has no recipe, so only recipe 1 is deleted.
        dao().deleteRecipesByIds(Set.of(1L, 3L), null);
        // group_concat of the one remaining id is "2", which longForQuery reads as 2.
        assertEquals(2, query("SELECT group_concat(id) FROM Recipe"));
        // Removing Soup took b with it, and Stew's c was already deleted by id.
        assertEquals(0, query("SELECT COUNT(*) FROM Ingredient"));
    }

    // The single-row adapters insert, update and delete one entity each; every recipe column goes
    // in and comes back unchanged through getRecipeById.
    @Test
    public void singleRowInsertsUpdatesAndDeletes() throws Exception {
        Recipe soup = full(0, "Soup");
        // insertRecipe returns the new row id. It is written back so that the later update and
        // delete address that row.
        soup.id = dao().insertRecipe(soup, null);
        Recipe read = dao().getRecipeById(soup.id, null).recipe;
        // Every public field is compared by reflection. deepEquals compares the byte arrays by
        // content.
        for (java.lang.reflect.Field field : Recipe.class.getFields()) {
            assertTrue(field.getName(), Objects.deepEquals(field.get(soup), field.get(read)));
        }
        Ingredient salt = ingredient("salt"), pepper = ingredient("pepper");
        // Ingredients inserted directly need their recipe id set to the inserted recipe's.
        salt.recipeId = pepper.recipeId = soup.id;
        dao().insertIngredients(List.of(salt, pepper), null);
        dao().insertPreparation(new Preparation(0, soup.id, new Date(3000)), null);
        RecipeWithIngredients stored = dao().getRecipeById(soup.id, null);
        // The insertion order is kept: salt, then pepper.
        assertEquals(List.of("salt", "pepper"), names(stored.ingredients));
        assertEquals(3000, stored.preparations.get(0).date.getTime());

        soup.title = "Broth";
        dao().updateRecipe(soup, null);
        // The read-back ingredient carries its database id, which the update and delete use to
        // find the row.
        stored.ingredients.get(0).name = "sea salt";
        dao().updateIngredients(List.of(stored.ingredients.get(0)), null);
        dao().deleteIngredients(List.of(stored.ingredients.get(1)), null);
        dao().deletePreparation(stored.preparations.get(0), null);
        stored = dao().getRecipeById(soup.id, null);
        assertEquals("Broth", stored.recipe.title);
        assertEquals(List.of("sea salt"), names(stored.ingredients));
        assertTrue(stored.preparations.isEmpty());
        dao().deleteRecipe(soup, null);
        // getRecipeById gives null once the row is gone.
        assertNull(dao().getRecipeById(soup.id, null));
    }

    // The summaries fill the 15 fields of RecipeSummary in title order, one page by offset and limit.
    @Test
    public void summariesLoadOnePage() {
        // Bread has two ingredients and two preparations, dated at 5000 and 1000 ms.
        RecipeWithIngredients b = with(full(2, "Bread"), 5000, ingredient("flour"), ingredient("yeast"));
        b.preparations.add(new Preparation(0, 0, new Date(1000)));
        // Cake, Bread and Apple are stored out of title order, so that the sort shows.
        dao().replaceRecipes(List.of(with(recipe(1, "Cake"), 0), b, with(recipe(3, "Apple"), 0)), null);
        // load(offset, limit): offset 0 and limit 2 give Apple and Bread.
        List<?> page = dao().getRecipeSummaries().load(0, 2);
        RecipeSummary apple = (RecipeSummary) page.get(0), s = (RecipeSummary) page.get(1);
        assertEquals("Apple", apple.title);
        // Apple has no preparation, so its last preparation is null rather than 0.
        assertNull(apple.lastPreparation);
        // For Bread both counts are 2, and the last preparation is the later of 5000 and 1000.
        // Created and modified are full's dates in milliseconds, and the thumbnail is the byte
        // array {2}.
        assertEquals(Arrays.asList(2L, "Bread", "Warm", "Main", "French", 4.5f, "[2]", 10, 20, 1000L, 2000L, 7, 2, 2, 5000L),
                Arrays.asList(s.id, s.title, s.description, s.category, s.cuisine, s.rating, Arrays.toString(s.thumbnail), s.preparationTime,
                        s.cookingTime, s.created, s.modified, s.gourmandId, s.ingredientCount, s.preparationCount, s.lastPreparation));
        assertEquals(2, page.size());
        // Offset 2 leaves only Cake, so this page is shorter than the limit.
        page = dao().getRecipeSummaries().load(2, 2);
        assertEquals(1, page.size());
        assertEquals("Cake", ((RecipeSummary) page.get(0)).title);
    }
}
