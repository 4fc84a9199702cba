// Stand-in for androidx.lifecycle's SavedStateHandlesVM, which its library keeps internal.
package androidx.lifecycle;

/**
 * Empty here; the library's class holds a map of SavedStateHandle by key.
 */
public class SavedStateHandlesVM extends ViewModel {
}
