// Stand-in for the obfuscated name of androidx.lifecycle.ViewModelProvider (its implementation).
package f;

import java.util.Map;

import androidx.lifecycle.t0_2;
import c1.q0_2;
import f1.a_2;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public class d_2 {
    private final Map<String, t0_2> store;
    private final q0_2 factory;
    private final a_2 extras;

    public d_2(Map<String, t0_2> store, q0_2 factory, a_2 extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    // The model stored under key; a missing one, or one of another class, is made by the factory
    // and stored in its place.
    public t0_2 q(KClass<?> modelClass, String key) {
        Class<?> type = JvmClassMappingKt.getJavaClass(modelClass);
        t0_2 model = store.get(key);
        if (!type.isInstance(model)) {
            model = factory.a(type, extras);
            store.put(key, model);
        }
        return model;
    }
}
