package com.teltavex.wbem.cimom;

import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.client.ProviderCIMOMHandle;
import javax.wbem.provider.Authorizable;
import javax.wbem.provider.CIMInstanceProvider;
import javax.wbem.provider.CIMMethodProvider;
import javax.wbem.query.QueryExp;
import javax.wbem.query.SelectExp;
import javax.wbem.query.WQLParser;

/**
 * Provides the WBEM Server, represented by the single
 * <I>TeltaVex_ComputerSystem</I> instance of the host
 * running the CIMOM.
 */
public class TeltaVex_ComputerSystemProvider implements Authorizable,
        CIMInstanceProvider, CIMMethodProvider {

    /** <I>TeltaVex_ComputerSystem</I> class*/
    private static final String CLASSNAME = "TeltaVex_ComputerSystem";
    /** NameFormat: "IP" */
    private static final String NAMEFORMAT    = "NameFormat";
    /** CreationClassName: the class name */
    private static final String CREATIONCLASSNAME    = "CreationClassName";
    /** Name: IP address of the host */
    private static final String NAME          = "Name";
    /** OperationalStatus */
    private static final String OPERATIONALSTATUS = "OperationalStatus";
    /** Description */
    private static final String DESCRIPTION   = "Description";
    /** ElementName */
    private static final String ELEMENTNAME   = "ElementName";
    /** IP Address of the host running the CIMOM. */
    private String ipAddr;
    /** Client connection to the CIM Object Manager. */
    private CIMOMHandle cimomHandle;

    /**
     *  Called by the CIM Object Manager when the provider is initialized.
     *  Stores the CIMOM Handle and the local IP address.
     *  @param ch Client connection to the CIM Object Manager
     *  @exception CIMException
     *  @see javax.wbem.client.CIMOMHandle
     */
    public void initialize( CIMOMHandle ch ) throws CIMException {
        cimomHandle = ( ProviderCIMOMHandle )ch;
        try {
            // The address is resolved once, at initialization. If the lookup fails, the literal
            // "unknown" becomes the Name key, and later lookups must match that text.
            ipAddr = InetAddress.getLocalHost().getHostAddress();
        } catch ( Exception e ) {
            ipAddr = "unknown";
        }

    }


    /**
     * Called by the CIM Object Manager when the provider is shut down.
     * @exception  CIMException
     */
    public void cleanup() throws CIMException {
    }

    /**
     * Checks to see if user with the given ID has permission to access the provider method.
     * If not, throw an exception. If yes, do nothing. Not currently implemented.
     * @exception CIMException
     */
    private void checkAccess() throws CIMException {
        // TBD.
    }

    /**
     * Not implemented.
     */
    public synchronized void activateFilter( CIMInstance query,
            CIMInstance queryLanguage, CIMInstance filter, String[] classes,
            CIMObjectPath[] firstChange, String[] eventTypes )
            throws CIMException {
        // TBD.
    }

    /**
     * Not implemented.
     */
    public synchronized void authorizeFilter( CIMInstance query,
            CIMInstance queryLanguage, CIMInstance filter, String[] classes,
            CIMObjectPath[] firstChange, String[] eventTypes )
            throws CIMException {
        // TBD.
    }

    /**
     * Not implemented.
     */
    public synchronized void deActivateFilter( CIMInstance query,
            CIMInstance queryLanguage, CIMInstance filter, String[] classes,
            CIMObjectPath[] firstChange, String[] eventTypes )
            throws CIMException {
        // TBD.
    }

    /**
     * Not implemented.
     */
    public synchronized boolean[] mustPoll( CIMInstance query,
            CIMInstance queryLanguage, CIMInstance filter, String[] classes,
            CIMObjectPath[] firstChange, String[] eventTypes )
            throws CIMException {
        return null;
    }

    /**
    * <p>
    *NOT SUPPORTED
    *</p>
    *
    * @param  namespace       Name of the namespace in which the new instance is to be created.
    * @param  newInstance     <CODE>CIMInstance</CODE> object containing the definition of
    *                         the new instance.
    * @return                 Never returns.
    * @exception CIMException Always thrown.
    */
    public synchronized CIMObjectPath createInstance( CIMObjectPath namespace,
            CIMInstance newInstance ) throws CIMException {
        checkAccess();
        throw new CIMException( CIMException.CIM_ERR_NOT_SUPPORTED );
    }

    /**
    * NOT SUPPORTED
    *
    * @param  namespace       Name of the namespace in which the instance is to be deleted.
    * @exception CIMException Always thrown.
    */
    public synchronized void deleteInstance( CIMObjectPath namespace )
            throws CIMException {
        checkAccess();
        throw new CIMException( CIMException.CIM_ERR_NOT_SUPPORTED );
    }

    /**
    * <p>
    *Return an array of <code>CIMObjectPath</code> elements representing the names of the instances of the class.
    * </p>
    *
    * <p>
    *<B>Implementation Details:</B><br>
    * Returns one name whose keys are the class name and the IP address of the host.
    * </p>
    *
    * @param  namespace       Object path whose namespace is used.
    * @param  cimClass        The class of the instances.
    * @return                 An array of <code>CIMObjectPath</code> elements representing the enumeration of instances of
    *                         the class requested. The <code>CIMObjectPath</code> objects consist of the namespace name, classname,
    *                         and all instance key properties with their values.
    * @exception CIMException Specific exceptions are defined.
    *
    * @see CIMObjectPath
   */
    public synchronized CIMObjectPath[] enumerateInstanceNames
            ( CIMObjectPath namespace, CIMClass cimClass )
            throws CIMException {
        checkAccess();
        // Exactly one instance is reported, the local host, with the class constant as
        // CreationClassName and the cached address as Name.
        CIMObjectPath[] op = new CIMObjectPath[1];
        for ( int i = 0; i < op.length; i++ ) {
            op[i] = new CIMObjectPath( cimClass.getName(),
                                      namespace.getNameSpace() );
            op[i].addKey( "CreationClassName",
                            new CIMValue( CLASSNAME ) );
            op[i].addKey( "Name",
                            new CIMValue( ipAddr ) );
        }
        return op;
    }

    /**
    * <p>
    *Return a <code>CIMInstance</code> set representing the instances of the requested class.
    * </p>
    *
    * <p>
    * <B>Implementation Details:</B><br>
    * Builds one instance for each name returned by <code>enumerateInstanceNames()</code>.
    * </p>
    *
    * @param  namespace           Object path whose namespace is used.
    * @param  localOnly           Flag indicating whether only local properties should be set
    * @param  includeQualifiers   Flag indicating whether Qualifiers for the instances and its properties
    *                             should be included in the response.
    * @param  includeClassOrigin  Flag indicating whether ClassOrigin information for the instances and its
    *                             properties should be included in the response.
    * @param  propertyList        Properties that must appear in the response.
    * @param  cimClass            The class of the instances.
    * @return                     An array of <code>CIMInstance</code> objects each containing property values
    *                             for every property in the classes enumerated.
    * @exception CIMException     Specific exceptions are defined.
    *
    * @see CIMObjectPath
    */
    public synchronized CIMInstance[] enumerateInstances
            ( CIMObjectPath namespace, boolean localOnly,
            boolean includeQualifiers, boolean includeClassOrigin,
            String[] propertyList, CIMClass cimClass ) throws CIMException {
        checkAccess();
        CIMObjectPath[] cop = enumerateInstanceNames( namespace, cimClass );
        CIMInstance[] ci = new CIMInstance[cop.length];
        for ( int i = 0; i < cop.length; i++ ) {
            ci[i] = createNewInstance( cop[i], cimClass );
            if ( localOnly )
                ci[i] = ci[i].localElements();
            ci[i] = ci[i].filterProperties( propertyList,
                includeQualifiers, includeClassOrigin );
        }
        return ci;
    }

    /**
    * <p>
    * Return a <code>CIMInstance</code> set representing the properties enumeration values (and their values) of the
    * instances returned by a query string in a namespace.
    * </p>
    *
    *<B>Implementation Details:</B><br>
    * Implements only WQL statements starting with
    *<i>SELECT * FROM &lt;classname&gt;</i>, no join statements are implemented.
    *
    * @param  namespace           Name of the namespace on which the query will be executed.
    * @param  query               Query that will be executed by provider.
    * @param  queryLanguage       Language in which the query is expressed.
    * @param  cimClass            The class of the instances.
    * @return                     An array of <code>CIMInstance</code> objects each containing property values
    *                             for every property in the classes enumerated.
    * @exception CIMException     Specific exceptions are defined.
    */
    public synchronized CIMInstance[]
            execQuery( CIMObjectPath namespace, String query,
            String queryLanguage, CIMClass cimClass )
            throws CIMException {
        checkAccess();

        if ( ! queryLanguage.equalsIgnoreCase( "WQL" ) )
            throw new CIMException( CIMException.CIM_ERR_QUERY_LANGUAGE_NOT_SUPPORTED );
        if ( query == null )
            throw new CIMException( CIMException.CIM_ERR_INVALID_PARAMETER );

        ByteArrayInputStream bais =
                new ByteArrayInputStream( query.getBytes() );
        WQLParser parser = new WQLParser( bais );
        ArrayList localRet = new ArrayList();
        try {
            SelectExp se = ( SelectExp )parser.querySpecification();
            QueryExp qe = se.getWhereClause();

            CIMInstance[] ci = enumerateInstances( namespace, true, false, false,
                    null, cimClass );
            if ( ci == null )
                return ( ci );
            for ( int i = 0; i < ci.length; i++ ) {
                if ( qe != null ) {
                    if( qe.apply( ci[i] ) ) {
                        localRet.add( ci[i] );
                    }
                } else {
                    localRet.add( ci[i] );
                }
            }

        } catch ( Exception e ) {
            if ( e instanceof CIMException ) {
                throw ( CIMException )e;
            } else {
                throw new CIMException( CIMException.CIM_ERR_FAILED );
            }
        }
        CIMInstance[] cio = new CIMInstance[localRet.size()];
        localRet.toArray( cio );
        return cio;
    }

    /**
    * <p>
    *Return a <code>CIMInstance</code> representing the requested instance.
    * </p>
    *
    * <p>
    *<B>Implementation Details:</B><br>
    * The object path must have exactly two keys.
    * </p>
    *
    * @param  namespace           <code>CIMObjectPath</code> object containing the namespace, classname, and key/value
    *                             information of the instance.
    * @param  localOnly           Flag indicating whether only local properties should be set
    * @param  includeQualifiers   Flag indicating whether Qualifiers for the instances and its properties
    *                             should be included in the response.
    * @param  includeClassOrigin  Flag indicating whether ClassOrigin information for the instances and its
    *                             properties should be included in the response.
    * @param  propertyList        Properties that must appear in the response.
    * @param  cimClass            The class of the instance.
    * @return                     A <code>CIMInstance</code> object containing property values for every property in the instance.
    * @exception CIMException     Specific exceptions are defined.
    *
    * @see CIMObjectPath
    */
    public synchronized CIMInstance getInstance( CIMObjectPath namespace,
            boolean localOnly,
            boolean includeQualifiers, boolean includeClassOrigin,
            String[] propertyList, CIMClass cimClass ) throws CIMException {
        checkAccess();

        // Two keys are required, CreationClassName and Name. Any other key name is rejected later,
        // in createNewInstance.
        if( namespace == null ||namespace.getKeys() == null ||
                namespace.getKeys().size() != 2 ) {
            throw new CIMException( CIMException.CIM_ERR_INVALID_PARAMETER );
        }
        CIMInstance ci = createNewInstance( namespace, cimClass );
        if( localOnly )
            ci = ci.localElements();
        return ( ci.filterProperties( propertyList,
            includeQualifiers, includeClassOrigin ) );
    }

    /**
    * <p>
    * NOT SUPPORTED
    *
    * @param  namespace       Namespace of the instance to be modified.
    * @param  newInstance     <code>CIMInstance</code> object containing the modified instance of the class to be changed.
    * @param  includeQualifiers   Flag indicating whether Qualifiers for the instances and its properties
    *                             should be included.
    * @param  propertyList        Properties to be modified.
    * @exception CIMException Always thrown.
    *
    * @see CIMObjectPath
    */
    public synchronized void setInstance( CIMObjectPath namespace,
            CIMInstance newInstance, boolean includeQualifiers,
            String[] propertyList ) throws CIMException {
        checkAccess();
        throw new CIMException( CIMException.CIM_ERR_NOT_SUPPORTED );
    }

    /**
     *  Returns an instance of the CIMClass that is cimClass with the provided
     *  name and property list.
     *
     * @param objectPath the namespace and the keys of the instance
     * @param cimClass   the class for the instance
     * @return  an instance of cimClass.
     * @exception CIMException if a key is invalid or the name is not the local IP address
     */
    private CIMInstance createNewInstance( CIMObjectPath objectPath,
            CIMClass cimClass ) throws CIMException {

        CIMInstance ci = null;
        String kCreationClassName = null;
        String kName = null;
        ci= cimClass.newInstance();
        // Key values must be Strings. A missing value or a value of the wrong type becomes
        // CIM_ERR_INVALID_PARAMETER.
        Iterator i = objectPath.getKeys().iterator();
        while ( i.hasNext() ) {
            try {
                CIMProperty cpt = ( CIMProperty ) i.next();
                String key = cpt.getName();
                if ( key.equalsIgnoreCase( "CreationClassName" ) ) {
                    kCreationClassName = ( String )cpt.getValue().getValue();
                } else if ( key.equalsIgnoreCase( "Name" ) ) {
                    kName = ( String )cpt.getValue().getValue();
                } else {
                    throw new CIMException( CIMException.CIM_ERR_INVALID_PARAMETER );
                }
            } catch ( NullPointerException ne ) {
                throw new CIMException( CIMException.CIM_ERR_INVALID_PARAMETER );
            } catch ( ClassCastException ce ) {
                throw new CIMException( CIMException.CIM_ERR_INVALID_PARAMETER );
            }
        }
        if ( kName == null )
            throw new CIMException( CIMException.CIM_ERR_INVALID_PARAMETER );
        // Only the local host is known.
        if ( !kName.equalsIgnoreCase( ipAddr ) )
            throw new CIMException(
                CIMException.CIM_ERR_NOT_FOUND );

        ci.setProperty( NAMEFORMAT, new CIMValue( "IP" ) );
        // CreationClassName is copied from the key without being compared to CLASSNAME.
        ci.setProperty( CREATIONCLASSNAME,
            new CIMValue( kCreationClassName ) );
        ci.setProperty( NAME, new CIMValue( kName ) );
        Vector v = new Vector();
        // OperationalStatus is always the one-element array {0}.
        v.addElement( new UnsignedInt16( 0 ) );
        // 16: uint16 array
        ci.setProperty( OPERATIONALSTATUS,
            new CIMValue( v, new CIMDataType( 16 ) ) );
        ci.setProperty( DESCRIPTION, new CIMValue( CLASSNAME ) );
        ci.setProperty( ELEMENTNAME, new CIMValue( CLASSNAME ) );
        return ci;
    }

    /**
    * <p>
    *<B>Purpose:</B><br>
    * Calls a method defined in this implementation of the CIMMethodProvider
    * interface.
    * <p>
    *<B>Implementation Details:</B><br>
    *  NOT SUPPORTED
    *<p>
    *
    * @param path         object path
    * @param methodName   name of the method
    * @param inParams     input parameters of the method
    * @param outParams    output parameters of the method
    * @exception CIMException always thrown
    * @return method result
    */
    public synchronized CIMValue invokeMethod( CIMObjectPath path,
            String methodName, CIMArgument[] inParams, CIMArgument[] outParams )
            throws CIMException {
        checkAccess();
            // Every method name is rejected, so requestStateChange is never reached from here.
            throw new CIMException( CIMException.CIM_ERR_METHOD_NOT_FOUND );
    }

    /**
    *<p>
    *<b>Purpose:</b><br>
    *     Handles a request for a state change of the computer system.
    *<p>
    *<b>Implementation Details:</b><br>
    *     Only checks the <I>RequestedState</I> and <I>TimeoutPeriod</I>
    *     arguments and returns an empty job and an empty result.
    * @param   objectName - object path
    * @param   inParams - input params
    * @param   outParams - output params
    * @return value of method
    * @throws CIMException
    */
    private CIMValue requestStateChange( CIMObjectPath objectName,
            CIMArgument[] inParams, CIMArgument[] outParams )
            throws CIMException {
        CIMValue v = null;
        CIMDateTime cdt = null;

        // Exactly two arguments are accepted. Each must be named RequestedState or TimeoutPeriod
        // without regard to case, and a duplicate name is not rejected.
        if ( inParams == null || inParams.length != 2 ) {
            throw new CIMException( CIMException.CIM_ERR_INVALID_PARAMETER );
        }
        for ( int i = 0; i < inParams.length; i++ ) {
            CIMArgument ca = inParams[ i ];
            String name = ca.getName();
            CIMValue value = ca.getValue();

            if ( name == null ) {
                throw new CIMException( CIMException.CIM_ERR_INVALID_PARAMETER );
            } else if ( name.equalsIgnoreCase( "RequestedState" ) ) {
                try {
                    // The cast throws ClassCastException, which is not caught, when RequestedState
                    // holds another type. A null CIMValue is tolerated through the
                    // NullPointerException catch.
                    UnsignedInt16 ui = ( UnsignedInt16 )value.getValue();
                } catch ( NullPointerException e ) {
                    // A missing value is ignored.
                }
            } else if ( name.equalsIgnoreCase( "TimeoutPeriod" ) ) {
                try {
                    cdt = ( CIMDateTime )value.getValue();
                } catch ( NullPointerException e ) {
                    // A missing value is ignored.
                }
            } else {
                throw new CIMException( CIMException.CIM_ERR_INVALID_PARAMETER );
            }
        }
        // The caller must supply at least one output slot. Slot 0 receives a Job argument holding
        // a null reference, and the return value is a null uint32.
        if ( outParams != null && outParams.length >= 1 ) {
            // 28: reference
            outParams[0] = new CIMArgument("Job",
                new CIMValue( ( CIMObjectPath )null,
                    new CIMDataType( 28 ) ) );
            v = new CIMValue( ( UnsignedInt32 )null,
                CIMDataType.getDataType( "uint32", false ) );
        } else {
            throw new CIMException( CIMException.CIM_ERR_INVALID_PARAMETER );
        }
        return v;
    }
}
