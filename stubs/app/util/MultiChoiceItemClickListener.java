// Stand-in for AlertParams' multi-choice item click listener.
package app.util;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertController$RecycleListView;

public final class MultiChoiceItemClickListener implements AdapterView.OnItemClickListener {
    private final DialogParams params;
    private final AlertController$RecycleListView listView;
    private final DialogController controller;

    public MultiChoiceItemClickListener(DialogParams params, AlertController$RecycleListView listView,
            DialogController controller) {
        this.params = params;
        this.listView = listView;
        this.controller = controller;
    }

    /** The list has already toggled the row (multiple choice mode); copy its new state. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean checked = listView.isItemChecked(position);
        if (params.checkedItems != null) {
            params.checkedItems[position] = checked;
        }
        params.multiChoiceListener.onClick(controller.dialog, position, checked);
    }
}
