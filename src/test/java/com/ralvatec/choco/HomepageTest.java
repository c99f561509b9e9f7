package com.ralvatec.choco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomepageTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
    }

    @Test
    public void launcherStartsHomepageWhichOpensBusinessProfile() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Homepage.class.getName(), launch.getComponent().getClassName());

        Homepage home = Robolectric.buildActivity(Homepage.class, launch).setup().get();
        home.findViewById(R.id.business_profile).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(BusinessProfile.class.getName(), next.getComponent().getClassName());

        BusinessProfile profile = Robolectric.buildActivity(BusinessProfile.class, next).setup().get();
        assertNotNull(profile.findViewById(R.id.business_add));
    }
}
