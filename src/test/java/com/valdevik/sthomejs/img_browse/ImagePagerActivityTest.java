/*
 * Opens MyAlbumActivity with two relative photo paths and taps the second row. It then opens
 * ImagePagerActivity with the intent that tap started. The test checks that the pager holds both
 * photos as full URLs and starts on the tapped one. It also checks that the title shows the
 * one-based position over the count.
 */
package com.valdevik.sthomejs.img_browse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.businessmodel.home.MyAlbumActivity;
import com.valdevik.sthomejs.businessmodel.home.ProfileTestSupport;
import com.valdevik.sthomejs.net.UrlAddress;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerActivityTest extends ProfileTestSupport {

    @Test
    public void showsTheTappedAlbumPhotoAmongTheOthers() {
        MyAlbumActivity album = open(MyAlbumActivity.class, new Intent()
                .putStringArrayListExtra("albumList", new ArrayList<>(List.of("upload/a.jpg", "upload/b.jpg"))));
        // Row 1 is the second photo, so the pager should open at item 1.
        click(row(album.findViewById(R.id.recyclerview), 1));
        Intent started = shadowOf(album).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), started.getComponent().getClassName());

        // Reusing the started intent passes the album's extras to the pager.
        ImagePagerActivity pager = open(ImagePagerActivity.class, started);
        ViewPager viewPager = pager.findViewById(R.id.pager);
        assertEquals(2, viewPager.getAdapter().getCount());
        assertEquals(1, viewPager.getCurrentItem());
        // Item 1 of 2 shows as "2/2": the current index plus one, over the count.
        assertEquals("2/2", ((TextView) pager.findViewById(R.id.title_name)).getText().toString());
        // Each relative path is prefixed with UrlAddress.URL.
        assertEquals(List.of(UrlAddress.URL + "upload/a.jpg", UrlAddress.URL + "upload/b.jpg"), pager.urls);
        viewPager.setCurrentItem(0);
        // Paging back to item 0 updates the title to "1/2".
        assertEquals("1/2", ((TextView) pager.findViewById(R.id.title_name)).getText().toString());
    }
}
