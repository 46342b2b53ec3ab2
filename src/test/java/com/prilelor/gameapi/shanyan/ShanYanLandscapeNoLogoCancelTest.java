/*
 * In landscape, with the aggregator's logo mode set to 0, the ShanYan auth page has no icon view
 * and its window spans the full width. Pressing back closes the page and reports code 1011 with
 * null phone info.
 */
package com.prilelor.gameapi.shanyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The land qualifier runs the test in a landscape configuration.
 */
@Config(qualifiers = "land")
public class ShanYanLandscapeNoLogoCancelTest extends ShanYanTestBase {

    @Test
    public void landscapeGameWithoutLogoGetsAFullPageAndBackReachesGetPhoneWithNull() {
        start("0");
        OneKeyLoginManager.AuthActivity page = openPage();
        assertNull(page.findViewById(android.R.id.icon));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, page.getWindow().getAttributes().width);

        page.onBackPressed();
        assertEquals(Arrays.asList(1011), phoneCodes);
        assertNull(phones.get(0));
        assertTrue(page.isFinishing());
    }
}
