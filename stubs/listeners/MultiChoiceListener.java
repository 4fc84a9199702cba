// Stand-in for the DialogInterface.OnMultiChoiceClickListener AlertDialog.Builder.setMultiChoiceItems takes.
package listeners;

import android.content.DialogInterface;

public interface MultiChoiceListener extends DialogInterface.OnMultiChoiceClickListener {
}
