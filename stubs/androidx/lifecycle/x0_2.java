// Stand-in for the obfuscated name of androidx.lifecycle.ViewModelStoreOwner.
package androidx.lifecycle;

import java.util.Map;

public interface x0_2 {
    // The owner's view model store: view models by key.
    Map<String, t0_2> e();
}
