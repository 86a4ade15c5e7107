/*
 * Checks that constructing BlacklistDatabase creates the call_blocker.db file with a blacklist
 * table, and that BlacklistEntry equality compares phone numbers without regard to case.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.callannouncer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlacklistTest {

    @Test
    public void databaseIsCreatedWithTheBlacklistTable() {
        Context context = RuntimeEnvironment.getApplication();
        BlacklistDatabase blacklist = new BlacklistDatabase(context);
        assertTrue(context.getDatabasePath("call_blocker.db").exists());
        // sqlite_master lists the database's tables, so a count of one means the blacklist table
        // exists; try-with-resources closes the cursor.
        try (Cursor table = blacklist.database.rawQuery("select name from sqlite_master where type = ? and name = ?",
                new String[]{"table", "blacklist"})) {
            assertEquals(1, table.getCount());
        }
    }

    private static BlacklistEntry entry(String phoneNumber) {
        BlacklistEntry entry = new BlacklistEntry();
        entry.phoneNumber = phoneNumber;
        return entry;
    }

    @Test
    public void entriesAreEqualByPhoneNumberIgnoringCase() {
        // Only phoneNumber is set on these entries, so this pins equality to that field: "12ab"
        // equals "12AB", while "12ac" differs by one letter.
        assertEquals(entry("12ab"), entry("12AB"));
        assertNotEquals(entry("12ab"), entry("12ac"));
    }

}
