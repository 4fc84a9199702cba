// Stand-in for androidx.paging.LoadType.
package androidx.paging;

public enum LoadType {
    REFRESH,
    PREPEND,
    APPEND
}
