/*
 * Wraps a single CIM instance of the application server, keeping its properties in plain Java
 * fields. Two lazily built lists of MapElement entries pair Java fields with CIM property names.
 * The full map covers five fields, while the power map covers operationalStatus only, so savePower
 * writes just that one property back through the inherited save. The key builder names which
 * instance is meant. The constructor calls init once the superclass is set up.
 */
package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.AbstractKeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Wrapper for the application server's ComputerSystem CIM instance.
 */
public class ComputerSystem
        extends CIMObjectWrapper
        implements Constants.ComputerSystemProperties, Constants.Exceptions {


    /**
     * Built as a field initializer, so it is already in place when the constructor body calls
     * init; getBuilder hands out this same object on every call.
     */
    private ComputerSystemKeyBuilder builder =
        new ComputerSystemKeyBuilder();

    private String description;
    private String contactEmail;
    private String maseratiId;
    private String hostName;
    private String nameServerAddress;
    private Integer operationalStatus;

    /**
     * Member to handle mapping of CIMObject properties to Java properties.
     */
    private ArrayList fieldMap;
    private ArrayList powerFieldMap;


    /**
     * Built on the first call and cached in fieldMap, so later calls return the same list. Each
     * entry pairs a field of this class with the CIM property it maps to, so renaming a field
     * above must be matched in its entry here.
     */
    protected Collection getFieldMap() {

        if (null == fieldMap) {
            fieldMap = new ArrayList();
            fieldMap.add(new MapElement("contactEmail",
                    "PrimaryOwnerContact"));
            fieldMap.add(new MapElement("description",
                    "Description"));
            fieldMap.add(new MapElement("hostName",
                    "Name"));

            fieldMap.add(new MapElement("maseratiId",
                    "OtherIdentifyingInfo", true, false, 0));

            fieldMap.add(new MapElement("operationalStatus",
                    "OperationalStatus", true, true, 0));

        }

        return fieldMap;

    }

    /*
     * Field map used when saving only the power status.
     */

    protected Collection getPowerFieldMap() {

        // Cached like fieldMap; its single operationalStatus entry passes different flag arguments
        // than the matching entry in the full map.
        if (null == powerFieldMap) {
            powerFieldMap = new ArrayList();
            powerFieldMap.add(new MapElement("operationalStatus",
                    "OperationalStatus", false, false, 0));
        }

        return powerFieldMap;

    }

    /**
     * Saves this object against the current instance using the context's client, limited to the
     * entries of the power map.
     */
    public void savePower() throws ConfigMgmtException {
        save(this, getPowerFieldMap(), getInstance(),
                getConfigContext().getClient());
    }


    /**
     * Standard constructor.
     *
     * @param configContext ConfigContext
     *
     * @throws ConfigMgmtException An error occurred
     */
    public ComputerSystem(ConfigContext configContext)
            throws ConfigMgmtException {
        super(configContext);
        Trace.constructor(this);

        init();

    }

    protected AbstractKeyBuilder getBuilder() {
        return builder;

    }

    /**
     * @return Returns the contactEmail.
     */
    public String getContactEmail() {
        return contactEmail;
    }

    /**
     * @return Returns the description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return Returns the maseratiId.
     */
    public String getMaseratiId() {
        return maseratiId;
    }

    /**
     * @param contactEmail The contactEmail to set.
     */
    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    /**
     * @param description The description to set.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @param maseratiId The maseratiId to set.
     */
    public void setMaseratiId(String maseratiId) {
        this.maseratiId = maseratiId;
    }


    /**
     * @return Returns the hostName.
     */
    public String getHostName() {
        return hostName;
    }

    /**
     * @param hostName The hostName to set.
     */
    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public Integer getOperationalStatus() {
        // The default 15 is stored, not just returned, so this getter never yields null and later
        // calls return the same object; a null passed to the setter is replaced by 15 on the next
        // read.
        if (null == operationalStatus) { // default when never set
            Trace.verbose(this, "getOperationalStatus", "not set!!");
            operationalStatus = new Integer(15);
        }
        return operationalStatus;
    }

    public void setOperationalStatus(Integer operationalStatus) {
        Trace.verbose(this, "setOperationalStatus", "set to " +
                operationalStatus);
        this.operationalStatus = operationalStatus;
    }

}
