/*
 * Registers one type-0 array at the loopback address, builds a scope from that array's key, and
 * uses it to create a host group "HG1", list it, add a host to it by name, and delete it by key.
 * The same config context goes to every manager, and the scope goes to the group and host
 * managers. The order matters: the array must be registered before its key can scope the managers,
 * and the group must exist before the host names it.
 */
package com.sun.netstorage.array.mgmt.cfg.access.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageArraysFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import junit.framework.TestCase;

/**
 * Host groups on the array of the device protocol's stand-in (array type 0): created through
 * ManageHostGroupsFactory's manager, listed back, a host put in the group by its name, and the
 * group deleted again.
 */
public class ManageHostGroupsFactoryTest extends TestCase {

    public void testCreateListAndDeleteHostGroup() throws Exception {
        // Creating and then deleting the temp file leaves a unique path with no file behind it, so
        // registration starts with no entries.
        File reg = File.createTempFile("array-registration", ".xml");
        reg.delete();
        reg.deleteOnExit();
        // The array manager reads and writes its registrations at this path.
        Repository.getRepository().setProperty("array-reg-file", reg.getPath());
        ConfigContext cfgctx = new ConfigContext();
        cfgctx.setAttribute("config-type", new Integer(0));
        cfgctx.setAttribute("array-type", new Integer(0));
        Properties array = new Properties();
        array.setProperty("ip1", "127.0.0.1");
        ManageArraysFactory.getManager(cfgctx).register(array);
        Scope scope = new Scope();
        // The first listed array's key becomes the scope's "array" attribute, so the managers
        // built below act on that array only.
        scope.setAttribute("array", ((CoreManagedObjectInterface)
            ManageArraysFactory.getManager(cfgctx).getItemList().get(0)).getKeyAsString());

        ManageHostGroupsInterface groups = ManageHostGroupsFactory.getManager(cfgctx, scope, null);
        Properties props = new Properties();
        props.setProperty("name", "HG1");
        groups.create(props);
        List list = groups.getItemList();
        assertEquals(1, list.size());
        assertEquals("HG1", ((CoreManagedObjectInterface) list.get(0)).getName());

        Properties host = new Properties();
        host.setProperty("name", "host1");
        host.setProperty("hostGroupName", "HG1");
        // The host joins the group through hostGroupName; the test only requires that create does
        // not throw here.
        ManageHostsFactory.getManager(cfgctx, scope, null).create(host);

        List keys = new ArrayList();
        keys.add(((CoreManagedObjectInterface) list.get(0)).getKeyAsString());
        // delete takes key strings, not the managed objects, so the group's key is copied into a
        // fresh list.
        groups.delete(keys);
        assertEquals(0, groups.getItemCount());
    }
}
