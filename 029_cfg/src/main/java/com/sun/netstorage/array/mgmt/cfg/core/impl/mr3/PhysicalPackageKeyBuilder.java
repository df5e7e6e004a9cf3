/*
 * Builds physical package key instances by passing the handle and names to the inherited singleton
 * helper, and supplies the CIM creation class name that this key builder uses.
 */
package com.sun.netstorage.array.mgmt.cfg.core.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.AbstractKeyBuilder;

import javax.wbem.cim.CIMInstance;

public class PhysicalPackageKeyBuilder extends AbstractKeyBuilder {

    public CIMInstance newInstance(CIMOMHandleWrapper handleWrapper,
            String[] names) throws ConfigMgmtException {
        Trace.methodBegin(this, "newInstance");
        // The result is whatever the inherited singleton builds from the handle and the names
        // array.
        return (singleton(handleWrapper, names));
    }

    public String getCreationClassName() {
        return ("SunStorEdge_6x20PhysicalPackage");
    }
}
