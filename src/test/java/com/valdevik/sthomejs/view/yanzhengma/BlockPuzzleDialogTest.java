/*
 * Drives BlockPuzzleDialog through the backend's captcha. slide waits for the puzzle picture and
 * its stored answer. It then sets the seek bar to that x plus an offset and fires the release
 * callback directly. solve uses an offset of -2 to get a verification that other tests can use.
 * The test shows that an offset of 30 is refused with a toast and a new picture, while an offset
 * of 3 closes the dialog with a verification the backend has stored.
 */
package com.valdevik.sthomejs.view.yanzhengma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.valdevik.sthomejs.AppTestSupport;
import com.valdevik.sthomejs.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

public class BlockPuzzleDialogTest extends AppTestSupport {

    /** Waits for the dialog's picture and lets go of the slider this far from the piece's place. */
    static void slide(BlockPuzzleDialog dialog, int offset) {
        ImageView bg = dialog.findViewById(R.id.puzzle_bg_img);
        // The picture and the stored answer arrive together; both must be present before sliding.
        await("the puzzle picture", () -> bg.getDrawable() != null && !backend.state().map("captchas").isEmpty());
        // Takes the first stored captcha's x, which assumes it is the one this dialog shows.
        long x = (Long) backend.state().map("captchas").values().iterator().next();
        SeekBar seekBar = dialog.findViewById(R.id.puzzle_seekbar);
        seekBar.setProgress((int) x + offset);
        // setProgress does not end a drag, so onStopTrackingTouch is called by hand to submit the
        // position.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
    }

    /** Solves a puzzle over the activity, as a user would, and returns the verification. */
    public static String solve(Activity activity) {
        AtomicReference<String> verification = new AtomicReference<>();
        BlockPuzzleDialog dialog = new BlockPuzzleDialog(activity);
        // The listener receives the verification string once a slide is accepted.
        dialog.setOnResultsListener(verification::set);
        dialog.show();
        // An offset of -2 is close enough to be accepted.
        slide(dialog, -2);
        await("the verification", () -> verification.get() != null);
        return verification.get();
    }

    @Test
    public void aWrongSlideIsRefusedWithANewPuzzleAndTheRightOneHandsOnTheVerification() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<String> verification = new AtomicReference<>();
        BlockPuzzleDialog dialog = new BlockPuzzleDialog(activity);
        dialog.setOnResultsListener(verification::set);
        dialog.show();
        ImageView bg = dialog.findViewById(R.id.puzzle_bg_img);
        await("the puzzle picture", () -> bg.getDrawable() != null);
        // The bitmap is 310 pixels wide, and the view must have been laid out with a nonzero size.
        assertEquals(310, ((BitmapDrawable) bg.getDrawable()).getBitmap().getWidth());
        assertTrue(bg.getWidth() > 0 && bg.getHeight() > 0);
        Drawable first = bg.getDrawable();

        slide(dialog, 30);
        // A refused slide loads a new picture, so the drawable changes identity.
        await("a new puzzle", () -> bg.getDrawable() != first);
        assertEquals("验证失败，请重新拖动滑块", ShadowToast.getTextOfLatestToast());
        // A refusal keeps the dialog open and passes no verification to the listener.
        assertNull(verification.get());
        assertTrue(dialog.isShowing());

        // An offset of 3 is accepted, so the tolerance covers both -2 and 3 but not 30.
        slide(dialog, 3);
        await("the verification", () -> verification.get() != null);
        assertFalse(dialog.isShowing());
        // The verification handed on is a key in the backend's captchaVerifications map.
        assertTrue(backend.state().map("captchaVerifications").containsKey(verification.get()));
    }
}
