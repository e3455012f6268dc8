/*
 * Starts the app's Application under Robolectric, optionally accepts the agreement and logs a
 * technician in, then builds one activity chosen by system properties and reports what it shows.
 * start resolves the activity name, turns the extras property into intent extras through
 * putExtras, runs the activity's lifecycle, and hands the decor view, plus any dialog or popup
 * over it, to printTexts and save. printTexts walks the visible view tree depth first; save lays
 * the views out at the display size set by the Config qualifiers and writes them as one PNG. An
 * activity class that does not load ends the run after the Application starts, without failing the
 * test.
 */
package com.valdevik.sthomejs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valdevik.sthomejs.bean.UserBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (scripts/start.sh): starts the backend stand-in and the Application,
 * opens an activity (the launcher, or -Dactivity=name relative to the app's package), prints the
 * text it shows and saves a PNG of it under target/.
 * Extras: -Dextras="key=value;key:int=3;key:bool=true;key:list=a,b;userBean:user=1001";
 * -Dlogin=1001 logs that technician in first; -Dagree=true|false accepts the agreement or not
 * (by default the launcher opens as on a first run, other screens with it accepted).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "");
        // The launcher opens as on a first run; other screens open with the agreement accepted.
        if (Boolean.parseBoolean(System.getProperty("agree", String.valueOf(!name.isEmpty())))) {
            acceptAgreement();
        }
        if (System.getProperty("login") != null) {
            loginAs(System.getProperty("login"));
        }
        System.out.println("Application " + app().getClass().getName() + " started; backend at " + backend.baseUrl());
        if (name.isEmpty()) {
            // With no activity property, the name comes from the launcher intent that the package
            // manager resolves for this package.
            Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
            name = launch.getComponent().getClassName();
        } else if (!name.startsWith("com.")) {
            name = "com.valdevik.sthomejs." + name;
        }
        Class<?> type;
        try {
            // A name that does not load prints a note and returns, so the test still passes with
            // only the Application running.
            type = Class.forName(name);
        } catch (ClassNotFoundException e) {
            System.out.println(name + " is not built yet; the Application alone is running.");
            return;
        }
        Intent intent = new Intent(app(), type);
        putExtras(intent, System.getProperty("extras", ""));
        // The cast is unchecked at run time, so the name must be an Activity subclass; setup()
        // then drives it through create, start and resume.
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) type, intent).setup();
        // The condition never holds, so this call only waits out its 3000 limit, which gives
        // posted work time to reach the screen before it is read.
        await("the screen to settle", () -> false, 3000);
        Activity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + type.getSimpleName() + " shows:");
        printTexts(root);
        // A dialog or popup shown over the screen is a window of its own: print and draw it on top.
        View over = null;
        // A showing dialog takes precedence over a showing popup, and only one of the two is
        // printed and drawn.
        Dialog dialog = ShadowDialog.getLatestDialog();
        PopupWindow popup = Shadows.shadowOf(app()).getLatestPopupWindow();
        if (dialog != null && dialog.isShowing()) {
            over = dialog.getWindow().getDecorView();
        } else if (popup != null && popup.isShowing()) {
            over = popup.getContentView();
        }
        if (over != null) {
            System.out.println("== over it:");
            printTexts(over);
        }
        // The picture is named after the activity's simple name, for example
        // target/MainActivity.png, relative to the working directory, and it overwrites the file
        // from an earlier run.
        File png = new File("target/" + type.getSimpleName() + ".png");
        save(root, over, png);
        System.out.println("== picture: " + png.getAbsolutePath());
    }

    /**
     * Splits the extras on ';' and each pair at its first '=', so a value may itself contain '='.
     * A ':' in the key picks the type: "count:int=3" stores int 3 under "count". Keys without ':',
     * or with an unknown type, store the value as a String. Each nonempty pair must contain '=',
     * and empty pairs, such as one after a trailing ';', are skipped.
     */
    private static void putExtras(Intent intent, String extras) {
        for (String pair : extras.split(";")) {
            if (pair.isEmpty()) {
                continue;
            }
            String key = pair.substring(0, pair.indexOf('='));
            String value = pair.substring(pair.indexOf('=') + 1);
            String kind = key.contains(":") ? key.substring(key.indexOf(':') + 1) : "";
            key = key.contains(":") ? key.substring(0, key.indexOf(':')) : key;
            switch (kind) {
                case "int": intent.putExtra(key, Integer.parseInt(value)); break;
                case "bool": intent.putExtra(key, Boolean.parseBoolean(value)); break;
                // An empty list value gives an empty list, because "".split(",") would give one
                // empty element.
                case "list": intent.putStringArrayListExtra(key, new java.util.ArrayList<>(java.util.Arrays.asList(value.isEmpty() ? new String[0] : value.split(",")))); break;
                // Looks up the backend's record for the given id and copies it through JSON into a
                // UserBean, so the activity receives the app's own bean type.
                case "user":
                    Gson gson = new Gson();
                    intent.putExtra(key, gson.fromJson(gson.toJson(backend.state().user(value)), UserBean.class));
                    break;
                default: intent.putExtra(key, value);
            }
        }
    }

    /**
     * Prints nonempty texts depth first in child order, and an invisible or gone view hides its
     * whole subtree. Buttons and edit fields are TextView subclasses, so their texts are printed
     * too.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void save(View root, View over, File png) throws Exception {
        // With the qualifiers w360dp-h740dp at xxhdpi (3 pixels per dp), this gives 1080 by 2220
        // pixels.
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        // Measuring and laying out again at exactly the display size makes the picture match the
        // screen, whatever size the decor view had before.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB bitmap is fully transparent, so white gives the screen an opaque background.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (over != null) {
            // AT_MOST lets the overlay take its own size up to the screen size, and it is then
            // centred: a 900-pixel-wide overlay on 1080 pixels gets left = 90.
            over.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            int left = (width - over.getMeasuredWidth()) / 2;
            int top = (height - over.getMeasuredHeight()) / 2;
            over.layout(left, top, left + over.getMeasuredWidth(), top + over.getMeasuredHeight());
            // Half-transparent black dims the screen beneath the overlay.
            canvas.drawColor(0x80000000);
            // View.draw paints at the canvas origin and ignores the view's own left and top, so
            // the canvas is first moved to the overlay's position.
            canvas.translate(left, top);
            over.draw(canvas);
        }
        // Creates target/ when it does not exist yet.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
