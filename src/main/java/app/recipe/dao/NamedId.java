/*
 * A recipe id paired with its title, as getRecipeTitles returns.
 */
package app.recipe.dao;

public final class NamedId {
    public final long id;
    public final String title;

    public NamedId(long id, String title) {
        this.id = id;
        this.title = title;
    }
}
