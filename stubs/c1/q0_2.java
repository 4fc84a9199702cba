// Stand-in for an obfuscated androidx.lifecycle view model factory; kind selects what it makes.
package c1;

import androidx.lifecycle.o0_2;
import androidx.lifecycle.t0_2;
import f1.a_2;

public class q0_2 {
    public final int kind;

    public q0_2(int kind) {
        this.kind = kind;
    }

    public t0_2 a(Class<?> modelClass, a_2 extras) {
        // Kind 1 is the SavedStateHandlesVM factory; no other kind is used.
        if (kind == 1) {
            return new o0_2();
        }
        throw new IllegalStateException("No view model factory of kind " + kind);
    }
}
