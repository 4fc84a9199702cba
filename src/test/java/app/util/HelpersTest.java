/*
 * Robolectric tests for RecipeDbHelper and MergedLambda; where an int is given at construction, it
 * selects which behaviour the object serves. The dialog tests build a helper on a live activity,
 * fill its holder, call show and drive the resulting AppDialog through its controller's views. The
 * other tests build a helper or lambda from a kind number and the objects it acts on, call one
 * method, and check its result or its effect on those objects. Every test ends by dropping the
 * shared database instance.
 */
package app.util;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.MergedLambda;
import androidx.lifecycle.SavedStateHandlesVM;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.paging.ChannelHolder;
import androidx.paging.LoadType;
import androidx.paging.MulticastedPagingData;
import androidx.paging.PageEvent;

import app.recipe.databinding.ImageSize;
import bytes.BytesResource;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import engine.Resource;
import eu.zimbelstern.tournant.TournantApplication;
import eu.zimbelstern.tournant.data.RecipeRoomDatabase;
import kotlin.Unit;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;
import recycler.GlobalViewWrapper;
import size.Dimension;
import storage.BoundQuery;
import storage.DatabaseQuery;
import viewtype.ViewHolderImpl;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @After
    public void tearDown() {
        // RecipeRoomDatabase keeps its instance in a static field. Clearing it makes the next
        // getDatabase build a new one instead of reusing one opened for an earlier test.
        RecipeRoomDatabase.instance = null;
    }

    private static Activity activity() {
        // setup drives the activity through create, start and resume, so a dialog shown on it has
        // a live window to attach to.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void tap(ListView list, int position) {
        // performItemClick needs the row's view. getChildAt(position) matches the adapter position
        // only while every row is laid out and nothing has scrolled, which holds for these
        // three-item lists.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /** The builder's dialog shows title, message, custom view and button; the button calls its listener; it is cancelable. */
    @Test
    public void dialogShowsParamsAndButtonCallsListener() {
        Activity activity = activity();
        RecipeDbHelper helper = new RecipeDbHelper(activity);
        // A helper built on an activity holds a DialogParams, and show reads the title and message
        // from it.
        DialogParams params = (DialogParams) helper.holder;
        params.title = "Title";
        params.message = "Message";
        List<Integer> clicks = new ArrayList<>();
        helper.setPositiveButton("OK", (d, which) -> clicks.add(which));
        View custom = new View(activity);
        // setCustomView returns the helper itself, so calls can be chained.
        assertSame(helper, helper.setCustomView(custom));

        AppDialog dialog = helper.show();
        assertTrue(dialog.isShowing());
        assertEquals("Title", dialog.controller.titleView.getText().toString());
        assertEquals("Message", dialog.controller.messageView.getText().toString());
        // Having a parent shows the custom view was placed into the dialog's layout.
        assertNotNull(custom.getParent());
        assertTrue(Shadows.shadowOf(dialog).isCancelable());
        assertTrue(Shadows.shadowOf(dialog).isCancelableOnTouchOutside());

        // The button is found by its label in the decor view tree, not by id.
        View button = findText(dialog.getWindow().getDecorView(), "OK");
        assertNotNull(button);
        button.performClick();
        // The listener receives BUTTON_POSITIVE as which, and the click also dismisses the dialog.
        assertEquals(Arrays.asList(DialogInterface.BUTTON_POSITIVE), clicks);
        assertFalse(dialog.isShowing());
    }

    /**
     * Searches depth first and returns the first TextView whose text equals text. A view is
     * checked before its children, and the result is null when nothing matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Single choice checks the given row and reports taps by index; multi choice toggles checkedItems and reports the new state. */
    @Test
    public void choiceListsCheckRowsAndReportTaps() {
        Activity activity = activity();
        CharSequence[] items = {"a", "b", "c"};

        RecipeDbHelper single = new RecipeDbHelper(activity);
        List<Integer> picked = new ArrayList<>();
        single.setSingleChoiceItems(items, 1, (d, which) -> picked.add(which));
        AppDialog singleDialog = single.show();
        // Idling the main looper lets the list lay out its rows, so tap finds them with
        // getChildAt.
        ShadowLooper.idleMainLooper();
        ListView list = singleDialog.controller.listView;
        assertEquals(ListView.CHOICE_MODE_SINGLE, list.getChoiceMode());
        // The initial index given to setSingleChoiceItems becomes the list's checked position.
        assertEquals(1, list.getCheckedItemPosition());
        tap(list, 2);
        assertEquals(Arrays.asList(2), picked);
        // Unlike the positive button, a single-choice tap leaves the dialog open.
        assertTrue(singleDialog.isShowing());
        singleDialog.dismiss();

        RecipeDbHelper multi = new RecipeDbHelper(activity);
        // The dialog updates this array in place, so the last assertion reads the caller's own
        // array.
        boolean[] checked = {true, false, false};
        List<String> toggles = new ArrayList<>();
        multi.setMultiChoiceItems(items, checked, (d, which, on) -> toggles.add(which + "=" + on));
        AppDialog multiDialog = multi.show();
        ShadowLooper.idleMainLooper();
        list = multiDialog.controller.listView;
        assertEquals(ListView.CHOICE_MODE_MULTIPLE, list.getChoiceMode());
        assertTrue(list.isItemChecked(0));
        tap(list, 2);
        tap(list, 0);
        // Row 2 went from false to true and row 0 from true to false. Each report carries the new
        // state, which leaves checked as {false, false, true}.
        assertEquals(Arrays.asList("2=true", "0=false"), toggles);
        assertArrayEquals(new boolean[] {false, false, true}, checked);
    }

    /** Kind 4 encodes the bitmap as JPEG at quality 100 into a BytesResource and recycles the input. */
    @Test
    public void compressBitmapGivesJpegBytesAndRecyclesInput() {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 256; i++) {
            // Setting the top byte makes every pixel opaque. The colours vary so the JPEG has real
            // content for the byte-for-byte match.
            bitmap.setPixel(i % 16, i / 16, 0xFF000000 | (i * 7919 & 0xFFFFFF));
        }
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, expected);
        boolean[] recycled = {false};
        // The stub only records the recycle call, so the test can see that the helper released its
        // input.
        Resource input = new Resource() {
            @Override public Object get() { return bitmap; }
            @Override public void recycle() { recycled[0] = true; }
        };

        Resource out = new RecipeDbHelper(4).compressBitmap(input, new load.EncodeOptions());
        assertTrue(out instanceof BytesResource);
        assertArrayEquals(expected.toByteArray(), (byte[]) out.get());
        assertTrue(recycled[0]);
    }

    /** A stored view type gives its wrapper, an unknown one throws; createViewHolder wraps the wrapper. */
    @Test
    public void viewTypesFindWrapperOrThrow() {
        // A helper built with 1 holds a SparseArray from view type to wrapper.
        RecipeDbHelper helper = new RecipeDbHelper(1);
        GlobalViewWrapper wrapper = new GlobalViewWrapper();
        ((SparseArray<GlobalViewWrapper>) helper.holder).put(7, wrapper);
        assertSame(wrapper, helper.getGlobalViewWrapper(7));
        try {
            helper.getGlobalViewWrapper(8);
            fail();
        } catch (IllegalArgumentException e) {
            // The message names the missing type, so a failed lookup tells which view type had no
            // wrapper.
            assertEquals("Cannot find the wrapper for global view type 8", e.getMessage());
        }
        // createViewHolder gives a ViewHolderImpl that holds that very wrapper object.
        assertSame(wrapper, ((ViewHolderImpl) helper.createViewHolder(wrapper)).wrapper);
    }

    /** perform sets the behavior's state to the helper's value. */
    @Test
    public void performSetsBottomSheetState() {
        BottomSheetBehavior behavior = new BottomSheetBehavior();
        RecipeDbHelper helper = new RecipeDbHelper(3, 5, behavior);
        // perform returns true, and the behavior's state becomes the helper's first argument, 3.
        assertTrue(helper.perform(new View(RuntimeEnvironment.getApplication())));
        assertEquals(3, behavior.getState());
    }

    /** Kind 7 and kind-4 ImageSize have their own labels; other kinds print Object's default. */
    @Test
    public void labels() {
        // The format-string helper prints its number, a colon and a space, then the format applied
        // to the arguments: 3, "x=%d" and 5 give "3: x=5".
        assertEquals("3: x=5", new RecipeDbHelper(3, "x=%d", new Object[] {5}).toString());
        // ImageSize gives its own label only when its middle argument is 4. With 3 it falls back
        // to Object's default, as the loop below checks.
        assertEquals("ImageSize{width=10, height=20}",
                new ImageSize(new Dimension(10), 4, new Dimension(20)).toString());
        Object[] plain = {new ImageSize(new Dimension(10), 3, new Dimension(20)), new RecipeDbHelper(1)};
        for (Object o : plain) {
            // Without an override, toString is the class name, "@" and the hash code in hex, which
            // the loop rebuilds here for comparison.
            assertEquals(o.getClass().getName() + "@" + Integer.toHexString(o.hashCode()), o.toString());
        }
    }

    /** Kind 0 stores one SavedStateHandlesVM in the owner; kind 1 gives the first cached event only if it is a refresh insert. */
    @Test
    public void lambdaSavedStateVmAndCachedRefresh() {
        ViewModelStore store = new ViewModelStore();
        ViewModelStoreOwner owner = () -> store;
        // Kind 0 gets the view model from the owner's store, or creates it there.
        Object vm = new MergedLambda(0, owner).invoke();
        assertTrue(vm instanceof SavedStateHandlesVM);
        assertSame(vm, new MergedLambda(0, owner).invoke());
        // The store holds that same object under this fixed key, which is how the second invoke
        // found it instead of creating another.
        assertSame(vm, store.get("androidx.lifecycle.internal.SavedStateHandlesVM"));

        MulticastedPagingData flow = new MulticastedPagingData();
        List<PageEvent> events = flow.accumulated.pageController.list.events;
        // With no events, the lookup gives null.
        assertNull(new MergedLambda(1, flow).invoke());
        events.add(new PageEvent.Insert(LoadType.APPEND));
        // An APPEND insert is not a refresh, so the result is still null.
        assertNull(new MergedLambda(1, flow).invoke());
        events.add(0, new PageEvent() {});
        // The first event is now neither an insert nor a refresh. Only the first event is looked
        // at, so the result stays null.
        assertNull(new MergedLambda(1, flow).invoke());
        PageEvent.Insert refresh = new PageEvent.Insert(LoadType.REFRESH);
        events.add(0, refresh);
        // With the REFRESH insert at index 0, invoke returns that same event object.
        assertSame(refresh, new MergedLambda(1, flow).invoke());
    }

    /** Kind 2 completes the job, kind 3 sends Unit, kind 4 runs the query on the app's database. */
    @Test
    public void lambdaJobChannelAndQuery() {
        CompletableJob job = JobKt.Job(null);
        // Kind 2 completes the job normally rather than cancelling it, and returns Unit.
        assertSame(Unit.INSTANCE, new MergedLambda(2, job).invoke());
        assertTrue(job.isCompleted());
        assertFalse(job.isCancelled());

        ChannelHolder holder = new ChannelHolder();
        new MergedLambda(3, holder).invoke();
        // Kind 3 puts a value into the holder's channel, so the channel is no longer empty.
        assertFalse(holder.channel.isEmpty());

        RecipeRoomDatabase db = ((TournantApplication) RuntimeEnvironment.getApplication()).getDatabase();
        // Kind 4 returns the Cursor of the bound query run on db, with no arguments bound here.
        // "SELECT 1" gives one row whose first column is 1, and try-with-resources closes the
        // cursor.
        try (Cursor c = (Cursor) new MergedLambda(4, new DatabaseQuery(db, BoundQuery.acquire("SELECT 1", 0))).invoke()) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(0));
        }
    }
}
