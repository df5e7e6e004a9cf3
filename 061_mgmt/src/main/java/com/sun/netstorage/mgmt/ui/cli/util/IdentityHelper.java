/*
 * Rewrites a component's parent-linked identity chain so that an element whose value matches an
 * entry in the device's alternate-identifier maps is replaced by that map's COP identity.
 * resovleComponentID walks up to the root device with getDeviceIdentity and gets that device's
 * DBID form from the resolver. It then fetches the alternate identifiers of the matching SYS_DBID
 * identity and rebuilds the chain by relinking parents.
 */
package com.sun.netstorage.mgmt.ui.cli.util;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityMap;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EventUtil;

import java.util.ArrayList;

/**
 * Utilities class for Indentity Related messages
 *
 */
public class IdentityHelper {
    /**
     * cvs sccs ID
     */

    public static final String sccs_id = "@(#)IdentityHelper.java 1.2     03/08/15 SMI";


    /**
     * resovleComponentID
     *
     * if you pass in a component id, it will resolve up to its host port dbid.
     */

    public static Identity resovleComponentID (Identity id) throws Exception {
        // A null input gives null, and an identity with no parent is already the device, so it is
        // returned as is.
        if (id == null) return null;
        if ( id.getParent() == null) return id;

        Identity devId = getDeviceIdentity(id);
        IdentityResolver ir = EventUtil.getIdentityResolver();

        // Without a resolver the chain is returned unchanged.
        if (ir==null) return id;

        if (!devId.getType().equals(IdentityType.DBID))  {
            devId = ir.getAlternateIdentifier(devId,IdentityType.DBID);
        }
        // The device's DBID value is reused under type SYS_DBID to fetch the alternate-identifier
        // maps.
        Identity sysId = new Identity (devId.getValue(),IdentityType.SYS_DBID);
        IdentityMap[] mapList = ir.getAlternateIdentifiers(sysId);
        Identity thisId = id;
        ArrayList idChain = new ArrayList();

        while (thisId.getParent() != null) {
            Identity newId = thisId;
            for (int i=0;i < mapList.length;i++) {
                IdentityMap map = mapList[i];
                // Only the first identity of the same type is compared. On a value match the map's
                // first COP identity replaces it, or the original stays if the map has none, and
                // the search stops at that map.
                Identity ids[] =  map.get(thisId.getType());
                if (ids != null && ids.length > 0) {
                    Identity sameTypeId = ids[0];
                    if (sameTypeId.getValue() != null &&
                        thisId.getValue() != null &&
                        thisId.getValue().equals(sameTypeId.getValue())) {
                        ids = map.get(IdentityType.COP);
                        if (ids!=null && ids.length > 0) {
                            newId = ids[0];
                        }
                        break;
                    }

                }
            }
            idChain.add(newId);
            thisId = thisId.getParent();
        }

        // The root device itself is appended without substitution.
        idChain.add(thisId);

        Identity retId = (Identity)idChain.get(0);
        Identity tmpId = retId;

        // Relinks in list order, so a chain [port, card, device] becomes port, then card, then
        // device. setParent acts on the listed objects themselves, which may be the caller's own
        // or those held in the maps.
        for (int i=1;i < idChain.size() ;i++) {
            tmpId.setParent((Identity)idChain.get(i));
            tmpId = tmpId.getParent();
        }

        return retId;
    }
    

    /**
     * return the device identify given an identifier chain...
     */
    private static Identity getDeviceIdentity (Identity id) {
        Identity devId = id;

        while (devId.getParent() != null)
            devId = devId.getParent();

        return devId;
    }
}
