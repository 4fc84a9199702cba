/*
 * Gives the app its recipe database. Each getDatabase call runs MergedLambda kind 6, which returns
 * the same instance after the first build.
 */
package eu.zimbelstern.tournant;

import android.app.Application;

import androidx.lifecycle.MergedLambda;

import eu.zimbelstern.tournant.data.RecipeRoomDatabase;

public final class TournantApplication extends Application {
    /** Built on first use; the FILE_MODE setting picks the file. */
    public RecipeRoomDatabase getDatabase() {
        return (RecipeRoomDatabase) new MergedLambda(6, this).invoke();
    }
}
