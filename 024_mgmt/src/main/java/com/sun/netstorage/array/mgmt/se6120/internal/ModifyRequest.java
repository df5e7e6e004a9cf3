/*
 * Holds the CIM object path a modify request targets. The class name and key values are read from
 * that path, which setObjectPath can replace.
 */
package com.sun.netstorage.array.mgmt.se6120.internal;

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
     * Key names are matched ignoring case, and the first match's raw value is returned.
     * CIM_ERR_NO_SUCH_PROPERTY is thrown when no key matches.
     */
    public Object getKeyValue(String keyName) throws CIMException {

	Vector vec = target.getKeys();
	for (int i = 0; i < vec.size(); i++) {
	    CIMProperty prop = (CIMProperty)vec.elementAt(i);
	    if (prop.getName().equalsIgnoreCase(keyName)) {
		return(prop.getValue().getValue());
	    }
	}
	throw new CIMException("CIM_ERR_NO_SUCH_PROPERTY");

    }

    public CIMObjectPath getObjectPath() {
	return(target);
    }

    public String getCIMClassName() {
	return(target.getObjectName());
    }

    public void setObjectPath(CIMObjectPath objectPath) {
	this.target = objectPath;
    }
}
