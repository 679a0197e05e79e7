/*
 * Checks the 关于我们 screen's title and version text, and that the guide screen's banner holds three
 * pages.
 */
package com.obranor.www.activity.mine;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class AboutTest extends AppTest {

    /** 关于我们 with the app's version; the guide pages in their banner. */
    @Test
    public void showsTheVersionAndTheGuidePages() {
        AboutUseActivity about = Robolectric.buildActivity(AboutUseActivity.class).setup().get();
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.title)).getText().toString());
        // The expected text is fixed, so this assertion has to change whenever the app's version
        // name changes.
        assertEquals("V1.4.4", about.tvVersionName.getText().toString());

        WelcomeAboutActivity guide = Robolectric.buildActivity(WelcomeAboutActivity.class).setup().get();
        assertEquals(3, guide.bannerGuideBackground.getItemCount());
    }
}
