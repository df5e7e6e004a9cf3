package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.AbstractKeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;

/**
 * Wraps the first power supply instance; an array with none is treated as unavailable, not as an
 * error.
 */
public class PowerSupply extends CIMObjectWrapper {
    
    private PowerSupplyKeyBuilder powerSupplyKeyBuilder = 
            new PowerSupplyKeyBuilder();
    
    private Integer operationalStatus;
    
    private ArrayList fieldMap;
    
    public PowerSupply (ConfigContext context) throws ConfigMgmtException {
        super(context);
        init();
    }
    
    protected AbstractKeyBuilder getBuilder() {
        return powerSupplyKeyBuilder;
    }
    
    /**
     * this method returns whether the Power Supply instance is 
     * available or not.
     *
     * @return boolean - whether the power supply is available.
     *
     */
    public boolean isAvailable() {
        // Any ConfigMgmtException from the lookup is turned into false instead of being passed on.
        Trace.methodBegin(this, "isAvailable");
        
        try {
            //access the instance, which will call api to the CB
            CIMInstance psInstance = getInstance();
            
            Trace.verbose(this, "isAvailable", "" + (null != psInstance));
            
            //if the instance generated, then it is available
            return (null != psInstance);
        } catch (ConfigMgmtException e) {
            Trace.verbose(this, "isAvailable", "false");
            
            //if cimom complains, then set flag to false
            return false;
        }
    }
    
    /**
     * CSOFF: JavadocMethod
     *
     * this method retrieves the first instance of the power supply class
     * from the cimom and returns it as a CIMInstance
     *
     * @param handle CIMOMHandleWrapper reference
     * @param fieldNames String
     *
     * @return CIMInstance the PowerSupply instance, or null if there is none
     *
     */

    public CIMInstance singleton(CIMOMHandleWrapper handle,
                    String[] fieldNames)
    throws ConfigMgmtException {
        
        
        try {
            Enumeration enumeration =
                    handle.enumerateInstances(
                    new CIMObjectPath(getBuilder(). getCreationClassName()),
                    false,
                    false,
                    false,
                    false,
                    fieldNames);
                    
             // When no instance exists this returns null, which isAvailable reports as false.
             if (!enumeration.hasMoreElements()) {
            return null;
        }
             
             // Only the first instance is used; any further instances are ignored.
             return (CIMInstance) (enumeration.nextElement());
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "singleton", 
            "Failed: " + cme.getMessage());
            throw cme;
        }

        
    }
    
    protected CIMInstance getInstance() throws ConfigMgmtException {
        // The lookup result is cached; a null result is not, so the next call queries again.
        if (null == getInstanceInternal()) {
            //get the singleton ps instance from cb and set it.
            setInstance(singleton(getConfigContext().getClient(), null));
        }
        
        return getInstanceInternal();
    }
    
    /**
     * getOperationalStatus
     * @return Integer the operational status value code
     */
    public Integer getOperationalStatus() {
        return operationalStatus;
    }
    
    
    /**
     * setOperationalStatus
     * @param operationalStatus Integer the operational status value code
     */
    public void setOperationalStatus(Integer operationalStatus) {
        this.operationalStatus = operationalStatus;
    }
    
    public void init() throws ConfigMgmtException{
        // Fields are filled and the superclass initialised only when an instance exists, so
        // operationalStatus stays null otherwise.
        if (isAvailable()) {
            populate(this,getFieldMap(),getInstance());
            super.init();
        }
    }
    
    /**
     * this method maps class fields to a CIM Object.
     *
     * @return fieldMap field name and CIM property mapping list + field type
     *
     */
    protected Collection getFieldMap() {
        if (null == fieldMap) {
            
            fieldMap = new ArrayList();
            
            fieldMap.add(
                    new MapElement("operationalStatus", 
                                   "OperationalStatus", 
                                   false,
                                   false,
                                   0));
            
        }
        return fieldMap;
    }
    
     /**
     * writes the operational status back to the cimom.
     *
     * @throws ConfigMgmtException configmgmt exception
     */
    public void save() throws ConfigMgmtException {

        try {
            // Non-key properties are reset first, so only the property set below is sent with
            // setInstance.
            CIMObjectWrapper.resetAllNonKeyProperties(getInstance(),
                                                getConfigContext().
                                                getClient());

            String[] proplist = new String[1];

            CIMValue cv;

            Vector values = new Vector(1);

            // getOperationalStatus must not be null here, or intValue throws NullPointerException.
            values.addElement(new UnsignedInt16(
                    getOperationalStatus().intValue()));

            // The value is sent as an array of unsigned 16-bit integers holding one element.
            cv = new CIMValue(values,  new CIMDataType(16));

            getInstance().setProperty("OperationalStatus", cv);


            // Limiting the property list to OperationalStatus keeps setInstance from writing other
            // properties.
            proplist[0] = "OperationalStatus";

            getConfigContext().getClient().setInstance(
            getInstance().getObjectPath(), getInstance(), false, proplist);

        } catch (ConfigMgmtException cme) {
            Trace.error(this, "save", "Failed: " + cme.getMessage());
            throw cme;
        } catch (CIMException ce) {
            Trace.verbose(this, "save", "Set Property Failed.");
            throw new ConfigMgmtException("CIM_SET_PROPERTY_FAILED",
						  "Set Property Failed.",
						  ce);
	}
    }
}
