// Stand-in for the DialogInterface.OnClickListener AlertDialog.Builder.setSingleChoiceItems takes.
package listeners;

import android.content.DialogInterface;

public interface SingleChoiceListener extends DialogInterface.OnClickListener {
}
