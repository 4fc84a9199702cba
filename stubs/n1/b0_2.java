// Stand-in for Room's database builder: builds the generated <Database>_Impl, as Room finds it by name.
package n1;

import android.content.Context;

public final class b0_2 {
    private static final String IMPL = "eu.zimbelstern.tournant.data.RecipeRoomDatabase_Impl";
    public final Context context;
    public final String name;

    public b0_2(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public c0_2 a() {
        try {
            c0_2 db = (c0_2) Class.forName(IMPL).getDeclaredConstructor().newInstance();
            db.init(context, name);
            return db;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot find implementation " + IMPL, e);
        }
    }
}
