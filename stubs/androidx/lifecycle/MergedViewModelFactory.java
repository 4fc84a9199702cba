// Stand-in for androidx.lifecycle's view model factories, merged into one class; kind selects what
// it makes.
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.reflect.KClass;

public class MergedViewModelFactory implements ViewModelProvider.Factory {
    public final int kind;

    public MergedViewModelFactory(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(KClass<T> modelClass, CreationExtras extras) {
        // Kind 1 is the SavedStateHandlesVM factory; no other kind is used.
        if (kind == 1) {
            return (T) new SavedStateHandlesVM();
        }
        throw new IllegalStateException("No view model factory of kind " + kind);
    }
}
