/*
 * Reads and writes recipes, their ingredients and their preparations in an SQLite database through
 * cursors and prepared statements. Read methods build SQL with one placeholder per id, bind the
 * ids from index 1 and turn cursor rows into Recipe objects. findByGourmandId, findRecipesByIds
 * and findReferencedRecipes each run in a transaction and read the cursor twice: they first
 * collect recipe ids into LongSparseArray maps, then call loadIngredients and loadPreparations to
 * fill the maps' lists, then attach those lists to each recipe. Two recursive queries follow
 * ingredient refId links between recipes, one towards the recipes that use the given ones and one
 * towards the recipes they use. Writes go through DaoBase.execute with the adapters built in the
 * constructor, and the simple lookups go through a numbered QueryCallable.
 */
package app.recipe.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;

import eu.zimbelstern.tournant.data.Ingredient;
import eu.zimbelstern.tournant.data.Recipe;
import eu.zimbelstern.tournant.data.RecipeRoomDatabase;
import eu.zimbelstern.tournant.data.RecipeWithIngredients;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import common.SqlText;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import storage.BoundQuery;
import storage.CursorUtil;
import storage.DBUtil;
import storage.Database;
import storage.RelationUtil;
import storage.SharedStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecipeDaoImpl extends DaoBase {
  public static final int ZERO;

  // Shared by every query, adapter and transaction in this class; the relation loaders query it
  // inside the caller's transaction.
  public final Database database;

  public final EntityInsertAdapter recipeInsertAdapter;

  public final EntityInsertAdapter ingredientInsertAdapter;

  public final EntityInsertAdapter preparationInsertAdapter;

  public final DeleteUpdateAdapter recipeDeleteAdapter;

  public final DeleteUpdateAdapter ingredientDeleteAdapter;

  public final DeleteUpdateAdapter preparationDeleteAdapter;

  public final DeleteUpdateAdapter recipeUpdateAdapter;

  public final DeleteUpdateAdapter ingredientUpdateAdapter;

  public final RecipeCleanupQuery recipeCleanupQuery;

  static {
    ZERO = 0;
  }

  public RecipeDaoImpl(final RecipeRoomDatabase __db) {
    // Each adapter gets the same database and a kind number. The insert adapters number 0 to 2,
    // and the delete and update adapters share one numbering from 0 to 4. A field's number has to
    // stay paired with the entity that the methods below pass to that field.
    this.database = __db;
    this.recipeInsertAdapter = new EntityInsertAdapter(__db, 0);
    this.ingredientInsertAdapter = new EntityInsertAdapter(__db, 1);
    this.preparationInsertAdapter = new EntityInsertAdapter(__db, 2);
    this.recipeDeleteAdapter = new DeleteUpdateAdapter(__db, 0);
    this.ingredientDeleteAdapter = new DeleteUpdateAdapter(__db, 1);
    this.preparationDeleteAdapter = new DeleteUpdateAdapter(__db, 2);
    this.recipeUpdateAdapter = new DeleteUpdateAdapter(__db, 3);
    this.ingredientUpdateAdapter = new DeleteUpdateAdapter(__db, 4);
    this.recipeCleanupQuery = new RecipeCleanupQuery(__db);
  }

  public final void loadIngredients(final LongSparseArray _map) {
    // An empty map returns before any SQL is built, so a statement with an empty IN list is never
    // prepared and no cursor is opened.
    if (_map.size() == 0) {
      return;
    }
    // Too many keys for a single statement
    if (_map.size() > 999) {
      // The return right after this call means the statement built below never has more than 999
      // bound arguments. For example, a map of exactly 999 keys binds indexes 1 to 999 here, while
      // 1000 keys take this branch.
      RelationUtil.fetchInChunks(_map, new RelationLoader(this, 0));
      return;
    }
    // The order of this column list fixes the constant indexes 0 to 9 read further down, so adding
    // or reordering a column means changing both places.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`recipeId`,`position`,`amount`,`amountRange`,`unit`,`item`,`refId`,`group`,`optional` FROM `Ingredient` WHERE `recipeId` IN (");
    final int _inputSize = _map.size();
    // One placeholder per key is needed, because _argCount and the binding loop both count
    // _map.size() arguments.
    SqlText.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final BoundQuery _stmt = BoundQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // LongSparseArray keeps its keys sorted, so the keys bind in ascending order. For keys 12 and
    // 5, index 1 gets 5 and index 2 gets 12; the order inside IN does not change the rows
    // returned.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bind(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false);
    try {
      // recipeId is looked up by name while the other columns use their position. If it is
      // missing, the early return leaves every list empty, and the finally block still closes the
      // cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "recipeId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfRecipeId = 1;
      final int _cursorIndexOfPosition = 2;
      final int _cursorIndexOfAmount = 3;
      final int _cursorIndexOfAmountRange = 4;
      final int _cursorIndexOfUnit = 5;
      final int _cursorIndexOfItem = 6;
      final int _cursorIndexOfRefId = 7;
      final int _cursorIndexOfGroup = 8;
      final int _cursorIndexOfOptional = 9;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // get with a null default skips rows whose recipeId has no list in the map. The caller
        // must have put an ArrayList under each key, since rows are only added to lists that are
        // already there.
        final List<Ingredient> _tmpRelation = (ArrayList<Ingredient>) _map.get(_tmpKey, null);
        if (_tmpRelation != null) {
          final long _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
          final int _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          final Float _tmpAmount;
          // The isNull checks keep a missing amount, unit, item, refId or group as null, so an
          // empty field stays distinct from 0 or an empty string.
          if (_cursor.isNull(_cursorIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = _cursor.getFloat(_cursorIndexOfAmount);
          }
          final Float _tmpAmountRange;
          if (_cursor.isNull(_cursorIndexOfAmountRange)) {
            _tmpAmountRange = null;
          } else {
            _tmpAmountRange = _cursor.getFloat(_cursorIndexOfAmountRange);
          }
          final String _tmpUnit;
          if (_cursor.isNull(_cursorIndexOfUnit)) {
            _tmpUnit = null;
          } else {
            _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
          }
          final String _tmpItem;
          if (_cursor.isNull(_cursorIndexOfItem)) {
            _tmpItem = null;
          } else {
            _tmpItem = _cursor.getString(_cursorIndexOfItem);
          }
          final Long _tmpRefId;
          if (_cursor.isNull(_cursorIndexOfRefId)) {
            _tmpRefId = null;
          } else {
            _tmpRefId = _cursor.getLong(_cursorIndexOfRefId);
          }
          final String _tmpGroup;
          if (_cursor.isNull(_cursorIndexOfGroup)) {
            _tmpGroup = null;
          } else {
            _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
          }
          final boolean _tmpOptional;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfOptional);
          // The optional flag is stored as an integer: 0 gives false and any other value, such as
          // 1, gives true.
          _tmpOptional = _tmp != 0;
          // Each ingredient is appended to the list that its owning recipe registered, in cursor
          // order.
          _tmpRelation.add(new Ingredient(_tmpId, _tmpRecipeId, _tmpPosition, _tmpAmount, _tmpAmountRange, _tmpUnit, _tmpItem, _tmpRefId, _tmpGroup, _tmpOptional));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  public final void loadPreparations(final LongSparseArray _map) {
    if (_map.size() == 0) {
      return;
    }
    // Too many keys for a single statement
    if (_map.size() > 999) {
      // This is the same split as in loadIngredients, but with RelationLoader kind 1, so this
      // method is the one handed the preparation lists.
      RelationUtil.fetchInChunks(_map, new RelationLoader(this, 1));
      return;
    }
    // The column order here matches the constant indexes 0 to 2 read below.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`recipeId`,`date` FROM `Preparation` WHERE `recipeId` IN (");
    final int _inputSize = _map.size();
    SqlText.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final BoundQuery _stmt = BoundQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bind(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false);
    try {
      // A missing recipeId column returns with every preparation list left empty, and the finally
      // block still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "recipeId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfRecipeId = 1;
      final int _cursorIndexOfDate = 2;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final List<Preparation> _tmpRelation = (ArrayList<Preparation>) _map.get(_tmpKey, null);
        if (_tmpRelation != null) {
          final long _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
          final Date _tmpDate;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfDate);
          }
          // The date is stored as a long of milliseconds since the epoch and goes straight into
          // java.util.Date; for example, 86400000 becomes one day after the epoch.
          _tmpDate = _tmp == null ? null : new Date(_tmp);
          if (_tmpDate == null) {
            // A NULL date cannot become a Preparation, so the whole load throws. When called from
            // the transactional readers below, the exception skips setTransactionSuccessful and
            // endTransaction still runs.
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          }
          _tmpRelation.add(new Preparation(_tmpId, _tmpRecipeId, _tmpDate));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  public final Object replaceRecipes(final List recipes, final Continuation<?> continuation) {
    // Nothing is read or written directly here. The replacement runs inside the callable, in one
    // transaction.
    return DaoBase.execute(database, new RecipeReplaceCallable(this, recipes, 2), continuation);
  }

  @Override
  public final ArrayList findDependentRecipeIds(Set recipes) {
    // The recursive query starts from the recipes that own an ingredient whose refId is one of the
    // given ids. It then keeps adding the recipes whose ingredients point at an id already found.
    // UNION drops rows already produced, which lets a reference cycle stop. For example, if recipe
    // 3 uses 4 and recipe 5 uses 3, input {4} yields 3 and then 5.
    final StringBuilder _stringBuilder = new StringBuilder("\n" + "\t\tWITH RECURSIVE deps(id) AS (\n" + "\t\t\tSELECT recipeId FROM ingredient WHERE ingredient.refId IN (");
    final int _inputSize = recipes.size();
    SqlText.appendPlaceholders(_stringBuilder, _inputSize);
    // The NOT IN list removes the given ids themselves, so a recipe that reaches back to itself
    // through a cycle is not reported as its own dependent.
    _stringBuilder.append(")\n" + "\t\t\tUNION\n" + "\t\t\tSELECT recipeId FROM ingredient, deps WHERE ingredient.refId = deps.id\n" + "\t\t)\n" + "\t\tSELECT * FROM deps WHERE id NOT IN (");
    final int _inputSize_1 = recipes.size();
    SqlText.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")\n" + "\t");
    final String _sql = _stringBuilder.toString();
    // The set fills two IN lists, so it is bound twice and the statement takes twice its size in
    // arguments. For ids {4, 7} that is 4 arguments.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final BoundQuery _stmt = BoundQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : (Set<Long>) recipes) {
      _stmt.bind(_argIndex, _item);
      _argIndex++;
    }
    // The second loop continues after the first list: for 2 ids it binds indexes 3 and 4. Both
    // loops walk the same unchanged set, and because IN ignores order, the two lists hold the same
    // ids.
    _argIndex = 0 + _inputSize + 1;
    for (Long _item_1 : (Set<Long>) recipes) {
      _stmt.bind(_argIndex, _item_1);
      _argIndex++;
    }
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _stmt, false);
    try {
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _item_2;
        // The result has a single column, deps.id, so position 0 is read. The query has no ORDER
        // BY, so the list order is whatever SQLite returns.
        _item_2 = _cursor.getLong(0);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after the cursor closes, on every path including exceptions.
      _stmt.release();
    }
  }

  @Override
  public final RecipeWithIngredients findByGourmandId(int id) {
    // gourmandId is bound as an int. A recipe whose gourmandId is NULL never matches, because =
    // compares nothing to NULL.
    final String _sql = "SELECT * FROM recipe WHERE gourmandId = ?";
    final BoundQuery _stmt = BoundQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _stmt.bind(_argIndex, id);
    database.assertNotMainThread();
    // setTransactionSuccessful() is reached only once the result has been built without throwing.
    // endTransaction() runs on every path in the outer finally, including when a relation loader
    // throws.
    database.beginTransaction();
    try {
      // The recipe query and both relation loaders run inside the one transaction, so the recipe
      // rows and their ingredient and preparation rows come from the same state.
      final Cursor _cursor = DBUtil.query(database, _stmt, true);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfGourmandId = CursorUtil.getColumnIndexOrThrow(_cursor, "gourmandId");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfCuisine = CursorUtil.getColumnIndexOrThrow(_cursor, "cuisine");
        final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
        final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
        final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
        final int _cursorIndexOfPreptime = CursorUtil.getColumnIndexOrThrow(_cursor, "preptime");
        final int _cursorIndexOfCooktime = CursorUtil.getColumnIndexOrThrow(_cursor, "cooktime");
        final int _cursorIndexOfYieldValue = CursorUtil.getColumnIndexOrThrow(_cursor, "yieldValue");
        final int _cursorIndexOfYieldUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "yieldUnit");
        final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
        final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
        final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
        final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
        // The cursor is read in two passes. The first pass registers every recipe id with an empty
        // list in both maps, the relation loaders then fill those lists, and the second pass
        // builds the result. The containsKey check keeps a repeated id from replacing a list that is already
        // registered.
        final LongSparseArray _collectionIngredients = new LongSparseArray();
        final LongSparseArray _collectionPreparations = new LongSparseArray();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionIngredients.containsKey(_tmpKey)) {
            _collectionIngredients.put(_tmpKey, new ArrayList());
          }
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionPreparations.containsKey(_tmpKey_1)) {
            _collectionPreparations.put(_tmpKey_1, new ArrayList());
          }
        }
        // The cursor is rewound after the first pass; moveToFirst below positions it again anyway.
        _cursor.moveToPosition(-1);
        loadIngredients(_collectionIngredients);
        // Ingredients load before preparations. A NULL preparation date throws from here and
        // leaves the transaction without setTransactionSuccessful.
        loadPreparations(_collectionPreparations);
        final RecipeWithIngredients _result_1;
        // Only the first row becomes the result. If several recipes share the gourmandId, their
        // relations are still loaded but the extra rows are ignored. No rows gives null, and the
        // transaction is still marked successful.
        if (_cursor.moveToFirst()) {
          final Integer _tmpGourmandId;
          if (_cursor.isNull(_cursorIndexOfGourmandId)) {
            _tmpGourmandId = null;
          } else {
            _tmpGourmandId = _cursor.getInt(_cursorIndexOfGourmandId);
          }
          final String _tmpTitle;
          // title is read without a null check and passed straight to the Recipe constructor.
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          }
          final String _tmpCuisine;
          if (_cursor.isNull(_cursorIndexOfCuisine)) {
            _tmpCuisine = null;
          } else {
            _tmpCuisine = _cursor.getString(_cursorIndexOfCuisine);
          }
          final String _tmpSource;
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
          }
          final String _tmpLink;
          if (_cursor.isNull(_cursorIndexOfLink)) {
            _tmpLink = null;
          } else {
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
          }
          final Float _tmpRating;
          if (_cursor.isNull(_cursorIndexOfRating)) {
            _tmpRating = null;
          } else {
            _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
          }
          final Integer _tmpPreptime;
          if (_cursor.isNull(_cursorIndexOfPreptime)) {
            _tmpPreptime = null;
          } else {
            _tmpPreptime = _cursor.getInt(_cursorIndexOfPreptime);
          }
          final Integer _tmpCooktime;
          if (_cursor.isNull(_cursorIndexOfCooktime)) {
            _tmpCooktime = null;
          } else {
            _tmpCooktime = _cursor.getInt(_cursorIndexOfCooktime);
          }
          final Float _tmpYieldValue;
          if (_cursor.isNull(_cursorIndexOfYieldValue)) {
            _tmpYieldValue = null;
          } else {
            _tmpYieldValue = _cursor.getFloat(_cursorIndexOfYieldValue);
          }
          final String _tmpYieldUnit;
          if (_cursor.isNull(_cursorIndexOfYieldUnit)) {
            _tmpYieldUnit = null;
          } else {
            _tmpYieldUnit = _cursor.getString(_cursorIndexOfYieldUnit);
          }
          final String _tmpInstructions;
          if (_cursor.isNull(_cursorIndexOfInstructions)) {
            _tmpInstructions = null;
          } else {
            _tmpInstructions = _cursor.getString(_cursorIndexOfInstructions);
          }
          final String _tmpNotes;
          if (_cursor.isNull(_cursorIndexOfNotes)) {
            _tmpNotes = null;
          } else {
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
          }
          final byte[] _tmpImage;
          if (_cursor.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
          }
          final byte[] _tmpThumbnail;
          if (_cursor.isNull(_cursorIndexOfThumbnail)) {
            _tmpThumbnail = null;
          } else {
            _tmpThumbnail = _cursor.getBlob(_cursorIndexOfThumbnail);
          }
          final Date _tmpCreated;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreated)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreated);
          }
          // created and modified are millisecond longs like the preparation date, but here a NULL
          // stays a null Date instead of throwing.
          _tmpCreated = _tmp_1 == null ? null : new Date(_tmp_1);
          final Date _tmpModified;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfModified)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfModified);
          }
          _tmpModified = _tmp_2 == null ? null : new Date(_tmp_2);
          final Recipe _tmpRecipe = new Recipe(_tmpGourmandId, _tmpTitle, _tmpDescription, _tmpCategory, _tmpCuisine, _tmpSource, _tmpLink, _tmpRating, _tmpPreptime, _tmpCooktime, _tmpYieldValue, _tmpYieldUnit, _tmpInstructions, _tmpNotes, _tmpImage, _tmpThumbnail, _tmpCreated, _tmpModified);
          // The database id is not a constructor argument, so it is set on the recipe after
          // construction.
          _tmpRecipe.id = _cursor.getLong(_cursorIndexOfId);
          final List<Ingredient> _tmpIngredients;
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          // The first pass registered this id in both maps, so the ingredient and preparation
          // lookups return a list, empty when there are no rows.
          _tmpIngredients = (ArrayList<Ingredient>) _collectionIngredients.get(_tmpKey_2, null);
          final List<Preparation> _tmpPreparations;
          final long _tmpKey_3;
          _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
          _tmpPreparations = (ArrayList<Preparation>) _collectionPreparations.get(_tmpKey_3, null);
          _result_1 = new RecipeWithIngredients(_tmpRecipe, _tmpIngredients, _tmpPreparations);
        } else {
          _result_1 = null;
        }
        // This is reached only after the result is built, so any exception before it leaves the
        // transaction unmarked.
        database.setTransactionSuccessful();
        return _result_1;
      } finally {
        _cursor.close();
        _stmt.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final ArrayList findRecipesByIds(Set recipes) {
    // One placeholder per id in the set. Ids with no matching recipe simply produce no row, so the
    // result can be shorter than the set.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM recipe WHERE id IN (");
    final int _inputSize = recipes.size();
    SqlText.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final BoundQuery _stmt = BoundQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : (Set<Long>) recipes) {
      _stmt.bind(_argIndex, _item);
      _argIndex++;
    }
    // Binding happens before the transaction starts; only the query and the relation loads run
    // inside it.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _stmt, true);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfGourmandId = CursorUtil.getColumnIndexOrThrow(_cursor, "gourmandId");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfCuisine = CursorUtil.getColumnIndexOrThrow(_cursor, "cuisine");
        final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
        final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
        final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
        final int _cursorIndexOfPreptime = CursorUtil.getColumnIndexOrThrow(_cursor, "preptime");
        final int _cursorIndexOfCooktime = CursorUtil.getColumnIndexOrThrow(_cursor, "cooktime");
        final int _cursorIndexOfYieldValue = CursorUtil.getColumnIndexOrThrow(_cursor, "yieldValue");
        final int _cursorIndexOfYieldUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "yieldUnit");
        final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
        final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
        final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
        final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
        final LongSparseArray _collectionIngredients = new LongSparseArray();
        final LongSparseArray _collectionPreparations = new LongSparseArray();
        // The first pass collects every returned recipe id as a key in both maps, each with an
        // empty list, so the loaders get the full key set in one call each.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionIngredients.containsKey(_tmpKey)) {
            _collectionIngredients.put(_tmpKey, new ArrayList());
          }
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionPreparations.containsKey(_tmpKey_1)) {
            _collectionPreparations.put(_tmpKey_1, new ArrayList());
          }
        }
        // Unlike findByGourmandId, the second pass uses moveToNext, so this rewind is required;
        // without it the cursor would stay past the last row and the result would be empty.
        _cursor.moveToPosition(-1);
        loadIngredients(_collectionIngredients);
        loadPreparations(_collectionPreparations);
        // The capacity is the row count, so the list ends up with one entry per cursor row, in
        // cursor order.
        final ArrayList _result = new ArrayList(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Recipe _item;
          final Integer _tmpGourmandId;
          if (_cursor.isNull(_cursorIndexOfGourmandId)) {
            _tmpGourmandId = null;
          } else {
            _tmpGourmandId = _cursor.getInt(_cursorIndexOfGourmandId);
          }
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          }
          final String _tmpCuisine;
          if (_cursor.isNull(_cursorIndexOfCuisine)) {
            _tmpCuisine = null;
          } else {
            _tmpCuisine = _cursor.getString(_cursorIndexOfCuisine);
          }
          final String _tmpSource;
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
          }
          final String _tmpLink;
          if (_cursor.isNull(_cursorIndexOfLink)) {
            _tmpLink = null;
          } else {
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
          }
          final Float _tmpRating;
          if (_cursor.isNull(_cursorIndexOfRating)) {
            _tmpRating = null;
          } else {
            _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
          }
          final Integer _tmpPreptime;
          if (_cursor.isNull(_cursorIndexOfPreptime)) {
            _tmpPreptime = null;
          } else {
            _tmpPreptime = _cursor.getInt(_cursorIndexOfPreptime);
          }
          final Integer _tmpCooktime;
          if (_cursor.isNull(_cursorIndexOfCooktime)) {
            _tmpCooktime = null;
          } else {
            _tmpCooktime = _cursor.getInt(_cursorIndexOfCooktime);
          }
          final Float _tmpYieldValue;
          if (_cursor.isNull(_cursorIndexOfYieldValue)) {
            _tmpYieldValue = null;
          } else {
            _tmpYieldValue = _cursor.getFloat(_cursorIndexOfYieldValue);
          }
          final String _tmpYieldUnit;
          if (_cursor.isNull(_cursorIndexOfYieldUnit)) {
            _tmpYieldUnit = null;
          } else {
            _tmpYieldUnit = _cursor.getString(_cursorIndexOfYieldUnit);
          }
          final String _tmpInstructions;
          if (_cursor.isNull(_cursorIndexOfInstructions)) {
            _tmpInstructions = null;
          } else {
            _tmpInstructions = _cursor.getString(_cursorIndexOfInstructions);
          }
          final String _tmpNotes;
          if (_cursor.isNull(_cursorIndexOfNotes)) {
            _tmpNotes = null;
          } else {
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
          }
          final byte[] _tmpImage;
          if (_cursor.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
          }
          final byte[] _tmpThumbnail;
          if (_cursor.isNull(_cursorIndexOfThumbnail)) {
            _tmpThumbnail = null;
          } else {
            _tmpThumbnail = _cursor.getBlob(_cursorIndexOfThumbnail);
          }
          final Date _tmpCreated;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfCreated)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfCreated);
          }
          _tmpCreated = _tmp == null ? null : new Date(_tmp);
          final Date _tmpModified;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfModified)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfModified);
          }
          _tmpModified = _tmp_1 == null ? null : new Date(_tmp_1);
          _item = new Recipe(_tmpGourmandId, _tmpTitle, _tmpDescription, _tmpCategory, _tmpCuisine, _tmpSource, _tmpLink, _tmpRating, _tmpPreptime, _tmpCooktime, _tmpYieldValue, _tmpYieldUnit, _tmpInstructions, _tmpNotes, _tmpImage, _tmpThumbnail, _tmpCreated, _tmpModified);
          // The id is set after construction, as in findByGourmandId, since the constructor does
          // not take it.
          _item.id = _cursor.getLong(_cursorIndexOfId);
          final List<Ingredient> _tmpIngredients;
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          _tmpIngredients = (ArrayList<Ingredient>) _collectionIngredients.get(_tmpKey_2, null);
          final List<Preparation> _tmpPreparations;
          final long _tmpKey_3;
          _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
          _tmpPreparations = (ArrayList<Preparation>) _collectionPreparations.get(_tmpKey_3, null);
          // Each entry pairs the recipe with its lists from the maps; both lists exist because the
          // first pass registered every id.
          final RecipeWithIngredients _item_1 = new RecipeWithIngredients(_item, _tmpIngredients, _tmpPreparations);
          _result.add(_item_1);
        }
        // Marked successful only after every row has been converted; an exception while reading a
        // row rolls the read back to endTransaction without it.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _stmt.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final ArrayList findReferencedRecipes(Set recipes) {
    // This query walks the other way from findDependentRecipeIds. It starts from the refIds of the
    // given recipes' ingredients and follows each referenced recipe's own ingredients. For
    // example, if recipe 1 uses 2 and recipe 2 uses 3, input {1} returns recipes 2 and 3.
    // Ingredients without a refId add NULL to refs, which never equals a recipe id.
    final StringBuilder _stringBuilder = new StringBuilder("\n" + "\t\tWITH RECURSIVE refs(id) AS (\n" + "\t\t\tSELECT refId FROM ingredient WHERE ingredient.recipeId IN (");
    final int _inputSize = recipes.size();
    SqlText.appendPlaceholders(_stringBuilder, _inputSize);
    // NOT IN drops the given recipes, so a cycle leading back to an input recipe does not return
    // that recipe. Whole recipe rows are selected, so the two-pass reading below applies.
    _stringBuilder.append(")\n" + "\t\t\tUNION\n" + "\t\t\tSELECT refId FROM ingredient, refs WHERE ingredient.recipeId = refs.id\n" + "\t\t)\n" + "\t\tSELECT * FROM recipe WHERE id IN refs AND id NOT IN (");
    final int _inputSize_1 = recipes.size();
    SqlText.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")\n" + "\t");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final BoundQuery _stmt = BoundQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : (Set<Long>) recipes) {
      _stmt.bind(_argIndex, _item);
      _argIndex++;
    }
    // The second id list starts right after the first; with 3 ids, the first loop binds 1 to 3 and
    // this loop binds 4 to 6.
    _argIndex = 1 + _inputSize;
    for (Long _item_1 : (Set<Long>) recipes) {
      _stmt.bind(_argIndex, _item_1);
      _argIndex++;
    }
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _stmt, true);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfGourmandId = CursorUtil.getColumnIndexOrThrow(_cursor, "gourmandId");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfCuisine = CursorUtil.getColumnIndexOrThrow(_cursor, "cuisine");
        final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
        final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
        final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
        final int _cursorIndexOfPreptime = CursorUtil.getColumnIndexOrThrow(_cursor, "preptime");
        final int _cursorIndexOfCooktime = CursorUtil.getColumnIndexOrThrow(_cursor, "cooktime");
        final int _cursorIndexOfYieldValue = CursorUtil.getColumnIndexOrThrow(_cursor, "yieldValue");
        final int _cursorIndexOfYieldUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "yieldUnit");
        final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
        final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
        final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
        final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
        final LongSparseArray _collectionIngredients = new LongSparseArray();
        final LongSparseArray _collectionPreparations = new LongSparseArray();
        // The same two-pass pattern as findRecipesByIds: register each id, rewind, load both
        // relations, then build one RecipeWithIngredients per row.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionIngredients.containsKey(_tmpKey)) {
            _collectionIngredients.put(_tmpKey, new ArrayList());
          }
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionPreparations.containsKey(_tmpKey_1)) {
            _collectionPreparations.put(_tmpKey_1, new ArrayList());
          }
        }
        _cursor.moveToPosition(-1);
        loadIngredients(_collectionIngredients);
        loadPreparations(_collectionPreparations);
        // The result holds one entry per referenced recipe; the query sets no order.
        final ArrayList _result = new ArrayList(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Recipe _item_2;
          final Integer _tmpGourmandId;
          if (_cursor.isNull(_cursorIndexOfGourmandId)) {
            _tmpGourmandId = null;
          } else {
            _tmpGourmandId = _cursor.getInt(_cursorIndexOfGourmandId);
          }
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          }
          final String _tmpCuisine;
          if (_cursor.isNull(_cursorIndexOfCuisine)) {
            _tmpCuisine = null;
          } else {
            _tmpCuisine = _cursor.getString(_cursorIndexOfCuisine);
          }
          final String _tmpSource;
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
          }
          final String _tmpLink;
          if (_cursor.isNull(_cursorIndexOfLink)) {
            _tmpLink = null;
          } else {
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
          }
          final Float _tmpRating;
          if (_cursor.isNull(_cursorIndexOfRating)) {
            _tmpRating = null;
          } else {
            _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
          }
          final Integer _tmpPreptime;
          if (_cursor.isNull(_cursorIndexOfPreptime)) {
            _tmpPreptime = null;
          } else {
            _tmpPreptime = _cursor.getInt(_cursorIndexOfPreptime);
          }
          final Integer _tmpCooktime;
          if (_cursor.isNull(_cursorIndexOfCooktime)) {
            _tmpCooktime = null;
          } else {
            _tmpCooktime = _cursor.getInt(_cursorIndexOfCooktime);
          }
          final Float _tmpYieldValue;
          if (_cursor.isNull(_cursorIndexOfYieldValue)) {
            _tmpYieldValue = null;
          } else {
            _tmpYieldValue = _cursor.getFloat(_cursorIndexOfYieldValue);
          }
          final String _tmpYieldUnit;
          if (_cursor.isNull(_cursorIndexOfYieldUnit)) {
            _tmpYieldUnit = null;
          } else {
            _tmpYieldUnit = _cursor.getString(_cursorIndexOfYieldUnit);
          }
          final String _tmpInstructions;
          if (_cursor.isNull(_cursorIndexOfInstructions)) {
            _tmpInstructions = null;
          } else {
            _tmpInstructions = _cursor.getString(_cursorIndexOfInstructions);
          }
          final String _tmpNotes;
          if (_cursor.isNull(_cursorIndexOfNotes)) {
            _tmpNotes = null;
          } else {
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
          }
          final byte[] _tmpImage;
          if (_cursor.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
          }
          final byte[] _tmpThumbnail;
          if (_cursor.isNull(_cursorIndexOfThumbnail)) {
            _tmpThumbnail = null;
          } else {
            _tmpThumbnail = _cursor.getBlob(_cursorIndexOfThumbnail);
          }
          final Date _tmpCreated;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfCreated)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfCreated);
          }
          _tmpCreated = _tmp == null ? null : new Date(_tmp);
          final Date _tmpModified;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfModified)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfModified);
          }
          _tmpModified = _tmp_1 == null ? null : new Date(_tmp_1);
          _item_2 = new Recipe(_tmpGourmandId, _tmpTitle, _tmpDescription, _tmpCategory, _tmpCuisine, _tmpSource, _tmpLink, _tmpRating, _tmpPreptime, _tmpCooktime, _tmpYieldValue, _tmpYieldUnit, _tmpInstructions, _tmpNotes, _tmpImage, _tmpThumbnail, _tmpCreated, _tmpModified);
          // The id is set after construction because the Recipe constructor does not take it.
          _item_2.id = _cursor.getLong(_cursorIndexOfId);
          final List<Ingredient> _tmpIngredients;
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          _tmpIngredients = (ArrayList<Ingredient>) _collectionIngredients.get(_tmpKey_2, null);
          final List<Preparation> _tmpPreparations;
          final long _tmpKey_3;
          _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
          _tmpPreparations = (ArrayList<Preparation>) _collectionPreparations.get(_tmpKey_3, null);
          final RecipeWithIngredients _item_3 = new RecipeWithIngredients(_item_2, _tmpIngredients, _tmpPreparations);
          _result.add(_item_3);
        }
        // Reached only after every referenced recipe has been built with its lists.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _stmt.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final String getTitleById(long id) {
    final String _sql = "SELECT title FROM recipe WHERE id = ?";
    final BoundQuery _stmt = BoundQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _stmt.bind(_argIndex, id);
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _stmt, false);
    try {
      final String _result;
      // No matching row gives null. Otherwise the single selected column, title, is read from
      // position 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after the cursor closes, whether or not reading succeeded.
      _stmt.release();
    }
  }

  @Override
  public final Object deleteRecipesByIds(Set ids, final Continuation<?> continuation) {
    // Recipe and ingredient deletion by id share IdDeleteCallable and differ only in the kind
    // number, 0 here and 1 below; DaoBase.execute runs it with the continuation.
    return DaoBase.execute(database, new IdDeleteCallable(this, ids, 0), continuation);
  }

  @Override
  public final Object deleteIngredientsByIds(Set ids, final Continuation<?> continuation) {
    return DaoBase.execute(database, new IdDeleteCallable(this, ids, 1), continuation);
  }

  @Override
  public final RecipeWithIngredients getRecipeById(long id, final Continuation<?> continuation) {
    // The id goes to the only placeholder, index 1.
    final BoundQuery _stmt = BoundQuery.acquire("SELECT * FROM Recipe WHERE id = ?", 1);
    _stmt.bind(1, id);
    // Here the result comes from QueryCallable kind 0 run directly by calling call(), not through
    // DaoBase.execute, and is cast to RecipeWithIngredients.
    return (RecipeWithIngredients) new QueryCallable(this, _stmt, 0).call();
  }

  // Runs a query without arguments, read as the QueryCallable of that kind reads it.
  private Object query(final String sql, final int kind) {
    // The statement is acquired with zero arguments, so only SQL without placeholders may be
    // passed here.
    return new QueryCallable(this, BoundQuery.acquire(sql, 0), kind).call();
  }

  @Override
  public final List<NamedId> getRecipeTitles(final Continuation<?> continuation) {
    // Each getter pairs one SQL text with one kind number, and its cast expects the rows that kind
    // builds. Changing the SQL or the number alone breaks that pairing.
    return (List<NamedId>) query("SELECT id, title FROM Recipe", 1);
  }

  @Override
  public final Integer getRecipeCount(final Continuation<?> continuation) {
    // COUNT(*) gives one row even when the table is empty, in which case the count is 0.
    return (Integer) query("SELECT COUNT(*) FROM Recipe", 2);
  }

  @Override
  public final List<String> getCategories(final Continuation<?> continuation) {
    // The WHERE clause keeps NULL out of the list. DISTINCT compares text exactly by default, so
    // "Soup" and "soup" both appear.
    return (List<String>) query("SELECT DISTINCT category FROM Recipe WHERE category IS NOT NULL", 3);
  }

  @Override
  public final List<String> getCuisines(final Continuation<?> continuation) {
    return (List<String>) query("SELECT DISTINCT cuisine FROM Recipe WHERE cuisine IS NOT NULL", 4);
  }

  @Override
  public final List<NameCount> getCategoriesWithCount(final Continuation<?> continuation) {
    // GROUP BY gives one row per non-null category with its count: recipes in Soup, Soup and Cake
    // give Soup with 2 and Cake with 1. There is no ORDER BY, so the row order is not fixed.
    return (List<NameCount>) query("SELECT category, COUNT(*) FROM Recipe WHERE category IS NOT NULL GROUP BY category", 5);
  }

  @Override
  public final List<NameCount> getCuisinesWithCount(final Continuation<?> continuation) {
    // Same shape as the category counts, grouped by cuisine, with NULL cuisines left out.
    return (List<NameCount>) query("SELECT cuisine, COUNT(*) FROM Recipe WHERE cuisine IS NOT NULL GROUP BY cuisine", 6);
  }

  @Override
  public final List<String> getSources(final Continuation<?> continuation) {
    // As with categories, NULL sources are filtered out and duplicates are removed by exact text.
    return (List<String>) query("SELECT DISTINCT source FROM Recipe WHERE source IS NOT NULL", 7);
  }

  @Override
  public final List<String> getYieldUnits(final Continuation<?> continuation) {
    // NULL yield units are excluded; each distinct unit text appears once.
    return (List<String>) query("SELECT DISTINCT yieldUnit FROM Recipe WHERE yieldUnit IS NOT NULL", 8);
  }

  // Runs the adapter's statement for each entity in one transaction.
  private Object executeEach(final SharedStatement adapter, final List entities, final Continuation<?> continuation) {
    // An empty list runs no statement but still goes through DaoBase.execute. If one entity fails,
    // the loop stops there.
    return DaoBase.execute(database, () -> {
      for (Object entity : entities) {
        adapter.execute(entity);
      }
      // Unit.INSTANCE is the value a Kotlin caller expects from a function with no result.
      return Unit.INSTANCE;
    }, continuation);
  }

  @Override
  public final long insertRecipe(final Recipe recipe, final Continuation<?> continuation) {
    // The adapter's result for this one recipe is cast to Long and unboxed into the returned long.
    return (Long) DaoBase.execute(database, () -> recipeInsertAdapter.execute(recipe), continuation);
  }

  @Override
  public final Object insertIngredients(final List<Ingredient> ingredients, final Continuation<?> continuation) {
    return executeEach(ingredientInsertAdapter, ingredients, continuation);
  }

  @Override
  public final Object insertPreparation(final Preparation preparation, final Continuation<?> continuation) {
    // List.of wraps the single preparation so it can share executeEach. List.of rejects null, so a
    // null preparation throws NullPointerException before anything runs.
    return executeEach(preparationInsertAdapter, List.of(preparation), continuation);
  }

  @Override
  public final Object deleteRecipe(final Recipe recipe, final Continuation<?> continuation) {
    // The single recipe is wrapped the same way, so a null recipe also throws from List.of before
    // the delete adapter is reached.
    return executeEach(recipeDeleteAdapter, List.of(recipe), continuation);
  }

  @Override
  public final Object deleteIngredients(final List<Ingredient> ingredients, final Continuation<?> continuation) {
    // Every ingredient in the list goes through the ingredient delete adapter inside one execute
    // call.
    return executeEach(ingredientDeleteAdapter, ingredients, continuation);
  }

  @Override
  public final Object deletePreparation(final Preparation preparation, final Continuation<?> continuation) {
    // Uses delete adapter kind 2, the same index that the preparation insert adapter uses in its
    // own numbering.
    return executeEach(preparationDeleteAdapter, List.of(preparation), continuation);
  }

  @Override
  public final Object updateRecipe(final Recipe recipe, final Continuation<?> continuation) {
    // Update adapters continue the delete numbering, at 3 for recipes and 4 for ingredients, and
    // run one entity through executeEach.
    return executeEach(recipeUpdateAdapter, List.of(recipe), continuation);
  }

  @Override
  public final Object updateIngredients(final List<Ingredient> ingredients, final Continuation<?> continuation) {
    // Each ingredient in the list is updated in turn, stopping at the first one that fails.
    return executeEach(ingredientUpdateAdapter, ingredients, continuation);
  }

  // The list's rows: each recipe with its number of ingredients and preparations and the date of
  // the last preparation, in the order of RecipeSummary's constructor.
  @Override
  public final RecipeRowMapper getRecipeSummaries() {
    // The three correlated subqueries are worked out for each recipe row. A recipe with no
    // ingredients or preparations gets counts of 0, and MAX(date) gives NULL, so the mapper must
    // accept a missing last date. ORDER BY title compares text exactly, so upper-case titles sort
    // before lower-case ones.
    return new RecipeRowMapper(BoundQuery.acquire("SELECT id, title, description, category, cuisine, rating, thumbnail, preptime, cooktime, created, modified, gourmandId, "
        + "(SELECT COUNT(*) FROM Ingredient WHERE Ingredient.recipeId = Recipe.id), "
        + "(SELECT COUNT(*) FROM Preparation WHERE Preparation.recipeId = Recipe.id), "
        + "(SELECT MAX(date) FROM Preparation WHERE Preparation.recipeId = Recipe.id) "
        + "FROM Recipe ORDER BY title", 0), database);
  }
}
