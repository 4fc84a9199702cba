// Stand-in for the obfuscated name of androidx.paging.PageEvent.
package i1;

public abstract class m1_2 {
}
