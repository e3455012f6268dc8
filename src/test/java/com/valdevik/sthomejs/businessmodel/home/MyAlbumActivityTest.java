/*
 * Tests the album screen reached from the profile. The user's stored paths become full URLs in
 * listImg, followed by an "add" cell while there are fewer than three photos. Tapping that cell
 * picks pictures, and submitting uploads the new ones and saves the list. Each test logs in,
 * grants picture access and sets albumList before opening the screen.
 */
package com.valdevik.sthomejs.businessmodel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.net.UrlAddress;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class MyAlbumActivityTest extends ProfileTestSupport {

    @Before
    public void signIn() {
        loginAs("1001");
        grantPictures();
    }

    private MyAlbumActivity openFromProfile(String... album) {
        // List.of is unmodifiable, so the record gets a mutable copy.
        user().put("albumList", new ArrayList<>(List.of(album)));
        PersonInfoActivity profile = open(PersonInfoActivity.class, new Intent().putExtra("userBean", bean()));
        click(profile.albumLv);
        return open(MyAlbumActivity.class, shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void photosAddedAreUploadedAndSavedAfterTheOldOnes() throws Exception {
        MyAlbumActivity album = openFromProfile("upload/2026/old.jpg");
        assertEquals(List.of(UrlAddress.URL + "upload/2026/old.jpg", "add"), album.listImg);
        // Row 1 is the add cell after the single old photo.
        click(row(album.recyclerView, 1));
        pick(album, picture("one"), picture("two"));
        // One old photo plus two new ones fills the album, so the add cell is gone and three rows
        // remain.
        assertEquals(3, album.albumImageAdapter.getItemCount());

        click(album.subBtn);
        await("the album saved", album::isFinishing);
        List<?> saved = (List<?>) user().get("albumList");
        assertEquals(3, saved.size());
        // Old paths keep their place first; the two new entries are upload paths with nonempty
        // files.
        assertEquals("upload/2026/old.jpg", saved.get(0));
        for (Object path : saved.subList(1, 3)) {
            assertTrue(Files.size(backend.uploadDir().resolve((String) path)) > 0);
        }
    }

    @Test
    public void theAlbumHoldsAtMostThreePhotos() throws Exception {
        MyAlbumActivity album = openFromProfile("upload/a.jpg", "upload/b.jpg");
        click(row(album.recyclerView, 2));
        // Two photos are picked into one free slot: the list still holds three and has no add
        // cell.
        pick(album, picture("one"), picture("two"));
        assertEquals(3, album.listImg.size());
        assertFalse(album.listImg.contains("add"));

        // Deleting the first photo moves b.jpg to index 0 and brings the add cell back at the end.
        click(row(album.recyclerView, 0).findViewById(R.id.delete_img));
        assertEquals("add", album.listImg.get(2));
        assertEquals(UrlAddress.URL + "upload/b.jpg", album.listImg.get(0));
    }

    @Test
    public void aFailedUploadLeavesTheAlbumAsItWas() throws Exception {
        MyAlbumActivity album = openFromProfile();
        // With an empty album, row 0 is the add cell.
        click(row(album.recyclerView, 0));
        pick(album, picture("one"));
        String upload = UrlAddress.UPLOAD;
        // The loopback address on port 1 refuses the upload, and the static URL is restored in
        // finally for later tests.
        UrlAddress.UPLOAD = "http://127.0.0.1:1/api/common/upload";
        try {
            click(album.subBtn);
            await("the upload to fail", () -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            UrlAddress.UPLOAD = upload;
        }
        assertFalse(album.isFinishing());
        // Nothing new is saved to the user's record.
        assertEquals(List.of(), user().get("albumList"));
    }
}
