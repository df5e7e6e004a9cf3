/*
 * Serves the SunStorEdge_DSPElementConformsToProfile association. It links every
 * SunStorEdge_DSPStorageDomain in SE_NAMESPACE to the two registered profiles named in prof, which
 * live in the interop namespace. enumerateInstances builds the association by asking the CIMOM
 * handle for all storage domain names and pairing each domain with each profile.
 * enumerateInstanceNames, references, getInstance and execQuery all filter or convert that one
 * list, while associatorNames walks the link in either direction without building instances.
 * Create, set and delete always throw CIM_ERR_NOT_SUPPORTED, and the constructor records the first
 * object built in a static field that the static getInstance returns.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.dsp.mgmt.se6920.utils.StorEdge_AssociationProvider;
import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.provider.CIMInstanceProvider;

public class ConformsToProfile
                extends StorEdge_AssociationProvider
                implements CIMInstanceProvider, Constants {

    // make it a Singleton
    private static ConformsToProfile me = null;

    /**
     * Association class name. enumerateInstances answers only for an op whose object name equals
     * this exactly, and returns null for any other name.
     */
    private final static String CONFORMSTOPROFILE =
        "SunStorEdge_DSPElementConformsToProfile" ;
    private final static String SYSTEM_CLASS =
        "SunStorEdge_DSPStorageDomain" ;
    private final static String CIMREGISTEREDPROFILE = "CIM_RegisteredProfile" ;
    private final static String INSTANCE_ID = "InstanceID" ;
    private final static String CONFORMANTSTANDARD = "ConformantStandard" ;
    private final static String MANAGEDELEMENT = "ManagedElement" ;
    /**
     * Each doubled backslash is one character in Java source, giving \interop. It is used as the
     * namespace of the profile and association paths built in enumerateInstances.
     */
    private final static String INTEROP = "\\interop" ;

    /**
     * Only the first constructed object is stored in me. Later objects still serve requests, but
     * getInstance() keeps returning the first one.
     */
    public ConformsToProfile() {
        if ( null == me ) {
            me = this ;
        }
    }

    /**
     * Returns null until a ConformsToProfile has been constructed.
     */
    final static ConformsToProfile getInstance() {
        return me ;
    }

    public final String getClassName() {
        return ConformsToProfile.CONFORMSTOPROFILE ;
    }

    /**
     * Profile InstanceID values. Order matters: cVprof[i] wraps prof[i], and both associatorNames
     * and enumerateInstances emit one entry per index in this order.
     */
    public final static String prof[] = {
        "SNIA:Array",
        "SNIA:In Band Virtualization"
    } ;

    /**
     * Static fields initialize in source order, so prof is already set when this array is sized
     * and filled by the static block. Adding a profile only needs a new prof entry.
     */
    public final static CIMValue cVprof[] =
        new CIMValue[ConformsToProfile.prof.length] ;
    static {
        for ( int i = 0 ; i < ConformsToProfile.cVprof.length ; i++ ) {
            ConformsToProfile.cVprof[i] =
                new CIMValue( ConformsToProfile.prof[i] ) ;
        }
    }

    private static final String sccs_id =
        "@(#)ConformsToProfile.java 1.6   04/09/01 EXAMPLE" ;

    /**
     * Chooses a direction from the class of objectName. From a storage domain it returns one
     * CIM_RegisteredProfile path per profile, keyed by InstanceID, and these are the same for any
     * domain. From a registered profile it returns every storage domain path when the InstanceID
     * key names a known profile. assocName, resultClass, role and resultRole are only traced and
     * never filter the result. Any other class, or an unknown InstanceID, gives an empty array,
     * but a profile path with no InstanceID key gives null.
     */
    public final CIMObjectPath[] associatorNames(CIMObjectPath assocName,
        CIMObjectPath objectName,
        String resultClass,
        String role,
        String resultRole)
      throws CIMException {
        final String METHOD = "associatorNames" ;

        WBEMDebug.trace1( METHOD );
        WBEMDebug.trace2( "assocName=" + assocName );
        WBEMDebug.trace2( "objectName=" + objectName );
        WBEMDebug.trace2( "resultClass=" + resultClass );
        List l = new ArrayList() ;
        String instId = null ;
        try {
            String cls = objectName.getObjectName() ;
            if ( ConformsToProfile.SYSTEM_CLASS.equals(cls) ) {
                // return the CIM_RegisteredProfiles
                for ( int i = 0 ;
                      i < ConformsToProfile.prof.length ;
                      i++ ) {
                    CIMObjectPath cop =
                        new CIMObjectPath(
                            ConformsToProfile.CIMREGISTEREDPROFILE,
                            "interop" ) ;
                    cop.addKey(
                        ConformsToProfile.INSTANCE_ID,
                        ConformsToProfile.cVprof[i] ) ;
                    l.add( cop ) ;
                }
            } else if ( ConformsToProfile.CIMREGISTEREDPROFILE.equals(cls) ) {
                // Takes the first key named exactly InstanceID. Its value is cast to String, so a
                // non-string key value raises ClassCastException, which the generic handler below
                // turns into CIM_ERR_FAILED.
                CIMProperty[] cp =
                    (CIMProperty[]) objectName.getKeys()
                                              .toArray( new CIMProperty[0] ) ;
                for ( int i = 0 ; i < cp.length ; i++ ) {
                    if ( cp[i].getName().equals(ConformsToProfile.INSTANCE_ID) ) {
                        instId = (String) cp[i].getValue().getValue() ;
                        break ;
                    }
                }

                if ( null == instId ) {
                    return null ;
                }

                // idx stays -1 when InstanceID matches no entry of prof, e.g. SNIA:Server; the
                // method then falls through and returns an empty array.
                int idx = -1 ;
                for ( int i = 0 ;
                      i < ConformsToProfile.prof.length ;
                      i++ ) {
                    if ( instId.equals(ConformsToProfile.prof[i]) ) {
                        idx = i ;
                        break ;
                    }
                }

                if ( -1 != idx ) {
                    CIMObjectPath cop = new CIMObjectPath(ConformsToProfile.SYSTEM_CLASS, SE_NAMESPACE) ;
                    CIMObjectPath cop2 = null ;

                    // Every domain in SE_NAMESPACE is returned for a matched profile. setNameSpace
                    // makes each returned path carry SE_NAMESPACE explicitly.
                    Enumeration e =
                        getCimomHandle().enumerateInstanceNames(cop) ;
                    while ( e.hasMoreElements() ) {
                        cop2 = (CIMObjectPath) e.nextElement() ;
                        cop2.setNameSpace(SE_NAMESPACE) ;
                        l.add( cop2 ) ;
                    }
                }
            }
        } catch ( CIMException ex ) {
            // CIM errors are logged and passed on unchanged. Any other exception is wrapped as
            // CIM_ERR_FAILED, so callers only ever see CIMException.
            WBEMDebug.trace1( ex.getMessage(), ex );
            throw ex ;
        } catch ( Exception ex ) {
            WBEMDebug.trace1( ex.getMessage(), ex );
            throw new CIMException( "CIM_ERR_FAILED", ex ) ;
        }

        return (CIMObjectPath[]) l.toArray( new CIMObjectPath[ l.size() ] ) ;
    }

    /**
     * Derives names from the full instance list, so it makes the same CIMOM calls as
     * enumerateInstances. It returns null rather than an empty array when no storage domain exists
     * or op names another class.
     */
    public final CIMObjectPath[] enumerateInstanceNames(CIMObjectPath op,
                                                        CIMClass cc)
                                                 throws CIMException {
        return convertInstToObjectPath(enumerateInstances(op, false, true, false, null, cc));
    }

    /**
     * Builds one association instance per storage domain per profile, domain-major. With domains A
     * and B the order is A/Array, A/In Band Virtualization, B/Array, B/In Band Virtualization,
     * four in all. localOnly, includeQualifiers, includeClassOrigin, propertyList and cc are only
     * traced, and every instance carries both references. Returns null when op names another class
     * and an empty array when no domain exists.
     */
    public final CIMInstance[] enumerateInstances(CIMObjectPath op,
                                                  boolean localOnly,
                                                  boolean includeQualifiers,
                                                  boolean includeClassOrigin,
                                                  String[] propertyList,
                                                  CIMClass cc)
                                           throws CIMException {
        final String METHOD = "enumerateInstances";

        Vector v = new Vector();

        if ( WBEMDebug.isOn() ) {
            WBEMDebug.trace1( METHOD );
            WBEMDebug.trace2( "op=" + op );
            WBEMDebug.trace2( "localOnly=" + localOnly );
            WBEMDebug.trace2( "includeQualifiers=" + includeQualifiers );
            WBEMDebug.trace2( "includeClassOrigin=" + includeClassOrigin );
            WBEMDebug.trace2( "namespace=" + op.getNameSpace() );
            if ( null != propertyList ) {
                WBEMDebug.trace2( "propertyList="+ Arrays.asList(propertyList) );
            }
        }
        String cls = op.getObjectName() ;

        if ( !cls.equals(ConformsToProfile.CONFORMSTOPROFILE) ) {
            return null ;
        }
        CIMObjectPath cop =
            new CIMObjectPath(ConformsToProfile.SYSTEM_CLASS, SE_NAMESPACE ) ;
        CIMObjectPath sysCop = null ;

        // Each domain path gets SE_NAMESPACE set before it is stored as the ManagedElement
        // reference, so the reference names the namespace it came from.
        Enumeration e = getCimomHandle().enumerateInstanceNames(cop) ;
        while ( e.hasMoreElements() ) {
            sysCop = (CIMObjectPath) e.nextElement() ;
            sysCop.setNameSpace(SE_NAMESPACE) ;

        for ( int i = 0 ;
              i < ConformsToProfile.prof.length ;
              i++ ) {

    // A new profile path is built for each domain and profile pair, so no two instances share a
    // CIMObjectPath object.
    CIMObjectPath regProfCop =
                    new CIMObjectPath(
                        ConformsToProfile.CIMREGISTEREDPROFILE,
                        ConformsToProfile.INTEROP ) ;
                regProfCop.addKey(
                    ConformsToProfile.INSTANCE_ID,
                    ConformsToProfile.cVprof[i] ) ;
                CIMObjectPath acop =
                    new CIMObjectPath(
                        ConformsToProfile.CONFORMSTOPROFILE,
                        ConformsToProfile.INTEROP ) ;
        // The association class definition is fetched from the CIMOM for every instance, with
        // localOnly false so inherited properties are included. newInstance then yields an
        // instance whose two reference properties are set below.
        CIMClass assocClass = ((CIMOMHandle)getCimomHandle()).getClass(acop, false, true, true, null ) ;
                CIMInstance ci = assocClass.newInstance() ;
                        ci.setProperty(
                    ConformsToProfile.CONFORMANTSTANDARD,
                    new CIMValue( regProfCop ) ) ;
                ci.setProperty(
                    ConformsToProfile.MANAGEDELEMENT,
                    new CIMValue( sysCop ) ) ;
                v.add( ci ) ;
            }
        }

    CIMInstance[] instArray = new CIMInstance[v.size()];
        v.toArray(instArray);
        return instArray;
    }

    /**
     * Enumerates assocName's instances and keeps those holding a reference property equal to
     * objectName, compared with ObjectPath.objectPathsAreEqual. When role is given, only the
     * property of that name counts. For example, a domain path with role ManagedElement yields two
     * instances, one per profile, each reduced by filterProperties. An instance is added once for
     * each matching reference property. Returns null rather than an empty array when nothing
     * matches or assocName names another class.
     */
    public CIMInstance[] references(CIMObjectPath assocName,
        CIMObjectPath objectName,
        String role,
        boolean includeQualifier,
        boolean includeClassOrigin,
        String[] propertyList)
      throws CIMException {
        List ret = new ArrayList();

        CIMInstance[] inst =
            enumerateInstances(assocName, false, true, false, null, null);

        if ( null != inst && inst.length > 0 ) {
            for ( int i = 0 ; i < inst.length ; i++ ) {
                if ( null != inst[i] ) {
                    Vector props = inst[i].getProperties();

                    Enumeration enum1 = props.elements();
                    while (enum1.hasMoreElements()) {
                        CIMProperty p = (CIMProperty)enum1.nextElement();

                        if (p.isReference()) {
                            CIMObjectPath pop =
                                (CIMObjectPath) p.getValue().getValue();

                            if ( ObjectPath.objectPathsAreEqual(pop, objectName) ) {
                                // see if we're supposed to filter by role
                                if ( (role == null) ||
                                            p.getName().equals(role) ) {
                                    ret.add(
                                        inst[i].filterProperties(
                                            propertyList,
                                            includeQualifier,
                                            includeClassOrigin
                                        )
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }

        if ( ret.isEmpty() ) {
            return null;
        }

        return (CIMInstance[]) ret.toArray( new CIMInstance[0] ) ;
    }


    /**
     * localOnly, includeQualifier, includeClassOrigin and propertyList are only traced. The
     * enumeration below always asks for qualifiers and class origin and returns the instance
     * unfiltered.
     */
    public CIMInstance getInstance(CIMObjectPath op, boolean localOnly,
                                   boolean includeQualifier,
                                   boolean includeClassOrigin,
                                   String[] propertyList, CIMClass cc)
                            throws CIMException {
        final String METHOD = "getInstance";

        String instId = null ;
        CIMInstance inst = null ;
        CIMObjectPath instPath = null ;
        if ( WBEMDebug.isOn() ) {
            WBEMDebug.trace1( METHOD );
            WBEMDebug.trace2( "op=" + op );
            WBEMDebug.trace2( "localOnly=" + localOnly );
            WBEMDebug.trace2( "includeQualifier=" + includeQualifier );
            WBEMDebug.trace2( "includeClassOrigin=" + includeClassOrigin );
            WBEMDebug.trace2( "namespace=" + op.getNameSpace() );
            if ( null != propertyList ) {
                WBEMDebug.trace2( "propertyList="+ Arrays.asList(propertyList) );
            }
        }

        // Returns the first enumerated instance whose key values match those in op, or null when
        // none matches.
        CIMInstance[] insts = enumerateInstances(op, false, true, true, null, cc);
        if (insts != null) {
            for (int i = 0; i < insts.length; i++) {
                if (insts[i] != null && keysMatch(insts[i], op))
                    return insts[i];
            }
        }
        return null;
    }

    /**
     * True only when every key of op has an instance property with the same value. References are
     * compared with ObjectPath.objectPathsAreEqual, other values with equals, and a null inner
     * value matches only null. A missing property, or a null CIMValue on either side, fails. A
     * key-less op matches any instance, so getInstance then returns the first one.
     */
    private boolean keysMatch(CIMInstance ci, CIMObjectPath op) {
        List keys = op.getKeys();
        for (int i = 0; i < keys.size(); i++) {
            CIMProperty kp = (CIMProperty) keys.get(i);
            CIMProperty ip = ci.getProperty(kp.getName());
            if (ip == null || ip.getValue() == null || kp.getValue() == null)
                return false;
            Object a = ip.getValue().getValue();
            Object b = kp.getValue().getValue();
            if (a instanceof CIMObjectPath && b instanceof CIMObjectPath) {
                if (!ObjectPath.objectPathsAreEqual((CIMObjectPath) a, (CIMObjectPath) b))
                    return false;
            } else if (a == null ? b != null : !a.equals(b)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Always throws CIM_ERR_NOT_SUPPORTED. The association is computed from the storage domains
     * and profiles, so it cannot be created, changed or removed through this provider.
     */
    public CIMObjectPath createInstance(CIMObjectPath op, CIMInstance ci)
                                 throws CIMException {
        final String METHOD = "createInstance";

        throw new CIMException(
                    "CIM_ERR_NOT_SUPPORTED",
                    "CreateInstance not supported" ) ;
    }

    /**
     * Refused with CIM_ERR_NOT_SUPPORTED whatever the instance or property list.
     */
    public void setInstance(CIMObjectPath op, CIMInstance ci,
                            boolean includeQualifier, String[] propertyList)
                     throws CIMException {
        final String METHOD = "setInstance";

        throw new CIMException(
                    "CIM_ERR_NOT_SUPPORTED",
                    "SetInstance not supported" ) ;
    }

    public void deleteInstance(CIMObjectPath op) throws CIMException {
        final String METHOD = "deleteInstance";

        throw new CIMException(
                    "CIM_ERR_NOT_SUPPORTED",
                    "DeleteInstance not supported" ) ;
    }

    /**
     * The query and ql arguments are ignored. The result holds the enumerated instances from
     * slot 0, so 2 instances give an array of length 2.
     */
    public CIMInstance[] execQuery(CIMObjectPath op, String query, String ql,
    CIMClass cc)
                            throws CIMException {
        final String METHOD = "execQuery";

        CIMInstance[] possibles   = enumerateInstances(op, false, true, true, null, cc);
        CIMInstance[] forReturn = null;
        // A null or empty enumeration gives null, including when op names another class, so
        // callers must handle null rather than a zero-length array.
        if (possibles != null && possibles.length > 0)
        {
            int len = possibles.length;
            forReturn = new CIMInstance[len] ;
            System.arraycopy(possibles, 0, forReturn, 0, len) ;
        }
        return forReturn;
    }

    /**
     * Maps each instance to its own object path, keeping order. A null or empty input gives null.
     */
    private CIMObjectPath[] convertInstToObjectPath( CIMInstance[] inst ) {
        List ret = new ArrayList() ;

        if ( null != inst ) {
            for ( int i = 0 ; i < inst.length ; i++ ) {
                ret.add( inst[i].getObjectPath() ) ;
            }
        }

        if ( ret.isEmpty() ) {
            return null ;
        }

        return (CIMObjectPath[]) ret.toArray( new CIMObjectPath[0] ) ;
    }
}
