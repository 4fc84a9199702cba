// Stand-in for the obfuscated name of androidx.paging.LoadType.
package i1;

public enum d1_2 {
    REFRESH,
    PREPEND,
    APPEND
}
