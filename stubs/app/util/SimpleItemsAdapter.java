// Stand-in for AlertController.CheckedItemAdapter: the rows of a plain or single-choice list.
package app.util;

import android.content.Context;
import android.widget.ArrayAdapter;

public final class SimpleItemsAdapter extends ArrayAdapter<CharSequence> {
    public SimpleItemsAdapter(Context context, int layout, CharSequence[] items) {
        // hasStableIds stays false; CheckedItemAdapter reports stable ids.
        super(context, layout, items);
    }
}
