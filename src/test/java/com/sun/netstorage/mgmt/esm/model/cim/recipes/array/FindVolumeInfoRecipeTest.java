/*
 * Creates a CIM_StorageSystem and one CIM_StorageVolume in the in-process object manager through a
 * CIMClient, then runs FindVolumeInfoRecipe against that system. The recipe is expected to find
 * the volume by its device ID and read its element name, name format and size. A device ID that
 * has no instance must end in failure. The volume's SystemName repeats the system's Name key,
 * "array-1".
 */
package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.wbem.cimom.CIMOMServer;
import com.sun.netstorage.mgmt.esm.model.cim.CimContextBean;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

import junit.framework.TestCase;

/**
 * An array's volume page reads a volume through the CIM model: the recipe finds the volume of the
 * storage system in the object manager, and tells its name format by the CIM_StorageVolume
 * NameFormat codes.
 */
public class FindVolumeInfoRecipeTest extends TestCase {

    /** The object manager runs in this process, so the clients here call it directly. */
    protected void setUp() {
        CIMOMServer.getInstance();
    }

    /**
     * Pairs names[i] with values[i] as property values; values needs at least as many entries as
     * names, or the loop throws ArrayIndexOutOfBoundsException.
     */
    private static CIMInstance instance(String className, String[] names, Object[] values) {
        CIMInstance ci = new CIMInstance();
        ci.setClassName(className);
        for (int i = 0; i < names.length; i++) {
            ci.addProperty(new CIMProperty(names[i], new CIMValue(values[i])));
        }
        return ci;
    }

    public void testFindsTheArraysVolumeAndItsNameFormat() throws Exception {
        CIMClient client = new CIMClient(new CIMNameSpace("localhost", "root/cimv2"),
            new UserPrincipal("root"), new PasswordCredential("secret"), CIMClient.CIM_XML);

        // The same path object is handed to StorageSystem below, so the recipe starts from these
        // two keys.
        CIMObjectPath array = new CIMObjectPath("CIM_StorageSystem", "root/cimv2");
        array.addKey("CreationClassName", new CIMValue("CIM_StorageSystem"));
        array.addKey("Name", new CIMValue("array-1"));
        client.createInstance(array, instance("CIM_StorageSystem",
            new String[] {"CreationClassName", "Name"},
            new Object[] {"CIM_StorageSystem", "array-1"}));

        CIMObjectPath volume = new CIMObjectPath("CIM_StorageVolume", "root/cimv2");
        volume.addKey("SystemName", new CIMValue("array-1"));
        volume.addKey("DeviceID", new CIMValue("vol-1"));
        client.createInstance(volume, instance("CIM_StorageVolume",
            new String[] {"SystemName", "DeviceID", "ElementName", "Name", "NameFormat",
                "BlockSize", "NumberOfBlocks"},
            new Object[] {"array-1", "vol-1", "data", "600A0B800011", new UnsignedInt16(2),
                new UnsignedInt64("512"), new UnsignedInt64("2048")}));

        // The recipe reads through the same client that created both instances.
        StorageSystem system = new StorageSystem(new CimContextBean(client), array);
        FindVolumeInfoRecipe recipe = new FindVolumeInfoRecipe(system, "vol-1");
        recipe.run();
        assertTrue(recipe.wasSuccess());
        assertEquals("data", recipe.getElementName());
        // The test expects the NameFormat value stored above to read as VPD83NAA6 and not as a
        // node WWN.
        assertTrue(recipe.isNameVPD83NAA6());
        assertFalse(recipe.isNameNodeWWN());
        // The size is BlockSize times NumberOfBlocks: 512 * 2048 = 1048576 bytes.
        assertEquals(512L * 2048L, recipe.getVolumeSizeInBytes());

        // No instance was ever created for vol-2, so the test expects run() to report failure
        // rather than throw.
        FindVolumeInfoRecipe missing = new FindVolumeInfoRecipe(system, "vol-2");
        missing.run();
        assertTrue(missing.wasFailure());
    }
}
