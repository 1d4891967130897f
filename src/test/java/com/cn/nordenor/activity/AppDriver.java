/*
 * Drives the app for the Robolectric tests. Every wait goes through waitFor, which alternates
 * running the paused main looper with short real sleeps so background threads can post their
 * answers; open, row, clickRow and waitForStart build on it. signIn and clearClickGuard reach the
 * signed-in state through the real login screen. The helpers share only Robolectric's static
 * shadows and UserPrefs, so an intent one call takes from the started-activity queue is gone for
 * every later call.
 */
package com.cn.nordenor.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.nordenor.utils.UserPrefs;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.nordenor.chashangcheng.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Drives the app the way a person does in the tests: runs the main looper while the back-end
 * stand-in answers, reads what the screens show, signs in through the login screen, and saves
 * screenshots.
 */
final class AppDriver {

    /**
     * Upper bound, in real milliseconds, for each waitFor; a condition still false after it fails
     * the test.
     */
    static final long TIMEOUT_MS = 20000;

    private AppDriver() {
    }

    /** Runs the main looper (and lets network and timer threads come back) until cond holds. */
    static void waitFor(String what, Callable<Boolean> cond) {
        // The deadline uses wall-clock time, not the looper's clock, because the work being
        // awaited runs on real threads.
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            // Advances the paused main looper by 50 ms of its own clock, running the callbacks and
            // timers due in that span.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // A condition that throws, for example on a view or row not there yet, counts as
                // not yet, so conditions may dereference things that appear only later.
                if (Boolean.TRUE.equals(cond.call())) {
                    return;
                }
            } catch (Exception e) {
                // not there yet
            }
            // The deadline is checked after the condition, so a condition that becomes true on the
            // last pass still succeeds.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                // The real 20 ms sleep lets network and timer threads finish and post their
                // results to the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for about ms of real time, so the screens can load from the stand-in. */
    static void settle(long ms) {
        // Unlike waitFor there is no condition: it always runs for the whole span and never fails
        // by itself.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Every text shown in the tree under root (visible views only). */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /**
     * A view whose own visibility is not VISIBLE is skipped with its whole subtree, so hidden
     * labels never count; a null child is ignored.
     */
    private static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is a TextView, so typed input is collected too.
        if (v instanceof TextView && ((TextView) v).getText() != null) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /**
     * Substring match. shows(row, "未支付") is true if any visible text contains it, so a short
     * string can match inside a longer label.
     */
    static boolean shows(View root, String text) {
        for (String t : texts(root)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** The next screen the app started, or null. */
    static Intent nextStarted() {
        // Each call removes the intent it returns from the application's queue, so every started
        // screen can be read only once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start a screen of the given class and returns its intent. */
    static Intent waitForStart(final Class<?> screen) {
        // A one-element array lets the anonymous callable hand the found intent back out.
        final Intent[] found = new Intent[1];
        waitFor(screen.getSimpleName() + " to start", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next;
                // Drains the queue until an intent for the wanted class appears. Screens started
                // in between are discarded, and intents without a component are skipped.
                while ((next = nextStarted()) != null) {
                    if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                        found[0] = next;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    /** Signs in on the login screen with a stand-in account (seed.json) and waits until it took. */
    static void signIn(String account, String password) {
        // Clearing the id first gives the wait below its meaning: it ends only when the login has
        // stored a new, non-empty id.
        UserPrefs.setUserId("");
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.createIntent(RuntimeEnvironment.getApplication(), 0, true)).setup();
        LoginActivity activity = login.get();
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) activity.findViewById(R.id.cb_procotol)).setChecked(true);
        // Moves the looper clock past the last recorded click, so the login click is not dropped
        // as a double click.
        clearClickGuard();
        activity.findViewById(R.id.tv_login).performClick();
        waitFor("sign-in", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !UserPrefs.getUserId().isEmpty();
            }
        });
        // The login screen is torn down before the caller opens its own screens.
        login.pause().stop().destroy();
        // Empties the started-activity queue, so a later waitForStart cannot return a screen the
        // sign-in opened.
        while (nextStarted() != null) {
            // drop what the sign-in started
        }
    }

    /**
     * The login button ignores a click within 800 ms of the last one (DoubleUtils). Robolectric
     * starts every test's clock near 0 while that last click, kept in a static, may come from an
     * earlier test: move the clock past it.
     */
    static void clearClickGuard() {
        try {
            // Reads the private static through reflection; if the field cannot be found, the test
            // fails with an AssertionError.
            java.lang.reflect.Field f = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            // Example: a last click at 5000 ms and a clock at 200 ms give 5000 - 200 + 1000 = 5800
            // ms to idle. When the last click is already behind the clock, the value falls below
            // 1000 and max makes it 1000, which still clears the 800 ms window.
            long wait = f.getLong(null) - android.os.SystemClock.elapsedRealtime() + 1000;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1000, wait)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The dialog in front, if any. */
    static Dialog latestDialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** The showing dialog that holds a view with this id, or null. */
    static Dialog showingDialogWith(int viewId) {
        // Keeps the last dialog in shown order that is still showing and holds the view, so with
        // several matches the one shown latest wins.
        Dialog found = null;
        for (Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) {
                found = d;
            }
        }
        return found;
    }

    /** Draws the activity's window (and a dialog over it, if given) into a PNG under target/screenshots. */
    static File shot(Activity activity, Dialog dialog, String name) throws IOException {
        // Relative to the working directory; mkdirs does nothing when the directory already
        // exists.
        File dir = new File("target/screenshots");
        dir.mkdirs();
        View decor = activity.getWindow().getDecorView();
        // Falls back to 1080 x 1920 pixels when the window was never laid out and reports zero
        // size.
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is painted first, since areas no view paints would otherwise stay transparent in
        // the PNG.
        canvas.drawColor(0xffffffff);
        decor.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            // A translucent dark fill over the whole picture stands for the dim behind a dialog,
            // and the dialog is then drawn centred on top.
            canvas.drawColor(0x66000000);
            canvas.save();
            // Centring example: a 1080-wide picture and an 800-wide dialog give an x offset of
            // (1080 - 800) / 2 = 140.
            canvas.translate((width - dialogView.getWidth()) / 2f, (height - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
        }
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsoluteFile();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup creates, starts, resumes and shows the screen; the 300 ms settle then lets its
        // first requests answer before the caller reads it.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        settle(300);
        return c.get();
    }

    /** Row position of the list, laid out (waits until the list has it). */
    static View row(final RecyclerView list, final int position) {
        waitFor("row " + position, () -> {
            // Measures and lays the list out at 1080 x 4000 pixels on every try, because a list
            // never laid out has no view holders. The tall height lets many rows bind at once.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the view childId in row position of the list. */
    static void clickRow(RecyclerView list, int position, int childId) {
        row(list, position).findViewById(childId).performClick();
        // The short settle lets the click's posted work run before the caller checks its effect.
        settle(100);
    }

    /** Types into the input dialog in front and confirms it. */
    static void answerInputDialog(String value) {
        // Expects the input dialog to be the one shown last and to hold the views ed and tv_ok.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.ed)).setText(value);
        d.findViewById(R.id.tv_ok).performClick();
        settle(100);
    }

    static File picture(String name) throws IOException {
        // createTempFile needs a name of at least three characters. Every file gets the same fixed
        // bytes whatever its name.
        File f = File.createTempFile(name, ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3, 4});
        }
        return f;
    }

    /** Answers the picture picker the screen opened with the given files. */
    static void pickPictures(Activity screen, File... files) {
        // The screen must have started the picker for a result. The reply is RESULT_OK with one
        // LocalMedia per file, carrying only its absolute path.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File f : files) {
            LocalMedia m = new LocalMedia();
            m.setPath(f.getAbsolutePath());
            picked.add(m);
        }
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
    }

    /**
     * Same as waitForStart.
     */
    static Intent started(Class<?> screen) {
        return waitForStart(screen);
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field inherited from a
        // superclass throws NoSuchFieldException.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
