/*
 * Drives About and Policy through Robolectric's full setup and checks what each shows. About's
 * text is compared with About_Content after the same HTML parsing, its my_template view must be
 * visible and show the loaded ad's headline, and destroying the activity must destroy that ad.
 */
package com.FENRARO.Bari2a.A7atLi.Qlbi.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.FENRARO.Bari2a.A7atLi.Qlbi.Plus.TemplateView;
import com.FENRARO.Bari2a.A7atLi.Qlbi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class AboutTest {
    @Test
    public void aboutShowsItsTextThenTheNativeAd() {
        ActivityController<About> controller = Robolectric.buildActivity(About.class).setup();
        About about = controller.get();
        // Both sides go through Html.fromHtml and toString, so markup is compared as the rendered
        // plain text.
        assertEquals(Html.fromHtml(about.getString(R.string.About_Content)).toString(), about.aboutText.getText().toString());
        TemplateView template = about.findViewById(R.id.my_template);
        assertEquals(View.VISIBLE, template.getVisibility());
        // About must keep the ad it received in its nativeAd field for this comparison and for the
        // destroy check.
        assertEquals(about.nativeAd.getHeadline(), template.headlineView.getText().toString());
        controller.destroy();
        // Holds only if About destroys its ad while being destroyed, not merely on pause or stop.
        assertTrue(about.nativeAd.destroyed);
    }

    @Test
    public void policyShowsItsText() {
        Policy policy = Robolectric.buildActivity(Policy.class).setup().get();
        TextView text = policy.findViewById(R.id.txtPolicy);
        assertEquals(Html.fromHtml(policy.getString(R.string.Policy_Content)).toString(), text.getText().toString());
    }
}
