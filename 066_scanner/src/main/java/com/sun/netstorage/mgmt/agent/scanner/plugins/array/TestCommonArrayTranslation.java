package com.sun.netstorage.mgmt.agent.scanner.plugins.array;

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
 * Test version of <c>CommonArrayTranslation</c> that prints
 * each instance in MOF-like form to standard output and
 * returns empty <c>CIMInstance</c>s instead of creating them.
 */
public class TestCommonArrayTranslation extends CommonArrayTranslation {
    /**
     * Defined Tracer
     */
    private static ESMTracer mTracer =
    new ESMTracer("com.sun.netstorage.mgmt.agent.scanner.plugins.array");

    /**
     * Defined Members
     */
     private String CATArrayType;
     private String CATArraySubType;
     private ESMOMUtility CATESMOMUtil;
     private AIBasePlugInExt CATBasePlugin;
	


	/**
	 * The subclass fields declared above are never set here; only the superclass receives the
	 * arguments.
	 */
	public TestCommonArrayTranslation(String arrayTableFile, String arrTableDelimiter, ESMOMUtility inESMOMUtil, AIBasePlugInExt inBasePlugIn, String arrayType)
 
	{
	super(arrayTableFile,  arrTableDelimiter,  inESMOMUtil,  inBasePlugIn, arrayType);
	}

    /**
     * Does no translation; only traces entry and exit.
     *
     *@param cInst Raw input
     *@throws ESMException API Exceptions.
     */
    public void DoTranslation(CIMInstance[] cInst)
        throws ESMException, ATException {

        // Overrides the translation step with a no-op, so a scan through this class turns nothing
        // into instances.
        mTracer.entering(this);
        mTracer.exiting(this);
        return;
    }

    /**
     * Gathers nothing; only traces entry and exit.
     *@param htant array information
     *@throws ESMException API Exceptions.
     */
    private void gatherStorageArrayInformation(HashMap htant) throws
        ESMException, ATException
    {

        mTracer.entering(this);
        mTracer.exiting(this);
        return;
    }

    /**
     * Gathers no IP address; always returns null.
     *@param hm array information
     *@param stArrayCI storage array instance
     *@throws ESMException API Exceptions.
     */
    private String gatherIPAddress(HashMap hm, CIMInstance stArrayCI) throws
        ESMException {
        mTracer.entering(this);
        // Always null, so callers must handle a missing IP address.
        String ipAddress = null;

        mTracer.exiting(this);
        return ipAddress;
    }

    /**
     * Prints the storage array without capacity values.
     *@param arrayType The Array Type.
     *@param arrayVendor The Array Vendor.
     *@param arrayModel The Array Model.
     *@return An empty instance.
     *@throws ESMException API Exceptions.
     */
    public CIMInstance createStorageArray(String name, String elementName,
        String cn, String cimClassName,
        String arrayType, String arrayVendor,
        String arrayModel, String supportedRAIDtypes,
        long totalLuns, String arrayIPAddress) throws ESMException {

        // Passing null for both capacities makes createStorageArrayEx skip the TotalCapacity and
        // TotalUnusedCapacity lines.
        return createStorageArrayEx(name, elementName,
            cn, cimClassName,
            arrayType, arrayVendor,
            arrayModel, supportedRAIDtypes,
            totalLuns, arrayIPAddress, null, null);
    }

    /**
    *Prints the storage array instance; capacities are printed only when given.
    **/
    public CIMInstance createStorageArrayEx(String name, String elementName,
        String cn, String cimClassName,
        String arrayType, String arrayVendor,
        String arrayModel, String supportedRAIDtypes,
        long totalLuns, String arrayIPAddress,
        UnsignedInt64 tTotalCapacity,
        UnsignedInt64 tTotalUnusedCap
        ) throws ESMException {

        mTracer.entering(this);

      
		// The name argument becomes the printed class name, while the Name property prints cn; the
		// stored value is never built from either.
		System.out.println( "instance of  " +name + " { \n" + 
			   "\tName = \"" +cn + "\";\n" +
			   "\tElementName = \"" +elementName + "\";");

		System.out.println("\tArrayType = \"" +arrayType + "\";\n" +
			   "\tArrayVendor = \"" + arrayVendor + "\";");	

		System.out.println("\tArrayModel = \"" +arrayModel + "\";\n" +
			   "\tArrayIPAddress = \"" + arrayIPAddress + "\";");	
				   
		System.out.println("\tUniqueIdentifier = \"" +elementName + "\";\n" +
			   "\tSupportedRAIDTypes = \"" + supportedRAIDtypes + "\";");	

      // A null capacity leaves its line out entirely rather than printing "null", so the
      // three-argument-short createStorageArray output has no capacity lines.
      if (null != tTotalCapacity)
		System.out.println("\tTotalCapacity = \"" +tTotalCapacity.toString() + "\";");
	  if (null != tTotalUnusedCap)
		System.out.println("\tTotalUnusedCapacity = \"" +tTotalUnusedCap.toString() + "\";");
					   
		// The closing brace is printed here, so TotalLuns and CreationClassName must stay the last
		// properties of the block.
		System.out.println("\tTotalLuns = \"" +(new Long(totalLuns)).toString() + "\";\n" +
							"\t" +"CreationClassName" +" = \"" + cimClassName + "\"" +";\n" + "\t}\n" );

        mTracer.exiting(this);
        // Callers get a fresh empty instance with no object path or properties; anything that
        // reads keys from it sees nothing set.
        return new CIMInstance();
    }

    /**
     * Prints the
     * StorEdge_RM_LogicalVolume instance
     * without a RAID level.
     *@return An empty instance.
     *@throws ESMException API Exceptions.
     **/
    public CIMInstance createLogicalVolume(
        UnsignedInt64 totalCapacity,
        String systemCn, String systemName, String cn, String deviceID,
        String elementName, String name) throws
        ESMException {
        return createLogicalVolumeEx(
            totalCapacity, systemCn, systemName,
            cn, deviceID, elementName, name, null);
    }

    /**
     * Prints the
     * StorEdge_RM_LogicalVolume instance;
     * the RAID level is printed only when given.
     *@return An empty instance.
     *@throws ESMException API Exceptions.
     **/
    public CIMInstance createLogicalVolumeEx(
        UnsignedInt64 totalCapacity,
        String systemCn, String systemName,
        String cn, String deviceID, String elementName, String name,
        String raidType) throws
        ESMException {

        mTracer.entering(this);
 
		System.out.println( "instance of  StorEdge_RM_LogicalVolume { \n" + 
			"\tName = \"" +name + "\";\n" +
			"\tElementName = \"" +elementName + "\";");	   

	    // totalCapacity has no null check, so a null value throws NullPointerException here,
	    // unlike raidType below.
	    System.out.println("\tTotalCapacity = \"" +totalCapacity.toString() + "\";");

	    	System.out.println("\tCreationClassName = \"" +cn + "\";\n" +
			   "\t" +"SystemName" +" = \"" + systemName  + "\";");

	    	System.out.println("\tSystemCreationClassName = \"" + systemCn  + "\";\n" + 
			   "\t" +"DeviceID" +" = \"" + deviceID  + "\";");

	    // Without a RAID type the RaidLevel line is left out and the block closes straight after
	    // DeviceID.
	    if (null != raidType)
	    {
	    	System.out.println("\tRaidLevel = \"" + raidType  + "\";");
	    }
            System.out.println("\t}\n");

        mTracer.exiting(this);
        return new CIMInstance();
    }

    public CIMInstance createDiskDrive(String ssID, String systemCn, String cn, String deviceID)
        throws ESMException {
        mTracer.entering(this);
 
	    // Name prints deviceID, SystemName prints systemCn and SystemCreationClassName prints
	    // ssID, so the labels follow argument position, not argument names.
	    System.out.println( "instance of  StorEdge_RM_DiskDrive { \n" + 
			"\tName = \"" +deviceID + "\";");	   

	    System.out.println("\tCreationClassName = \"" +cn + "\";\n" +
			   "\t" +"SystemName" +" = \"" + systemCn  + "\";");

	    System.out.println("\tSystemCreationClassName = \"" + ssID  + "\";");

        System.out.println("\t}\n");
        // This method traces entry and exit, like the other create methods.
        mTracer.exiting(this);
        return new CIMInstance();
    }

    /**
    *Prints the Fiber Channel Port instance.
    **/
    public CIMInstance createFCPort(String ssID, String systemCn, String cn, String deviceID, String elementN)
        throws ESMException {

        mTracer.entering(this);
	    System.out.println( "instance of  CIM_FCPort { \n" + 
			"\tElementName = \"" + elementN + "\";");	   

	   System.out.println("\tCreationClassName = \"" +cn + "\";\n" +
			   "\t" +"SystemName" +" = \"" + systemCn  + "\";");

	   System.out.println("\tSystemCreationClassName = \"" + ssID  + "\";\n" + 
			   "\t" +"DeviceID" +" = \"" + deviceID  + "\";");
	   System.out.println("\t}\n");
       mTracer.exiting(this);
        return new CIMInstance();
    }

    /**
     * Prints an empty SystemDevice
     * association.
     *@throws ESMException API Exceptions.
     */
    public CIMInstance createSystemDeviceEX(
        CIMInstance systemInst,
        CIMInstance deviceInst) throws ESMException {
        mTracer.entering(this);

        {
            // Neither argument is read; the association is printed with no properties.
            System.out.println("instance of  CIM_SystemDevice {}\n");
		
		}
        mTracer.exiting(this);
        return new CIMInstance();
    }

    public CIMInstance createMediaPresentEX(
        CIMInstance systemInst,
        CIMInstance deviceInst) throws ESMException {

        mTracer.entering(this);

        {
            System.out.println("instance of  CIM_MediaPresent {}\n");
		
		}
        mTracer.exiting(this);
        return new CIMInstance();
    }

    /**
     * Returns an empty instance.
     */
    private CIMInstance getInstanceOf(String classStr, String[] props) throws
        CIMInstanceFailureException {
        mTracer.entering(this);
        // classStr and props are ignored, and no exit trace is written before returning.
        CIMInstance rval = new CIMInstance();
        return rval;
    }

    /**
     * Used to trace all created instane objects
     */
    private void traceCreatedInstance(CIMInstance x) {
        // The object path is only built when fine tracing is on, and the full MOF only at finest.
        if (mTracer.isFine()) {
            mTracer.fineESM(this, "Created Instance of : " +
                x.getObjectPath());
        }
        if (mTracer.isFinest()) {
            mTracer.finestESM(this, "MOF for Created instance /n" +
                x.toMOF());
        }
    }

  
  public void createAliasEntryInstance( String reportedEsmIdentity,
                                        String esmIdentityAlias,
                                        String associatedObjectType )
    throws ESMException {

        mTracer.entering(this);

		// Alias entries are only printed; the method returns nothing, so no instance is made.
		System.out.println( "instance of  StorEdge_RM_AliasEntry { "); 
			
		System.out.println("\tReportedESMIdentity = \"" +reportedEsmIdentity + "\";\n" +
							"\t" + "ESMIdentityAlias" +" = \"" + esmIdentityAlias  + "\";");

		System.out.println("\tAssociatedObjectType = \"" +associatedObjectType + "\";");

        System.out.println("\t}\n");

        mTracer.exiting(this);       
        return ;  
    }

}
