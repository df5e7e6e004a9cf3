package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.AbstractKeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

import javax.wbem.cim.CIMInstance;

/**
 * Supplies fixed key values so the superclass can build the path of the single operating system
 * instance.
 */
public class OperatingSystemKeyBuilder extends AbstractKeyBuilder
{

    /**
     *
     * @return creationClassName
     */
    public String getCreationClassName()
    {
        return "SunStorEdge_6x20OperatingSystem";
    }

    /**
     *
     * @return csName
     */
    public String getCSName()
    {
        // The host name is read from the repository on every call, so the key follows the current
        // repository value.
        return Repository.getRepository().getHostName();
    }

    /**
     *
     * @return csCreationClassName
     */
    public String getCSCreationClassName()
    {
        return "SunStorEdge_6x20ApplicationServer";
    }

    /**
     * this class is expected to have a single instance whose name is "SunOS"
     *
     * @return name
     */
    public String getName()
    {
        return "SunOS";
    }

    /**
     * CSOFF: JavadocMethod
     *
     * this class is expected to have a single instance
     * whose key value names are dynamically constructed from this class
     *
     * this method returns a new instance containing the
     * fieldnames specified in fieldNames[].
     *
     * this method is a helper method to allow
     * CIMObjectWrapper to build key names.
     *
     * @param handle CIMOMHandleWrapper reference
     * @param fieldNames String
     *
     * @return CIMInstance the OperatingSystem instance
     *
     */

    public CIMInstance newInstance(CIMOMHandleWrapper handle,
                                    String[] fieldNames)
    throws ConfigMgmtException
    {

        // The instance is fetched through the inherited singleton helper, so only one instance of
        // the class is expected.
        return singleton(handle, fieldNames);

    }

}
