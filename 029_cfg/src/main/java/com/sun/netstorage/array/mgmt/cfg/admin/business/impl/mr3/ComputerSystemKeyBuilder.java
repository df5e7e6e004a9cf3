package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.AbstractKeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

import javax.wbem.cim.CIMInstance;

/**
 * ComputerSystemKeyBuilder loads a singleton instance of the ComputerSystem
 * and constructs the keys that will be used in all other containment queries.
 *
 */
public class ComputerSystemKeyBuilder
        extends AbstractKeyBuilder {
    /**
     * The name is read from the repository host name once, when the builder is created.
     */
    private String name = Repository.getRepository().getHostName();

    /**
     * Default constructor
     */
    public ComputerSystemKeyBuilder() {
    }

    /**
     *
     * @return The CIM creation class name
     */
    public String getCreationClassName() {
        return "SunStorEdge_6x20ApplicationServer";
    }

    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }

    /**
     * newInstance() override
     *
     * @param cimClient CIMOMHandleWrapper
     * @param keyProps String[]
     *
     * @return CIMInstance
     *
     * @throws ConfigMgmtException An error occurred
     */
    public CIMInstance newInstance(CIMOMHandleWrapper cimClient,
            String[] keyProps)
            throws ConfigMgmtException {
        // Delegates to singleton, so every call is served by the one ComputerSystem instance whose
        // keys other containment queries rely on.
        return singleton(cimClient, keyProps);

    }

}
