/*
 * Robolectric test of the image grid on FeedBackActivity. The test writes four small .jpg files to
 * the cache directory and feeds them to the screen through pick. pick taps the add tile, takes the
 * picker intent started for result and answers it with the file URIs as ClipData. The helpers
 * cell, cells and isAddTile read the RecyclerView, where a cell whose delete icon is gone is the
 * add tile. The test follows the grid through a two-image pick, a pick capped at the one place
 * left, a delete, and a tap that opens ImagePagerActivity on the remaining images.
 */
package com.valdevik.sthomejs.businessmodel.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valdevik.sthomejs.AppTestSupport;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.img_browse.ImagePagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class FeedBackActivityTest extends AppTestSupport {

    private static View cell(FeedBackActivity activity, int position) {
        return row(activity.findViewById(R.id.recyclerview), position);
    }

    private static int cells(FeedBackActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    /**
     * A cell whose delete icon is GONE is taken as the add tile; image cells show delete_img.
     */
    private static boolean isAddTile(FeedBackActivity activity, int position) {
        return cell(activity, position).findViewById(R.id.delete_img).getVisibility() == View.GONE;
    }

    /** Taps the add tile and answers the picker with these files; returns the picker's intent. */
    private static Intent pick(FeedBackActivity activity, int addTile, File... files) {
        click(cell(activity, addTile));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        Intent data = new Intent();
        // The first file creates the ClipData and the rest are appended as items; calling pick
        // with no files throws ArrayIndexOutOfBoundsException.
        data.setClipData(ClipData.newRawUri("", Uri.fromFile(files[0])));
        for (int i = 1; i < files.length; i++) {
            data.getClipData().addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        // Delivers RESULT_OK with the data to the activity's result handler, as if the picker had
        // returned.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, data);
        return picker.intent;
    }

    @Test
    public void picksUpToThreeImagesShowsThemAndDeletesOne() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        List<File> files = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            File f = File.createTempFile("photo" + i, ".jpg", app().getCacheDir());
            Files.write(f.toPath(), new byte[] {1, 2, 3});
            files.add(f);
        }
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // At start the grid holds only the add tile.
        assertEquals(1, cells(activity));
        assertTrue(isAddTile(activity, 0));

        Intent picker = pick(activity, 0, files.get(0), files.get(1));
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // Two images plus the add tile give 3 cells, with the add tile last at index 2.
        assertEquals(3, cells(activity));
        assertFalse(isAddTile(activity, 0));
        assertTrue(isAddTile(activity, 2));

        // one place left: the picker takes one image and the add tile goes away
        picker = pick(activity, 2, files.get(2), files.get(3));
        // With one place left, the picker intent does not allow multiple selection. Of the two
        // files returned only the first, file 2, is kept, as the viewer list below shows, so all 3
        // cells are images.
        assertFalse(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        assertEquals(3, cells(activity));
        for (int i = 0; i < 3; i++) {
            assertFalse(isAddTile(activity, i));
        }

        // Deleting the image in cell 1 (file 1) leaves files 0 and 2 and brings the add tile back
        // at index 2.
        click(cell(activity, 1).findViewById(R.id.delete_img));
        assertEquals(3, cells(activity));
        assertTrue(isAddTile(activity, 2));

        click(cell(activity, 1));
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the remaining paths in grid order and the tapped position, 1.
        assertEquals(List.of(files.get(0).getPath(), files.get(2).getPath()), viewer.getSerializableExtra("image_urls"));
        assertEquals(1, viewer.getIntExtra("image_index", -1));
    }
}
