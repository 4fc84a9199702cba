// Stand-in for Room's database builder: builds the generated <Database>_Impl, as Room finds it by name.
package storage;

import android.content.Context;

public final class DatabaseBuilder {
    private static final String IMPL = "eu.zimbelstern.tournant.data.RecipeRoomDatabase_Impl";
    public final Context context;
    public final String name;

    public DatabaseBuilder(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public Database build() {
        try {
            // Always builds this one class; Room derives the _Impl name from the database class it
            // is given.
            Database db = (Database) Class.forName(IMPL).getDeclaredConstructor().newInstance();
            db.init(context, name);
            return db;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot find implementation " + IMPL, e);
        }
    }
}
