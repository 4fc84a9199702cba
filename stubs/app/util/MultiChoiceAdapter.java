// Stand-in for AlertParams' multi-choice ArrayAdapter: rows show the params' checked items.
package app.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertController$RecycleListView;

public final class MultiChoiceAdapter extends ArrayAdapter<CharSequence> {
    private final DialogParams params;
    private final AlertController$RecycleListView listView;

    public MultiChoiceAdapter(DialogParams params, Context context, int layout, CharSequence[] items,
            AlertController$RecycleListView listView) {
        super(context, layout, items);
        this.params = params;
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (params.checkedItems != null && params.checkedItems[position]) {
            listView.setItemChecked(position, true);
        }
        return view;
    }
}
