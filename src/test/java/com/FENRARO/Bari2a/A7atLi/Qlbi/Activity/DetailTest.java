/*
 * Exercises Detail against the shipped recipes through Robolectric. Before each test the shared
 * UnitStock Handler is set to 1500, the ad delay Detail reads; open builds Detail with an
 * id_for_detail extra, then pumps the main looper until the scroll view becomes visible. Menu
 * items are fired through the toolbar's menu, and font size and colour are checked again on a
 * second Detail to show they are kept outside the activity.
 */
package com.FENRARO.Bari2a.A7atLi.Qlbi.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;

import com.FENRARO.Bari2a.A7atLi.Qlbi.MainLooper;
import com.FENRARO.Bari2a.A7atLi.Qlbi.Plus.UnitStock;
import com.FENRARO.Bari2a.A7atLi.Qlbi.R;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    @Before
    public void handlerValueArrived() {
        // UnitStock is one shared instance, so this value reaches every Detail built in the test;
        // 1500 is also the delay the banner test idles for.
        UnitStock.Init().Handler = "1500";
    }

    private Detail open(int id) throws InterruptedException {
        Intent intent = new Intent().putExtra("id_for_detail", id);
        Detail detail = Robolectric.buildActivity(Detail.class, intent).setup().get();
        // Waits up to 10 s, pumping the main looper between short sleeps; a timeout fails the test
        // with an AssertionError.
        MainLooper.idleUntil(() -> detail.scrollView.getVisibility() == View.VISIBLE, 10000);
        return detail;
    }

    private static boolean select(Detail detail, int itemId) {
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        // Runs the item as a selection and returns whether it was handled; 0 asks for no extra
        // flag.
        return toolbar.getMenu().performIdentifierAction(itemId, 0);
    }

    @Test
    public void showsTheChosenEntry() throws Exception {
        // Id 2 is the second shipped recipe: its title must appear both in the body and in the
        // toolbar, and its image must come from the drawable named recipe2.
        Detail detail = open(2);
        assertEquals("سلطة التبولة", detail.recipeNameView.getText().toString());
        assertEquals("سلطة التبولة", detail.toolbarTitleView.getText().toString());
        assertTrue(detail.summaryView.getText().toString().startsWith("المكونات: بقدونس"));
        assertEquals(detail.getResources().getIdentifier("recipe2", "drawable", detail.getPackageName()),
                shadowOf(detail.recipeImageView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theFontSizeIsSavedOnReleaseAndRestored() throws Exception {
        Detail detail = open(1);
        SeekBar seekBar = detail.fontSizeSeekBar;
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        // Calls the listener by hand in the order a drag gives it: start, progress change, stop.
        listener.onStartTrackingTouch(seekBar);
        seekBar.setProgress(40);
        listener.onStopTrackingTouch(seekBar);
        // A progress of 40 must give a text size of exactly 40, compared with zero tolerance.
        assertEquals(40f, detail.summaryView.getTextSize(), 0);
        // Resizing must leave the title text itself unchanged.
        assertEquals("شوربة العدس", detail.recipeNameView.getText().toString());

        // A second Detail on the same id must pick up the kept size for both title and summary.
        Detail again = open(1);
        assertEquals(40f, again.recipeNameView.getTextSize(), 0);
        assertEquals(40f, again.summaryView.getTextSize(), 0);
    }

    @Test
    public void aColourColoursBothTextsAndIsRestored() throws Exception {
        Detail detail = open(1);
        int red = detail.getResources().getColor(R.color.red);
        assertTrue(select(detail, R.id.red));
        assertEquals(red, detail.recipeNameView.getCurrentTextColor());
        assertEquals(red, detail.summaryView.getCurrentTextColor());
        // ShadowToast reports the text of the latest toast shown, here the confirmation for red.
        assertEquals("تم تغيير النص للون الأحمر", ShadowToast.getTextOfLatestToast());
        // A fresh Detail already shows red, so the choice is kept beyond the first activity.
        assertEquals(red, open(1).summaryView.getCurrentTextColor());

        // reset's return value is not checked; reopening proves the defaults, colorPrimaryDark for
        // the title and black for the summary.
        select(detail, R.id.reset);
        Detail again = open(1);
        assertEquals(detail.getResources().getColor(R.color.colorPrimaryDark), again.recipeNameView.getCurrentTextColor());
        assertEquals(detail.getResources().getColor(R.color.black), again.summaryView.getCurrentTextColor());
    }

    @Test
    public void textsizeTogglesTheSeekbar() throws Exception {
        Detail detail = open(1);
        select(detail, R.id.textsize);
        assertEquals(View.VISIBLE, detail.seekbarLayout.getVisibility());
        // Showing the seekbar row must also start an animation on it; hiding on the second select
        // is checked only through visibility.
        assertTrue(detail.seekbarLayout.getAnimation() != null);
        select(detail, R.id.textsize);
        assertEquals(View.GONE, detail.seekbarLayout.getVisibility());
    }

    @Test
    public void aBannerFollowsTheHandlerDelay() throws Exception {
        Detail detail = open(1);
        // Right after open no banner exists yet, so the delay has not been skipped.
        assertEquals(0, detail.adContainer.getChildCount());
        // Advancing the paused looper's clock by the 1500 ms Handler value runs the delayed banner
        // creation; a non-empty text shows its load ran too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(detail.adContainer.getChildAt(0) instanceof AdView);
        assertTrue(((AdView) detail.adContainer.getChildAt(0)).getText().length() > 0);
    }
}
