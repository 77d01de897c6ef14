/*
 * Checks that DataFilter drops some keys from an event's parameters and turns the remaining values
 * into text, while an event on its exempt list gets back the bundle it was given.
 */
package com.kwai.allin.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class DataFilterTest {

    @Test
    public void filteredKeysAreDroppedAndValuesBecomeTextExceptForTheDefaultActions() {
        Bundle params = new Bundle();
        params.putString("random_id", "r-1");
        params.putString("allin_sdk_name", "sdk");
        params.putString("ldns", "8.8.8.8");
        params.putInt("price", 6);
        params.putString("note", null);

        // random_id, allin_sdk_name and ldns are removed; the int 6 becomes "6" and the null note
        // becomes "".
        Bundle sent = DataFilter.reGenerateData("allin_sdk_pay_result", params);

        assertEquals(new HashSet<>(Arrays.asList("price", "note")), sent.keySet());
        assertEquals("6", sent.get("price"));
        assertEquals("", sent.get("note"));
        // assertSame shows the login event gets the very same Bundle back, neither copied nor
        // converted.
        assertSame(params, DataFilter.reGenerateData("allin_sdk_login", params));
    }
}
