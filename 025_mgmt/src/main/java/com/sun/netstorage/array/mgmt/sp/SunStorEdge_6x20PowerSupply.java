package com.sun.netstorage.array.mgmt.sp;

import com.sun.netstorage.array.mgmt.util.StorEdge_InstanceProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.File;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.client.CIMOMHandle;

/**
 * This class is the representation of the CIM provider for the
 * power supply, which it reads and controls through the PowerSupplyJNI.
 */
public class SunStorEdge_6x20PowerSupply extends StorEdge_InstanceProvider {

    // property names and file locations as constants
    private static final String ENABLED_STATE = "EnabledState";
    /**
     * Read in setInstance; only the first element of its vector is passed to the JNI call.
     */
    private static final String OPERATIONAL_STATUS = "OperationalStatus";
    private static final String SYSTEM_CREATION_CLASS_NAME = "SystemCreationClassName";
    private static final String CREATION_CLASS_NAME = "CreationClassName";
    private static final String APPLICATION_SERVER_CLASS = "SunStorEdge_6x20ApplicationServer";
    private static final String SYSTEM_NAME = "SystemName";
    private static final String DEVICE_ID = "DeviceID";

    /**
     * The existence of this file alone decides whether lights out management is enabled and a
     * power supply instance is built.
     */
    private static final String POWER_SUPPLY_INSTALLED_FILE = "/opt/se6x20/PSDATA/PS";

    private static final String CLASSNAME = "SunStorEdge_6x20PowerSupply";

    /**
     * Required CIM method for returning the class name associated 
     * with this provider.
     */
    public String getClassName() {
        return CLASSNAME;
    }

    public CIMInstance getInstance(CIMObjectPath op,
                                   boolean localOnly, 
                                   boolean includeQualifiers,
                                   boolean includeClassOrigin, 
                                   String propertyList[],
                                   CIMClass cc)
                                        throws CIMException { 

        final String METHOD = "getInstance";

        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);

        try {
                if (!(op.getObjectName()).equalsIgnoreCase(getClassName())) {

                    WBEMDebug.trace1(getClassName() + "." + METHOD + 
                        " Wrong class requested: " + op.getObjectName());

                    throw new CIMException("CIM_ERR_INVALID_PARAMETER");
                }

                // the class has no keys, so they are not checked

                CIMInstance ci = getPowerSupplyInstance(op.getNameSpace());    

                // Null when lights out management is not enabled; it is returned as null and not
                // raised as an error.
                if (null != ci) {
                    // then filter the properties of that instance as requested
                    ci = ci.filterProperties(propertyList, includeQualifiers, includeClassOrigin);
                
                    if (localOnly) {
                        ci = ci.localElements();
                    }
                }

                return ci;

        } catch (CIMException ex) {
            WBEMDebug.trace1(getClassName()+"."+METHOD+" unknown failure.", ex);
            throw ex;
        } catch (Exception ex) {
            WBEMDebug.trace1(getClassName()+"."+METHOD+" Failure: ", ex);
            // Wraps failures that are not CIM ones, such as an error from the native calls, so
            // callers see only CIMException.
            throw new CIMException(ex.getMessage());
        }
    }

    /**
     *  This instance can only modify the power supply's operational state.
     *  This provider will signal to the JNI that the power supply's operational
     *  state needs to change however it will not take any action.
     */
    public void setInstance(CIMObjectPath op, CIMInstance ci,
                            boolean includeQualifiers, String propertyList[]) 
                                                throws CIMException {
        final String METHOD = "setInstance";
        
        WBEMDebug.trace3(getClassName()+"."+METHOD+" entered");
        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);

        // the operational status is the only property supported
        int opStatus = 0;

        CIMProperty tmpProp = ci.getProperty(OPERATIONAL_STATUS);      

        WBEMDebug.trace2("PowerSupply Provider : ");

        // A missing property or value gives CIM_ERR_INVALID_PARAMETER.
        if(null != tmpProp && null != tmpProp.getValue() && null != tmpProp.getValue().getValue()) {

            // get UnsignedInt16 vector
            CIMValue cv = tmpProp.getValue();

            WBEMDebug.trace3("PowerSupply cv : " + cv);

            Vector vect = (Vector)cv.getValue();

            WBEMDebug.trace3("PowerSupply vect : " + vect);

            // firstElement throws on an empty vector; further elements are ignored.
            UnsignedInt16 u16opStatus = (UnsignedInt16)vect.firstElement();
            
            WBEMDebug.trace3("PowerSupply u16opStatus : " + u16opStatus);

            opStatus = u16opStatus.intValue();

            WBEMDebug.trace3("PowerSupply opStatus : " + opStatus);

            WBEMDebug.trace2("PowerSupply Provider setting opstatus: " + opStatus);

            // as we received this parameter, we need to flip the switch on 
            // the operational state as requested.
            int retVal = (new PowerSupplyJNI()).setOperationalStatus(opStatus);

            WBEMDebug.trace2("PowerSupply Provider returned : " + retVal);

        } else {
            // no operational status value was supplied
            throw new CIMException("CIM_ERR_INVALID_PARAMETER");
        }
    }

    /**
     * Enumeration capability for our physical power supply.  Of 
     * course this is a single instance enumeration, which is empty
     * when lights out management is not enabled.
     */
    protected Vector enumerate(String nameSpace) throws CIMException {
        final String METHOD = "enumerate";
        WBEMDebug.trace3(getClassName()+"."+METHOD+" entered");
        
        CIMInstance ci = getPowerSupplyInstance(nameSpace);    

        Vector retVec = new Vector();
    
        if (null != ci) {
            retVec.add(ci);
        }

        return retVec;
    }

    private CIMInstance getPowerSupplyInstance(String nameSpace) throws CIMException {

        CIMObjectPath cop = new CIMObjectPath(SunStorEdge_6x20PowerSupply.CLASSNAME);

        cop.setNameSpace(nameSpace);

        // The class is fetched before the lights out check, so a failed lookup throws even when
        // null would otherwise be returned.
        CIMClass cimClass = ((CIMOMHandle) getCimomHandle()).getClass(cop, false, true, true, null);

        // this is to build the JNI object to call into the power supply records.
        PowerSupplyJNI psjni = new PowerSupplyJNI();
        
        // setup the temp variables for getting the calls within the JNI thru.
        int enabledState = 3;
        int opStatus = 0;
        String hostID = null;
        
        if(lightsOutMgmtEnabled() == false) {
            return null;
        }
        
        try {
            hostID = psjni.getHostID();
            enabledState = psjni.getEnabledState();
            opStatus = psjni.getOperationalStatus();
        }
        catch (Exception ex) {
            WBEMDebug.trace2("could not get host name", ex);
            // The fallback host name is used for SystemName only when a native call throws.
            hostID = "localhost";
        }

        CIMInstance ci = cimClass.newInstance();

        Vector enabledStateVector = new Vector();
        enabledStateVector.add(new UnsignedInt16(enabledState));
        // The code 16 is passed as the CIMDataType for the uint16 array of EnabledState and
        // OperationalStatus.
        ci.setProperty(ENABLED_STATE, new CIMValue(enabledStateVector, new CIMDataType(16)));

        Vector opStatusVector = new Vector();
        opStatusVector.add(new UnsignedInt16(opStatus));
        ci.setProperty(OPERATIONAL_STATUS, new CIMValue(opStatusVector, new CIMDataType(16)));
        ci.setProperty(SYSTEM_CREATION_CLASS_NAME, new CIMValue(APPLICATION_SERVER_CLASS));
        ci.setProperty(SYSTEM_NAME, new CIMValue(hostID));
        ci.setProperty(CREATION_CLASS_NAME, new CIMValue(CLASSNAME));
        ci.setProperty(DEVICE_ID, new CIMValue(""));
    
        return ci;
    }
    
    boolean lightsOutMgmtEnabled() {
        
        final String METHOD = "lightsOutMgmtEnabled";

        File f = new File(POWER_SUPPLY_INSTALLED_FILE);

        return f.exists();        
    }
}
