/*
 * Acts as one zero-argument function whose body is chosen by kind, with target cast to whatever
 * that body needs: looking up or building view models, ending a job or signalling a channel,
 * running a query, building an open helper, or returning the app-wide recipe database. Callers
 * build it with a kind and a target and call invoke once. invoke handles most kinds itself, but
 * passes kinds 2 and 3 to complete and every kind it does not list to createViewModel, and both of
 * these switch on kind again. A target of the wrong type for its kind fails with a
 * ClassCastException at the cast. The only shared state it touches is RecipeRoomDatabase.lock and
 * RecipeRoomDatabase.instance, in kind 6.
 */
package androidx.lifecycle

import android.content.Context
import android.os.Build
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.paging.ChannelHolder
import androidx.paging.LoadType
import androidx.paging.MulticastedPagingData
import androidx.paging.PageEvent
import database.DatabaseHolder
import database.OpenHelper
import database.OpenHelperConfiguration
import eu.zimbelstern.tournant.TournantApplication
import eu.zimbelstern.tournant.data.RecipeRoomDatabase
import eu.zimbelstern.tournant.ui.MainActivity
import eu.zimbelstern.tournant.ui.RecipeEditingActivity
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CompletableJob
import storage.DatabaseBuilder
import storage.DatabaseQuery
import viewmodel.AppViewModel
import viewmodel.RecipeEditingViewModel

// Several lambda bodies in one class; kind selects the body, target is the object it works on.
class MergedLambda(val kind: Int, val target: Any?) : Lambda<Any?>(0), () -> Any? {

    /**
     * Reached from invoke for kind 7 and for every kind invoke does not list, such as the 8 that
     * RecipeEditingActivity passes. Each call builds a new view model; nothing here caches it.
     */
    fun createViewModel(): ViewModel =
            when (kind) {
                7 -> AppViewModel((target as MainActivity).application as TournantApplication)
                else -> {
                    // For any kind other than 7, target must be a RecipeEditingActivity whose
                    // application is a TournantApplication, or the cast throws.
                    val application = (target as RecipeEditingActivity).application as TournantApplication
                    // Without a RECIPE_ID extra the id is 0.
                    RecipeEditingViewModel(
                        application.database.recipeDao(),
                        target.intent.getLongExtra("RECIPE_ID", 0)
                    )
                }
            }

    /**
     * trySend does not suspend, so this can run inside the non-suspending invoke.
     */
    fun complete() {
        when (kind) {
            2 -> (target as CompletableJob).complete()
            else -> (target as ChannelHolder).channel.trySend(Unit)
        }
    }

    override fun invoke(): Any? =
            when (kind) {
                0 -> {
                    // The fixed key means repeated calls on the same store return the
                    // SavedStateHandlesVM already there instead of adding a second one.
                    val owner = target as ViewModelStoreOwner
                    val factory = MergedViewModelFactory(1)
                    val store = owner.viewModelStore
                    // Owners without default view model extras get CreationExtras.Empty.
                    val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
                        else CreationExtras.Empty
                    ViewModelProvider.create(store, factory, extras)
                        .get("androidx.lifecycle.internal.SavedStateHandlesVM", SavedStateHandlesVM::class)
                }
                // The cached event, only when it is a refresh
                1 -> (target as MulticastedPagingData).accumulated.pageController.list.getAsEvents().firstOrNull()
                    ?.takeIf { it is PageEvent.Insert && it.loadType == LoadType.REFRESH }
                // Both 2 and 3 reach complete(), which selects its action by kind again.
                2, 3 -> {
                    // complete switches on kind again: 2 completes the job and 3 signals the
                    // holder's channel.
                    complete()
                    // Unit is returned so that invoke still yields a value for these kinds.
                    Unit
                }
                // Returns whatever database.query gives for the holder's own query.
                4 -> (target as DatabaseQuery).let {
                    val query = it.query
                    it.database.query(query)
                }
                // Opens the helper, in the no-backup directory when that is asked for
                5 -> (target as OpenHelperConfiguration).let {
                    // The no-backup path is used only on API 23 or later, with a non-null name and
                    // useNoBackupDirectory set; otherwise the name goes through unchanged, including
                    // null.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || it.name == null || !it.useNoBackupDirectory) {
                        // Both branches pass the same arguments except the name.
                        OpenHelper(it.context, it.name, DatabaseHolder(24, null), it.callback, it.allowDataLossOnRecovery)
                    } else {
                        // On API 23 or later, a name such as recipe_database becomes the absolute
                        // path of a file of that name in the app's no-backup directory.
                        val file = File(it.context.noBackupFilesDir, it.name)
                        OpenHelper(it.context, file.absolutePath, DatabaseHolder(24, null), it.callback, it.allowDataLossOnRecovery)
                    }.also { db -> db.setWriteAheadLoggingEnabled(it.useWriteAheadLogging) }
                }
                // Builds the recipe database once; FILE_MODE 2 selects the synced file
                6 -> {
                    // The lock is the class-wide one, so first calls from several threads at once
                    // are serialized.
                    val lock = RecipeRoomDatabase.lock
                    val context = target as TournantApplication
                    // The builder runs only while instance is null, checked again inside the lock,
                    // and its result is stored in instance so later calls return the same database.
                    RecipeRoomDatabase.instance ?: synchronized(lock) {
                        // A second check, because another thread may have built and stored the
                        // database while this one waited for the lock.
                        RecipeRoomDatabase.instance?.let { return@synchronized it }
                        // The preferences file is the package name plus "_preferences". A
                        // FILE_MODE of 2 gives "synced_recipe_database", while the default 1, or
                        // any other value, gives "recipe_database".
                        val dbName =
                            (if (context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE).getInt("FILE_MODE", 1) == 2) "synced_" else "") + "recipe_database"
                        require(dbName.isNotBlank()) {
                            "Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
                        }
                        // The builder is given the application context rather than the application
                        // object itself.
                        val db = DatabaseBuilder(
                            context.applicationContext,
                            dbName
                        ).build() as RecipeRoomDatabase
                        // The database is stored before the lock is released, and instance is
                        // volatile, so the unlocked read at the top sees the built object.
                        RecipeRoomDatabase.instance = db
                        db
                    }
                }
                else -> createViewModel()
            }
}
