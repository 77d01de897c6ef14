/*
 * Exercises WarriorSQLiteTools on one table of database test_db. The test creates the table twice,
 * replaces rows, queries by id and in full, deletes a row, and queries a table that does not
 * exist. Singletons are reset and WarriorGameInfo is initialised with an activity before the
 * database is first used.
 */
package com.talviria.dbHelper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.talviria.WarriorTestSupport;
import com.talviria.common.WarriorGameInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WarriorSQLiteToolsTest {

    /**
     * Builds a row whose id and serialId hold the same value.
     */
    private static Map<String, String> row(String id, String productId) {
        Map<String, String> row = new HashMap<>();
        row.put("id", id);
        row.put("serialId", id);
        row.put("productId", productId);
        return row;
    }

    @Test
    public void createReplaceQueryDelete() throws Exception {
        WarriorTestSupport.resetSingletons();
        WarriorGameInfo.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get());
        WarriorSQLiteTools db = WarriorSQLiteTools.getInstance();
        Map<String, String> columns = new HashMap<>();
        columns.put("id", "varchar(20)");
        columns.put("serialId", "varchar(20)");
        columns.put("productId", "varchar(30)");
        db.createDataTable("test_db", "orders", columns);
        // Creating the same table a second time must not throw.
        db.createDataTable("test_db", "orders", columns);

        db.replaceData("test_db", "orders", row("s1", "gem_1"));
        // Reuses id s1: the row is replaced rather than added, as the single s1 result below
        // shows, with gem_2 winning over gem_1.
        db.replaceData("test_db", "orders", row("s1", "gem_2"));
        db.replaceData("test_db", "orders", row("s2", "gem_3"));
        String[] fields = {"id", "serialId", "productId"};
        // Selection id=? with the argument s1 returns only s1's row.
        List<Map<String, String>> rows = db.queryData("test_db", "orders", fields, "id=?", new String[]{"s1"}, null, null, null, null);
        assertEquals(1, rows.size());
        assertEquals("gem_2", rows.get(0).get("productId"));

        db.deleteData("test_db", "orders", "id=?", new String[]{"s1"});
        // With no selection, every row is returned, and after the delete only s2 remains.
        rows = db.queryData("test_db", "orders", fields, null, null, null, null, null, null);
        assertEquals(1, rows.size());
        assertEquals("s2", rows.get(0).get("serialId"));

        // A table that does not exist gives null rather than an empty list.
        assertEquals(null, db.queryData("test_db", "missing_table", fields, null, null, null, null, null, null));
    }
}
