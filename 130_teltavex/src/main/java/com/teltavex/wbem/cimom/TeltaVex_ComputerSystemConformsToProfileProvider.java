package com.teltavex.wbem.cimom;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.client.ProviderCIMOMHandle;
import javax.wbem.provider.Authorizable;
import javax.wbem.provider.CIMAssociatorProvider;
import javax.wbem.provider.CIMInstanceProvider;
import javax.wbem.query.QueryExp;
import javax.wbem.query.SelectExp;
import javax.wbem.query.WQLParser;

/**
 * 
 * Provides read operations for the
 * <I>TeltaVex_ComputerSystemConformsToProfile</I> association class.
 */
public class TeltaVex_ComputerSystemConformsToProfileProvider
        implements Authorizable, CIMAssociatorProvider, CIMInstanceProvider {

    /** <I>TeltaVex_ComputerSystemConformsToProfile</I> association class */
    private static final String TELTAVEX_COMPUTERSYSTEMCONFORMSTOPROFILE =
            "TeltaVex_ComputerSystemConformsToProfile";
    /** <I>TeltaVex_RegisteredProfile</I> */
    private static final String CONFORMANTSTANDARD_CLASS =
            "TeltaVex_RegisteredProfile";
    /** <I>TeltaVex_ComputerSystem</I> */
    private static final String MANAGEDELEMENT_CLASS =
            "TeltaVex_ComputerSystem";
    /** <I>ConformantStandard</I> */
    private static final String CONFORMANTSTANDARD = "ConformantStandard";
    /** <I>ManagedElement</I> */
    private static final String MANAGEDELEMENT = "ManagedElement";
    /** Client connection to the CIM Object Manager. */
    private CIMOMHandle cimomHandle;

    /**
     *  Called by the CIM Object Manager when the provider is initialized.
     *  Stores the CIMOM Handle.
     *  @param ch Client connection to the CIM Object Manager
     *  @exception CIMException
     *  @see javax.wbem.client.CIMOMHandle
     */
    public void initialize( CIMOMHandle ch ) throws CIMException {
        // The cast fails with a ClassCastException if the handle passed in is not a
        // ProviderCIMOMHandle, so initialization depends on the CIMOM supplying that type.
        cimomHandle = ( ProviderCIMOMHandle )ch;
    }


    /**
     * Called by the CIM Object Manager when the provider is shut down.
     * @exception  CIMException
     */
    public void cleanup() throws CIMException {
    }

    /**
     * Check to see if user with the given ID has permission to access the provider method.
     * If not, throw an exception. If yes, do nothing. Not currently implemented.
     * @exception CIMException    
     */
    private void checkAccess() throws CIMException {
        // TBD.
    }

    /**
    * <p>
    *<B>Purpose:</B><br>
    * Returns an array of <CODE>CIMObjectPath</CODE> elements
    * representing the CIM Objects that are associated with the
    * input CIM Object.
    *<p>
    *<B>Implementation Details:</B><br>
    * For an object path of class <I>TeltaVex_RegisteredProfile</I>
    * the role, if given, must be <I>ConformantStandard</I> and all
    * <I>TeltaVex_ComputerSystem</I> names are returned.
    * For an object path of class <I>TeltaVex_ComputerSystem</I>
    * the role, if given, must be <I>ManagedElement</I> and all
    * <I>TeltaVex_RegisteredProfile</I> names are returned.
    *
    * @param  namespace       Object path whose namespace is used.
    * @param  objectPath      Source <CODE>CIMObjectPath</CODE> object name whose
    *                         associated objects are returned.
    * @param  associationClass  Not used.
    * @param  role            Valid property name. It acts as a filter on the
    *                         returned set of objects.
    * @param  resultRole      Not used.
    * @return                 An array of valid <CODE>CIMObjectPath</CODE>
    *                         object names that are associated with the source
    *                         object, or null if the class or the role
    *                         does not match.
    * @exception CIMException Specific exceptions are defined.
    */
    public synchronized CIMObjectPath[] associatorNames( CIMObjectPath
            namespace, CIMObjectPath objectPath, String associationClass,
            String role, String resultRole ) throws CIMException {

        // The class name is <I>TeltaVex_RegisteredProfile</I>.
        String className = objectPath.getObjectName();
        // The class name is compared without regard to case. An object path of any other class
        // gives null, not an empty array.
        if ( className.equalsIgnoreCase( CONFORMANTSTANDARD_CLASS ) ) {
            // Object path must represent a valid instance of
            // <I>TeltaVex_RegisteredProfile</I>.
            if ( role != null && !role.equalsIgnoreCase( CONFORMANTSTANDARD ) ) {
                // A bad role => return null.
                return null;
            }
            // Every instance name of the other end is returned, without checking whether
            // objectPath names an existing instance, so the association is treated as a full cross
            // product.
            ArrayList ret = new ArrayList();
            Enumeration en = cimomHandle.enumerateInstanceNames(
                    new CIMObjectPath( MANAGEDELEMENT_CLASS,
                        namespace.getNameSpace() ) );
            while( en.hasMoreElements() ) {
                ret.add( en.nextElement() );
            }
            // Giving toArray an array of the exact size makes it fill that typed array, so the
            // cast to CIMObjectPath[] succeeds. An empty enumeration gives a zero-length array,
            // not null.
            CIMObjectPath[] c = new CIMObjectPath[ret.size()];
            c = ( CIMObjectPath[] )ret.toArray( c );
            return c;
        }
        // The class name is <I>TeltaVex_ComputerSystem</I>.
        else if ( className.equalsIgnoreCase( MANAGEDELEMENT_CLASS ) ) {
            // Object path must represent a valid instance of
            // <I>TeltaVex_ComputerSystem</I>.
            if (role != null && !role.equalsIgnoreCase( MANAGEDELEMENT ) ) {
                // A bad role => return null.
                return null;
            }
            ArrayList ret = new ArrayList();
            Enumeration en = cimomHandle.enumerateInstanceNames(
                    new CIMObjectPath( CONFORMANTSTANDARD_CLASS,
                        namespace.getNameSpace() ) );
            while ( en.hasMoreElements() ) {
                ret.add( en.nextElement() );                
            }
            CIMObjectPath[] c = new CIMObjectPath[ret.size()];
            c = ( CIMObjectPath[] )ret.toArray( c );
            return c;
        }
        // Any other source class gives null, which the method documentation treats as a mismatch.
        return null;
    }


    /**
    * <p>
    *<B>Purpose:</B><br>
    * Returns an instance set of the CIM Objects that are associated
    * with the input CIM Object.
    *<p>
    *<B>Implementation Details:</B><br>
    * For an object path of class <I>TeltaVex_RegisteredProfile</I>
    * the role, if given, must be <I>ConformantStandard</I> and all
    * <I>TeltaVex_ComputerSystem</I> instances are returned.
    * For an object path of class <I>TeltaVex_ComputerSystem</I>
    * the role, if given, must be <I>ManagedElement</I> and all
    * <I>TeltaVex_RegisteredProfile</I> instances are returned.
    *
    * @param  namespace       Object path whose namespace is used.
    * @param  objectPath      Source <CODE>CIMObjectPath</CODE> object name whose
    *                         associated objects are returned.
    * @param  associationClass  Not used.
    * @param  role            Valid property name. It acts as a filter on the
    *                         returned set of objects.
    * @param  resultRole      Not used.
    * @param  includeQualifiers   Flag indicating whether Qualifiers for the
    *                             instances and its properties should be included
    *                             in the response.
    * @param  includeClassOrigin  Flag indicating whether ClassOrigin information
    *                             for the instances and its
    *                             properties should be included in the response.
    * @param  propertyList        Properties that must appear in the response.
    * @return                The instances that are associated with the
    *                        source object, or null if the class or the role
    *                        does not match.
    * @exception CIMException    Specific exceptions are defined.
    */
    public synchronized CIMInstance[] associators( CIMObjectPath namespace,
            CIMObjectPath objectPath, String associationClass, String role,
            String resultRole, boolean includeQualifiers, boolean includeClassOrigin,
            String[] propertyList ) throws CIMException {

        // The class name is <I>TeltaVex_RegisteredProfile</I>.
        String className = objectPath.getObjectName();
        if ( className.equalsIgnoreCase( CONFORMANTSTANDARD_CLASS ) ) {
            // Object path must represent a valid instance of
            // <I>TeltaVex_RegisteredProfile</I>.
            if ( role != null && !role.equalsIgnoreCase( CONFORMANTSTANDARD ) ) {
                // A bad role => return null.
                return null;
            }
            ArrayList ret = new ArrayList();
            // The two fixed booleans come before the caller's qualifier and class origin flags and
            // the property list. Those caller values are passed straight through to the CIMOM.
            Enumeration en = cimomHandle.enumerateInstances(
                new CIMObjectPath( MANAGEDELEMENT_CLASS,
                    namespace.getNameSpace() ), true, false, includeQualifiers,
                    includeClassOrigin, propertyList );
            while( en.hasMoreElements() ) {
                ret.add( en.nextElement() );
            }
            // A zero-length array is returned when the other end has no instances, and null only
            // when the class or the role does not match.
            CIMInstance[] c = new CIMInstance[ret.size()];
            c = ( CIMInstance[] )ret.toArray( c );
            return c;
        }
        // The class name is <I>TeltaVex_ComputerSystem</I>.
        else if ( className.equalsIgnoreCase( MANAGEDELEMENT_CLASS ) ) {
            // Object path must represent a valid instance of
            // <I>TeltaVex_ComputerSystem</I>.
            if ( role != null && !role.equalsIgnoreCase( MANAGEDELEMENT ) ) {
                // A bad role => return null.
                return null;
            }
            ArrayList ret = new ArrayList();
            Enumeration en = cimomHandle.enumerateInstances(
                new CIMObjectPath( CONFORMANTSTANDARD_CLASS,
                    namespace.getNameSpace() ), true, false, includeQualifiers,
                    includeClassOrigin, propertyList );
            while ( en.hasMoreElements() ) {
                ret.add( en.nextElement() );                
            }
            CIMInstance[] c = new CIMInstance[ret.size()];
            c = ( CIMInstance[] )ret.toArray( c );
            return c;
        }
        // Any other source class gives null, the same as a role mismatch.
        return null;
    }

    /**
    * <p>
    *<B>Purpose:</B><br>
    * Returns an array of <code>CIMObjectPath</code> elements
    * representing the association objects that refer to the input
    * CIM Object.
    *<p>
    *<B>Implementation Details:</B><br>
    * For an object path of class <I>TeltaVex_RegisteredProfile</I>
    * the role, if given, must be <I>ConformantStandard</I>.
    * For an object path of class <I>TeltaVex_ComputerSystem</I>
    * the role, if given, must be <I>ManagedElement</I>.
    *
    * @param  namespace       Object path whose namespace is used.
    * @param  objectPath      Source <CODE>CIMObjectPath</CODE> object name whose
    *                         associated objects are returned. Must be a valid
    *                         namespace instance; that is, must contain valid 
    *                         values for all the namespace-defined keys.
    * @param  role            Valid property name. It acts as a filter on the
    *                         returned set of objects.
    * @return                 An array of valid <CODE>CIMObjectPath</CODE>
    *                         object names that reference the source
    *                         object, or null if the role does not match.
    * @exception CIMException Specific exceptions are defined.
    */
    public synchronized CIMObjectPath[] referenceNames( CIMObjectPath namespace,
            CIMObjectPath objectPath, String role ) throws CIMException {
        ArrayList ret = new ArrayList();
        // The class name is <I>TeltaVex_RegisteredProfile</I>.
        String className = objectPath.getObjectName();
        if ( className.equalsIgnoreCase( CONFORMANTSTANDARD_CLASS ) ) {
            // Object path must represent a valid instance of
            // <I>TeltaVex_RegisteredProfile</I>.
            if ( role != null && !role.equalsIgnoreCase( CONFORMANTSTANDARD ) ) {
                // A bad role => return null.
                return null;
            }
            // The association path, the ManagedElement class and the ManagedElement result role
            // are passed as the extra arguments, but associatorNames uses only the namespace of
            // the first path and the role. The result is therefore every ComputerSystem name in
            // that namespace.
            CIMObjectPath[] op = associatorNames( new CIMObjectPath(
                TELTAVEX_COMPUTERSYSTEMCONFORMSTOPROFILE,
                objectPath.getNameSpace() ), objectPath, MANAGEDELEMENT_CLASS,
                role, MANAGEDELEMENT );
            // associatorNames returns null only for a bad role or an unknown class, and both cases
            // are already ruled out above, so this check never skips the loop for the inputs that
            // reach it.
            if ( op != null ) {
                // Build return object paths.
                for ( int i = 0; op != null && i < op.length; i++ ) {
                    // A new returnPath is made on every pass, so each reference in the list
                    // carries its own pair of keys.
                    CIMObjectPath returnPath = new CIMObjectPath(
                        TELTAVEX_COMPUTERSYSTEMCONFORMSTOPROFILE,
                        namespace.getNameSpace() );
                    returnPath.addKey( CONFORMANTSTANDARD,
                        new CIMValue( objectPath ) );
                    returnPath.addKey( MANAGEDELEMENT, new CIMValue( op[i] ) );
                    ret.add( returnPath );
                }
            }
        }
        // The class name is <I>TeltaVex_ComputerSystem</I>.
        else if ( className.equalsIgnoreCase( MANAGEDELEMENT_CLASS ) ) {
            // Object path must represent a valid instance of
            // <I>TeltaVex_ComputerSystem</I>.
            if ( role != null && !role.equalsIgnoreCase( MANAGEDELEMENT ) ) {
                // A bad role => return null.
                return null;
            }
            // Pair the computer system with each registered profile.
            Enumeration en = cimomHandle.enumerateInstanceNames(
                new CIMObjectPath( CONFORMANTSTANDARD_CLASS,
                    namespace.getNameSpace() ) );
            // No RegisteredProfile instance gives no reference, and each profile yields one
            // reference here.
            while ( en.hasMoreElements() ) {
                CIMObjectPath returnPath = new CIMObjectPath(
                    TELTAVEX_COMPUTERSYSTEMCONFORMSTOPROFILE,
                    namespace.getNameSpace() );
                returnPath.addKey( CONFORMANTSTANDARD,
                    new CIMValue( en.nextElement() ) );
                returnPath.addKey( MANAGEDELEMENT, new CIMValue( objectPath ) );
                ret.add( returnPath );
            }
        }
        // An objectPath of any other class falls through to this point and gives an empty array,
        // not null.
        CIMObjectPath[] c = new CIMObjectPath[ret.size()];
        c = ( CIMObjectPath[] )ret.toArray( c );
        return c;
    }
        

    /**
    * <p>
    *<B>Purpose:</B><br>
    * Returns an instance set of the association objects that refer to
    * the input CIM Object with properties restricted based on input
    * parameter <I>propertyList</I>.
    *<p>
    *<B>Implementation Details:</B><br>
    * The references are built from the names returned by
    * <CODE>referenceNames()</CODE>.
    *
    * @param  namespace   Object path passed on to <CODE>referenceNames()</CODE>.
    * @param  objectPath  Source <CODE>CIMObjectPath</CODE> object name whose
    *                     associated objects are returned. Must be a valid
    *                     namespace instance; that is, must contain valid values
    *                     for all the namespace-defined keys.
    * @param  role        Valid property name. It acts as a filter on the returned
    *                     set of objects.
    * @param  includeQualifiers   Flag indicating whether Qualifiers for the
    *                             instances and its properties should be included
    *                             in the response.
    * @param  includeClassOrigin  Flag indicating whether ClassOrigin information
    *                             for the instances and its
    *                             properties should be included in the response.
    * @param  propertyList        Properties that must appear in the response.
    * @return             Association instances that reference the source
    *                     object, or null if the role does not match.
    * @exception CIMException Specific exceptions are defined.
    *
    * @see CIMObjectPath
    */
    public synchronized CIMInstance[] references( CIMObjectPath namespace,
            CIMObjectPath objectPath, String role, boolean includeQualifiers,
            boolean includeClassOrigin, String[] propertyList )
            throws CIMException {
        // The class is fetched before referenceNames is called, so a missing association class
        // fails the call even when the role would have produced null.
        CIMClass cls = cimomHandle.getClass( new CIMObjectPath(
            TELTAVEX_COMPUTERSYSTEMCONFORMSTOPROFILE,
            objectPath.getNameSpace() ), false, false, false, null );
        // Each returned name is turned into a full instance by createNewInstance, which also
        // fetches both referenced objects. A dangling reference therefore makes the whole call
        // fail.
        CIMObjectPath[] cop = referenceNames( namespace, objectPath, role );
        if ( cop == null ) {
            return null;
        }
        CIMInstance[] ci = new CIMInstance[cop.length];
        for ( int i = 0; i < cop.length; i++ ) {
            ci[i] = createNewInstance( cop[i], cls ).filterProperties(
                propertyList, includeQualifiers, includeClassOrigin );
        }        
        return ci;
    }

    /**
    * <p>
    *<B>Purpose:</B><br>
    * Has no implemented functionality.
    *
    */
    public synchronized void activateFilter( CIMInstance query,
            CIMInstance queryLanguage, CIMInstance filter,
            String[] classes, CIMObjectPath[] firstChange,
            String[] eventTypes ) throws CIMException {
        // TBD.
    }

    /**
    * <p>
    *<B>Purpose:</B><br>
    * Has no implemented functionality.
    *
    */
    public synchronized void authorizeFilter( CIMInstance query,
            CIMInstance queryLanguage, CIMInstance filter,
            String[] classes, CIMObjectPath[] firstChange,
            String[] eventTypes )throws CIMException {
        // TBD.
    }

    /**
    * <p>
    *<B>Purpose:</B><br>
    * Has no implemented functionality.
    *
    */
    public synchronized void deActivateFilter( CIMInstance query,
            CIMInstance queryLanguage, CIMInstance filter,
            String[] classes, CIMObjectPath[] firstChange,
            String[] eventTypes ) throws CIMException {
        // TBD.
    }

    /**
    * <p>
    *<B>Purpose:</B><br>
    * Has no implemented functionality.
    *
    */
    public synchronized boolean[] mustPoll( CIMInstance query,
            CIMInstance queryLanguage, CIMInstance filter,
            String[] classes, CIMObjectPath[] firstChange,
            String[] eventTypes ) throws CIMException {
        return null;
    }

    /**
    * <p>
    * NOT SUPPORTED
    *
    * @param  namespace       Name of the namespace in which the new instance
    *                         is to be created.
    * @param  newInstance     <CODE>CIMInstance</CODE> object containing the
    *                         definition of the new instance.
    * @return                 Never returns.
    * @exception CIMException Always thrown.
    */
    public synchronized CIMObjectPath createInstance( CIMObjectPath namespace,
            CIMInstance newInstance ) throws CIMException {
        checkAccess();
        throw new CIMException( CIMException.CIM_ERR_NOT_SUPPORTED );
    }

    /**
    * <p>
    *<B>Purpose:</B><br>
    * NOT SUPPORTED
    *
    * @param  namespace       Name of the namespace in which the instance is to be
    *                         deleted.
    * @exception CIMException Always thrown.
    */
    public synchronized void deleteInstance( CIMObjectPath namespace )
            throws CIMException {
        checkAccess();
        throw new CIMException( CIMException.CIM_ERR_NOT_SUPPORTED );
    }

    /**
    * <p>
    *<B>Purpose:</B><br>
    * Return an array of <code>CIMObjectPath</code> elements representing
    * the names of the instances of this association.
    * <p>
    *<B>Implementation Details:</B><br>
    * Returns an array of at most one element which pairs the
    * <I>TeltaVex_RegisteredProfile</I> instance whose
    * <I>RegisteredName</I> is <I>Server</I> with the
    * <I>TeltaVex_ComputerSystem</I> instance.
    *
    * @param  namespace       Object path whose namespace is used.
    * @param  cimClass        The association class.
    * @return                 An array of <code>CIMObjectPath</code> elements
    *                         representing the instances of the association.
    * @exception CIMException Specific exceptions are defined.
    *
    * @see CIMObjectPath
   */
    public synchronized CIMObjectPath[] enumerateInstanceNames
            ( CIMObjectPath namespace, CIMClass cimClass )
            throws CIMException {
        checkAccess();
        // Room is made for exactly one association name. If no profile has the RegisteredName
        // Server, an empty array is returned. If several match, the
        // last one overwrites the earlier ones.
        int instanceCnt = 1;
        CIMObjectPath[] op = new CIMObjectPath[instanceCnt];
        for ( int j = 0; j < instanceCnt; j++ ) {
            Enumeration en = cimomHandle.enumerateInstances( new CIMObjectPath(
                CONFORMANTSTANDARD_CLASS, namespace.getNameSpace() ), true,
                false, false, false, null );
            while ( en.hasMoreElements() ) {
                CIMInstance ci = ( CIMInstance )en.nextElement();
                // Check if the instance represents a WBEM Server.
                CIMProperty cp = ci.getProperty( "RegisteredName" );
                if( null != cp ) {
                    CIMValue cv = cp.getValue();
                    if( null != cv ) {
                        String s = ( String )cv.getValue();
                        // The cast throws ClassCastException if RegisteredName does not hold a
                        // String. The comparison ignores case, so "server" also matches.
                        if( s.equalsIgnoreCase( "Server" ) ) {
                            CIMObjectPath returnPath = new CIMObjectPath(
                                cimClass.getName(), namespace.getNameSpace() );
                            CIMObjectPath cop = ci.getObjectPath();
                            // The profile path is given the caller's namespace so that the key
                            // path agrees with the association path built above.
                            cop.setNameSpace( namespace.getNameSpace() );
                            returnPath.addKey( CONFORMANTSTANDARD,
                                new CIMValue( cop ) );
                            // Get an object path of the only one
                            // TeltaVex_ComputerSystem instance.
                            Enumeration systems = cimomHandle.enumerateInstanceNames(
                                new CIMObjectPath( MANAGEDELEMENT_CLASS,
                                    namespace.getNameSpace() ) );
                            // nextElement throws NoSuchElementException when no ComputerSystem
                            // instance exists. Only the first system name is used.
                            returnPath.addKey( MANAGEDELEMENT,
                                new CIMValue( systems.nextElement() ) );
                            op[j] = returnPath;
                        }
                    }
                }
            }
        }
        if ( op[0] == null ) {
            return new CIMObjectPath[0];
        }
        return op;
    }

    /**
    * <p>
    *<B>Purpose:</B><br>
    * Return a <code>CIMInstance</code> set representing the instances
    * of this association.
    * <p>
    *<B>Implementation Details:</B><br>
    * Builds one instance for each name returned by
    * <code>enumerateInstanceNames()</code>.
    *
    * @param  namespace           Object path whose namespace is used.
    * @param  localOnly           Flag indicating whether only local properties
    *                             should be set
    * @param  includeQualifiers   Flag indicating whether Qualifiers for
    *                             the instances and its properties should be
    *                             included in the response.
    * @param  includeClassOrigin  Flag indicating whether ClassOrigin
    *                             information for the instances and its
    *                             properties should be included in the response.
    * @param  propertyList        Properties that must appear in the response.
    * @param  cimClass            The association class.
    * @return                     An array of <code>CIMInstance</code> objects
    *                             each containing property values for every
    *                             property in the classes enumerated.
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
        // enumerateInstanceNames returns no null slot.
        CIMInstance[] ci = new CIMInstance[cop.length];
        for ( int i = 0; i < cop.length; i++ ) {
            ci[i] = createNewInstance( cop[i], cimClass );
            if ( localOnly )
                ci[i] = ci[i].localElements();
            ci[i] = ci[i].filterProperties( propertyList, includeQualifiers,
                includeClassOrigin );
        }
        return ci;
    }

    /**
    * <p>
    *<B>Purpose:</B><br>
    * Return a <code>CIMInstance</code> set representing the properties'
    * enumeration values (and their values) of the instances returned
    * by a query string in a namespace.
    * <p>
    *<B>Implementation Details:</B><br>
    * Implements only WQL statements starting with
    *<i>SELECT * FROM &lt;classname&gt;</i>, no join statements are
    * implemented.
    *
    * @param  namespace           Name of the namespace on which the query will
    *                             be executed.
    * @param  query               Query that will be executed by provider.
    * @param  queryLanguage       Language in which the query is expressed.
    * @param  cimClass            The association class.
    * @return                     An array of <code>CIMInstance</code> objects
    *                             each containing property values for every
    *                             property in the classes enumerated.
    * @exception CIMException     Specific exceptions are defined.
    */
    public synchronized CIMInstance[]
            execQuery( CIMObjectPath namespace, String query,
            String queryLanguage, CIMClass cimClass )
            throws CIMException {
        checkAccess();

        // A null queryLanguage throws NullPointerException before the query itself is checked.
        if ( ! queryLanguage.equalsIgnoreCase( "WQL" ) )
            throw new CIMException( CIMException.CIM_ERR_QUERY_LANGUAGE_NOT_SUPPORTED );
        if ( query == null )
            throw new CIMException( CIMException.CIM_ERR_INVALID_PARAMETER );

        ByteArrayInputStream bais =
                new ByteArrayInputStream( query.getBytes() );
        WQLParser parser = new WQLParser( bais );
        ArrayList localRet = new ArrayList();
        try {
            // The cast assumes the parser returns a SelectExp. The select list and the FROM class
            // are not checked, so only the WHERE clause narrows the result.
            SelectExp se = ( SelectExp )parser.querySpecification();
            QueryExp qe = se.getWhereClause();

            // Instances are built with localOnly set to true and no property list before the WHERE
            // clause is applied, so the condition sees only local properties.
            CIMInstance[] ci = enumerateInstances( namespace, true, false, false,
                    null, cimClass );
            if ( ci == null )
                return ci;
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
    *<B>Purpose:</B><br>
    * Return a <code>CIMInstance</code> representing the requested instance.
    * <p>
    *<B>Implementation Details:</B><br>
    * The object path must have exactly two keys.
    *
    * @param  namespace           <code>CIMObjectPath</code> object containing
    *                             the namespace, classname, and key/value
    *                             information of the instance.
    * @param  localOnly           Flag indicating whether only local properties
    *                             should be set
    * @param  includeQualifiers   Flag indicating whether Qualifiers for the
    *                             instances and its properties should be included
    *                             in the response.
    * @param  includeClassOrigin  Flag indicating whether ClassOrigin information
    *                             for the instances and its properties should be
    *                             included in the response.
    * @param  propertyList        Properties that must appear in the response.
    * @param  cimClass            The association class.
    * @return                     A <code>CIMInstance</code> object containing
    *                             property values for every property in the
    *                             instance.
    * @exception CIMException     Specific exceptions are defined.
    *
    * @see CIMObjectPath
    */
    public synchronized CIMInstance getInstance( CIMObjectPath namespace,
            boolean localOnly,
            boolean includeQualifiers, boolean includeClassOrigin,
            String[] propertyList, CIMClass cimClass ) throws CIMException {
        checkAccess();

        // Exactly two keys are required, ConformantStandard and ManagedElement. createNewInstance
        // still rejects any other key name.
        if ( namespace == null ||namespace.getKeys() == null ||
                namespace.getKeys().size() != 2 ) {
            throw new CIMException( CIMException.CIM_ERR_INVALID_PARAMETER );
        }
        CIMInstance ci = createNewInstance( namespace, cimClass );
        if ( localOnly )
            ci = ci.localElements();
        return ci.filterProperties( propertyList,
            includeQualifiers, includeClassOrigin );
    }

    /**
    * <p>
    * NOT SUPPORTED
    *
    * @param  namespace       Namespace of the instance to be modified.
    * @param  newInstance     <code>CIMInstance</code> object containing the
    *                         modified instance of the class to be changed.
    * @param  includeQualifiers   Flag indicating whether Qualifiers for the
    *                             instances and its properties should be included.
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
     *  Creates an <I>TeltaVex_ComputerSystemConformsToProfile</I> instance
     *  with the given parameters.
     *
     * @param objectPath the namespace and the keys of the instance
     * @param myClass    the <I>TeltaVex_ComputerSystemConformsToProfile</I>
     *                   class
     * @return  an instance of <I>TeltaVex_ComputerSystemConformsToProfile</I>.
     * @exception CIMException
     */
    private CIMInstance createNewInstance( CIMObjectPath objectPath,
            CIMClass myClass ) throws CIMException {
        CIMInstance ci = null;
        CIMObjectPath instanceComponent = null;
        CIMObjectPath wbemServer = null;
        ci = myClass.newInstance();
        // Each key's value must be a CIMObjectPath. A missing value surfaces as
        // NullPointerException and a wrong type as ClassCastException, and both are mapped to
        // CIM_ERR_INVALID_PARAMETER.
        Iterator i = objectPath.getKeys().iterator();
        while ( i.hasNext() ) {
            try {
                CIMProperty cpt = ( CIMProperty ) i.next();
                String key = cpt.getName();
                if ( key.equalsIgnoreCase( CONFORMANTSTANDARD ) ) {
                    instanceComponent = ( CIMObjectPath )cpt.getValue().getValue();
                } else if ( key.equalsIgnoreCase( MANAGEDELEMENT ) ) {
                    wbemServer = ( CIMObjectPath )cpt.getValue().getValue();
                } else {
                    throw new CIMException( CIMException.CIM_ERR_INVALID_PARAMETER );
                }
            } catch ( NullPointerException ne ) {
                throw new CIMException( CIMException.CIM_ERR_INVALID_PARAMETER );
            } catch ( ClassCastException ce ) {
                throw new CIMException( CIMException.CIM_ERR_INVALID_PARAMETER );
            }
        }
        // Both referenced instances must exist.
        cimomHandle.getInstance( instanceComponent,
            false, false, false, null );
        cimomHandle.getInstance( wbemServer,
            false, false, false, null );
        // The properties hold the paths exactly as given in the keys, and are set only after both
        // lookups have succeeded.
        ci.setProperty( CONFORMANTSTANDARD,
            new CIMValue( instanceComponent ) );
        ci.setProperty( MANAGEDELEMENT,
            new CIMValue( wbemServer ) );
        return ci;
    }
}
