// Stand-in for the obfuscated name of androidx.lifecycle.HasDefaultViewModelProviderFactory.
package androidx.lifecycle;

public interface j_2 {
    // The owner's default creation extras.
    f1.a_2 a();
}
