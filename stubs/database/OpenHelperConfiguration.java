// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper.Configuration.
package database;

import android.content.Context;

public final class OpenHelperConfiguration {
    public final Context context;
    public final String name;
    public final OpenCallback callback;
    public final boolean useNoBackupDirectory;
    public final boolean allowDataLossOnRecovery;
    public final boolean useWriteAheadLogging;

    public OpenHelperConfiguration(Context context, String name, OpenCallback callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery, boolean useWriteAheadLogging) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
        this.useWriteAheadLogging = useWriteAheadLogging;
    }
}
