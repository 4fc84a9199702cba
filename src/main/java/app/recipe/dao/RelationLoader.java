/*
 * A Consumer that passes one chunk of the recipe-id map to the DAO's ingredient or preparation
 * loader, so that the same consumer type serves both relations.
 */
package app.recipe.dao;

import androidx.collection.LongSparseArray;

import java.util.function.Consumer;

/**
 * Loads one chunk of recipe ids into their lists: kind 0 ingredients, anything else preparations.
 */
public final class RelationLoader implements Consumer<LongSparseArray> {
    public final RecipeDaoImpl dao;
    public final int kind;

    public RelationLoader(RecipeDaoImpl dao, int kind) {
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public final void accept(LongSparseArray chunk) {
        // Any kind other than 0, such as 1 or 5, loads preparations.
        switch (this.kind) {
            case 0:
                dao.loadIngredients(chunk);
                break;
            default:
                dao.loadPreparations(chunk);
                break;
        }
    }
}
