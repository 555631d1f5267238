/*
 * Checks FrenchiePreferences against Robolectric's application context. A saved string, int and
 * Client come back when read. Keys that were never saved give "", 0 and null.
 */
package com.sysato.frenchie.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.sysato.frenchie.Dto.Client;
import com.sysato.frenchie.HostSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrenchiePreferencesTest {

    private FrenchiePreferences preferences;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Runs before getInstance in each test, because valuesNeverSavedGiveEmptyZeroAndNull
        // expects to see nothing that savedValuesComeBack stored.
        HostSupport.newProcess();
        preferences = FrenchiePreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savedValuesComeBack() {
        preferences.saveStringData("name", "Mazso");
        preferences.saveIntData("best", 42);
        preferences.saveDeviceInformation(new Client());
        assertEquals("Mazso", preferences.getStringData("name"));
        assertEquals(42, preferences.getIntData("best"));
        assertNotNull(preferences.getClientInformation());
    }

    @Test
    public void valuesNeverSavedGiveEmptyZeroAndNull() {
        assertEquals("", preferences.getStringData("name"));
        assertEquals(0, preferences.getIntData("best"));
        assertNull(preferences.getClientInformation());
    }
}
