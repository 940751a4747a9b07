/*
 * Checks how Localizer.translate resolves a dotted key against the event translation tables set
 * through setTranslations: the device locale's language picks the text, English fills a missing
 * language, built-in texts or the key itself cover unknown keys, and Chinese picks its traditional
 * or simplified table by region.
 */
package app;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import o.Localizer;

@RunWith(RobolectricTestRunner.class)
public class TranslationsTest {
    /**
     * Captured when the test instance is made, before the test changes the JVM-wide default.
     */
    private final Locale deviceLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(deviceLocale);
    }

    /**
     * Pairs arguments as language then text, e.g. table("en", "Search") gives {en=Search}; an odd
     * count throws at the last index.
     */
    private static Map<String, Object> table(String... languageThenText) {
        Map<String, Object> table = new HashMap<>();
        for (int i = 0; i < languageThenText.length; i += 2) {
            table.put(languageThenText[i], languageThenText[i + 1]);
        }
        return table;
    }

    private static void eventTranslations() {
        Map<String, Object> menu = new HashMap<>();
        menu.put("title", table("en", "Menu", "de", "Menü", "zh-Hant", "選單", "zh-Hans", "菜单"));
        menu.put("search", table("en", "Search"));
        // Installs one group, "menu", so "menu.title" looks up the key "title" within it.
        Localizer.getTranslations().setTranslations(Collections.singletonMap("menu", menu));
    }

    @Test
    public void keysResolveByDeviceLocaleWithFallbacks() {
        eventTranslations();

        Locale.setDefault(Locale.GERMANY);
        assertEquals("Menü", Localizer.translate("menu.title"));
        // No German text: English is used.
        assertEquals("Search", Localizer.translate("menu.search"));
        // Not among the event's keys: the built-in text.
        assertEquals("OK", Localizer.translate("general.ok"));
        // Known nowhere: the key itself.
        assertEquals("menu.unknown", Localizer.translate("menu.unknown"));

        // Chinese picks its script by region.
        Locale.setDefault(Locale.TAIWAN);
        assertEquals("選單", Localizer.translate("menu.title"));
        // Locale.TAIWAN selects the zh-Hant table and Locale.CHINA the zh-Hans one.
        Locale.setDefault(Locale.CHINA);
        assertEquals("菜单", Localizer.translate("menu.title"));
    }
}
