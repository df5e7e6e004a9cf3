package com.sun.netstorage.array.mgmt.sp;

import com.sun.netstorage.array.mgmt.util.StorEdge_InstanceProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;

/**
 * Instance provider for StorEdge_6x20Product which represents 
 * the entity making up components; in this case it is the
 * StorEdge 6120 array
 */
public class StorEdge_6x20Product extends StorEdge_InstanceProvider {
    /*
    * PROPERTY NAMES
    */
    private static final String PROP_NAME = "Name";
    private static final String PROP_IDENTIFYING_NUMBER = "IdentifyingNumber";
    private static final String PROP_VENDOR = "Vendor";
    private static final String PROP_VERSION = "Version";

    /*
    * VALUES
    */
    private static final String PROP_NAME_VAL = "StorEdge";
    private static final String PROP_IDENTIFYING_NUMBER_VAL = "6120";    
    private static final String PROP_VENDOR_VAL = "Sun Microsystems";
    private static final String PROP_VERSION_VAL = "none";

    private static final String CLASSNAME = "StorEdge_6x20Product";

    public String getClassName()
    {
        return CLASSNAME;
    }

    /**
     * Return the ALWAYS SAME instance of the StorEdge_6x20Product
     * @param cimomhandle The CIMOMHandle to get the Serivce interface from.
     * @return the CIMInstance of StorEdge_6x20Product
     */
    protected static CIMInstance getProductInstance( CIMOMHandle cimomhandle,
                                                     String nameSpace ) 
                                                    throws CIMException {
        final String METHOD = "getProduct";
        WBEMDebug.trace2( CLASSNAME + "." + METHOD + " entered" );
        
        CIMInstance ci = null;
        CIMClass ciClass = null;

        try {        
            CIMObjectPath cop = new CIMObjectPath( CLASSNAME );
            cop.setNameSpace( nameSpace );
                
            // The returned class is only used to create a new instance, so every call builds a
            // fresh instance with the same constant values.
            ciClass =  cimomhandle.getClass( cop, false, true, true, null );
            ci = ciClass.newInstance();

            // Static Properties
            ci.setProperty( PROP_NAME, new CIMValue( PROP_NAME_VAL ) );
            ci.setProperty(    PROP_IDENTIFYING_NUMBER, 
                                new CIMValue( PROP_IDENTIFYING_NUMBER_VAL ) );
            ci.setProperty( PROP_VENDOR, new CIMValue( PROP_VENDOR_VAL ) );
            ci.setProperty( PROP_VERSION, new CIMValue( PROP_VERSION_VAL ) );
                        
        } catch (CIMException e) {
            WBEMDebug.trace1(   CLASSNAME + "." + METHOD +
                                " failed to build instance", e);
            throw e;
        } catch (Exception e) {
            WBEMDebug.trace1(   CLASSNAME + "." + METHOD +
                                " failed to build instance", e);
            // Any non-CIM failure, such as a runtime exception from the handle, is reported as a
            // generic CIM_ERR_FAILED and the original message is lost.
            throw new CIMException( "CIM_ERR_FAILED" );
        }
        return ci;
    }
    
    /**
     * Instance Provider Implementation, returns the single
     * StorEdge_6x20Product instance if this class is requested.
     * @return the CIMInstance of StorEdge_6x20Product
     * @throws CIMException if another class is requested or the instance can not be built
     */
    public CIMInstance getInstance( CIMObjectPath op, boolean localOnly, 
                                    boolean includeQualifiers, boolean includeClassOrigin,
                                    String[] propertyList, CIMClass cc ) throws CIMException
    {
         final String METHOD = "getInstance";
        WBEMDebug.trace2(   getClassName() + "." + METHOD + " entered" );
        checkAuth( "sunw.nws.provider." + getClassName() + "." + METHOD );

        try {
            // check for retrieve
            // did we get called to retrieve an instance of blessed class ?
            if (! op.getObjectName().equalsIgnoreCase( getClassName() ) ) {
                WBEMDebug.trace1(   getClassName() + "." + METHOD + 
                                    " Wrong class requested: " +
                                    op.getObjectName());
                throw new CIMException( "CIM_ERR_INVALID_PARAMETER" );
            }

            CIMInstance ci = 
                getProductInstance( getCimomHandle(), op.getNameSpace() );

            // Filter the instance
            ci = ci.filterProperties( propertyList,
                                 includeQualifiers,
                                 includeClassOrigin);
            // Remove non-local properties if localOnly is true
            if (localOnly) {
               ci = ci.localElements();
            }
            
            return ci;    
        } catch(CIMException ex) {
            WBEMDebug.trace1(   getClassName() + "." + METHOD + " unknown failure.", ex);
            throw ex;
        } catch(Exception ex) {
            WBEMDebug.trace1(   getClassName() + "." + METHOD + " Failure: ", ex);
            // Other exceptions are converted using their message text as the CIM error string,
            // which may be null.
            throw new CIMException( ex.getMessage() );
        }            
    } 

    /**
     * Instance Provider Implementation.
     * This provider will not support setInstance.
     * @throws CIMException always, CIM_ERR_NOT_SUPPORTED
     */
    public void setInstance(    CIMObjectPath op, CIMInstance ci, 
                                boolean includeQualifiers, String[] propertyList ) 
                                                                                throws CIMException 
    {
        final String METHOD = "setInstance";
        WBEMDebug.trace3( getClassName() + "." + METHOD + " entered" );

        // Authorization is checked before refusing, so an unauthorized caller gets the
        // authorization failure rather than CIM_ERR_NOT_SUPPORTED.
        checkAuth(  "sunw.nws.provider." + getClassName() + "." + METHOD );
        throw new CIMException( "CIM_ERR_NOT_SUPPORTED" );
    }
    
    
    /**
     * Instance Provider Implementation, enumeration always returns a single instance
     * being the StorEdge_6x20Product.
     * @return A vector of StorEdge_6x20Product instances.
     */
    protected Vector enumerate( String nameSpace )  throws CIMException   {
        final String METHOD = "enumerate";
        WBEMDebug.trace3( getClassName() + "." + METHOD + " entered" );
        
        // A failure here propagates without being logged or converted, unlike in getInstance.
        CIMInstance instance =  
            getProductInstance( getCimomHandle(), nameSpace );
        
        Vector result = new Vector();

        result.addElement( instance );

        return result;
    }
}
