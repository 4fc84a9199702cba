// Stand-in for the obfuscated name of androidx.lifecycle's SavedStateHandlesVM.
package androidx.lifecycle;

public class o0_2 extends t0_2 {
}
