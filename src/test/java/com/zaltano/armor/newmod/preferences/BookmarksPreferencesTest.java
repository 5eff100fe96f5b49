/*
 * Checks that changeBookmark adds an absent id and removes a present one, that the list is saved
 * as a JSON array string under BOOKMARKS_MODS, and that isBookmark reads it back once the
 * in-memory copy is set to null.
 */
package com.zaltano.armor.newmod.preferences;

import static com.zaltano.armor.newmod.AppHost.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltano.armor.newmod.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookmarksPreferencesTest {

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
    }

    @Test
    public void changeTogglesAndKeepsJson() throws Exception {
        BookmarksPreferences.changeBookmark(app(), "5");
        BookmarksPreferences.changeBookmark(app(), "7");
        // Ids keep the order they were added: 5 then 7 is saved as ["5","7"].
        assertEquals("[\"5\",\"7\"]", app().getSharedPreferences("", 0).getString("BOOKMARKS_MODS", null));

        // As after a restart: read back from the preferences.
        AppHost.set(BookmarksPreferences.class, "mBookmarksMods", null);
        assertTrue(BookmarksPreferences.isBookmark(app(), "5"));
        BookmarksPreferences.changeBookmark(app(), "5");
        assertFalse(BookmarksPreferences.isBookmark(app(), "5"));
        assertEquals("[\"7\"]", app().getSharedPreferences("", 0).getString("BOOKMARKS_MODS", null));
    }
}
