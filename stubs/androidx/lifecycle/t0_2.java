// Stand-in for the obfuscated name of androidx.lifecycle.ViewModel: the base of the app's view models.
package androidx.lifecycle;

public abstract class t0_2 {
}
