// Stand-in for androidx.appcompat.app.AlertDialog: a dialog that lays out what its controller holds.
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppDialog extends Dialog {
    public final DialogController controller = new DialogController(this);

    public AppDialog(Context context, int theme) {
        super(context, resolveTheme(context, theme));
    }

    /** A non-zero theme id wins; 0 means the context's alertDialogTheme, else the framework's alert theme. */
    public static int resolveTheme(Context context, int theme) {
        // Any non-zero value is taken as a theme; AppCompat's AlertDialog takes only ids whose top
        // byte is at least 1, and resolves alertDialogTheme for the rest.
        if (theme != 0) {
            return theme;
        }
        TypedValue out = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, out, true);
        // AppCompat returns the resolved id even when it is 0; this stub falls back to the
        // framework alert theme.
        return out.resourceId != 0 ? out.resourceId : android.R.style.Theme_Material_Light_Dialog_Alert;
    }

    /** Builds the content in one column: title (or custom title), message, list, custom view, buttons. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (controller.customTitleView != null) {
            content.addView(controller.customTitleView);
        } else {
            if (controller.icon != null) {
                controller.iconView = new ImageView(context);
                controller.iconView.setImageDrawable(controller.icon);
                content.addView(controller.iconView);
            }
            if (controller.title != null) {
                controller.titleView = new TextView(context);
                controller.titleView.setText(controller.title);
                content.addView(controller.titleView);
            }
        }
        if (controller.message != null) {
            controller.messageView = new TextView(context);
            controller.messageView.setText(controller.message);
            content.addView(controller.messageView);
        }
        if (controller.listView != null) {
            controller.listView.setAdapter(controller.adapter);
            if (controller.checkedItem > -1) {
                controller.listView.setItemChecked(controller.checkedItem, true);
                controller.listView.setSelection(controller.checkedItem);
            }
            content.addView(controller.listView);
        }
        if (controller.customView != null) {
            content.addView(controller.customView);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        // Only negative and positive are laid out; AlertDialog also shows a neutral button.
        for (int which : new int[] {BUTTON_NEGATIVE, BUTTON_POSITIVE}) {
            CharSequence text = controller.buttonTexts.get(which);
            if (text == null) {
                continue;
            }
            DialogInterface.OnClickListener listener = controller.buttonListeners.get(which);
            Button button = new Button(context);
            button.setText(text);
            // Like AlertDialog's buttons: tell the listener, then close.
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(this, which);
                }
                dismiss();
            });
            buttons.addView(button);
        }
        content.addView(buttons);
        setContentView(content);
    }
}
