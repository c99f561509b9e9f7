package com.ralvatec.choco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BusinessProfileTest {

    private static final int[] FIELDS = {R.id.address, R.id.pincode, R.id.city, R.id.state, R.id.company, R.id.com_address,
            R.id.company_pincode, R.id.com_city, R.id.com_state, R.id.transport_detail, R.id.transport_no, R.id.gst};

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
    }

    private static BusinessProfile open() {
        return Robolectric.buildActivity(BusinessProfile.class).setup().get();
    }

    private static EditText field(BusinessProfile profile, int id) {
        return profile.findViewById(id);
    }

    private static void fillAll(BusinessProfile profile) {
        for (int id : FIELDS) {
            field(profile, id).setText("value " + id);
        }
    }

    // Waits for the next toast and takes it.
    private static String nextToast() throws InterruptedException {
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    @Test
    public void savedProfileIsShownWhenOpenedAgain() throws Exception {
        TestSupport.signIn("saver");
        BusinessProfile profile = open();
        nextToast();
        fillAll(profile);
        // a tap while the backend can't be reached saves nothing and must not crash; the next tap saves
        String port = System.setProperty("https.proxyPort", "1");
        profile.findViewById(R.id.business_add).performClick();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> System.setProperty("https.proxyPort", port));
        profile.findViewById(R.id.business_add).performClick();
        assertEquals("Business profile saved", nextToast());

        BusinessProfile reopened = open();
        assertEquals("saver", field(reopened, R.id.loginname).getText().toString());
        TestSupport.idleUntil(() -> field(reopened, R.id.gst).length() > 0);
        for (int id : FIELDS) {
            assertEquals("value " + id, field(reopened, id).getText().toString());
        }
    }

    @Test
    public void notSignedInGetsTheUsernameError() {
        EditText loginname = field(open(), R.id.loginname);
        assertEquals("", loginname.getText().toString());
        assertEquals("username can not retrieve", loginname.getError().toString());
    }

    @Test
    public void userWithoutProfileGetsTheServersMessage() throws Exception {
        TestSupport.signIn("newcomer");
        open();
        assertEquals("No business profile for newcomer", nextToast());
    }

    @Test
    public void firstEmptyFieldInTheCodesOrderGetsTheErrorAndNothingIsSaved() throws Exception {
        TestSupport.signIn("halfway");
        BusinessProfile profile = open();
        nextToast();
        fillAll(profile);
        field(profile, R.id.city).setText("");
        field(profile, R.id.gst).setText(" ");
        // as on a wifi-only tablet, which has no mobile network
        shadowOf(profile.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        profile.findViewById(R.id.business_add).performClick();
        assertEquals("Please enter city", field(profile, R.id.city).getError().toString());
        assertTrue(field(profile, R.id.city).hasFocus());
        assertNull(field(profile, R.id.gst).getError());

        open();
        assertEquals("No business profile for halfway", nextToast());
    }

    @Test
    public void menuRefreshesTheScreenAndGoesHome() {
        BusinessProfile profile = open();
        RoboMenu menu = new RoboMenu(profile);
        profile.onCreateOptionsMenu(menu);

        profile.onOptionsItemSelected(menu.findItem(R.id.nav_home));
        assertEquals(Homepage.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

        profile.onOptionsItemSelected(menu.findItem(R.id.nav_refresh));
        assertTrue(profile.isFinishing());
        assertEquals(profile.getIntent(), shadowOf(profile).getNextStartedActivity());
    }
}
