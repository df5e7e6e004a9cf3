/*
 * Maps an integer key object type to a fixed CIM class name and wraps a caller's key collection
 * with that name in a private inner key object. Types 1 to 4 each select one class name, and any
 * other type is rejected with a ConfigMgmtException. The inner object keeps the collection by
 * reference and builds a CIM object path from the class name and those keys each time one is asked
 * for.
 */
package com.sun.netstorage.array.mgmt.cfg.core.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.CIMKeyObjectInterface;
import com.sun.netstorage.array.mgmt.cfg.core.CIMKeyObjectManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.util.Collection;
import java.util.Vector;

import javax.wbem.cim.CIMObjectPath;

public class CIMKeyObjectManager implements CIMKeyObjectManagerInterface {

    private class CIMKeyCreator implements CIMKeyObjectInterface {

        private Collection keys;
        private String cimObjectName;
        private int keyObjectType;

        public CIMKeyCreator(Collection keys, int keyObjectType, String CIMObjectName) {
            this.keys = keys;
            this.keyObjectType = keyObjectType;
            this.cimObjectName = CIMObjectName;
        }

        public Collection getKeys() {
            return(keys);
        }

        public CIMObjectPath getCIMObjectPath() {
            // A new path is built on every call from a Vector copy of the current keys, so changes
            // made to the collection after creation show up in later paths.
            return(new CIMObjectPath(cimObjectName, new Vector(keys)));
        }

        public int getCIMKeyObjectType() {
            return(keyObjectType);
        }
    }

    public CIMKeyObjectInterface createCIMKeyObject(Collection keys, int keyObjectType) throws ConfigMgmtException {
        Trace.methodBegin(this, "createCIMKeyObject");

        String cimObjectName = null;

        // Any type outside 1 to 4 leaves the name null, so a type of 5 or 0 falls through to the
        // exception below.
        switch(keyObjectType) {
            case 1:
                cimObjectName = "SunStorEdge_6120StorageVolume";
                break;

            case 2:
                cimObjectName = "SunStorEdge_6120VolumeSystemSpecificCollection";
                break;

            case 3:
                cimObjectName = "SunStorEdge_6120StorageHardwareID";
                break;

            case 4:
                cimObjectName = "SunStorEdge_6120SystemSpecificCollection";
                break;
        } // EOSwitch

        if(cimObjectName == null) {
            Trace.verbose(this, "createCIMKeyObject", "got invalid type: " + keyObjectType);
            String m = "Invalid keyObject type: " + keyObjectType;
            // The same text is passed as both exception arguments.
            throw(new ConfigMgmtException(m, m));
        } // EOIf

        return(new CIMKeyCreator(keys, keyObjectType, cimObjectName));
    } // EOMethod
} // EOClass
