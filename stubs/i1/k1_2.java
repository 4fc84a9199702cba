// Stand-in for the obfuscated name of androidx.paging.PageEvent.Insert: pages loaded for a load type.
package i1;

public class k1_2 extends m1_2 {
    public final d1_2 a_3;

    public k1_2(d1_2 a_3) {
        this.a_3 = a_3;
    }
}
