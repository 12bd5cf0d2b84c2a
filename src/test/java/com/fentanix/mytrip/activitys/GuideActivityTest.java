/*
 * Launches the manifest's launcher screen through Robolectric and checks three things: the guide
 * pager holds three pages, the join button shows only on the last page, and joining opens
 * LoginActivity and closes the guide.
 */
package com.fentanix.mytrip.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.fentanix.mytrip.R;
import com.fentanix.mytrip.widget.GuidePager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a launcher does: the manifest's launch intent. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void guidePagesShowJoinOnLastPageAndJoinOpensLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The class is looked up from the launch intent, so the test follows whichever activity
        // the manifest marks as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity guide = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        GuidePager pager = guide.findViewById(R.id.guide_pager);
        View join = guide.findViewById(R.id.guide_join);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.INVISIBLE, join.getVisibility());
        // Index 2 is the last of three pages; going back to 1 must hide the button again, so
        // visibility follows every selection, not just the first visit.
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, join.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.INVISIBLE, join.getVisibility());
        pager.setCurrentItem(2);

        join.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // isFinishing shows that the guide closed itself after starting login.
        assertTrue(guide.isFinishing());
    }
}
