// Stand-in for androidx.core's AccessibilityViewCommand: an action run on a view.
package accessibility;

import android.view.View;

public interface ViewCommand {
    /**
     * Takes only the view; androidx's perform also receives a CommandArguments.
     */
    boolean perform(View view);
}
