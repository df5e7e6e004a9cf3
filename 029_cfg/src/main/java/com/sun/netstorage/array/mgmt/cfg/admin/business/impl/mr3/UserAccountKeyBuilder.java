package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.AbstractSystemKeyBuilder;

import java.util.Enumeration;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * Finds the shared-secret instance whose RemoteID equals the name set on this builder.
 */
public class UserAccountKeyBuilder extends AbstractSystemKeyBuilder {

    /**
     * The name of the user account
     */
    private String name;
	/**
	 * Stored but not used in the code shown; the lookup methods use the handle passed to them.
	 */
	private CIMOMHandleWrapper handle;

    /**
     * Instantiate a KeyBuilder for user accounts.
     */
    public UserAccountKeyBuilder(CIMOMHandleWrapper handle) {
        Trace.constructor(this);
        this.handle = handle;
    }

    /**
     * getCreationClassName returns the class name of what this is a key for
     *
     * @return String
     */
    public String getCreationClassName() {
        return "SunStorEdge_6x20SharedSecret";
    }

    /**
     * Calls the more appropriate method.
     *
     * @param handle the CIMOMHandleWrapper to query
     * @param propertyNames property names to retrieve
     * @return CIMInstance the instance wanted
     * @throws ConfigMgmtException if not found or error occurs
     */
    public CIMInstance newInstance(CIMOMHandleWrapper handle,
                                   String[] propertyNames)
        throws ConfigMgmtException {

        // Routes to enumeration rather than the WQL query variant.
        return newInstanceByEnumeration(handle, propertyNames);
    }

    /**
     * Get the instance from the cimom.
     *
     * @param handle the CIMOMHandleWrapper to query
     * @param propertyNames property names to retrieve
     * @return CIMInstance the instance wanted
     * @throws ConfigMgmtException if not found or error occurs
     */
    public CIMInstance newInstanceByEnumeration(CIMOMHandleWrapper handle,
                                   String[] propertyNames)
        throws ConfigMgmtException {

        try {

            CIMObjectPath path = new CIMObjectPath(getCreationClassName());
            // Enumerates every instance of the class and filters by name on the client side.
            Enumeration enumeration = handle.enumerateInstances(path, false, false, false,
                                                 false, propertyNames);
              // where name = this.name
            CIMInstance instance;
            String nameProperty;
            // Linear scan, first match wins. If several instances share a RemoteID, only the first
            // one found is returned.
            do {
                if (enumeration.hasMoreElements()) {
                    instance = (CIMInstance) enumeration.nextElement();
                } else {
                    // Also reached when the class has no instances at all.
                    throw new ConfigMgmtException("noinstance",
                                "No UserAccount for " + getName() + " found.");
                }

                // Assumes every instance has a non-null RemoteID; a missing property or value
                // throws NullPointerException.
                nameProperty = instance.getProperty("RemoteID").getValue().
                    getValue().toString();
            } while (!getName().equals(nameProperty));

            return instance;

        } catch (ConfigMgmtException cme) {
            Trace.error(this, "newInstanceByEnumeration", "Failed: " + cme.getMessage());
            throw cme;
        }
    }

    /**
     * Get the instance from the cimom.
     *
     * @param handle the CIMOMHandleWrapper to query
     * @param propertyNames property names to retrieve
     * @return CIMInstance the instance wanted
     * @throws ConfigMgmtException if not found or error occurs
     */
    public CIMInstance newInstanceByQuery(CIMOMHandleWrapper handle,
                                   String[] propertyNames)
        throws ConfigMgmtException {
        Trace.methodBegin(this, "newInstance");

        // An empty path; the class is named in the query text instead.
        CIMObjectPath path = new CIMObjectPath();
        StringBuffer queryBuffer = new StringBuffer();

        queryBuffer.append("select ");
        // Joins the names with commas, for example {"A","B"} gives "select A,B". A null array
        // throws NullPointerException.
        for (int index = 0; index < propertyNames.length; index++) {
            queryBuffer.append(propertyNames[index]);
            if (index + 1 < propertyNames.length) {
                queryBuffer.append(",");
            }
        }

        queryBuffer.append(" from ");
        queryBuffer.append(getCreationClassName());
        queryBuffer.append(" where RemoteID = '");
        // The name is added in single quotes, unescaped.
        queryBuffer.append(getName());
        queryBuffer.append("'");

        Trace.verbose(this, "newInstance", "query =" + queryBuffer.toString());
        try {
            Enumeration enumeration = handle.execQuery(path, queryBuffer.toString(), "WQL");
            // Only the first result is used; any further matches are ignored.
            if (enumeration.hasMoreElements()) {
                return (CIMInstance) enumeration.nextElement();
            } else {
                throw new ConfigMgmtException("noinstance", "No UserAccount for " + getName() +
                                              " found.");
            }

        } catch (ConfigMgmtException cme) {
            Trace.error(this, "newInstanceByQuery", "Failed: " + cme.getMessage());
            throw cme;
        }
    }

    /**
     * Retrieve the name associated with this item
     *
     * @return String
     */
    public String getName() {
        return this.name;
    }

    /**
     * Set the name associated with this item
     *
     * @param name String
     */
    public void setName(String name) {
        this.name = name;
    }
}
