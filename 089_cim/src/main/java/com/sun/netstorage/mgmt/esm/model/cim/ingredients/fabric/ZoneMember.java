/*
 * Models one membership entry of a zone, built from association paths under a parent Zone that
 * serves as its CIM context. removeZoneMember deletes the entry's matching reference instance on
 * the agent.
 */
package com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric;

import com.sun.netstorage.mgmt.esm.model.cim.CimContext;
import com.sun.netstorage.mgmt.esm.model.cim.CimObject;
import com.sun.netstorage.mgmt.esm.model.cim.CimValue;

import java.util.ArrayList;
import java.util.List;

import javax.wbem.cim.CIMObjectPath;

public class ZoneMember extends CimObject {

    static final String sccs_id =
            "@(#)ZoneMember.java 1.5  03/09/17 SMI";

    private CimValue memberType_ = null;
    private CimValue memberID = null;

    public ZoneMember(CimContext theContext, CIMObjectPath theObjectPath) {
        super(theContext, theObjectPath);
    }

    /**
     * Null paths are dropped. With no non-null paths, the result is an empty array, which still
     * passes the ensures check.
     */
    public static ZoneMember[] create(Zone theParent,
                                      CIMObjectPath[] theObjectPaths) {

        ZoneMember[] theResult = null;
        Contract.requires(theParent != null, Contract.THE_PARENT);
        Contract.requires(theObjectPaths != null, Contract.THE_NAMES);

        List theTempResult = new ArrayList(theObjectPaths.length);
        for (int aPathIndex = 0; aPathIndex < theObjectPaths.length;
             aPathIndex++) {
            if (theObjectPaths[aPathIndex] != null) {
                theTempResult.add(new ZoneMember(theParent,
                        theObjectPaths[aPathIndex]));
            }
        }

        theResult = (ZoneMember[])theTempResult.toArray(
                new ZoneMember[theTempResult.size()]);

        Contract.ensures(theResult != null, Contract.THE_RESULT);

        return theResult;

    }

    /**
     * Looks up the single CIM_ZoneMembershipSettingData reference and deletes it. Calling this
     * directly, rather than through Zone.removeZoneMember, leaves the parent zone's cached member
     * list as it was.
     */
    public void removeZoneMember() {
        CIMObjectPath theZoneMemberOfZone =
                super.getReferenceName("CIM_ZoneMembershipSettingData");
        super.deleteInstance(theZoneMemberOfZone);
    }
}
