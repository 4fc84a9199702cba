/*
 * A name with how many rows carry it, as the category and cuisine counts return.
 */
package app.recipe.dao;

public final class NameCount {
    public final String name;
    public final int count;

    public NameCount(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
