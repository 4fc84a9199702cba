// Stand-in for AlertParams' single-choice item click listener.
package app.util;

import android.view.View;
import android.widget.AdapterView;

public final class SingleChoiceItemClickListener implements AdapterView.OnItemClickListener {
    private final DialogParams params;
    private final DialogController controller;

    /** kind: 0, the only one RecipeDbHelper passes, is the single-choice tap. */
    public SingleChoiceItemClickListener(DialogParams params, int kind, DialogController controller) {
        this.params = params;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog stays open, as AlertDialog's single-choice list does.
        params.singleChoiceListener.onClick(controller.dialog, position);
    }
}
