/*
 * Checks LitePal's object-relational mapping against Robolectric's in-process Android application:
 * each test saves model objects from the app's DataBase package, then checks LitePal's static
 * query, update and delete calls against them. The asserted row counts rely on each test starting
 * with empty tables.
 */
package org.litepal;

import static org.junit.Assert.*;

import android.app.Application;

import DataBase.MsgContact;
import DataBase.SOSContact;
import DataBase.TemplateInfo;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LitePalTest {
    @Before
    public void init() {
        // LitePal must be bound to an application before any save or query, and this runs before
        // every test because Robolectric supplies a new application for each one.
        LitePal.initialize(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds an unsaved row whose content comes from its type, so type 3 gives "c3", and a query
     * result can be checked without keeping the expected text elsewhere.
     */
    private static TemplateInfo template(String owner, int type, boolean setdefault) {
        TemplateInfo t = new TemplateInfo();
        t.setOwner(owner);
        t.setType(type);
        t.setSetdefault(setdefault);
        t.setContent("c" + type);
        return t;
    }

    @Test
    public void saveAndQuery() {
        TemplateInfo a = template("u1", 1, true), b = template("u1", 2, false), c = template("u2", 3, true);
        assertTrue(a.save() && b.save() && c.save());
        // Saving assigns ids, and they rise in insertion order.
        assertTrue(a.getId() > 0 && b.getId() > a.getId() && c.getId() > b.getId());
        LitePal.delete(TemplateInfo.class, c.getId());
        TemplateInfo d = template("u2", 3, false);
        d.save();
        assertTrue("ids are not reused", d.getId() > c.getId());

        // booleans are stored as 0/1; column names match case-insensitively
        List<TemplateInfo> defaults = LitePal.where("OWNER = ? and setdefault = ?", "u1", "1").find(TemplateInfo.class);
        // Only a matches, because b has setdefault false and c belongs to u2.
        assertEquals(1, defaults.size());
        assertEquals(a.getId(), defaults.get(0).getId());
        assertTrue(defaults.get(0).isSetdefault());
        assertEquals("c1", defaults.get(0).getContent());
        // a value is an argument, never SQL
        assertTrue(LitePal.where("owner = ?", "u1' or '1'='1").find(TemplateInfo.class).isEmpty());
        // A query with no match gives an empty list, not null.
        assertNotNull(LitePal.where("owner = ?", "nobody").find(TemplateInfo.class));

        // Among the u1 rows, findFirst and findLast follow id order, so a comes first and b last.
        assertEquals(a.getId(), LitePal.where("owner = ?", "u1").findFirst(TemplateInfo.class).getId());
        assertEquals(b.getId(), LitePal.where("owner = ?", "u1").findLast(TemplateInfo.class).getId());
        assertNull(LitePal.where("owner = ?", "nobody").findFirst(TemplateInfo.class));
        // With no condition, findLast returns d, the newest row in the table.
        assertEquals(d.getId(), LitePal.findLast(TemplateInfo.class).getId());
        assertEquals(2, LitePal.find(TemplateInfo.class, b.getId()).getType());
        // A deleted id gives null.
        assertNull(LitePal.find(TemplateInfo.class, c.getId()));
        // Three rows remain: a, b and d.
        assertEquals(3, LitePal.findAll(TemplateInfo.class).size());
        // Descending type puts d (type 3) ahead of b (type 2) and a (type 1).
        assertEquals(3, LitePal.order("type DESC").find(TemplateInfo.class).get(0).getType());
    }

    @Test
    public void saveOrUpdateAndUpdateAll() {
        MsgContact m = new MsgContact();
        m.setUser("ann");
        m.setPhone("111");
        m.setUserNumberId(1);
        m.setEditor(true);
        m.saveOrUpdate("UserNumberId = ?", "1");              // nothing matches: inserted
        MsgContact n = new MsgContact();
        n.setUser("bob");
        n.setUserNumberId(1);
        n.saveOrUpdate("UserNumberId = ?", "1");              // matches: the row is rewritten
        List<MsgContact> all = LitePal.findAll(MsgContact.class);
        assertEquals(1, all.size());
        assertEquals("bob", all.get(0).getUser());
        // n never set a phone, so the row keeps "111" from m, while the editor flag still ends up
        // false.
        assertEquals("111", all.get(0).getPhone());          // a null field keeps the column's value
        assertFalse(all.get(0).isEditor());

        // updateAll writes only the fields that differ from a new instance, plus those set to default
        MsgContact flag = new MsgContact();
        flag.setEditor(true);
        flag.setPhone("222");
        // One row has UserNumberId 1, so the update count is 1.
        assertEquals(1, flag.updateAll("UserNumberId = ?", "1"));
        MsgContact u = new MsgContact();
        u.setUser("cid");
        u.setToDefault("isEditor");
        u.updateAll("UserNumberId = ?", "1");
        MsgContact row = LitePal.where("UserNumberId = ?", "1").findFirst(MsgContact.class);
        assertEquals("cid", row.getUser());
        assertEquals("222", row.getPhone());
        assertFalse(row.isEditor());
        // The false written through setToDefault is stored as 0.
        assertEquals(1, LitePal.where("isEditor = ?", "0").find(MsgContact.class).size());

        // a saved object saved again (saveOrUpdate with no match) moves its own row
        SOSContact s = new SOSContact();
        s.setOwner("o");
        s.setSosUserNumberId(1);
        s.saveOrUpdate("owner = ? and SosUserNumberId = ?", "o", "1");
        s.setSosUserNumberId(3);
        // The condition now matches no row, yet s is already saved, so its own row is changed
        // rather than a second row being inserted.
        s.saveOrUpdate("owner = ? and SosUserNumberId = ?", "o", "3");
        List<SOSContact> sos = LitePal.findAll(SOSContact.class);
        assertEquals(1, sos.size());
        assertEquals(3, sos.get(0).getSosUserNumberId());
    }

    @Test
    public void deletes() {
        // For i from 1 to 4 this gives the owners odd, even, odd, even.
        for (int i = 1; i <= 4; i++) template(i % 2 == 0 ? "even" : "odd", i, false).save();
        TemplateInfo first = LitePal.findAll(TemplateInfo.class).get(0);
        // The first row is i=1, an odd one.
        assertEquals(1, LitePal.delete(TemplateInfo.class, first.getId()));
        // Removes i=2 and i=4, leaving only i=3.
        assertEquals(2, LitePal.deleteAll(TemplateInfo.class, "owner = ?", "even"));
        assertEquals(1, LitePal.findAll(TemplateInfo.class).size());
        // With no condition, every row is removed.
        LitePal.deleteAll(TemplateInfo.class);
        assertTrue(LitePal.findAll(TemplateInfo.class).isEmpty());
    }
}
