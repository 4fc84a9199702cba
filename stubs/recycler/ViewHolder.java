// Stand-in for RecyclerView's ConcatAdapter ViewTypeStorage.ViewTypeLookup: one wrapper's view-type lookup.
package recycler;

/**
 * Declares no view-type mapping methods, unlike ConcatAdapter's lookup.
 */
public interface ViewHolder {
}
