package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.util.ArrayList;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.provider.Authorizable;
import javax.wbem.provider.CIMAssociatorProvider;
import javax.wbem.provider.CIMIndicationProvider;
import javax.wbem.provider.CIMInstanceProvider;
import javax.wbem.provider.CIMMethodProvider;

/**
 * Provider entry point that routes read requests to the RequestBroker and
 * modifying requests to the ModifyBroker.
 */
public class RouteAgent implements Authorizable,
    CIMAssociatorProvider, CIMIndicationProvider, CIMInstanceProvider, CIMMethodProvider {

    /**
     * Singleton instance
     */
    private static RouteAgent instance = new RouteAgent();

    /**
     * This list is never read or written in this class.
     */
    private ArrayList arrayList;

    /**
     * cimom
     */
    private CIMOMHandle cimom;

    /**
     * Constructor
     *
     */
    private RouteAgent() {
    }

    /**
     * getInstance
     *
     * @return RouteAgent
     */
    public static RouteAgent getInstance() {
        return instance;
    }

    /**
     * initialize
     *
     * @param cimom CIMOMHandle
     */
    public void initialize (CIMOMHandle cimom) throws CIMException {
        // Each provider call is forwarded to a singleton broker, so initialize must run before any
        // read request reaches RequestBroker.
        CIMUtils.trace(this, "in initialize v1b ");
        this.cimom = cimom;
        // Only RequestBroker is initialized with the handle; ModifyBroker is obtained later
        // without it.
        RequestBroker.getInstance().initialize(cimom);
    }

    /**
     * Implements abstract method.
     *
     * @param assocName CIMObjectPath
     * @param objectName CIMObjectPath
     * @param resultClass String
     * @param role String
     * @param resultRole String
     * @return CIMObjectPath[]
     * @throws CIMException
     */
    public CIMObjectPath[] associatorNames (CIMObjectPath assocName, CIMObjectPath objectName, String resultClass,
                                            String role, String resultRole) throws CIMException {
        try {
            // Read requests are wrapped so that any exception, checked or not, reaches the CIM
            // client as a CIMException carrying the original text.
            return RequestBroker.getInstance().associatorNames(assocName, objectName, resultClass, role, resultRole);
        }
        catch (Exception e) {
            WBEMDebug.trace1("RouteAgent.associatorNames exception", e);
            // Only the message text survives; the original exception and its stack trace are kept
            // only in the debug trace.
            throw new CIMException(e.toString());
        }
    }

    /**
     * Implements abstract method.
     *
     * @param assocName CIMObjectPath
     * @param objectName CIMObjectPath
     * @param resultClass String
     * @param role String
     * @param resultRole String
     * @param includeQualifiers boolean
     * @param includeClassOrigin boolean
     * @param propertyList String[]
     * @return CIMInstance[]
     * @throws CIMException
     */
    public CIMInstance[] associators (CIMObjectPath assocName, CIMObjectPath objectName, String resultClass,
                                      String role, String resultRole, boolean includeQualifiers, boolean includeClassOrigin,
                                      String[] propertyList) throws CIMException {
        try {
            return RequestBroker.getInstance().associators(assocName, objectName, resultClass, role, resultRole,
                    includeQualifiers, includeClassOrigin, propertyList);
        }
        catch (Exception e) {
            WBEMDebug.trace1("RouteAgent.associators exception", e);
            throw new CIMException(e.toString());
        }
    }

    /**
     * Implements abstract method.
     *
     * @throws CIMException
     */
    public void cleanup () throws CIMException {
    }

    /**
     * Implements abstract method.
     *
     * @param assocName CIMObjectPath
     * @param objectName CIMObjectPath
     * @param role String
     * @return CIMObjectPath[]
     * @throws CIMException
     */
    public CIMObjectPath[] referenceNames (CIMObjectPath assocName, CIMObjectPath objectName, String role)
        throws CIMException {
        try {
            return RequestBroker.getInstance().referenceNames(assocName, objectName, role);
        }
        catch (Exception e) {
            WBEMDebug.trace1("RouteAgent.cleanup exception", e);
            throw new CIMException(e.toString());
        }
    }

    /**
     * Implements abstract method.
     *
     * @param assocName CIMObjectPath
     * @param objectName CIMObjectPath
     * @param role String
     * @param includeQualifiers boolean
     * @param includeClassOrigin boolean
     * @param propertyList String[]
     * @return CIMInstance[]
     * @throws CIMException
     */
    public CIMInstance[] references (CIMObjectPath assocName, CIMObjectPath objectName, String role,
                                     boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList)
        throws CIMException {
        try {
            return RequestBroker.getInstance().references(assocName, objectName, role, includeQualifiers,
                    includeClassOrigin, propertyList);
        }
        catch (Exception e) {
            WBEMDebug.trace1("RouteAgent.references exception", e);
            throw new CIMException(e.toString());
        }
    }

    /**
     * Implements abstract method.
     *
     * @param filter CIMInstance
     * @param handler CIMInstance
     * @param context CIMInstance
     * @param names String[]
     * @param op CIMObjectPath[]
     * @param options String[]
     * @throws CIMException
     */
    public void activateFilter (CIMInstance filter, CIMInstance handler, CIMInstance context, String[] names,
                                CIMObjectPath[] op, String[] options) throws CIMException {
        // Indication filtering is not offered; every filter call fails with a not-supported error.
        throw new CIMException("CIM_ERR_NOT_SUPPORTED");
    }

    /**
     * Implements abstract method.
     *
     * @param filter CIMInstance
     * @param handler CIMInstance
     * @param context CIMInstance
     * @param names String[]
     * @param op CIMObjectPath[]
     * @param options String[]
     * @throws CIMException
     */
    public void authorizeFilter (CIMInstance filter, CIMInstance handler, CIMInstance context, String[] names,
                                 CIMObjectPath[] op, String[] options) throws CIMException {
        throw new CIMException("CIM_ERR_NOT_SUPPORTED");
    }

    /**
     * Implements abstract method.
     *
     * @param filter CIMInstance
     * @param handler CIMInstance
     * @param context CIMInstance
     * @param names String[]
     * @param op CIMObjectPath[]
     * @param options String[]
     * @throws CIMException
     */
    public void deActivateFilter (CIMInstance filter, CIMInstance handler, CIMInstance context, String[] names,
                                  CIMObjectPath[] op, String[] options) throws CIMException {
        throw new CIMException("CIM_ERR_NOT_SUPPORTED");
    }

    /**
     * Implements abstract method.
     *
     * @param filter CIMInstance
     * @param handler CIMInstance
     * @param context CIMInstance
     * @param names String[]
     * @param op CIMObjectPath[]
     * @param options String[]
     * @return boolean[]
     * @throws CIMException
     */
    public boolean[] mustPoll (CIMInstance filter, CIMInstance handler, CIMInstance context, String[] names,
                               CIMObjectPath[] op, String[] options) throws CIMException {
        throw new CIMException("CIM_ERR_NOT_SUPPORTED");
    }

    /**
     * Implements abstract method.
     *
     * @param op CIMObjectPath
     * @param ci CIMInstance
     * @return CIMObjectPath
     * @throws CIMException
     */
    public CIMObjectPath createInstance (CIMObjectPath op, CIMInstance ci)
        throws CIMException {
        // Modifying calls go to ModifyBroker unwrapped, so its CIMExceptions pass through
        // unchanged and runtime exceptions are not converted.
        return ModifyBroker.getInstance().createInstance(op, ci);
    }

    /**
     * Implements abstract method.
     *
     * @param op CIMObjectPath
     * @throws CIMException
     */
    public void deleteInstance (CIMObjectPath op) throws CIMException {
        ModifyBroker.getInstance().deleteInstance(op);
    }

    /**
     * Implements abstract method.
     *
     * @param op CIMObjectPath
     * @param cc CIMClass
     * @return CIMObjectPath[]
     * @throws CIMException
     */
    public CIMObjectPath[] enumerateInstanceNames (CIMObjectPath op, CIMClass cc) throws CIMException {
        try {
            return RequestBroker.getInstance().enumerateInstanceNames(op, cc);
        }
        catch (Exception e) {
            WBEMDebug.trace1("RouteAgent.enumerateInstanceNames exception", e);
            throw new CIMException(e.toString());
        }
    }

    /**
     * Implements abstract method.
     *
     * @param op CIMObjectPath
     * @param localOnly boolean
     * @param includeQualifiers boolean
     * @param includeClassOrigin boolean
     * @param propertyList String[]
     * @param cc CIMClass
     * @return CIMInstance[]
     * @throws CIMException
     */
    public CIMInstance[] enumerateInstances (CIMObjectPath op, boolean localOnly, boolean includeQualifiers,
                                             boolean includeClassOrigin, String[] propertyList, CIMClass cc)
        throws CIMException {
        try {
            return RequestBroker.getInstance().enumerateInstances(op, localOnly, includeQualifiers, includeClassOrigin,
                    propertyList, cc);
        }
        catch (Exception e) {
            WBEMDebug.trace1("RouteAgent.enumerateInstances exception", e);
            throw new CIMException(e.toString());
        }
    }

    /**
     * Implements abstract method.
     *
     * @param op CIMObjectPath
     * @param queryLanguage String
     * @param query String
     * @param cc CIMClass
     * @return CIMInstance[]
     * @throws CIMException
     */
    public CIMInstance[] execQuery (CIMObjectPath op, String queryLanguage, String query, CIMClass cc)
        throws CIMException {
        // The query language and query text are ignored; every instance of the class is a
        // candidate, with qualifiers and class origin included.
        CIMInstance[] possibles = enumerateInstances(op, false, true, true, null, cc);
        // all instances are returned shifted by one, with the first slot left null
        CIMInstance[] forReturn = null;
        // An empty or null enumeration yields null, not an empty array.
        if ((possibles != null) && (possibles.length > 0)) {
            int len = possibles.length;
            // Example: three instances give a four-slot array with slots 1 to 3 filled and slot 0
            // null.
            forReturn = new CIMInstance[len + 1];
            System.arraycopy(possibles, 0, forReturn, 1, len);
            forReturn[0] = null;
        }
        return forReturn;
    }

    /**
     * Implements abstract method.
     *
     * @param op CIMObjectPath
     * @param localOnly boolean
     * @param includeQualifiers boolean
     * @param includeClassOrigin boolean
     * @param propertyList String[]
     * @param cc CIMClass
     * @return CIMInstance
     * @throws CIMException
     */
    public CIMInstance getInstance (CIMObjectPath op, boolean localOnly, boolean includeQualifiers,
                                    boolean includeClassOrigin, String[] propertyList, CIMClass cc)
        throws CIMException {
        try {
            return RequestBroker.getInstance().getInstance(op, localOnly, includeQualifiers, includeClassOrigin,
                    propertyList, cc);
        }
        catch (Exception e) {
            WBEMDebug.trace1("RouteAgent.getInstace exception", e);
            throw new CIMException(e.toString());
        }
    }

    /**
     * Implements abstract method.
     *
     * @param op CIMObjectPath
     * @param ci CIMInstance
     * @param includeQualifiers boolean
     * @param propertyList String[]
     * @throws CIMException
     */
    public void setInstance (CIMObjectPath op, CIMInstance ci, boolean includeQualifiers, String[] propertyList)
            throws CIMException {
        ModifyBroker.getInstance().setInstance(op, ci, includeQualifiers, propertyList);
    }

    /**
     * Implements abstract method.
     *
     * @param op CIMObjectPath
     * @param methodName String
     * @param inParams CIMArgument[]
     * @param outParams CIMArgument[]
     * @return CIMValue
     * @throws CIMException
     */
    public CIMValue invokeMethod (CIMObjectPath op, String methodName, CIMArgument[] inParams, CIMArgument[] outParams)
        throws CIMException {
        return ModifyBroker.getInstance().invokeMethod(op, methodName, inParams, outParams);
    }

}
