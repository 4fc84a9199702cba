/*
 * Runs the app under Robolectric as a single test and prints the visible view tree of the screen
 * it starts. Each line holds the resource entry name or "-", the simple class name, and the quoted
 * text for TextViews.
 */
package eu.zimbelstern.tournant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host here: the Application, then the manifest's
 * launcher activity (or -Dstart.activity), and the screen it shows, one view a line. The
 * README's ./start runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity", "");
        // An empty start.activity uses the manifest's launch intent. Any other name is resolved
        // under the ui package.
        Intent intent = name.isEmpty() ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, "eu.zimbelstern.tournant.ui." + name);
        // Both paths load the class from the intent's component, so either way it must be an
        // Activity subclass.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        print(Robolectric.buildActivity(activity, intent).setup().get().getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view and its whole subtree are skipped, since isShown is false below any
        // unshown parent.
        if (!view.isShown()) {
            return;
        }
        // Only resource ids carry a package byte; others are generated or none.
        String id = view.getId() <= 0xffffff ? "-" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(id + " " + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
