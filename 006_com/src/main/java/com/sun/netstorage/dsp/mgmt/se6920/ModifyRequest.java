/*
 * Base request that holds the CIM object path a change targets and reads its class name and key
 * values from it.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;

public class ModifyRequest {

    private CIMObjectPath target;
    
    protected ModifyRequest(CIMObjectPath target) {
        this.target = target;
    }
    
    /**
     * Scans the path's keys in order and returns the value of the first whose name matches
     * ignoring case; with no match, including an empty key list, CIM_ERR_NO_SUCH_PROPERTY is
     * thrown.
     */
    public Object getKeyValue(String keyName)
        throws CIMException {
        Vector vec = target.getKeys();
        
        for (int i = 0; i < vec.size(); i++) {
            CIMProperty prop = (CIMProperty) vec.elementAt(i);
            if (prop.getName().equalsIgnoreCase(keyName)) {
                return prop.getValue().getValue();
            }
        }
        throw new CIMException("CIM_ERR_NO_SUCH_PROPERTY");
    }
    
    public CIMObjectPath getObjectPath() {
        return target;
    }
    
    public String getCIMClassName() {
        return target.getObjectName();
    }
}
