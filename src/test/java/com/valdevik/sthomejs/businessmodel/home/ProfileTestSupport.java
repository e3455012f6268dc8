/*
 * Shared helpers for the profile-screen tests, built on AppTestSupport's backend and app. user()
 * reads the seeded technician's map, and bean() copies it into the UserBean the screens take as an
 * extra. open builds an activity through create, start and resume. picture writes image files, and
 * pick returns them as a picker result. The view helpers walk a view tree to find widgets by type
 * or text and click dialog list items. After a click they idle the main looper so its effects run
 * before the test continues.
 */
package com.valdevik.sthomejs.businessmodel.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valdevik.sthomejs.AppTestSupport;
import com.valdevik.sthomejs.bean.UserBean;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Helpers of the profile screens' tests: the technician 1001, pictures to pick, clicks, dialogs. */
public abstract class ProfileTestSupport extends AppTestSupport {

    /** The seeded technician in the backend (live). */
    protected static Map<String, Object> user() {
        return backend.state().user("1001");
    }

    /** The technician as HomeFragment hands it on. */
    protected static UserBean bean() {
        Gson gson = new Gson();
        // A JSON round trip copies the map's fields into a new UserBean, so later puts on user()
        // do not reach a bean already built.
        return gson.fromJson(gson.toJson(user()), UserBean.class);
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Sets the component on the caller's own intent before building.
        intent.setClass(app(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void grantPictures() {
        // Grants storage and camera up front, so a screen that checks these permissions finds them
        // held.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** A JPEG of one colour in the cache folder. */
    protected static File picture(String name, int color) throws IOException {
        // 40 by 30 pixels, saved at JPEG quality 90. A repeated name overwrites the earlier file.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    protected static File picture(String name) throws IOException {
        // Red comes from the name's length: "front" gives 5*40%256 = 200 and "back" gives 160, so
        // names of different lengths give different pictures.
        return picture(name, Color.rgb(name.length() * 40 % 256, 120, 200));
    }

    /** Answers the picker the activity last started with these files. */
    protected static void pick(Activity activity, File... files) {
        // Takes the intent the activity started for the picker, so call this right after the tap
        // that opens it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        Intent data = new Intent();
        // The first file goes in both the data URI and the clip data, the rest only in the clip
        // data. Screens reading either single or multiple results therefore see the files.
        data.setData(Uri.fromFile(files[0]));
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        data.setClipData(clip);
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, data);
    }

    /** Every view of this kind under root, in layout order. */
    protected static <V extends View> List<V> find(View root, Class<V> type) {
        List<V> out = new ArrayList<>();
        // Root is added before its children, and each child's subtree is finished before the next
        // child; that gives the layout order.
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    protected static TextView text(View root, String text) {
        // Button extends TextView, so buttons match too. The first exact match wins, and the test
        // fails when none matches.
        for (TextView tv : find(root, TextView.class)) {
            if (tv.getText().toString().equals(text)) {
                return tv;
            }
        }
        throw new AssertionError("no text " + text);
    }

    /** Picks an item of a dialog's list. */
    protected static void pickItem(ListView list, int position) {
        // A fresh row view is built for the position, since the dialog list may not be laid out
        // yet. Idling then runs the dialog's resulting work.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
