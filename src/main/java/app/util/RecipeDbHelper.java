/*
 * Bundles several unrelated roles into one object, and the constructor picks the role. The roles
 * are a SQLite schema creator and checker for three recipe tables, a builder of AppDialog
 * instances, a bitmap compressor, a lookup of view wrappers by global view type, a bottom-sheet
 * state command and a numbered text label. The fields holder and value mean something different in
 * each role. Each role's methods cast holder to the type their constructor stored, so a method
 * used on the wrong role throws ClassCastException. For dialogs, the setters fill DialogParams
 * before buildDialog or show reads it.
 */
package app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertController$RecycleListView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import eu.zimbelstern.tournant.data.RecipeRoomDatabase_Impl;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import accessibility.ViewCommand;
import bytes.BytesResource;
import database.SupportSQLiteDatabase;
import engine.Resource;
import listeners.MultiChoiceListener;
import listeners.SingleChoiceListener;
import load.EncodeOptions;
import persistence.ValidationResult;
import recycler.GlobalViewWrapper;
import recycler.ViewHolder;
import recycler.ViewHolderProvider;
import schema.ColumnInfo;
import schema.ForeignKey;
import schema.Index;
import schema.TableInfo;
import transcode.Transcoder;
import viewtype.ViewHolderImpl;

public class RecipeDbHelper implements ViewHolderProvider, Transcoder, ViewCommand {

    /**
     * Role payload: a SparseArray, StringBuilder, compression format, database object, formatted
     * string, DialogParams or whatever a generic constructor receives. It is final, so the role
     * cannot change after construction.
     */
    public final Object holder;

    /**
     * Role number: compression quality in the kind 4 role, theme resource id for dialogs, target
     * sheet state for perform, the prefix printed by toString for kind 7, and 3 for the database
     * constructor.
     */
    public int value;

    /**
     * Role tag. Among the shown methods only toString reads it, and only the value 7 changes its
     * output.
     */
    public int kind;

    /**
     * Chooses the payload from kind: 4 gives JPEG at quality 100 for compressBitmap, and 8 gives
     * an empty StringBuilder. Any other kind gives an empty SparseArray for getGlobalViewWrapper,
     * so kind 2 yields a SparseArray with value 0.
     */
    public RecipeDbHelper(int kind) {
        this.kind = kind;
        if (kind != 4) {
            if (kind != 8) {
                holder = new SparseArray<>();
                value = 0;
                return;
            }
            value = 0;
            holder = new StringBuilder();
            return;
        }
        // JPEG compression at quality 100
        holder = Bitmap.CompressFormat.JPEG;
        value = 100;
    }

    /**
     * Wraps the generated database object and fixes kind at 6 and value at 3.
     */
    public RecipeDbHelper(RecipeRoomDatabase_Impl db) {
        holder = db;
        this.value = 3;
        this.kind = 6;
    }

    /**
     * Formats the text at construction, so a pattern that does not fit its arguments throws here.
     * With value 5, format "%s items" and argument "3", toString returns "5: 3 items".
     */
    public RecipeDbHelper(int value, String format, Object[] args) {
        holder = String.format(format, args);
        this.value = value;
        kind = 7;
    }

    /**
     * Creates the Recipe, Ingredient and Preparation tables, an index on each child table's
     * recipeId, and the master table that records the schema identity hash. IF NOT EXISTS lets the
     * method run again over existing tables without error. The CASCADE clauses make deleting or
     * re-keying a recipe delete or update its ingredients and preparations.
     */
    public static void createTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Recipe` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gourmandId` INTEGER, `title` TEXT NOT NULL, `description` TEXT, `category` TEXT, `cuisine` TEXT, `source` TEXT, `link` TEXT, `rating` REAL, `preptime` INTEGER, `cooktime` INTEGER, `yieldValue` REAL, `yieldUnit` TEXT, `instructions` TEXT, `notes` TEXT, `image` BLOB, `thumbnail` BLOB, `created` INTEGER, `modified` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Ingredient` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recipeId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `amount` REAL, `amountRange` REAL, `unit` TEXT, `item` TEXT, `refId` INTEGER, `group` TEXT, `optional` INTEGER NOT NULL, FOREIGN KEY(`recipeId`) REFERENCES `Recipe`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Ingredient_recipeId` ON `Ingredient` (`recipeId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Preparation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recipeId` INTEGER NOT NULL, `date` INTEGER NOT NULL, FOREIGN KEY(`recipeId`) REFERENCES `Recipe`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Preparation_recipeId` ON `Preparation` (`recipeId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row with id 42 and overwrites any hash stored earlier.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '07b1d40815ddc8b151a19b193b455c2b')");
    }

    /**
     * Builds the expected column, foreign key and index sets for each table and compares them with
     * what TableInfo.read finds, in the order Recipe, Ingredient, Preparation. It returns at the
     * first mismatch with false and a message holding both descriptions. Only when all three
     * tables match does it return true with a null message.
     */
    public static ValidationResult validateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, ColumnInfo> _columnsRecipe = new HashMap<String, ColumnInfo>(19);
        // Each entry mirrors a column of the CREATE statement. The boolean is true exactly for the
        // columns declared NOT NULL, and only id carries 1 in the following slot.
        _columnsRecipe.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        _columnsRecipe.put("gourmandId", new ColumnInfo("gourmandId", "INTEGER", false, 0, null, 1));
        _columnsRecipe.put("title", new ColumnInfo("title", "TEXT", true, 0, null, 1));
        _columnsRecipe.put("description", new ColumnInfo("description", "TEXT", false, 0, null, 1));
        _columnsRecipe.put("category", new ColumnInfo("category", "TEXT", false, 0, null, 1));
        _columnsRecipe.put("cuisine", new ColumnInfo("cuisine", "TEXT", false, 0, null, 1));
        _columnsRecipe.put("source", new ColumnInfo("source", "TEXT", false, 0, null, 1));
        _columnsRecipe.put("link", new ColumnInfo("link", "TEXT", false, 0, null, 1));
        _columnsRecipe.put("rating", new ColumnInfo("rating", "REAL", false, 0, null, 1));
        _columnsRecipe.put("preptime", new ColumnInfo("preptime", "INTEGER", false, 0, null, 1));
        _columnsRecipe.put("cooktime", new ColumnInfo("cooktime", "INTEGER", false, 0, null, 1));
        _columnsRecipe.put("yieldValue", new ColumnInfo("yieldValue", "REAL", false, 0, null, 1));
        _columnsRecipe.put("yieldUnit", new ColumnInfo("yieldUnit", "TEXT", false, 0, null, 1));
        _columnsRecipe.put("instructions", new ColumnInfo("instructions", "TEXT", false, 0, null, 1));
        _columnsRecipe.put("notes", new ColumnInfo("notes", "TEXT", false, 0, null, 1));
        _columnsRecipe.put("image", new ColumnInfo("image", "BLOB", false, 0, null, 1));
        _columnsRecipe.put("thumbnail", new ColumnInfo("thumbnail", "BLOB", false, 0, null, 1));
        _columnsRecipe.put("created", new ColumnInfo("created", "INTEGER", false, 0, null, 1));
        _columnsRecipe.put("modified", new ColumnInfo("modified", "INTEGER", false, 0, null, 1));
        // Recipe declares no foreign keys or indexes, so these empty sets have to equal what is
        // read back.
        final HashSet<ForeignKey> _foreignKeysRecipe = new HashSet<ForeignKey>(0);
        final HashSet<Index> _indicesRecipe = new HashSet<Index>(0);
        final TableInfo _infoRecipe = new TableInfo("Recipe", _columnsRecipe, _foreignKeysRecipe, _indicesRecipe);
        final TableInfo _existingRecipe = TableInfo.read(_db, "Recipe");
        // The match rests on TableInfo equality. Changing a column in createTables without
        // changing its entry here makes this check fail.
        if (!_infoRecipe.equals(_existingRecipe)) {
            return new ValidationResult("Recipe(eu.zimbelstern.tournant.data.Recipe).\n"
                    + " Expected:\n" + _infoRecipe + "\n"
                    + " Found:\n" + _existingRecipe, false);
        }
        final HashMap<String, ColumnInfo> _columnsIngredient = new HashMap<String, ColumnInfo>(10);
        _columnsIngredient.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        _columnsIngredient.put("recipeId", new ColumnInfo("recipeId", "INTEGER", true, 0, null, 1));
        _columnsIngredient.put("position", new ColumnInfo("position", "INTEGER", true, 0, null, 1));
        _columnsIngredient.put("amount", new ColumnInfo("amount", "REAL", false, 0, null, 1));
        _columnsIngredient.put("amountRange", new ColumnInfo("amountRange", "REAL", false, 0, null, 1));
        _columnsIngredient.put("unit", new ColumnInfo("unit", "TEXT", false, 0, null, 1));
        _columnsIngredient.put("item", new ColumnInfo("item", "TEXT", false, 0, null, 1));
        _columnsIngredient.put("refId", new ColumnInfo("refId", "INTEGER", false, 0, null, 1));
        _columnsIngredient.put("group", new ColumnInfo("group", "TEXT", false, 0, null, 1));
        _columnsIngredient.put("optional", new ColumnInfo("optional", "INTEGER", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysIngredient = new HashSet<ForeignKey>(1);
        // Mirrors the foreign key clause of the Ingredient CREATE statement, whose update and
        // delete actions are both CASCADE.
        _foreignKeysIngredient.add(new ForeignKey("Recipe", "CASCADE", "CASCADE", Arrays.asList("recipeId"), Arrays.asList("id")));
        final HashSet<Index> _indicesIngredient = new HashSet<Index>(1);
        // Non-unique index on recipeId in ascending order, matching index_Ingredient_recipeId from
        // createTables.
        _indicesIngredient.add(new Index("index_Ingredient_recipeId", false, Arrays.asList("recipeId"), Arrays.asList("ASC")));
        final TableInfo _infoIngredient = new TableInfo("Ingredient", _columnsIngredient, _foreignKeysIngredient, _indicesIngredient);
        final TableInfo _existingIngredient = TableInfo.read(_db, "Ingredient");
        if (!_infoIngredient.equals(_existingIngredient)) {
            return new ValidationResult("Ingredient(eu.zimbelstern.tournant.data.Ingredient).\n"
                    + " Expected:\n" + _infoIngredient + "\n"
                    + " Found:\n" + _existingIngredient, false);
        }
        final HashMap<String, ColumnInfo> _columnsPreparation = new HashMap<String, ColumnInfo>(3);
        _columnsPreparation.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        _columnsPreparation.put("recipeId", new ColumnInfo("recipeId", "INTEGER", true, 0, null, 1));
        _columnsPreparation.put("date", new ColumnInfo("date", "INTEGER", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysPreparation = new HashSet<ForeignKey>(1);
        _foreignKeysPreparation.add(new ForeignKey("Recipe", "CASCADE", "CASCADE", Arrays.asList("recipeId"), Arrays.asList("id")));
        final HashSet<Index> _indicesPreparation = new HashSet<Index>(1);
        _indicesPreparation.add(new Index("index_Preparation_recipeId", false, Arrays.asList("recipeId"), Arrays.asList("ASC")));
        final TableInfo _infoPreparation = new TableInfo("Preparation", _columnsPreparation, _foreignKeysPreparation, _indicesPreparation);
        final TableInfo _existingPreparation = TableInfo.read(_db, "Preparation");
        if (!_infoPreparation.equals(_existingPreparation)) {
            return new ValidationResult("Preparation(eu.zimbelstern.tournant.data.Preparation).\n"
                    + " Expected:\n" + _infoPreparation + "\n"
                    + " Found:\n" + _existingPreparation, false);
        }
        // Reached only after all three tables have matched.
        return new ValidationResult(null, true);
    }

    /**
     * Resolves the theme for 0 first. The two-argument constructor then resolves the resulting id
     * a second time.
     */
    public RecipeDbHelper(Context context) {
        this(context, AppDialog.resolveTheme(context, 0));
    }

    /**
     * Dialog role: the context is wrapped in the resolved theme for DialogParams, while value
     * keeps themeResId exactly as passed, and buildDialog hands that value to AppDialog.
     */
    public RecipeDbHelper(Context context, int themeResId) {
        holder = new DialogParams(new ContextThemeWrapper(context, AppDialog.resolveTheme(context, themeResId)));
        value = themeResId;
        kind = 0;
    }

    /**
     * Moves the bottom sheet to the state held in value and reports the command as handled. The
     * holder has to be a BottomSheetBehavior, which one of the generic constructors must supply.
     */
    @Override
    public final boolean perform(View view) {
        ((BottomSheetBehavior) holder).setState(value);
        return true;
    }

    @Override
    public final GlobalViewWrapper getGlobalViewWrapper(int global) {
        // Looks up the wrapper registered in the SparseArray for this global view type.
        GlobalViewWrapper wrapper = (GlobalViewWrapper) ((SparseArray) holder).get(global);
        // An unregistered type throws IllegalArgumentException instead of returning null.
        if (wrapper == null) {
            throw new IllegalArgumentException("Cannot find the wrapper for global view type " + global);
        }
        return wrapper;
    }

    @Override
    public final ViewHolder createViewHolder(GlobalViewWrapper wrapper) {
        return new ViewHolderImpl(this, wrapper);
    }

    /**
     * Copies the fields set on DialogParams into the controller of a new AppDialog themed with
     * value. Views that already exist get the new text or image at once; otherwise the values wait
     * in the controller.
     */
    public AppDialog buildDialog() {
        final DialogParams P = (DialogParams) holder;
        final AppDialog dialog = new AppDialog(P.context, value);
        final DialogController controller = dialog.controller;

        // A custom title view takes priority, and the title and icon are then not copied at all.
        if (P.customTitleView != null) {
            controller.customTitleView = P.customTitleView;
        } else {
            if (P.title != null) {
                controller.title = P.title;
                if (controller.titleView != null) {
                    controller.titleView.setText(P.title);
                }
            }
            if (P.icon != null) {
                controller.icon = P.icon;
                controller.iconId = 0;
                if (controller.iconView != null) {
                    controller.iconView.setVisibility(View.VISIBLE);
                    controller.iconView.setImageDrawable(P.icon);
                }
            }
        }

        if (P.message != null) {
            controller.message = P.message;
            if (controller.messageView != null) {
                controller.messageView.setText(P.message);
            }
        }

        // A button is added only when it has text, so a listener set without text is dropped.
        if (P.positiveButtonText != null) {
            controller.setButton(DialogInterface.BUTTON_POSITIVE, P.positiveButtonText,
                    P.positiveButtonListener);
        }
        if (P.negativeButtonText != null) {
            controller.setButton(DialogInterface.BUTTON_NEGATIVE, P.negativeButtonText,
                    P.negativeButtonListener);
        }
        // A list is built when items or an adapter are present. The multi-choice branch always
        // wraps items and passes over any adapter. The other branch uses a given adapter first and
        // wraps items only when there is none.
        if ((P.items != null) || (P.adapter != null)) {
            final AlertController$RecycleListView listView =
                    (AlertController$RecycleListView) P.inflater.inflate(controller.listLayout, null);
            final ListAdapter adapter;
            if (P.isMultiChoice) {
                adapter = new MultiChoiceAdapter(P, P.context, controller.multiChoiceLayout,
                        P.items, listView);
            } else {
                // Items wrapped in the non-multi branch use the single-choice row layout when
                // isSingleChoice is set, and the plain item layout otherwise.
                final int layout = P.isSingleChoice
                        ? controller.singleChoiceLayout
                        : controller.listItemLayout;
                adapter = P.adapter != null ? P.adapter
                        : new SimpleItemsAdapter(P.context, layout, P.items);
            }

            controller.adapter = adapter;
            controller.checkedItem = P.checkedItem;

            // When both listeners are set, the single-choice listener is used.
            if (P.singleChoiceListener != null) {
                listView.setOnItemClickListener(
                        new SingleChoiceItemClickListener(P, 0, controller));
            } else if (P.multiChoiceListener != null) {
                listView.setOnItemClickListener(
                        new MultiChoiceItemClickListener(P, listView, controller));
            }
            // The choice mode follows the flags and not the listeners, so a plain item list gets
            // no choice mode.
            if (P.isSingleChoice) {
                listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            } else if (P.isMultiChoice) {
                listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
            }

            controller.listView = listView;
        }

        // A custom view also sets the left spacing to 0 and marks the spacing as unspecified.
        if (P.customView != null) {
            controller.customView = P.customView;
            controller.viewSpacingLeft = 0;
            controller.viewSpacingSpecified = false;
        }

        // Cancelling, including by a touch outside, is always enabled, and cancel and dismiss
        // listeners are cleared. A key listener from DialogParams is applied only when one is set.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        if (P.keyListener != null) {
            dialog.setOnKeyListener(P.keyListener);
        }
        return dialog;
    }

    @Override
    public final Resource compressBitmap(Resource resource, EncodeOptions encodeOptions) {
        // Encodes with the format and quality from the kind 4 constructor, JPEG at 100.
        final Bitmap bitmap = (Bitmap) resource.get();
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress((Bitmap.CompressFormat) holder, value, baos);
        // The source is released after compress has written every byte into the stream, so the
        // caller must not use the resource after this call.
        resource.recycle();

        return new BytesResource(baos.toByteArray());
    }

    /**
     * Stores the items, listener and checked flags for buildDialog. The checkedItems array is kept
     * by reference, not copied, and isMultiChoice selects the multi-choice adapter and choice
     * mode.
     */
    public void setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems,
                                                MultiChoiceListener listener) {
        DialogParams params = (DialogParams) holder;
        params.items = items;
        params.multiChoiceListener = listener;
        params.checkedItems = checkedItems;
        params.isMultiChoice = true;
    }

    /**
     * A null text makes buildDialog skip the button, so the listener would then be ignored.
     */
    public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        DialogParams params = (DialogParams) holder;
        params.positiveButtonText = text;
        params.positiveButtonListener = listener;
    }

    /**
     * checkedItem is copied to the controller as the preselected index, so 2 marks the third row.
     * isSingleChoice selects the single-choice layout and choice mode.
     */
    public void setSingleChoiceItems(CharSequence[] items, int checkedItem,
                                                 SingleChoiceListener listener) {
        DialogParams params = (DialogParams) holder;
        params.items = items;
        params.singleChoiceListener = listener;
        params.checkedItem = checkedItem;
        params.isSingleChoice = true;
    }

    /**
     * Returns this so further calls can be chained.
     */
    public RecipeDbHelper setCustomView(View view) {
        DialogParams params = (DialogParams) holder;

        params.customView = view;

        return this;
    }

    /**
     * Builds a new dialog on every call, so calling twice shows two dialogs from the same
     * parameters.
     */
    public final AppDialog show() {
        final AppDialog dialog = buildDialog();
        dialog.show();
        return dialog;
    }

    @Override
    public final String toString() {
        // Only kind 7 gets the "value: holder" form; every other kind falls back to
        // Object.toString.
        switch (kind) {
            case 7: return value + ": " + holder;
            default: return super.toString();
        }
    }

    /**
     * Stores the three parts unchanged and leaves the caller to pair them to fit the methods it
     * will call. A BottomSheetBehavior with a sheet state for perform has to come through this
     * constructor or the next.
     */
    public RecipeDbHelper(int value, int kind, Object holder) {
        this.holder = holder;
        this.value = value;
        this.kind = kind;
    }

    /**
     * Does the same as the previous constructor with a different parameter order, and accepts only
     * a Serializable payload.
     */
    public RecipeDbHelper(int value, Serializable holder, int kind) {
        this.value = value;
        this.holder = holder;
        this.kind = kind;
    }
}
