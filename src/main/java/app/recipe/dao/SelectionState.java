/*
 * Mutable, so IndexedCallback can write typed text into it for Save to read.
 */
package app.recipe.dao;

/**
 * The name of an ingredient group as a group row edits it; null for no group.
 */
public final class SelectionState {
    public String text;

    public SelectionState(String text) {
        this.text = text;
    }
}
