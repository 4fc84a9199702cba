package androidx.lifecycle

import android.content.Context
import android.os.Build
import eu.zimbelstern.tournant.TournantApplication
import eu.zimbelstern.tournant.data.RecipeRoomDatabase
import eu.zimbelstern.tournant.ui.MainActivity
import eu.zimbelstern.tournant.ui.RecipeEditingActivity
import i1.d1_2
import i1.f1_2
import i1.i0_2
import i1.k1_2
import i1.m1_2
import i1.r3_2
import java.io.File
import k5.a1_2
import k5.o_2
import kotlin.jvm.internal.Lambda
import viewmodel.AppViewModel
import viewmodel.RecipeEditingViewModel

// Several lambda bodies in one class; k selects the body, l is the object it works on.
class m0_2(val k: Int, val l: Any?) : Lambda<Any?>(0), () -> Any? {

    fun a(): t0_2 =
            when (k) {
                7 -> AppViewModel((l as MainActivity).application as TournantApplication)
                else -> {
                    val application = (l as RecipeEditingActivity).application as TournantApplication
                    // Without a RECIPE_ID extra the id is 0.
                    RecipeEditingViewModel(
                        application.database.recipeDao(),
                        l.intent.getLongExtra("RECIPE_ID", 0)
                    )
                }
            }

    fun b() {
        when (k) {
            2 -> ((l as o_2) as a1_2).a(null)
            else -> (l as r3_2).j.d(Unit)
        }
    }

    override fun invoke(): Any? =
            when (k) {
                0 -> {
                    val owner = l as x0_2
                    val factory = c1.q0_2(1)
                    val store = owner.e()
                    // Owners that are not j_2 get the default extras f1.a_2.b.
                    val extras = if (owner is j_2) owner.a() else f1.a_2.b
                    f.d_2(store, factory, extras)
                        .q(o0_2::class, ("androidx.lifecycle.internal.SavedStateHandlesVM")) as o0_2
                }
                // The cached event, only when it is a refresh
                1 -> (r4.m_2.g0(((l as f1_2).b.j as i0_2).a.b()) as m1_2?)
                    ?.takeIf { it is k1_2 && it.a_3 == d1_2.REFRESH }
                // Both 2 and 3 reach b(), which selects its action by k again.
                2, 3 -> {
                    b()
                    Unit
                }
                4 -> (l as k.d_2).let {
                    val query = it.m()
                    (it.a as n1.c0_2).d(query)
                }
                // Opens the helper, in the no-backup directory when that is asked for
                5 -> (l as u1.g_2).let {
                    // The no-backup path is used only on API 23 or later, with a non-null name and
                    // m set; otherwise the name goes through unchanged, including null.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || it.k == null || !it.m) {
                        u1.f_2(it.j, it.k, f.u0_2(24, null), it.l, it.n)
                    } else {
                        val file = File(it.j.noBackupFilesDir, it.k)
                        u1.f_2(it.j, file.absolutePath, f.u0_2(24, null), it.l, it.n)
                    }.also { db -> db.setWriteAheadLoggingEnabled(it.p) }
                }
                // Builds the recipe database once; FILE_MODE 2 selects the synced file
                6 -> {
                    val lock = RecipeRoomDatabase.lock
                    val context = l as TournantApplication
                    // The builder runs only while instance is null, checked again inside the lock,
                    // and its result is stored in instance so later calls return the same database.
                    RecipeRoomDatabase.instance ?: synchronized(lock) {
                        RecipeRoomDatabase.instance?.let { return@synchronized it }
                        val dbName =
                            (if (context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE).getInt("FILE_MODE", 1) == 2) "synced_" else "") + "recipe_database"
                        require(dbName.isNotBlank()) {
                            "Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
                        }
                        val db = n1.b0_2(
                            context.applicationContext,
                            dbName
                        ).a() as RecipeRoomDatabase
                        RecipeRoomDatabase.instance = db
                        db
                    }
                }
                else -> a()
            }
}
