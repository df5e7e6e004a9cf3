package com.sun.netstorage.mgmt.agent.scanner.plugins.array.se6320;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.ATException;
import com.sun.netstorage.mgmt.agent.result.CIMInstanceFailureException;
import com.sun.netstorage.mgmt.agent.scanner.AIBasePlugInExt;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.HashMap;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.UnsignedInt64;

/**
 * Translation Facade for all the resources gathered from the native arrays
 * to constant CIM representation that is sharable between array plugins
 *
 */
public class CommonArrayTranslation {

    //////////////////////////////////////////////////
    // Variables
    //////////////////////////////////////////////////
    private static ESMTracer mTracer =
            new ESMTracer(
                    "com.sun.netstorage.mgmt.agent.scanner.plugins.array");

    /**
     * Array type, sub-type, utility and plugin are kept from the constructor; no method shown here
     * reads them.
     */
    private String CATArrayType = null;

    private String CATArraySubType = null;

    private ESMOMUtility CATESMOMUtil =
            null;

    private AIBasePlugInExt CATBasePlugin = null;

    //////////////////////////////////////////////////
    // Constructor
    //////////////////////////////////////////////////

    /**
     * CommonArrayTranslation constructor
     *
     * @param iArrayType   - Strage Array Type
     * @param iArraySubType - Storage Array Sub-type
     * @param iESMOMUtil    - ESMOMUtility instance
     * @param iBasePlugin   - AIBasePlugInExt instance
     */
    public CommonArrayTranslation(
        String iArrayType,
        String iArraySubType,
        ESMOMUtility iESMOMUtil,
        AIBasePlugInExt iBasePlugin) {

	this.CATArrayType = iArrayType;

	this.CATArraySubType = iArraySubType;

	this.CATESMOMUtil = iESMOMUtil;

	this.CATBasePlugin = iBasePlugin;

    }


    ////////////////////////////////////////////////
    // Private Methods
    ////////////////////////////////////////////////


    /**
     * Utility Method to take an Array of CIMObjectPaths and convert into
     * CIMInstances
     *
     * @param  iRemoteCMObjectPath - Remote Array CIMObjectPaths to be converted
     */
    public void DoTranslation(CIMInstance [] iRemoteCMObjectPath)
	throws ESMException,
		ATException {

	// Only traces entry and exit; the given paths are not read and nothing is produced.
	mTracer.entering(this);

        mTracer.exiting(this);
    }


    /**
     * Method to gather information related to the array including
     * Array Name, Type, IP Address etc.
     *
     * @param  iStorageInstanceID - StorageArray Instance ID
     *
     * @return void
     */
    private void gatherStorageArrayInformation(
        HashMap iStorageInstanceID)
	throws ESMException,
		ATException {

	// Only traces entry and exit; the map argument is not read.
	mTracer.entering(this);

	mTracer.exiting(this);
    }


    /**
     * Method to gather ip address
     *
     * @param  iStorageInstanceID - StorageArray Instance ID
     * @param  remoteArrayInstance - Array object properties
     * @return ip address
     */
    private String gatherIPAddress(
        HashMap iStorageInstanceID,
	CIMInstance remoteArrayInstance)
	throws ESMException {

	mTracer.entering(this);

	mTracer.exiting(this);

	// Always returns null whatever the inputs, so callers must handle a null address.
	return (null);
    }

    ///////////////////////////////////////////////
    // Public Methods
    ///////////////////////////////////////////////

    /**
     * Method to create a ESM StorageArray object from the information gathered
     * related to the Storage Array.
     *
     * @param iESMClassName            - ESM CIM Instance Class Name
     * @param iUniqueIdentifier        - Storage Array Unique Id
     * @param iName                    - Storage Array Name
     * @param iCreationClassName       - Creation Class Name
     * @param iArrayType               -  Storage Array type
     * @param iArrayVendor             - Storage Array Vendor
     * @param iArrayModel              - Storage Array Model
     * @param iSupportedRAIDTypes      - Supported RAID Types
     * @param iTotalLUNs               - Total LUN's in the Array
     * @param iArrayIPAddress          - Array IPAddress
     *
     * @return iStorageArrayCIMInstance - CIM Represenatiton of the Storage
	 *                                    Array ESM Object
     */
    public CIMInstance createStorageArray(
        String  iESMClassName,
        String  iUniqueIdentifier,
        String  iName,
        String  iCreationClassName,
        String  iArrayType,
        String  iArrayVendor,
        String  iArrayModel,
        String iSupportedRAIDTypes,
        long   iTotalLUNs,
        String  iArrayIPAddress)
	throws ESMException {

	mTracer.entering(this);

	// The MOF-style text goes to standard output, not the tracer, so it appears at every trace
	// level; the Long is only boxed to get its decimal text.
	System.out.println("instance of  " + iESMClassName + " { \n\tName" +
		" = \"" + iName + "\";\n\tElementName" +
		" = \"" + iUniqueIdentifier + "\";");
	System.out.println("\tArrayType = \"" + iArrayType +
		"\";\n\tArrayVendor = \"" + iArrayVendor + "\";");
	System.out.println("\tArrayModel = \"" + iArrayModel +
		"\";\n\tArrayIPAddress = \"" + iArrayIPAddress +"\";");
	System.out.println("\tUniqueIdentifier = \"" + iUniqueIdentifier +
		"\";\n\tSupportedRAIDTypes = \"" + iSupportedRAIDTypes + "\";");
	System.out.println("\tTotalLuns = \"" + (new Long(iTotalLUNs)).
		toString() + "\";\n\t" +
		"CreationClassName" + " = \"" + iCreationClassName +
		"\";\n\t}\n");

	// The returned instance is empty: none of the arguments are set on it, they only reach the
	// printed text.
	CIMInstance lStorageInstance =  new CIMInstance();

	mTracer.exiting(this);

	return lStorageInstance;
    }


    /**
     * Method to create a ESM LogicalVolume object from the information gathered
     * related to the LogicalVolume
     *
     * @param iTotalCapacity                - LogicalVolume total capacity
     * @param iSystemCreationClassName      - Containing Storage Array
	 *                                         Creation Class Name
     * @param iSystemName                   - Containing Storage Array Name
     * @param iCreationClassName            - Creation Class Name
     * @param iDeviceID                     - Device ID Name
     * @param iElementName                  - Element Name
     * @param iName                         - Device Name
     *
     * @return iStorageInstance              - CIM Represenatiton of the
     *                                         LogicalVolume ESM Object
     */
    public CIMInstance createLogicalVolume(
        UnsignedInt64 iTotalCapacity,
        String    iSystemCreationClassName,
        String    iSystemName,
        String    iCreationClassName,
		String    iDeviceID,
		String    iElementName,
		String    iName)
	throws ESMException {

	mTracer.entering(this);

	// The class name is fixed here rather than taken from a parameter, unlike createStorageArray.
	System.out.println("instance of  " + "StorEdge_RM_LogicalVolume" +
			" { \n\tName = \"" + iName + "\";\n\t" +
			"ElementName = \"" + iElementName + "\";");
	// Throws NullPointerException if iTotalCapacity is null, before any instance is built; the
	// string arguments may be null and print as "null".
	System.out.println("\tTotalCapacity = \"" + iTotalCapacity.toString() +
			"\";");
	System.out.println("\tCreationClassName = \"" + iCreationClassName +
			"\";\n\t" + "SystemName" + " = \"" + iSystemName +
			"\";");
	System.out.println("\tSystemCreationClassName = \"" +
			iSystemCreationClassName + "\";\n\t" +
			"DeviceID" + " = \"" + iDeviceID + "\";");
	System.out.println("\t}\n");

	// Empty instance; the printed properties are not copied onto it.
	CIMInstance lStorageInstance =  new CIMInstance();

	mTracer.exiting(this);

	return lStorageInstance;
    }


    /**
     * Method to create a ESM DiskDrive object from the information gathered
     * related to the DiskDrive.
     *
     * @param iSystemCreationClassName      - Containing Storage Array
	 *                                         Creation ClassName
     * @param iSystemName                   - Containing Storage Array Name
     * @param iCreationClassName            - ESM Creation Class Name
     * @param iName                         - Device Name
     *
     * @return iStorageInstance              - CIM Represenatiton of the
     *                                         DIskDrive ESM Object
     */
    public CIMInstance createDiskDrive(
            String iSystemCreationClassName,
            String iSystemName,
            String iCreationClassName,
            String iName)
	    throws ESMException {

	mTracer.entering(this);

	// Like the other create methods, the description is printed and the arguments are not stored
	// in the returned instance.
	System.out.println("instance of  " + "StorEdge_RM_DiskDrive" +
			" { \n\tName = \"" + iName + "\";");
	System.out.println("\tCreationClassName = \"" + iCreationClassName +
			"\";\n\t" + "SystemName" + " = \"" + iSystemName +
			"\";");
	System.out.println("\tSystemCreationClassName = \"" +
			iSystemCreationClassName + "\";");
	System.out.println("\t}\n");

	// This method never calls mTracer.exiting, so the trace shows an entry with no matching exit.
	CIMInstance lStorageInstance =  new CIMInstance();

	return lStorageInstance;
    }


    /**
     * Method to create a ESM FCPort object from the information gathered
     * related to the FCPort.
     *
     * @param iSystemCreationClassName      - Containing Storage Array
	 *                                         Creation Class Name
     * @param iSystemName                   - Containing Storage Array Name
     * @param iCreationClassName            - Creation Class Name
     * @param iDeviceID                     - Device ID
     * @param iElementName                  - Element name
     *
     * @return iStorageInstance              - CIM Represenatiton of the
     *                                         FCPort ESM Object
     */
    public CIMInstance createFCPort(
            String    iSystemCreationClassName,
            String    iSystemName,
            String    iCreationClassName,
            String    iDeviceID,
            String    iElementName)
	    throws ESMException {

	mTracer.entering(this);

	// Name is not printed for the port; ElementName is the first property shown.
	System.out.println("instance of  " + "CIM_FCPort" +
			" { \n\tElementName = \"" + iElementName + "\";");
	System.out.println("\tCreationClassName = \"" + iCreationClassName +
			"\";\n\t" + "SystemName" + " = \"" + iSystemName +
			"\";");
	System.out.println("\tSystemCreationClassName = \"" +
			iSystemCreationClassName + "\";\n\t" +
			"DeviceID" + " = \"" + iDeviceID + "\";");
	System.out.println("\t}\n");

	// Empty instance; the port properties above are only printed.
	CIMInstance lStorageInstance =  new CIMInstance();

	mTracer.exiting(this);

	return lStorageInstance;
    }


    /**
     * Method to create a ESM SystemDeviceEX object from the information gathered
     * related to the SystemDeviceEX.
     *
     * @param iESMObjectName              - ESM Object CIMInstance Name
     * @param iAssociatedESMObject        - Associated Object CIMInstance Name
     *
     * @return iESMObjectPath              - CIM Represenatiton of the
     *                                         SystemDeviceEX ESM Object
     */
    public CIMInstance
            createSystemDeviceEX(
                CIMInstance iESMObjectName,
                CIMInstance iAssociatedESMObject)
	    throws ESMException {

	mTracer.entering(this);

	// Neither argument is read, so the association printed and returned carries no references to
	// its ends.
	System.out.println("instance of  " + "CIM_SystemDevice" +
			" {}\n");

	CIMInstance lESMInstance =  new CIMInstance();

	mTracer.exiting(this);

	return lESMInstance;
    }

    /**
     * Method to create a ESM MediaPresentEX object from the information gathered
     * related to the MediaPresentEX.
     *
     * @param iESMObjectName              - ESM Object CIMInstance Name
     * @param iAssociatedESMObject        - Associated Object CIMInstance Name
     *
     * @return iESMObjectPath              - CIM Represenatiton of the
     *                                         MediaPresentEX ESM Object
     */
    public CIMInstance
            createMediaPresentEX(
                CIMInstance iESMObjectName,
                CIMInstance iAssociatedESMObject)
	    throws ESMException {

	mTracer.entering(this);

	// Neither argument is read; the printed association has no properties.
	System.out.println("instance of  " + "CIM_MediaPresent" +
			" {}\n");

	CIMInstance lESMInstance =  new CIMInstance();

	mTracer.exiting(this);

	return lESMInstance;
    }

    /**
     * Generate a CIM instance we like.
     *
     * @param iClassName Class name for the instance we like.
     * @param iProps properties of interests
     * @return interesting instance
     */
    private CIMInstance getInstanceOf(String iClassName, String[] iProps)
            throws CIMInstanceFailureException {

	// Traces entry but never exit, and ignores both the class name and the property list.
	mTracer.entering(this);

	return new CIMInstance();
    }

    /**
     * Method to trace the instance data
     *
     * @param iSubclassESMclassInstance - Subclass Instance
     * @return void
     */
    private  void
        traceCreatedInstance(
            CIMInstance iSubclassESMclassInstance) {

        // Each level is checked before building the message so the concatenation and toMOF call
        // are skipped when that level is off.
        if (mTracer.isFine()) {
            // ok to use string concatenation inside the log statement
            // as it won't be executed if the log level is higher.
            mTracer.fineESM(this,
		 "Created Instance of : " +
                       iSubclassESMclassInstance.getObjectPath());
	}

	// trace the created Instance at Finest level
	if (mTracer.isFinest()) {
	    // ok to use string concatenation inside the log statement
	    // as it won't be executed if the log level is higher.
	    mTracer.finestESM(this,
		"MOF for Created instance \n" + iSubclassESMclassInstance.toMOF());
	}
    }


    /**
     * Method to create a ESM AliasEntry object from the information gathered
     * related to the AliasEntry.
     *
     * @param iReportedESMIdentity          - Reported ESM Identity
     * @param iESMIdentityAlias             - Identity alias
     * @param iAssociatedObjectType         - Associated Object Type
     *
     * @return void
     */
    public void createAliasEntryInstance(
	String iReportedESMIdentity,
	String iESMIdentityAlias,
	String iAssociatedObjectType)
        throws ESMException {

	mTracer.entering(this);

	// Nothing is returned; the alias entry exists only as printed text.
	System.out.println("instance of " + " StorEdge_RM_AliasEntry { ");
	System.out.println("\tReportedESMIdentity = \"" + iReportedESMIdentity +
			"\";\n\t" + "ESMIdentityAlias" + " = \"" +
			iESMIdentityAlias + "\";");
	System.out.println("\tAssociatedObjectType = \"" +
			iAssociatedObjectType + "\";");
	System.out.println("\t}\n");

	mTracer.exiting(this);
    }
}
