package com.ralvatec.choco;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrandAllChocoAdapterTest {

    private Activity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new ListView(activity);
        activity.setContentView(list);
    }

    // Shows two chocolates in the list, as the screen that holds it would.
    private void showChocolates() {
        list.setAdapter(new BrandAllChoco_Adapter(activity, R.layout.brand_all_choco_list_item, new ArrayList<>(Arrays.asList(
                new BrandAllChoco_Data("Truffle", "40", "http://admin.sweetshop.example/images/truffle.png"),
                new BrandAllChoco_Data("Praline", "55", "http://admin.sweetshop.example/images/praline.png")))));
        shadowOf(getMainLooper()).idle();
    }

    private TextView text(int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    @Test
    public void signedInUserSeesNamesAndPrices() {
        TestSupport.signIn("ann");
        showChocolates();
        assertEquals("Truffle", text(0, R.id.brand_all_choco_name).getText().toString());
        assertEquals("Price: \u20B940", text(0, R.id.brand_all_choco_price).getText().toString());
        assertEquals("Praline", text(1, R.id.brand_all_choco_name).getText().toString());
        assertEquals("Price: \u20B955", text(1, R.id.brand_all_choco_price).getText().toString());
    }

    @Test
    public void signedOutUserIsAskedToSignInInRed() {
        showChocolates();
        TextView price = text(1, R.id.brand_all_choco_price);
        assertEquals("SignIn for Price", price.getText().toString());
        assertEquals(activity.getColor(R.color.red), price.getCurrentTextColor());
    }

    @Test
    public void tappingAnImageOpensThatChocolatesDetail() {
        showChocolates();
        list.getChildAt(1).findViewById(R.id.brand_all_choco_img).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChocoDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("Praline", detail.getStringExtra("choconame"));

        ChocoDetail shown = Robolectric.buildActivity(ChocoDetail.class, detail).setup().get();
        assertEquals("Praline", ((TextView) shown.findViewById(R.id.choco_name)).getText().toString());
    }
}
