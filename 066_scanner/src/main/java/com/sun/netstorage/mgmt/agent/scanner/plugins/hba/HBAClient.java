package com.sun.netstorage.mgmt.agent.scanner.plugins.hba;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.CIMValueMissingException;
import com.sun.netstorage.mgmt.agent.scanner.ARPC.ARPSAutoClient;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

/**
 * This class logs into a list of HBASCSIControllers , gets a list of all the
 * Sun_NWS_HBA_xxxx instances from the HBAAgent and save them in a HashMap.
 */
public class HBAClient
{
    /**
     * Shared by every query this client makes; it must be non-null before any public method runs,
     * because both query paths dereference it without a check.
     */
    protected ESMOMUtility eSMOMUtil = null;

    /**
     * JobID of the scanner.
     */
    protected String JobID = null;

    /**
     * Full URL - http://hostname/jobid
     */
    protected String FullURL = null;

    /**
     * Protocol - http/https
     */
    protected String ConnectionProtocol = null;

    /**
     * Username - for authentication
     */
    protected String UserName = null;

    /**
     * Password - for autehntication
     */
    protected String PassWord = null;

    /**
     * Server URL - ends with /fcgi-bin/
     */
    protected String AgentURL = null;

    /**
     * Constructor
     *
     * @param jobID JobID of the scanner
     * @param fullURL Full URL
     * @param connectionProtocol Protocol
     * @param userName Username for authentication
     * @param passWord Password for authentication
     * @param eSMOMUtil ESMOMUtility instance
     */
    public HBAClient( String jobID ,
                      String fullURL ,
                      String connectionProtocol ,
                      String userName ,
                      String passWord ,
                      ESMOMUtility eSMOMUtil )
    {
        // The constructor stores the credentials and URL as given and does not validate them; a
        // bad value only shows up when the first ARPSAutoClient query fails.
        this.JobID = jobID;
        this.FullURL = fullURL;
        this.ConnectionProtocol = connectionProtocol; //Protocol
        this.UserName = userName; //adminuser
        this.PassWord = passWord; //adminPassword
        this.eSMOMUtil = eSMOMUtil; //eSMOMUtil

        StringBuffer appended_fullURL = new StringBuffer();
        appended_fullURL.append( FullURL );
        appended_fullURL.append( "/fcgi-bin/" );
        this.AgentURL = appended_fullURL.toString();
    }

    /**
     * This method gets a list of all the HBA SCSI Controllers from the
     * HBAAgent.
     *
     * @return Enumeration Returns an enumeration of the HBA SCSI Controllers.
     * An enumeration of SCSI Controller instances is used instead of a list
     * of controller names so that other attributes can be queried.
     *
     * @exception ESMException if the controller query fails
     */
    public Enumeration getHBASCSIControllers() throws ESMException
    {
        //create a enumeration for HBA SCSI Controller
        CIMObjectPath scsiControllerPath = null;

        // Goes through the instance field, so a null utility given to the constructor fails here
        // with a NullPointerException rather than as an ESMException.
        ESMOMUtility tESMOMUtil = this.eSMOMUtil;

        // This tag and the namespace below must match the values used in getHBAAttachedPorts,
        // because both methods query the same agent.
        String agentTag = "hbaagent";

        //Connect to the HBAAgent
        scsiControllerPath = tESMOMUtil.generateObjectPath(
                                      "Sun_NWS_HBA_Agent",
                                      null ); //hostname
        // A new client is created for every call, so nothing is cached between scans and each call
        // is a fresh round trip to the agent.
        ARPSAutoClient tempHBAAutoClient = new ARPSAutoClient( JobID, AgentURL,
                                "\\root\\esmv2",
                                ConnectionProtocol,
                                UserName,
                                PassWord,
                                scsiControllerPath,
                                agentTag );

        //Get the list of all HBA SCSI Controllers
        String controllerQuery =
            "SELECT path FROM Sun_NWS_HBA_Agent";
        // Failure is reported through the returned severity and not as an exception, so the check
        // below is the only thing that stops an empty or partial report from being returned.
        ESMResult results =
                tempHBAAutoClient.quickScanResult( controllerQuery );

        //If getting the list of HBA SCSI Controllers fails
        if ( results.getSeverity() == 'F' )
        {
            // Wrapping the result keeps its message key and severity for the caller; the debug
            // text adds the agent URL that was queried.
            ESMException ex = new ESMException( results );
            // Sized for the fixed text plus the URL, which avoids regrowing the buffer for typical
            // lengths; the size is only a hint.
            StringBuffer debugBuffer = new StringBuffer(
			128 + AgentURL.length() );
            debugBuffer.append( "Failed to get list of HBA SCSI ");
            debugBuffer.append( "Controllers for " );
            debugBuffer.append( AgentURL );
            ex.addDebugMessage( debugBuffer.toString() );
            throw ex;
        }
        // Reached only when the severity is not 'F'. The enumeration can be empty when the agent
        // reports no controllers, and the caller's loop then does nothing.
        return tempHBAAutoClient.getReport();
    }

    /**
     * This method
     * (a) gets a list of all the HBA SCSI Controller instances, from the
     *     HBAAgent,
     * (b) collects the HBA instances of each controller and
     * (c) finds the associated ArraySCSIControllers for the given node WWN
     *     or device path
     *
     * @param nodeWwn  node WWN of interest, may be null
     * @param devPath  device path of interest, used when nodeWwn is null
     * @param singleHBASCSIController  if set to true, the plugin exits without
     * processing remaining HBASCSIControllers once it finds a HBASCSIController
     *     associated with the given node WWN / path.
     * @param singleArraySCSIController  if set to true, the plugin exits without
     * processing remaining ArraySCSIControllers once it finds a
     * ArraySCSIController associated with the given node WWN / path.
     *
     * @return A HashMap which contains the HBASCSIControllerName and
     * ArraySCSIControllerName vectors, or null if nothing was found
     *
     * @exception ESMException if a query to the HBAAgent fails
     */
    public HashMap getHBAAttachedPorts(
                        String nodeWwn,
                        String devPath,
                        boolean singleHBASCSIController,
                        boolean singleArraySCSIController)
        throws ESMException
    {
        // These lists are reused for every controller: they are cleared at the top of each pass
        // and put into allInstances by reference, so a traversal must finish before the next pass
        // clears them.
        ArrayList HBAScsiinterface = new ArrayList();
        ArrayList HBAStorage = new ArrayList();
        ArrayList HBAControledBy = new ArrayList();
        ArrayList HBAScsiController = new ArrayList();
        ArrayList HBALogicalPort = new ArrayList();
        ArrayList HBAMemberOfColl = new ArrayList();
        ArrayList HBAFCPort = new ArrayList();
        ArrayList HBADeviceId = new ArrayList();

        // Holds one entry of the local controller name for each array controller found, so it
        // stays index-aligned with allArraySCSIControllers.
        Vector allHBASCSIControllers = new Vector();
        // Stays null until a traversal runs. The final null check relies on this to return null
        // when no controller matched.
        Vector allArraySCSIControllers = null;

        HashMap allPaths = new HashMap();
        HashMap allInstances = new HashMap();

        // The initial value is never read, because each query assigns the result again before
        // checking it.
        ESMResult results = ESMResult.SUCCESS;

        ESMOMUtility eSMOMUtil = this.eSMOMUtil;

        String agentTag = "hbaagent";

        //Entire list of HBASCSIControllers
        CIMObjectPath scsiControllerPath = null;
        // Filled from getHBASCSIControllers, which throws on a failed query; an empty enumeration
        // makes the method return null.
        Enumeration allHBAControllers = null;

        //Name of the local HBASCSIController
        String currentControllerName = null;

        // Set only when singleHBASCSIController is true, and it ends the outer loop after the
        // first matching controller.
        boolean foundInterface = false;
        // Must be reset after each match, otherwise a later controller that does not match would
        // still be treated as a match and would store stale lists.
        boolean foundNode = false;

        // Uses the static form of generateObjectPath, while getHBASCSIControllers calls it through
        // the instance; both build the same agent path.
        scsiControllerPath =
                ESMOMUtility.generateObjectPath(
                        "Sun_NWS_HBA_Agent",
                        null ); //hostname

        //Get a list of all HBASCSIControllers
        allHBAControllers = getHBASCSIControllers();

        //Loop through the list of local HBASCSIControllers(i.e. one at a
        //time) and check whether the local HBASCSIController is associated
        //with the given node WWN /device path. If yes then find out the
        //ArraySCSIController associated with given path
        while(allHBAControllers.hasMoreElements() && !foundInterface)
        {
            //Clear the ArrayLists prior to their reuse
            allInstances.clear();
            // Cleared before each controller so that instances from an earlier controller cannot
            // reach this controller's traversal.
            HBAScsiinterface.clear();
            HBAStorage.clear();
            HBAControledBy.clear();
            HBAScsiController.clear();
            HBALogicalPort.clear();
            HBAMemberOfColl.clear();
            HBAFCPort.clear();
            HBADeviceId.clear();

            // Every element is assumed to be a CIMInstance; any other type causes a
            // ClassCastException that is not caught here.
            CIMInstance currentHBAController =
                    (CIMInstance) allHBAControllers.nextElement();
            // Only CIMValueMissingException is caught, and it is rethrown unchanged, so every
            // exception reaches the caller.
            try
            {
                //Get the Name of the local HBASCSIController
                CIMValue cv = null;
                // If Name is missing, currentControllerName keeps the previous controller's name,
                // which would then be reported against this controller's array controllers.
                cv = eSMOMUtil.getValueFromInstance( currentHBAController,
                                                     "Name", false, false );
                if ( cv != null && !cv.isNullValue() )
                {
                    currentControllerName = (String)cv.getValue();
                }
                //Determine if the current HBASCSIController is associated with
                //the node WWN /device path

                //Get a list of all devicenames associated with the local
                //HBASCSIController
                Vector tempDevices = null;
                // Stays -1 unless the descriptions contain the "/device path" label; in that case
                // the controller is skipped and no query is sent.
                int pathIndex = -1;
                boolean hasDeviceNumber = false;
                //Get IdentifyingDescription and OtherIdentifyingInfo to extract
                //the devicepath
                cv = eSMOMUtil.getValueFromInstance( currentHBAController,
                                                 "IdentifyingDescriptions",
                                                 false, false );
                // The same position in OtherIdentifyingInfo holds the value for the label found
                // here, so the index of "/device path" picks the path value.
                if ( cv != null && !cv.isNullValue() && cv.isArrayValue() )
                {
                    // Entries are matched with toString and compareTo, so the comparison is exact
                    // and case-sensitive.
                    tempDevices = (Vector) cv.getValue();
                    boolean foundPath = false;
                    for ( int j = 0; j < tempDevices.size(); j++ )
                    {
                        if ( 0 == (tempDevices.get(j)).toString().
                                      compareTo( "/device path" ))
                        {
                            // If the label appears more than once, the last occurrence wins
                            // because the loop does not break.
                            pathIndex = j;
                            foundPath = true;
                        }

                        // foundPath stays set for the rest of the loop, so finding "/device path"
                        // on its own is enough to set hasDeviceNumber; "Controller Number" is not
                        // required.
                        if ( 0 == ( tempDevices.get(j)).toString().
                                   compareTo( "Controller Number" ) ||
				foundPath == true )
                        {
                            hasDeviceNumber = true;
                        }
                    }
                }

                //use tempDevices to determine the order in OtherIdentifyingInfo
                if ((pathIndex >= 0) && (hasDeviceNumber == true))
                {
                    //Find the corresponding otherIdentifyingInfo
                    Vector tempDevicePath = null;
                    cv = eSMOMUtil.getValueFromInstance( currentHBAController,
                                                 "OtherIdentifyingInfo",
                                                 false, false );
                    // Only a non-empty size is checked, so if OtherIdentifyingInfo is shorter than
                    // pathIndex + 1, the get below throws ArrayIndexOutOfBoundsException.
                    if ( cv != null && !cv.isNullValue() && cv.isArrayValue() )
                    {
                        tempDevicePath = (Vector) cv.getValue();

                        if ( 0 < tempDevicePath.size() )
                        {
                            // The value is put into the query without escaping, so a quote inside
                            // the path breaks the query text.
                            String pathKey = tempDevicePath.get(
                                             pathIndex ).toString();

                            //Connect to the Sun_NWS_HBA_Agent to
                            //get the HBA instances associated with
                            //the given device path
                            StringBuffer queryBuffer =
                                new StringBuffer(
                                    "SELECT * FROM Sun_NWS_HBA_Agent");
                            // For example, path "/dev/cfg/c1" produces: SELECT * FROM
                            // Sun_NWS_HBA_Agent WHERE path = '/dev/cfg/c1'.
                            queryBuffer.append(" WHERE");
                            queryBuffer.append(" path = '");
                            queryBuffer.append(pathKey);
                            queryBuffer.append("'");
                            String hbaQuery = queryBuffer.toString();
                            // Built with the same agent path and tag as the controller query, but
                            // a new client is made for each controller.
                            ARPSAutoClient tempHBAAutoClient =
                                new ARPSAutoClient(
                                    JobID,
                                    AgentURL,
                                    "\\root\\esmv2",
                                    ConnectionProtocol,
                                    UserName,
                                    PassWord,
                                    scsiControllerPath,
                                    agentTag );

                            //Get the list of HBA instances
                            results = tempHBAAutoClient.quickScanResult(
                                                              hbaQuery);
                            //If getting the list of HBA instances fails
                            if ( results.getSeverity() == 'F' )
                            {
                                // A failed instance query for any one controller ends the whole
                                // scan; the controllers after it are not tried.
                                ESMException ex =
                                    new ESMException( results );
                                StringBuffer debugBuffer =
                                    new StringBuffer(
				    128 + AgentURL.length() );
                                debugBuffer.append( "Failed to get list " +
                                                "of HBAs ");
                                debugBuffer.append( AgentURL );
                                ex.addDebugMessage(
                                           debugBuffer.toString() );
                                throw ex;
                            }

                            // Every returned instance is sorted by class name, ignoring case;
                            // instances of other classes are dropped.
                            Enumeration hbaInstances =
                                    tempHBAAutoClient.getReport();

                            //Sort the returned instances by class
                            while(hbaInstances.hasMoreElements())
                            {
                                CIMInstance currentInstance =
                                        (CIMInstance)
                                        hbaInstances.nextElement();
                                String classname =
                                    currentInstance.getClassName();
                                String currentObjectPath =
                                    currentInstance.
                                    getObjectPath().toString();

                                //if instance is of
                                //"Sun_NWS_HBA_SCSIInterface" class,
                                //extract all the array members
                                if ( "Sun_NWS_HBA_SCSIInterface"
                                     .equalsIgnoreCase(classname))
                                {
                                    // Every SCSIInterface is kept, whether or not it matches,
                                    // because the devPath traversal scans the whole list again.
                                    HBAScsiinterface.add(
                                       currentInstance);
                                    cv = null;
                                    String devPathFromCIM = "";
                                    cv = eSMOMUtil.
                                        getValueFromInstance(
                                           currentInstance,
                                           "DevPath", false, false );
                                    if ( cv != null &&
                                         ! cv.isNullValue() )
                                    {
                                        devPathFromCIM = (String) cv.
                                            getValue();

                                        // The DevPath match is exact and case-sensitive. Together
                                        // with the InstanceID check below, either a devPath match
                                        // or a nodeWwn match marks the controller as matched.
                                        if ((devPath != null) &&
                                       (0 == devPathFromCIM.compareTo(
                                       devPath)))
                                        {
                                            //Since this is the right
                                            //local controller
                                            foundNode = true;
                                        }
                                    }
                                }
                                // end if ( "Sun_NWS_HBA_SCSIInterface" ==
                                //                                classname)

                                //if instance is of
                                //"Sun_NWS_HBA_StorageVolume" class,
                                //extract all the connection groups
                                if ( "Sun_NWS_HBA_StorageVolume"
                                     .equalsIgnoreCase(classname))
                                {
                                    HBAStorage.add(currentInstance);
                                }

                                //if instance is of
                                //"Sun_NWS_HBA_ControlledBy" class,
                                //extract all the members of a given
                                //connection group
                                if ( "Sun_NWS_HBA_ControlledBy"
                                     .equalsIgnoreCase(classname))
                                {
                                    HBAControledBy.add(
                                       currentInstance);
                                }

                                //if instance is of
                                //"Sun_NWS_HBA_SCSIController" class,
                                //extract all the array controllers
                                if ( "Sun_NWS_HBA_SCSIController"
                                     .equalsIgnoreCase(classname))
                                {
                                    HBAScsiController.add(
                                       currentInstance);
                                }

                                //if instance is of
                                //"Sun_NWS_HBA_LogicalPortGroup" class,
                                //extract all the Logical Port Groups
                                if ( "Sun_NWS_HBA_LogicalPortGroup"
                                     .equalsIgnoreCase(classname))
                                {
                                    // Every port group is kept for the nodeWwn traversal, which
                                    // looks up the matching group again by InstanceID.
                                    HBALogicalPort.add(
                                       currentInstance);
                                    cv = null;
                                    String psIdent = "";
                                    cv = eSMOMUtil.
                                        getValueFromInstance(
                                           currentInstance,
                                           "InstanceID", false, false );
                                    if ( cv != null &&
                                         ! cv.isNullValue() )
                                    {
                                        psIdent = (String)
                                            cv.getValue();
                                    }
                                    // The WWN match ignores case, which matches the comparison in
                                    // traverseForSCSIControllerNameFromNodeWWN.
                                    if ((nodeWwn != null) &&
                                   (true == psIdent.equalsIgnoreCase(
                                             nodeWwn)))
                                    {
                                        //Since this is the right
                                        //local controller
                                        foundNode = true;
                                    }
                                }

                                //if instance is of
                                //"Sun_NWS_HBA_MemberOfCollection"
                                //class,
                                //extract all the FC Links
                                if (
                                "Sun_NWS_HBA_MemberOfCollection".equalsIgnoreCase(
                                                         classname))
                                {
                                    HBAMemberOfColl.add(
                                       currentInstance);
                                }

                                //if instance is of
                                //"Sun_NWS_HBA_FCPort" class,
                                //extract all the HBA Ports
                                if ( "Sun_NWS_HBA_FCPort"
                                     .equalsIgnoreCase(classname))
                                {
                                    HBAFCPort.add(currentInstance);
                                }
                                //if instance is of "Sun_NWS_HBA_DeviceIdentity"
                                //class,
                                //extract all the identities
                                if ("Sun_NWS_HBA_DeviceIdentity"
                                    .equalsIgnoreCase(classname))
                                {
                                    HBADeviceId.add(currentInstance);
                                }
                            }//while
                        }//if ( 0 < tempDevicePath.size() )
                    }//if ( cv != null && !cv.isNullValue() && cv.isArrayValue() )
                }//if ((pathIndex >= 0) && (hasDeviceNumber == true))

            }//try

            catch( CIMValueMissingException cventex )
            {
                // Rethrown unchanged; the catch only lets this exception type out of the try
                // block.
                throw cventex;
            }

            //If we have found a matching HBA instances, then we retreive the
            //Sun_NWS_HBA_SCSIController instance from which the
            //HBASCSIControllerName and ArraySCSIControllerName can be
            //retreived

            if(true == foundNode)
            {
                // When this is false, scanning goes on and later matches are appended to both
                // result vectors, which stay index-aligned.
                if (true == singleHBASCSIController )
                        foundInterface = true;

                // The lists are stored by reference, so the traversal below sees the current
                // controller's data, and the next pass clears them.
                allInstances.put(
                         "Sun_NWS_HBA_SCSIInterface",
                         HBAScsiinterface);

                allInstances.put(
                     "Sun_NWS_HBA_StorageVolume",
                     HBAStorage);

                allInstances.put(
                         "Sun_NWS_HBA_ControlledBy",
                         HBAControledBy);

                allInstances.put(
                     "Sun_NWS_HBA_SCSIController",
                     HBAScsiController);

                allInstances.put(
                         "Sun_NWS_HBA_LogicalPortGroup",
                         HBALogicalPort);

                allInstances.put(
                     "Sun_NWS_HBA_MemberOfCollection",
                     HBAMemberOfColl);

                allInstances.put(
                         "Sun_NWS_HBA_FCPort",
                         HBAFCPort);

                allInstances.put(
                     "Sun_NWS_HBA_DeviceIdentity",
                     HBADeviceId);

                //Get the ArraySCSIController name
                if ( allInstances.size() > 0)
                {
                    Vector foundControllers = null;
                    //If nodeWwn has been passed in then retrieve the Array
                    //Controller from that
                    if (nodeWwn != null)
                    {
                        foundControllers =
                            traverseForSCSIControllerNameFromNodeWWN(
                                nodeWwn,
                                allInstances,
                                singleArraySCSIController);
                    }
                    else
                    {
                      // Can only be reached when foundNode was set, and that needs nodeWwn or
                      // devPath, so in practice the return null is not reached.
                      if (devPath != null)
                      {
                        foundControllers =
                          traverseForSCSIControllerNameFromDevPath(
                                    devPath,
                                    allInstances,
                                    singleArraySCSIController);
                      }
                      else  //Could not find nodeWWN/devPath params.
                        return null;
                    }

                    // Adds one copy of the controller name for each array controller found, so the
                    // two result vectors line up by index.
                    if (allArraySCSIControllers == null)
                    {
                        allArraySCSIControllers = new Vector();
                    }
                    allArraySCSIControllers.addAll(foundControllers);

                    for (int i = 0; i < foundControllers.size(); i++)
                    {
                        allHBASCSIControllers.add(
                            currentControllerName);
                    }

                    //Since we are refreshing the allInstances HashMap
                    foundNode = false;
                }
            }
        }//while

        //If the input node WWN/devDpath is not found
        if ((allArraySCSIControllers == null) ||
            (allHBASCSIControllers == null))
        {
            return null;
        }
        else
        {
            // These keys are how the caller reads the results; each maps to a Vector of equal
            // length.
            allPaths.put("HBASCSIControllerName", allHBASCSIControllers);
            allPaths.put("ArraySCSIControllerName",allArraySCSIControllers);
        }

        return allPaths;
    }//getHBAAttachedPorts

    /**
     * This method collects the permanent addresses of the FC ports that are
     * members of the logical port group with the given node WWN.
     *
     * @param nodeWwn the node WWN of the FC Port
     * @param allInstances HashMap of all the instances of interest
     * @param singleArraySCSIController if set to true, the method returns
     * as soon as one port group has yielded an address.
     *
     * @return A vector of the permanent addresses found
     *
     * @exception ESMException
     */
    private Vector traverseForSCSIControllerNameFromNodeWWN(
                        String nodeWwn,
                        HashMap allInstances,
                        boolean singleArraySCSIController)
                        throws ESMException
    {
        //Local variables
        String PortGroupPath = "";
        // Not reset for each port group, so a group without InstanceID is compared using the
        // previous group's ID.
        String instanceID = "";
        CIMValue cv = null;

        //Array for storing the Array SCSIController names
        Vector arrayControllerNames = new Vector();

        String        memberPath = "";
        String        collectionPath = "";

        // All three lists are assumed to be present in allInstances; getHBAAttachedPorts always
        // puts them, though they may be empty.
        ArrayList logicalPortGroup = (ArrayList)allInstances.
                                    get("Sun_NWS_HBA_LogicalPortGroup");

        ArrayList memberOfCollection = (ArrayList)allInstances.
                                    get("Sun_NWS_HBA_MemberOfCollection");

        ArrayList hbaFCPorts =
            (ArrayList) allInstances.get("Sun_NWS_HBA_FCPort");

        // Finding the Host Ports that correspond to the nodeWwn. The
        // associations are:
        //
        // HostPortGroup --> MemberOfCollection --> hostPorts
        //
        //Loop through all the PortGroups
        for(int portGroupProcessed = 0 ;
                portGroupProcessed < logicalPortGroup.size();
                portGroupProcessed++)
        {
            boolean foundController = false;
            CIMInstance currentPortGroup =
                (CIMInstance)logicalPortGroup.get(portGroupProcessed);
            cv = null;
            cv = eSMOMUtil.getValueFromInstance(currentPortGroup,
                                                "InstanceID", false, false );
            if ( cv != null && ! cv.isNullValue())
            {
                instanceID = (String) cv.getValue();
            }

            //Find the controller that has the right node WWN
            if( true == instanceID.equalsIgnoreCase(nodeWwn) )
            {
                PortGroupPath = currentPortGroup.
                        getObjectPath().toString();
                //find the port that is associated with this
                //connection.
                int s;
                // s is declared outside the loop so it can be used after the loop to remove the
                // member that matched.
                for(s = 0; s < memberOfCollection.size(); s++)
                {
                     CIMInstance currentMember =
                              (CIMInstance) memberOfCollection.get(s);

                     cv = null;
                     cv = eSMOMUtil.getValueFromInstance( currentMember,
                                                          "Collection",
                                                          false, false );
                     if ( cv != null && ! cv.isNullValue() )
                     {
                         // Association references are trimmed to match the object-path text: the
                         // first 14 characters are dropped and a leading quote is added. A value
                         // shorter than 14 characters throws StringIndexOutOfBoundsException.
                         String tmpVal = (cv.getValue().
                                                      toString());
                         //strip the first 14 characters of the path
                         collectionPath = '"' + tmpVal.substring(14);
                     }

                     //If this member is associated with this PortGroup
                     if( 0 == collectionPath.compareTo(PortGroupPath))
                     {
                          cv = null;
                          cv = eSMOMUtil.getValueFromInstance( currentMember,
                                                               "Member",
                                                               false, false );
                          if ( cv != null && ! cv.isNullValue() )
                          {
                              String tmpVal = (cv.getValue().
                                                      toString());
                              //strip the first 14 characters of the path
                              memberPath = '"' + tmpVal.substring(14);
                          }

                          //Got the member path, proceed to get the right
                          //FCPort Instance-

                          //Loop through all the HBA ports
                          //Find which of the ports has the right member path
                          for(int v = 0; v < hbaFCPorts.size(); v++)
                          {
                              CIMInstance fcPort =
                                      (CIMInstance) hbaFCPorts.get(v);
                              String fcPortPath = fcPort.getObjectPath().
                                                          toString();

                              // An exact string match between the object path and the trimmed
                              // reference; any difference in formatting makes the match fail
                              // silently.
                              if ( 0 == fcPortPath.compareTo(memberPath) )
                              {
                                  cv = null;
                                  cv = eSMOMUtil.getValueFromInstance(
                                             fcPort, "PermanentAddress",
                                             false, false );
                                  if ( cv != null && ! cv.isNullValue() )
                                  {
                                      // Only the first FC port that matches and has a
                                      // PermanentAddress is taken for each member.
                                      arrayControllerNames.add(cv.getValue());
                                      foundController = true;
                                      break;
                                  }
                              }
                          }
                          //Found the connection
                          if(true == foundController)
                          {
                              break;
                          }
                     }
                }

               //Found the connection
               if( true == foundController )
               {
                    //remove the matched member from the list
                    memberOfCollection.remove(s);

                    // If singleArraySCSIController is set to true,
                    // stop here
                    if ( true == singleArraySCSIController)
                    {
                        // Returns after the first port group that yields an address. Otherwise
                        // every matching group is searched.
                        return arrayControllerNames;
                    }
                }

         }//if( true == instanceID.equalsIgnoreCase(nodeWwn) )
     } //for
    return arrayControllerNames;
  }


    /**
     * This method finds the names of the SCSI Controllers associated with
     * the SCSIInterface that has the given device path:
     * SCSIInterface --> StorageVolume --> ControlledBy --> SCSIController
     *
     * @param devPath the device path of interest
     * @param allInstances HashMap of all the instances of interest
     * @param singleArraySCSIController if set to true, the method returns
     * as soon as one controller name has been found.
     *
     * @return deviceLabels A vector of the controller names found
     *
     * @exception ESMException
     */
    private Vector traverseForSCSIControllerNameFromDevPath(
                        String devPath,
                        HashMap allInstances,
                        boolean singleArraySCSIController)
        throws ESMException
    {
        //Local variables
        CIMValue cv = null;
        String dependentPath = "";
        String iPath = "";
        //Vector of the controller names found
        Vector deviceLabels = new Vector();

        //Retrive the "Sun_NWS_HBA_SCSIInterface" instances
        ArrayList scsiInterface = (ArrayList)allInstances.
                                        get("Sun_NWS_HBA_SCSIInterface");

        //find the SCSIIntereface instance specified in the devPath.
        for(int getSCSIInt=0;getSCSIInt < scsiInterface.size();
                      getSCSIInt++)
        {
            boolean foundController = false;
            CIMInstance scsiIntInst =(CIMInstance)scsiInterface.get(getSCSIInt);
            // Both variables are read from the same DevPath property, so the two comparisons below
            // always agree.
            String permDevPath = "";
            String scsiDevPath = "";
            cv = null;

            //Extract DevPath value
            cv = eSMOMUtil.getValueFromInstance( scsiIntInst, "DevPath",
                                                 false, false );
            if ( cv != null && ! cv.isNullValue() )
            {
                permDevPath = (String) cv.getValue();
            }
            //Extract DevPath value again
            cv = eSMOMUtil.getValueFromInstance( scsiIntInst, "DevPath",
                                                 false, false );
            if ( cv != null && ! cv.isNullValue() )
            {
                scsiDevPath = (String) cv.getValue();
            }
            //If we found the right instance
            if ((0 == devPath.compareTo(permDevPath))||
                (0 == devPath.compareTo(scsiDevPath)))
            {
                cv = null;

                cv = eSMOMUtil.getValueFromInstance( scsiIntInst,
                                                     "Dependent",
                                                     false, false );
                if ( cv != null && ! cv.isNullValue() )
                {
                    String tmpVal = cv.getValue().toString();
                    // The same 14-character trim used for associations; a shorter value throws
                    // StringIndexOutOfBoundsException.
                    dependentPath = '"' + tmpVal.substring(14);
                }

                //Retrieve the "Sun_NWS_HBA_StorageVolume" instances
                ArrayList storageVolume = (ArrayList) allInstances.
                                          get("Sun_NWS_HBA_StorageVolume");

                //find the StorageVolume instance specified in the dependentPath
                for( int getVolumeIdx = 0 ;
                     getVolumeIdx < storageVolume.size();
                     getVolumeIdx++ )
                {
                    CIMInstance storVolInst =
                        (CIMInstance)storageVolume.get(getVolumeIdx);
                    iPath = storVolInst.getObjectPath().
                                        toString();

                    if( 0 == iPath.compareTo(dependentPath) )
                    {
                        //find Sun_NWS_HBA_ControlledBy instance associated
                        //with the instance StorageVolume
                        ArrayList fcControlledBy =
                            (ArrayList) allInstances.
                                        get("Sun_NWS_HBA_ControlledBy");

                        // Separate locals are used inside this loop, so dependentPath and iPath
                        // keep their values for the remaining volumes and associations.
                        for(int getLunIdx = 0 ;
                           getLunIdx < fcControlledBy .size();
                           getLunIdx++)
                        {
                            CIMInstance controlledByInst =
                                 (CIMInstance)fcControlledBy.get(getLunIdx);
                            String lunDependentPath = "";

                            //if the StorageVolume instance is the dependent in
                            //any of the "Sun_NWS_HBA_ControlledBy" instances
                            cv = null;
                            cv = eSMOMUtil.getValueFromInstance(
                              controlledByInst, "Dependent", false, false );

                            if ( cv != null && !cv.isNullValue() )
                            {
                                String tmpVal =
                                    cv.getValue().toString();

                                //strip the first 14 characters of the path
                                lunDependentPath = '"' + tmpVal.substring(14);
                            }

                            // Compares each ControlledBy Dependent with the volume path to find
                            // the associations for this volume.
                            if(0== iPath.compareTo(lunDependentPath))
                            {
                                String antecedentPath = "";
                                //find the appropriate Controller specified by
                                //the antecedent field of the above
                                //Sun_NWS_HBA_ControlledBy instance
                                cv = null;
                                cv = eSMOMUtil.getValueFromInstance(
                                          controlledByInst, "Antecedent",
                                          false, false );
                                if ( cv != null && !cv.isNullValue() )
                                {
                                    String tmpVal =
                                          cv.getValue().toString();

                                    //strip the first 14 characters of the path
                                    antecedentPath = '"' + tmpVal.substring(14);
                                }

                                //Retrieve the "Sun_NWS_HBA_SCSIController" instances
                                ArrayList scsiController =
                                    (ArrayList)allInstances.
                                             get("Sun_NWS_HBA_SCSIController");

                                //Find a Controller which matches the antecedent path
                                for(int current = 0 ;
                                         current <
                                                        scsiController.size() ;
                                         current++)
                                {
                                    CIMInstance controller =
                                    (CIMInstance)scsiController.get(current);

                                    String controllerPath = controller.getObjectPath().
                                                         toString();

                                    if( 0 == antecedentPath.compareTo(controllerPath) )
                                    {
                                        cv = null;
                                        cv = eSMOMUtil.getValueFromInstance( controller,
                                                       "Name", false, false );

                                        if ( cv != null && ! cv.isNullValue() )
                                        {
                                            // Every matching controller name is added, so when
                                            // singleArraySCSIController is false the same name can
                                            // appear once for each association.
                                            deviceLabels.add(cv.getValue());
                                            //Indicate found
                                            foundController = true;
                                        }
                                        // Each level checks singleArraySCSIController and breaks,
                                        // passing the stop outward until the method returns.
                                        if ( true == singleArraySCSIController &&
                                             foundController )
                                        {
                                            break;
                                        }
                                    }
                                } //for current
                                if ( true == singleArraySCSIController &&
                                     foundController )
                                {
                                    break;
                                }
                            } //if(0== iPath.compareTo(dependentPath))
                        } //for getLunIdx
                        if ( true == singleArraySCSIController &&
                             foundController )
                        {
                            break;
                        }
                    } // if( 0 == iPath.compareTo(dependentPath) )
                }// for getVolumeIdx
                if ( true == singleArraySCSIController && foundController )
                {
                    return deviceLabels;
                }
            }// if ((0 == devPath.compareTo(permDevPath))||
        }
    // An empty vector means nothing matched; the caller still records the match with zero
    // controllers.
    return deviceLabels;
   } //traverseForSCSIControllerNameFromDevPath

    /**
     * Returns a fixed description of this client.
     *
     * @return the description text
     */
    public String toString()
    {
        // A fixed text that includes no URL or credentials.
        return "HBAAutoClient Instance.";
    }
}
