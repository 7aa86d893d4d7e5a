package com.teltator.ui.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.teltator.AppRunner;
import com.teltator.managers.LookupsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher loads init from the shop server, caches it and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLoadsInitAndOpensMain() {
        MainActivity main = AppRunner.startApp();

        assertNotNull(main);
        assertFalse(LookupsManager.getInstance().getCategories().isEmpty());
        assertFalse(LookupsManager.getInstance().getCountries().isEmpty());
    }
}
