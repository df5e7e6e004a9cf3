package com.sun.netstorage.array.mgmt.sp;

import com.sun.netstorage.array.mgmt.util.StorEdge_InstanceProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.client.CIMOMHandle;

/**
 * Instance provider for StorEdge_6x20PhysicalPackage which represents 
 * the actual physical array or entity and reports its operational status.
 */
public class StorEdge_6x20PhysicalPackage extends StorEdge_InstanceProvider {
    /*
    * Property Names
    */
    private static final String PROP_CREATION_CLASSNAME = "CreationClassName";
    private static final String PROP_MANUFACTURER = "Manufacturer";
    private static final String PROP_MODEL = "Model";
    private static final String PROP_TAG = "Tag";
    private static final String PROP_OPERATIONAL_STATUS = "OperationalStatus";

    /*
     *  Property Values
  */
    private static final String MODEL_PRODUCTION = "StorEdge 6120 Managed Array";

    /**
     * Possible states which Physical Package can be in, mapped to their
     * numeric values in stateMap.
     */
    private static final String UNKNOWN = "UNKNOWN";                                
    private static final String OTHER = "OTHER";                                    
    private static final String OK = "OK";                                          
    private static final String DEGRADED = "DEGRADED";                              
    private static final String STRESSED = "STRESSED";                              
    private static final String PREDICTIVE_FAILURE = "PREDICTIVE FAILURE";          
    private static final String ERROR =  "ERROR";                                   
    private static final String NON_RECOVERABLE_ERROR = "NON RECOVERABLE ERROR";
    private static final String STARTING = "STARTING";                              
    private static final String STOPPING = "STOPPING";                              
    private static final String STOPPED = "STOPPED";                                
    private static final String IN_SERVICE = "IN SERVICE";                          
    private static final String NO_CONTACT = "NO CONTACT";                                                          
    private static final String LOST_COMMUNICATION = "LOST COMMUNICATION";          
    private static final String ABORTED = "ABORTED";                                
    private static final String DORMANT = "DORMANT";                                
    private static final String SUPPORTING_ENTITY_IN_ERROR = "SUPPORTING ENTITY IN ERROR";
    private static final String COMPLETED = "COMPLETED";                            

    /**
     * Keys are the upper-case state names and values are the numeric codes held as strings, so a
     * lookup by name gives a string that getOperationalState parses to an int. Every numeric value
     * from "0" to "17" must also be a valid index into the valMap array in getStatusText, which
     * lists the names in the same order.
     */
    private static HashMap stateMap = new HashMap();
    static {
        // The position of each entry matters only through its value: "3" maps back to valMap[3],
        // which is DEGRADED, so changing a value here without reordering valMap breaks the round
        // trip.
        stateMap.put(UNKNOWN,"0");
        stateMap.put(OTHER,"1");
        stateMap.put(OK,"2");
        stateMap.put(DEGRADED,"3");
        stateMap.put(STRESSED,"4");
        stateMap.put(PREDICTIVE_FAILURE,"5");
        stateMap.put(ERROR,"6");
        stateMap.put(NON_RECOVERABLE_ERROR,"7");
        stateMap.put(STARTING,"8");
        stateMap.put(STOPPING,"9");
        stateMap.put(STOPPED,"10");
        stateMap.put(IN_SERVICE,"11");
        stateMap.put(NO_CONTACT,"12");
        stateMap.put(LOST_COMMUNICATION,"13");
        stateMap.put(ABORTED,"14");
        stateMap.put(DORMANT,"15");
        stateMap.put(SUPPORTING_ENTITY_IN_ERROR,"16");
        stateMap.put(COMPLETED,"17");
    }

    /**
     * Current operational state of the physical package.  Set to UNKNOWN
     * by initialize() and changed through setInstance().
     */
    private static String operStatus = "";

    /*
     * Path of the system state file.
     */
    private String statusFile = "/var/opt/SUNWstade/DATA/system_state";

    public static final String CLASSNAME = "StorEdge_6x20PhysicalPackage";

    public String getClassName()
    {
        return CLASSNAME;
    }
    
    /*
     * We need to be able to retrieve the system status from the state file.
     */
    private String getProductState( String stateFile ) throws IOException   {
        try {
            String ret = getProductState( stateFile, "localhost" );
            return ret;
        } catch( IOException ioe ) {
            WBEMDebug.trace1("Component status file could not be initialized.", ioe);
            throw ioe;
        }
    }
    
    /*
     * Read through the state file to get status.
     * We looking for something starting with sp???
     * Where ??? is one of the strings that should be in the stateMap.
     * If this value exists, then we modify ret otherwise it
     * stays the same.  Once finished going through file, return
     * the ret or if not modified the default of DEGRADED.
     */
    private String getProductState( String stateFile, String hostName )
            throws IOException {
	BufferedReader statReader = null;
        // The default is mixed case, but it is upper-cased on return, so a file with no "sp" line
        // yields "DEGRADED", which matches a key in stateMap.
        String ret = "Degraded";
        // The component name last read from file
        String overAllStat = null;
        // the file instance for the status file
        File sFile = new File( statusFile );
        FileReader tFile = null;

        try {        
            System.out.println(  "Attempting to initialize state file: "
                                + statusFile );
            tFile =  new FileReader( sFile );
            statReader = new BufferedReader( tFile );
        
            // read the first line, expected header.
	        statReader.readLine();  

	    } catch( IOException ioe )  {
            WBEMDebug.trace1("Component status file could not be initialized.", ioe);
            throw ioe;
        }

        // read all data lines
	    while ((overAllStat = statReader.readLine()) != null) {
    		System.out.println(  "Status file reads: " + overAllStat );
            // The prefix test is case-insensitive but indexOf searches for lower-case "sp", so a
            // line starting with "SP" returns -1 and the substring starts at index 1, keeping the
            // second prefix letter. For example "spOK" gives "OK", while "SP OK" gives "P OK".
            if( overAllStat.toLowerCase().startsWith("sp") )   {
                System.out.println( "Returned state is : " + ret );
                ret = overAllStat.substring(   overAllStat.indexOf( "sp" ) + 2,
                                                overAllStat.length() );
                ret = ret.trim();
                System.out.println( "Modified state is now : " + ret );
            }
	    }
        
        // The result is not checked against stateMap, so any text after the prefix is returned
        // as-is in upper case.
        return ret.toUpperCase();
    }


    /**
     * Instance provider implementation, initializes the provider and
     * sets the operational state to UNKNOWN.
     * @param cimom CIMOMHandle based on the creation of this provider.
     */
    public void initialize ( CIMOMHandle cimom )
    {
        final String METHOD = "initialize";

        WBEMDebug.trace1( CLASSNAME + ".initialize entered" );
	    try {
            super.initialize( cimom );
        } catch( CIMException ce ) {
            //Ignore as we are not using the default method.
        }
            
        try {
            // operStatus is static, so every call to initialize on any provider instance resets
            // the shared state to UNKNOWN.
            operStatus = "UNKNOWN";
        } catch( Exception e ) {
            WBEMDebug.trace2(   "Attempt to retrieve Operational State file for " +
                                "Managed Array failed!", e );
            String arg[] = { statusFile };                                
            operStatus = UNKNOWN;
        }

        WBEMDebug.trace1( CLASSNAME + ".initialize exit" );
    }
    
    /**
     * Build the OperationalStatus value from the current operational state.
     * @return a Vector holding the numeric state as UnsignedInt16
     */
    private static Vector getOperationalState()
    {
        // Create a vector to hold the state
        Vector retState = new Vector();

        // Get the int value of the status and wrap it in the UnsignedInt16
        // that CIM uses.
        int transState = Integer.parseInt( (String) stateMap.get( operStatus ) );
        // The numeric code, for example 3 for DEGRADED, is wrapped as the single element of the
        // OperationalStatus array.
        UnsignedInt16 intState = new UnsignedInt16( transState );
        retState.add( intState ); 

        return retState;
    }

    /**
     * Instance Provider implementation, check the class name of the
     * given instance and set OperationalStatus if it is in propertyList.
     * Only OK, DEGRADED, ERROR and LOST COMMUNICATION are accepted.
     * @throws CIMException if the class name is wrong or the state is invalid
     */
    public void setInstance(    CIMObjectPath op, CIMInstance ci, 
                                boolean includeQualifiers, String[] propertyList ) 
                    throws CIMException 
    {       
        final String METHOD = "setInstance";

        WBEMDebug.trace1( CLASSNAME + "." + METHOD + " entered" );

        // Authorization        
        checkAuth( "sunw.nws.provider." + CLASSNAME + ".setInstance" );

        /*
         * Check the keys of the given instance; a CreationClassName
         * other than ours is rejected.
         */     
        Vector inKeys = ci.getObjectPath().getKeys();
        Iterator keyList = inKeys.iterator();
        CIMProperty thisProp;
        while( keyList.hasNext() )  {
            thisProp = (CIMProperty)keyList.next();
            
            // A Tag key is matched but has no effect here; only CreationClassName is checked.
            if( thisProp.toString().equalsIgnoreCase(PROP_TAG) )    {
            }
            // Only a CreationClassName key that is present is compared, so an object path without
            // that key passes the check. The comparison ignores case.
            if( thisProp.getName().equalsIgnoreCase(PROP_CREATION_CLASSNAME) ) {
                if( !thisProp.getValue().getValue().toString().equalsIgnoreCase(CLASSNAME) )   {
                    // This is the wrong class name lets throw the exception that 
                    // we do not have the correct instance.
                    throw new CIMException( "CIM_ERR_INVALID_PARAMETER" );
                }
            }
        }

        // If we have a been passed OperationalStatus set our value; a null
        // propertyList means all properties, which includes OperationalStatus.
        if( propertyList == null )  {
            propertyList = new String[] { PROP_OPERATIONAL_STATUS };
        }
        for( int i = 0; i < propertyList.length; i++ )   {
            if( 
                propertyList[ i ].toString()
                        .equalsIgnoreCase( PROP_OPERATIONAL_STATUS )    ) {
                CIMProperty tempProp = ci.getProperty(PROP_OPERATIONAL_STATUS);
                if( tempProp == null || tempProp.getValue() == null
                    || tempProp.getValue().getValue() == null )
                    throw new CIMException( "CIM_ERR_INVALID_PARAMETER" );
                Vector tempVec = (Vector)tempProp.getValue().getValue();
                // Only the first element of the OperationalStatus array is used; any others are
                // ignored.
                String tempState = ( (UnsignedInt16)tempVec.get(0) ).toString();
                try {
                    // This turns the numeric code into its name, for example "13" into "LOST
                    // COMMUNICATION", and throws for any value not from "0" to "17".
                    tempState = getStatusText( tempState );
                } catch( CIMException e ) {
                    throw e;
                }
                // Only four states may be written. The rest, for example STOPPED, are rejected
                // with CIM_ERR_INVALID_PARAMETER even though they are valid codes.
                if( tempState.equalsIgnoreCase( OK ) 
                    || tempState.equalsIgnoreCase( DEGRADED ) 
                    || tempState.equalsIgnoreCase( ERROR )
                    || tempState.equalsIgnoreCase( LOST_COMMUNICATION ) ) {   
                            // The name is stored in the form getStatusText returns, which always
                            // matches a stateMap key, so getOperationalState can parse it.
                            operStatus = tempState;
                } else {
                    throw new CIMException( "CIM_ERR_INVALID_PARAMETER" );
                }
            }
        }
    }

    /**
     * getPhysicalPackageInstance is not an instance provider method, but is used graeatly
     * within the instance provider method of StorEdge_6x20PhysicalPackage so it will be used
     * here to populate the required instance from the base CIMInstance.  This should
     * always return the same value based on the assumption of only one physical package per
     * namespace.
     * @param cimom the CIMOMHandle instance provided for getting CIMInstance
     * @return StorEdge_6x20PhysicalPackage instance providing the requested Key(s)
     * @throws CIMException passed from the cimom getClass method.
     */
    protected static CIMInstance getPhysicalPackageInstance(    CIMOMHandle cimom,
                                                                String nameSpace ) 
                                                            throws CIMException {
        final String currMethod = "getPhysicalPackageInstance";
        WBEMDebug.trace2( CLASSNAME + "." + currMethod + " entered" );

        CIMInstance ci = null;
        CIMClass ciClass = null;
        try {
            CIMObjectPath cop = new CIMObjectPath( CLASSNAME );
            cop.setNameSpace( nameSpace );
            ciClass = cimom.getClass( cop, false, true, true, null );
            ci = ciClass.newInstance();

            // Static Properties
            ci.setProperty( PROP_CREATION_CLASSNAME, new CIMValue( CLASSNAME ) );
            // Tag is fixed at "1", and getInstance does not compare it, so any non-null Tag finds
            // this same instance.
            ci.setProperty( PROP_TAG, new CIMValue( "1" ) );
            ci.setProperty( PROP_MANUFACTURER, new CIMValue( "Sun Microsystems" ) );
            ci.setProperty( PROP_MODEL, new CIMValue( MODEL_PRODUCTION ) );

                    
            // Dynamic Properties
            ci.setProperty( PROP_OPERATIONAL_STATUS, 
                            new CIMValue( getOperationalState() ) );

        } catch (CIMException e) {
            WBEMDebug.trace2(   CLASSNAME + "." + currMethod +
                                " failed to build " + "instance", e);
            throw e;
        }
        return ci;
    }
    
    /**
     * Instance Provider Implementation, enumeration always returns a single instance
     * being the StorEdge_6x20PhysicalPackage.
     * @return A vector of StorEdge_ physical package instances.
     * @throws CIMException if failure to build one of the instances
     */
    protected Vector enumerate( String nameSpace )  throws CIMException   {

        final String METHOD = "enumerate";

        WBEMDebug.trace1( CLASSNAME + "." + METHOD + " entered" );

        Vector retVec = new Vector();
        try {
                CIMInstance ppInst = 
                    getPhysicalPackageInstance( getCimomHandle(), nameSpace );
                retVec.add( ppInst );
        } catch( CIMException ce )  {
            WBEMDebug.trace2(   "Failed to discover an enumeration of " + 
                                CLASSNAME + " : ", ce );
            throw ce;
        }

        return retVec;
    }

    /**
     * Instance Provider Implementation, get an instance based on the key(s) provided.
     * @param op CIMObjectPath of which we are looking for.
     * @param localOnly flag to if we want to retrieve all properties or just the local
     * @param includeQualifiers flag to show Qualifiers
     * @param includeClassOrigin Flag to show ClassOrigin info
     * @param propertyList List of properties that we are looking for.
     * @returns CIMInstance based on the given parameters, or null if no Tag key is given
     * @throws CIMException if the instance can not be provided
     */
    public CIMInstance getInstance( CIMObjectPath op, boolean localOnly, 
                                    boolean includeQualifiers, boolean includeClassOrigin,
                                    String[] propertyList, CIMClass cc ) throws CIMException
    {
        final String METHOD = "getInstance";

        WBEMDebug.trace2(   CLASSNAME + ".getInstance entered" );

        // Authorization
        checkAuth( "sunw.nws.provider." + CLASSNAME + ".getInstance" );

        try {
            CIMInstance ci = null;
            
            /*
             * If the client asked for this class then build and return
             * the instance with all of the requested information loaded.
             */
            if( op.getObjectName().equalsIgnoreCase( CLASSNAME ) )   {
                /*
                 * The value of the Tag key is not compared, it only has
                 * to be present.
                 */
                Vector keys = op.getKeys();     //Get list of keys
                for( int i = 0; i < keys.size(); i++)   {
                    CIMProperty prop = (CIMProperty)keys.elementAt(i);
                    // The first key named Tag decides the outcome. If the class matches but no Tag
                    // key is present, the loop ends and the method returns null instead of
                    // throwing.
                    if( prop.getName().equalsIgnoreCase(PROP_TAG) )    {
                        //Look for the Tag from our keys.
                        if( prop.getValue() == null ){
                            WBEMDebug.trace2(   
                                    CLASSNAME + ".getInstance " +
                                    "Client attempted to retrieve physical package " +
                                    " with no name: " + op );
                            throw new CIMException(    "CIM_ERR_INVALID_PARAMETER" );
                        }
                        //  olny one key & we are not using it so it fine to exit.
                        // Call code to build instance with only the properties requested
                        ci = getPhysicalPackageInstance( getCimomHandle(), op.getNameSpace() );
                        // Filter the instance
                        ci = ci.filterProperties( propertyList, 
                                             includeQualifiers, 
                                             includeClassOrigin );
                        // Remove non-local properties if localOnly is true
                        if (localOnly) {
                            ci = ci.localElements();
                        }
                        return ci;
                    }
                }
            }
        } catch(CIMException ex) {
            WBEMDebug.trace2( 
                    CLASSNAME + ".getInstance " + 
                    "unknown failure.", ex);
            throw ex;
        }
        // This is reached for any other class name or a missing Tag key; the caller receives null
        // rather than an exception.
        return null;
    }

    /**
     * We need a way to get the text value out of the numeric state string we
     * are handed.  This method will check the HashMap for the passed in
     * string, if found return the appropriate String representation, if
     * not found throw CIM_ERR_INVALID_PARAMETER.
     */
    private String getStatusText( String inStateString )    throws CIMException
    {
        // Quotes are turned into spaces and then trimmed away, so a value such as "\"3\"" becomes
        // "3" before the lookup.
        inStateString = inStateString.replace( '"', ' ');
        inStateString = inStateString.trim();

        // If we get passed a String and we are mapped to this value return it.
        if( stateMap.containsValue( inStateString ) ) {
        
            // Array of String values used for mapping... simple map.
            String[] valMap = { UNKNOWN, OTHER, OK, DEGRADED, STRESSED,
                                PREDICTIVE_FAILURE, ERROR, NON_RECOVERABLE_ERROR,
                                STARTING, STOPPING, STOPPED, IN_SERVICE,
                                NO_CONTACT, LOST_COMMUNICATION, ABORTED,
                                DORMANT, SUPPORTING_ENTITY_IN_ERROR, COMPLETED };

            // Parse to convert to int and return the value from valMap at int.
            return valMap[ Integer.parseInt( inStateString ) ];
        } else {
            throw new CIMException( "CIM_ERR_INVALID_PARAMETER" );
        }
    }
}
