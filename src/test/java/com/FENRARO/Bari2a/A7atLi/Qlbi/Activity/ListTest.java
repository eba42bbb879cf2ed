/*
 * Checks List and DBHelper against the three recipes built from the shipped recipes.sql asset: the
 * adapter's titles in id order, the id sent to Detail for a tapped row, the About menu item, and
 * getDetail's columns and its empty result for an id past the data. Each test gets a fresh
 * Robolectric environment, so the database is built from the asset again.
 */
package com.FENRARO.Bari2a.A7atLi.Qlbi.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;

import androidx.appcompat.widget.Toolbar;

import com.FENRARO.Bari2a.A7atLi.Qlbi.Database.DBHelper;
import com.FENRARO.Bari2a.A7atLi.Qlbi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ListTest {
    @Test
    public void showsEveryShippedTitle() {
        List list = Robolectric.buildActivity(List.class).setup().get();
        ListAdapter adapter = list.listView.getAdapter();
        // Three rows in id order: ids 1 to 3 sit at positions 0 to 2.
        assertEquals(3, adapter.getCount());
        assertEquals(Arrays.asList("شوربة العدس", "سلطة التبولة", "كعك التمر"),
                Arrays.asList(adapter.getItem(0), adapter.getItem(1), adapter.getItem(2)));
    }

    @Test
    public void aTapOpensDetailWithThatEntrysId() {
        List list = Robolectric.buildActivity(List.class).setup().get();
        // Position 1 is the second row, whose id is 2; the null view and row id 0 are never read
        // by List's listener.
        list.listView.performItemClick(null, 1, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(Detail.class.getName(), detail.getComponent().getClassName());
        // The default 0 lets a missing extra fail the comparison instead of matching a real id.
        assertEquals(2, detail.getIntExtra("id_for_detail", 0));
    }

    @Test
    public void theMenuOpensAbout() {
        List list = Robolectric.buildActivity(List.class).setup().get();
        Toolbar toolbar = list.findViewById(R.id.toolbar);
        // The item sits on the toolbar's menu because List installs the toolbar as its action bar.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.about, 0));
        assertEquals(About.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void getDetailReadsTheAssetsEntry() {
        // The application context is enough; the first open builds the database from the asset.
        DBHelper dbHelper = new DBHelper(RuntimeEnvironment.getApplication());
        dbHelper.openDataBase();
        java.util.List<Object> detail = dbHelper.getDetail(3);
        assertEquals("كعك التمر", detail.get(0));
        assertEquals("recipe3", detail.get(1));
        // The summary is stored with its HTML tags, and getDetail returns it unchanged.
        assertTrue(detail.get(2).toString().startsWith("<b>المكونات:</b> دقيق"));
        // Id 4 lies past the three rows, so getDetail gives an empty list rather than throwing.
        assertTrue(dbHelper.getDetail(4).isEmpty());
        dbHelper.close();
    }
}
