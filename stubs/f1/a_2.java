// Stand-in for the obfuscated name of androidx.lifecycle.viewmodel.CreationExtras.
package f1;

import java.util.Map;

public class a_2 {
    // The extras an owner passes when it does not give its own.
    public static final a_2 b = new a_2(Map.of());

    public final Map<Object, Object> a;

    public a_2(Map<Object, Object> a) {
        this.a = a;
    }
}
