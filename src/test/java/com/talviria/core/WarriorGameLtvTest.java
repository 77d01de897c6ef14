package com.talviria.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.kwgames.packagefactory.R;
import com.talviria.WarriorTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** LTV events from the shipped config: ltv_day1_top (24 h, US 0.05, Other 0.02), ltv_day3_top (72 h, US 0.2, Other 0.1). */
@RunWith(RobolectricTestRunner.class)
public class WarriorGameLtvTest {

    private final Locale m_Locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(m_Locale);
    }

    @Test
    public void choosesEventsByTimeWindowAndCountryThreshold() throws Exception {
        WarriorTestSupport.resetSingletons();
        WarriorGame game = WarriorGame.getInstance();
        game.init(Robolectric.buildActivity(Activity.class).setup().get(), R.xml.warrior_game_config);

        Locale.setDefault(Locale.US);
        assertEquals("[ltv_day1_top]", game.getLtvEvent(3600L, 0.05).toString());
        // The country's own threshold wins over "Other".
        assertEquals("[]", game.getLtvEvent(3600L, 0.03).toString());
        // Past the 24 h window only the 72 h event is left.
        assertEquals("[ltv_day3_top]", game.getLtvEvent(48 * 3600L, 0.3).toString());

        Locale.setDefault(new Locale("pt", "BR"));
        assertEquals("[ltv_day1_top]", game.getLtvEvent(3600L, 0.03).toString());
    }
}
