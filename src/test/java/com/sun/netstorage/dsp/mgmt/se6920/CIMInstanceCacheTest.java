package com.sun.netstorage.dsp.mgmt.se6920;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

import junit.framework.TestCase;

/**
 * The providers' instance cache tells its listeners of each change with an event that carries
 * the cache: an instance added, then the same path added again (changed, with the old instance).
 */
public class CIMInstanceCacheTest extends TestCase {

    private static CIMInstance volume(String name) {
        CIMObjectPath op = new CIMObjectPath("SunStorEdge_DSPStorageVolume", "root/se6x20");
        op.addKey("DeviceID", new CIMValue("600015D0"));
        CIMInstance ci = new CIMInstance();
        ci.setClassName("SunStorEdge_DSPStorageVolume");
        ci.setProperty("DeviceID", new CIMValue("600015D0"));
        ci.setProperty("ElementName", new CIMValue(name));
        ci.setObjectPath(op);
        return ci;
    }

    public void testAddingAnInstanceTellsListenersAddedThenChanged() {
        CIMInstanceCache cache = new CIMInstanceCache();
        final List events = new ArrayList();
        cache.addCIMCacheListener(new CIMCacheListener() {
            public void cacheEvent(CIMCacheEvent e) {
                events.add(e);
            }
        });
        ArrayObject array = ArrayObject.getInstance("dsp-host", "admin", null);

        cache.add(array, volume("vol1"));
        cache.add(array, volume("vol2"));

        assertEquals(2, events.size());
        CIMCacheEvent added = (CIMCacheEvent) events.get(0);
        assertEquals(CIMCacheEvent.INSTANCE_ADDED, added.getType());
        assertSame(cache, added.getCache());
        assertSame(array, added.getArray());
        CIMCacheEvent changed = (CIMCacheEvent) events.get(1);
        assertEquals(CIMCacheEvent.INSTANCE_CHANGED, changed.getType());
        assertEquals("vol1", ((CIMInstance) changed.getInstances().get(0))
            .getProperty("ElementName").getValue().getValue());
        CIMInstance[] now = cache.enumerate(array, "SunStorEdge_DSPStorageVolume");
        assertEquals(1, now.length);
        assertEquals("vol2", now[0].getProperty("ElementName").getValue().getValue());
    }

    /**
     * A path the cache does not hold (a volume deleted), asked for after the broker loaded its
     * array again, is not found.
     */
    public void testLookupOfAnAbsentPathAfterTheArrayIsReloaded() {
        CIMInstanceCache cache = new CIMInstanceCache();
        ArrayObject array = ArrayObject.getInstance("dsp-host", "admin", null);
        cache.add(array, volume("vol1"));
        cache.addArray(array, null);
        CIMObjectPath absent = new CIMObjectPath("SunStorEdge_DSPStorageVolume", "root/se6x20");
        absent.addKey("DeviceID", new CIMValue("600015D1"));
        assertNull(cache.getLiveInstance(absent));
    }

    /**
     * An array removed leaves its instances' paths as they were, namespace and all, and no entry
     * of them in the index by class.
     */
    public void testRemovingAnArrayKeepsItsPathsAndClearsTheClassIndex() {
        CIMInstanceCache cache = new CIMInstanceCache();
        ArrayObject array = ArrayObject.getInstance("dsp-host", "admin", null);
        CIMInstance vol = volume("vol1");
        cache.add(array, vol);
        cache.removeArray(array);
        assertEquals("root/se6x20", vol.getObjectPath().getNameSpace());
        assertTrue(((Map) cache.getConIndex().get("SunStorEdge_DSPStorageVolume")).isEmpty());
    }
}
