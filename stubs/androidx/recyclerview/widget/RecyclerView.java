// Stand-in for androidx's RecyclerView: a container of rows, here a vertical LinearLayout whose
// rows are added as child views (no adapter machinery).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
