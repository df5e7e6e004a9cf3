package com.sun.netstorage.mgmt.esm.model.cim.ingredients.array;

import com.sun.netstorage.mgmt.esm.model.cim.CimValue;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.AbstractCapabilities;

import javax.wbem.cim.CIMObjectPath;

/**
 * MaskingCapabilities.
 *  
 */
public final class MaskingCapabilities extends AbstractCapabilities {

    private static final String SCCS_ID =
        "@(#)MaskingCapabilities.java 1.5   04/02/26 SMI";

    /**
     * Create MaskingCapabilities(s).
     * <p/>
     * @param theParent the parent object.
     * @param thePath the path to the MaskingCapabilities on the other side of
     * the association.
     * @return MaskingCapabilities or null if thePath is null.
     */
    public static MaskingCapabilities create(
        final StorageSystem theParent,
        final CIMObjectPath thePath) {

        // check the parent argument
        Contract.requires(theParent != null, "theParent != null");

        // create the result
        MaskingCapabilities result = null;

        // A null path gives a null result; the parent is checked first either way.
        if (thePath != null) {
            result = new MaskingCapabilities(theParent, thePath);
        }

        return result;
    }

    /**
     * Returned by getControllerConfigService despite that name.
     */
    private final StorageSystem
        myStorageSystem;

    /**
     * Create a MaskingCapabilities.
     * <p/>
     * @param theParent the parent array.
     * @param thePath the path to the MaskingCapabilities on the other side of
     * the association.
     */
    public MaskingCapabilities(
        final StorageSystem theParent,
        final CIMObjectPath thePath) {

        super(theParent, thePath);
        myStorageSystem = theParent;
    }

    /**
     * Get the parent storage system.
     * <p/>
     * @return the storage system.
     */
    public final StorageSystem getControllerConfigService() {
        return myStorageSystem;
    }

    // ValidHardwareIdTypes
    /**
     * Valid hardware id types.
     */
    private int[]
        myValidHardwareIdTypes = null;

    /**
     * Get the ValidHardwareIdTypes value.
     * <p/>
     * @return the ValidHardwareIdTypes value, an array of Hardware Id types.
     */
    private int[] getValidHardwareIdTypes() {
        // Read from the provider on first use, then cached for the life of this object with no way
        // to clear it.
        if (myValidHardwareIdTypes == null) {

            CimValue theValue =
                getPropertyValue("ValidHardwareIdTypes");

            myValidHardwareIdTypes = theValue.intValues();
        }

        return myValidHardwareIdTypes;
    }

    /**
     * Determine if the id type provided is a valid hardware id type.
     * <p/>
     * @param theIdType the id type.
     * @return true if the field is valid, false otherwise.
     */
    private boolean isValidHardwareIdType(final int theIdType) {
        boolean result = false;

        int[] theIdTypes = getValidHardwareIdTypes();
        // A property with no values leaves the array null, and then every type reports as not
        // valid.
        if (theIdTypes != null) {
            for (int i = 0; i < theIdTypes.length; i++) {
                if (theIdType == theIdTypes[i]) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Determine if valid hardware id type for Port WWN is supported
     * <p/>
     * @return true if the field is supported, false otherwise
     */
    public final boolean isPortWwnIdValid() {
        // Type codes used here: 1 other, 2 port WWN, 3 node WWN, 4 host name;
        // CreateStorageHardwareID always sends 2.
        return
            isValidHardwareIdType(2);
    }

    /**
     * Determine if valid hardware id type for Node WWN is supported
     * <p/>
     * @return true if the field is supported, false otherwise
     */
    public final boolean isNodeWwnIdValid() {
        return
            isValidHardwareIdType(3);
    }
    
    /**
     * Determine if valid hardware id type for Host Name is supported
     * <p/>
     * @return true if the field is supported, false otherwise
     */
    public final boolean isHostNameIdValid() {
        return
            isValidHardwareIdType(4);
    }

    /**
     * Determine if valid hardware id type for Other is supported
     * <p/>
     * @return true if the field is supported, false otherwise
     */
    public final boolean isOtherIdValid() {
        return
            isValidHardwareIdType(1);
    }

    // ClientSelectableDeviceNumbers
    /**
     * Get the ClientSelectableDeviceNumbers value.
     * <p/>
     * @return true if the client can select device numbers, false otherwise.
     */
    public final boolean isClientSelectableDeviceNumbers() {

        // extract the value
        CimValue theValue =
            getPropertyValue("ClientSelectableDeviceNumbers");

        // Unlike the id types, each of these flags is read from the provider on every call.
        return theValue.booleanValue();
    }

    // ProtocolControllerRequiresAuthorizedIdentity
    /**
     * Determine if Protocol Controller Requires Authorized Identity.
     * <p/>
     * @return true if the protocol controller requires authorized identity,
     * false otherwise.
     */
    public final boolean isRequiresAuthorizedIdentity() {

        // extract the value
        CimValue theValue =
            getPropertyValue("ProtocolControllerRequiresAuthorizedIdentity");

        return theValue.booleanValue();
    }

    // ProtocolControllerSupportsCollections
    /**
     * Determine if Protocol Controller Supports Collections.
     * <p/>
     * @return true if the protocol controller supports collections, false
     * otherwise.
     */
    public final boolean supportsCollections() {
        
        // extract the value
        CimValue theValue =
            getPropertyValue("ProtocolControllerSupportsCollections");
        return theValue.booleanValue();
    }
    
    // AttachDeviceSupported
    /**
     * Determine if Attach Device Supported.
     * <p/>
     * @return true if attach device is supported, false otherwise.
     */
    public final boolean isAttachDeviceSupported() {
        
        // extract the value
        CimValue theValue =
            getPropertyValue("AttachDeviceSupported");
        
        return theValue.booleanValue();
    }
    
    // OneHardwareIDPerView
    /**
     * Determine if there is only one hardware id per view.
     * <p/>
     * @return true if there is only one hardware id per view, false otherwise.
     */
    public final boolean isOneHardwareIDPerView() {
        
        // extract the value
        CimValue theValue =
            getPropertyValue("OneHardwareIDPerView");
        
        return theValue.booleanValue();
    }
    
    // PortsPerView
    /**
     * Get the number of ports per view.
     * <p/>
     * @return the number of ports per view.
     */
    public final int getPortsPerView() {
        
        // extract the value
        CimValue theValue =
            getPropertyValue("PortsPerView");
        
        // Read fresh on every call, so each of the three checks below makes its own property read.
        return theValue.intValue();
    }
    
    /**
     * Determine if there is only one port per view, <i>getPortsPerView() == 2</i>.
     * <p/>
     * @return true if there is only one port per view, false otherwise.
     */
    public final boolean isOnePortPerView() {
        // Per the method docs, 2 is one port per view, 3 many ports, 4 all ports sharing the view;
        // other values make all three false.
        return
            getPortsPerView() == 2;
    }
    
    /**
     * Determine if there are multiple ports per view <i>getPortsPerView() == 3</i>.
     * <p/>
     * @return true if there are multiple ports per view, false otherwise.
     */
    public final boolean isMultiplePortsPerView() {
        return
            getPortsPerView() == 3;
    }
    
    /**
     * Determine if all ports share the view <i>getPortsPerView() == 4</i>.
     * <p/>
     * @return true if all ports share the view, false otherwise.
     */
    public final boolean isAllPortsShareView() {
        return
            getPortsPerView() == 4;
    }
    
    // PrivilegeDeniedSupported
    /**
     * Determine if privilege denied is supported.
     * <p/>
     * @return true if privilege denied is supported, false otherwise.
     */
    public final boolean isPrivilegeDeniedSupported() {
        
        // extract the value
        CimValue theValue =
            getPropertyValue("PrivilegeDeniedSupported");
        
        return theValue.booleanValue();
    }
    
    // UniqueUnitNumbersPerPort
    /**
     * Determine if there are unique unit numbers per port.
     * <p/>
     * @return true if there are unique unit numbers per port, false otherwise.
     */
    public final boolean isUniqueUnitNumbersPerPort() {
        
        // extract the value
        CimValue theValue =
            getPropertyValue("UniqueUnitNumbersPerPort");
        
        return theValue.booleanValue();
    }
    
    // ProtocolControllerRequiresAuthorizedIdentity
    /**
     * Determine if protocol controller requires authorized identity.
     * <p/>
     * @return true if protocol controller requires authorized identity, false otherwise.
     */
    public final boolean isProtocolControllerRequiresAuthorizedIdentity() {
        
        // extract the value
        CimValue theValue =
            getPropertyValue("ProtocolControllerRequiresAuthorizedIdentity");
        
        // Reads the same property as isRequiresAuthorizedIdentity; both return the same value.
        return theValue.booleanValue();
    }
    
}
