package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import junit.framework.TestCase;

/**
 * The configuration API over the array of the device protocol's stand-in (array type 0, listening on
 * this machine): the array is registered as the console registers it, then a volume is created in
 * one of its pools through ManageVolumesFactory's manager and listed back by that manager; profiles
 * created through its profile manager, one of them through a manager filtered on another name, are all kept.
 */
public class ManageVolumesFactoryTest extends TestCase {

    public void testCreateVolumeAndListItBack() throws Exception {
        File reg = File.createTempFile("array-registration", ".xml");
        reg.delete();
        reg.deleteOnExit();
        Repository.getRepository().setProperty("array-reg-file", reg.getPath());
        // an entry without wwn stands in the file: it is removed as the registrations load
        FileWriter bad = new FileWriter(reg);
        bad.write("<data>\n<array type=\"6130\" password=\"\" registrationEntryKey=\"k2\" ><ip>10.0.0.2</ip></array>\n</data>\n");
        bad.close();
        Repository.getRepository().setProperty("factory-defined-profiles",
            new File(getClass().getResource("/profiles6130.xml").toURI()).getPath());
        ConfigContext cfgctx = new ConfigContext();
        cfgctx.setAttribute("config-type", new Integer(0));
        cfgctx.setAttribute("array-type", new Integer(0));

        Properties array = new Properties();
        array.setProperty("ip1", "127.0.0.1");
        ManageArraysFactory.getManager(cfgctx).register(array);
        List arrays = ManageArraysFactory.getManager(cfgctx).getItemList();
        assertEquals(1, arrays.size());
        assertFalse(new String(Files.readAllBytes(reg.toPath())).contains("10.0.0.2"));
        Scope scope = new Scope();
        scope.setAttribute("array", ((CoreManagedObjectInterface) arrays.get(0)).getKeyAsString());

        List pools = ManagePoolsFactory.getManager(cfgctx, scope, null).getItemList();
        Properties props = new Properties();
        props.setProperty("poolKey", ((CoreManagedObjectInterface) pools.get(0)).getKeyAsString());
        props.setProperty("volumeName", "TestVol1");
        props.setProperty("volumeSize", "1 GB");
        ManageVolumesInterface volumes = ManageVolumesFactory.getManager(cfgctx, scope, null);
        volumes.create(props);

        VolumeInterface found = null;
        for (Iterator i = volumes.getItemList().iterator(); i.hasNext();) {
            VolumeInterface v = (VolumeInterface) i.next();
            if ("TestVol1".equals(v.getName())) {
                found = v;
            }
        }
        assertNotNull("created volume listed", found);
        assertEquals(1024L * 1024 * 1024, found.getSize().longValue());
        // a profile created through a manager filtered on another name keeps the other profiles
        props = new Properties();
        props.setProperty("segmentSize", "4");
        props.setProperty("raidLevel", "5");
        props.setProperty("readAheadEnabled", "true");
        props.setProperty("driveType", "0");
        props.setProperty("numberOfDisks", "0");
        props.setProperty("name", "KeptProfile");
        ManageProfilesFactory.getManager(cfgctx, scope, null).create(props);
        props.setProperty("name", "NewProfile");
        ManageProfilesFactory.getManager(cfgctx, scope,
            new SearchFilter("name", "Default")).create(props);

        List names = new java.util.ArrayList();
        for (Iterator i = ManageProfilesFactory.getManager(cfgctx, scope, null).getItemList().iterator(); i.hasNext();) {
            names.add(((CoreManagedObjectInterface) i.next()).getName());
        }
        assertTrue("profiles " + names, names.contains("KeptProfile") && names.contains("NewProfile"));
    }
}
