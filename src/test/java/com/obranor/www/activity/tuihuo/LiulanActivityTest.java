/*
 * Robolectric test of the browsing-records screen for the warehouse user. It waits for the stub
 * backend's records to be bound to the list, then checks which customers and goods are shown and
 * which are left out. It then clicks a customer's phone number and checks the dial intent.
 */
package com.obranor.www.activity.tuihuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class LiulanActivityTest extends AppTest {

    /** The browsing records of the warehouse's customers, a row a day, a customer's phone dials. */
    @Test
    public void showsBrowsingRecordsByDayAndDialsACustomer() {
        login(WAREHOUSE);
        LiulanActivity activity = Robolectric.buildActivity(LiulanActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.liulanrecycle);
        // Waits in two steps: first for the adapter to have items, then for a row carrying the
        // phone number to be bound and visible.
        await(() -> list.getAdapter().getItemCount() > 0);
        await(() -> Views.texts(list).contains("13722223333"));

        assertEquals(2, list.getAdapter().getItemCount()); // 2024-12-05 and 2024-12-04
        assertTrue(Views.texts(list).contains("青羊便利店"));
        assertTrue(Views.texts(list).contains("农夫山泉饮用天然水"));
        assertFalse(Views.texts(list).contains("外区商店")); // a customer of another city warehouse
        assertEquals(View.GONE, activity.findViewById(R.id.layoutEmpty1).getVisibility());

        // Views.withText fails with the list of visible texts if no shown TextView matches
        // exactly.
        TextView phone = Views.withText(list, "13722223333");
        phone.performClick();
        // Robolectric records the started intent instead of launching it, so the dial action and
        // tel: URI can be read directly.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13722223333", dial.getDataString());
    }
}
