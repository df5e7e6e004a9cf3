package com.sun.netstorage.mgmt.esm.model.cim;

import com.sun.netstorage.mgmt.esm.model.cim.constants.CIM_StorageConfigurationService;

import junit.framework.TestCase;

/**
 * A failed array configuration call is reported by the CIM text of its return code: exact codes,
 * closed ranges and open ranges of the method's value map, an open range before an unused (null)
 * entry reaching to the maximum.
 */
public class CimValueMapTest extends TestCase {

    public void testReturnCodesOfAFailedPoolCreationMapToTheirCimText() {
        CimValueMap map = new CimValueMap(
            CIM_StorageConfigurationService.CreateOrModifyStoragePool.VALUE_MAP,
            CIM_StorageConfigurationService.CreateOrModifyStoragePool.VALUES);
        assertEquals("Failed", map.getString(4));
        assertEquals("Size Not Supported", map.getResource(4097).getLiteralText());
        assertEquals("DMTF Reserved", map.getString(100));
        assertEquals("Method Reserved", map.getString(5000));
        assertEquals("Vendor Specific", map.getString(40000));
        assertFalse(map.isMember(70000));
    }

    public void testAnOpenRangeBeforeAnUnusedEntryReachesTheMaximum() {
        CimValueMap map = new CimValueMap(new String[] {"0", "1..", null},
                                          new String[] {"Success", "Failed", null});
        assertEquals("Failed", map.getString(7));
    }
}
