/*
 * Exposes one SharedSecret instance for each local account (storage, admin, guest) and lets a
 * client set an account's password. getInstList builds those instances from the class definition,
 * using the host identifier from SharedSecretJNI. The result is stored in the static instList,
 * which enumerate, getInstance and setInstance each fill on first use and then reuse, so every
 * later call sees the namespace of that first call. getInstance finds an instance by its RemoteID
 * key, and setInstance checks the RemoteID against the same list before passing the new secret to
 * SharedSecretJNI.setPassword.
 */
package com.sun.netstorage.array.mgmt.sp;

import com.sun.netstorage.array.mgmt.util.StorEdge_InstanceProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;

/**
  This class implements the SharedSecret provider for the local user accounts.
**/
public class SunStorEdge_6x20SharedSecret extends StorEdge_InstanceProvider {
    //Propertys
    private static final String PROP_NAME = "Name";
    /**
     * RemoteID is the key that getInstance matches and setInstance validates, and Secret carries
     * the new password in setInstance.
     */
    private static final String REMOTE_ID = "RemoteID";
    private static final String SECRET = "Secret";
    private static final String SERVICE_NAME = "ServiceName";

    // the next 3 props are from CIM_Service
    private static final String APPLICATION_SERVER_CLASS =
    "SunStorEdge_6x20ApplicationServer";
    /**
     * These are filled in getInstList: the two creation class names and ServiceName with
     * constants, and SystemName with the host identifier.
     */
    private static final String SYSTEM_CREATION_CLASS_NAME = "SystemCreationClassName";
    private static final String SERVICE_CREATION_CLASS_NAME = "ServiceCreationClassName";
    private static final String SYSTEM_NAME = "SystemName";

    private static final String CLASSNAME = "SunStorEdge_6x20SharedSecret";
    /**
     * This is a static cache shared by all provider instances. It is filled by enumerate, or by
     * getInstance and setInstance when no enumeration has run yet.
     */
    private static List instList = null;

    /***************************** METHODS ************************************/

    public String getClassName() {
        return CLASSNAME;
    }

    /**
     * Base-Plate CIMInstance provider
     */
    public CIMInstance getInstance(CIMObjectPath op, boolean localOnly,
                                   boolean includeQualifiers,
                                   boolean includeClassOrigin,
                                   String propertyList[], CIMClass cc)
    throws CIMException {

       final String METHOD = "getInstance";

        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        checkAuth("sunw.nws.provider."+getClassName()+"."+METHOD);

        try {
            if(!op.getObjectName().equalsIgnoreCase(getClassName())) {
                WBEMDebug.trace1(getClassName()+"."+METHOD+
				" Wrong class requested: "+op.getObjectName());
                throw new CIMException("CIM_ERR_INVALID_PARAMETER");
            }

            CIMInstance ci = null;
            Vector keys = op.getKeys();
            String theKey = null;
            CIMProperty tmpProp = null;
            // we need to grab the key off of the request

            Iterator iter = keys.iterator();

            // Every key is examined: if several RemoteID keys appear, the last one wins, and a
            // RemoteID key without a value is rejected with CIM_ERR_INVALID_PARAMETER.
            while(iter.hasNext()){
                tmpProp = (CIMProperty)iter.next();
                // Key names are compared case-sensitively here, unlike the class-name check above.
                if(tmpProp.getName().equals(REMOTE_ID)){
                    if(null != tmpProp.getValue() && null != tmpProp.getValue().getValue()){
                        theKey = (String) tmpProp.getValue().getValue();
                    }else{
                        throw new CIMException("CIM_ERR_INVALID_PARAMETER");
                    }
                }

            }

            // theKey has the key that is being requested
            if(null == instList){
                // Builds the shared list lazily from this request's namespace when no earlier call
                // has done so.
                instList = getInstList(op.getNameSpace());
            }
            iter = instList.iterator();
            CIMInstance cimInstance = null;
            String name = null;
            // A linear search picks the first instance whose RemoteID exactly equals the requested
            // key; for example, a request keyed RemoteID=admin stops at the second of the three
            // built instances.
            while(iter.hasNext()){
                cimInstance = (CIMInstance)iter.next();
                WBEMDebug.trace3("SharedSecret COMPARING with =  "+ cimInstance.getObjectPath());
                name = null;
                tmpProp = cimInstance.getProperty(REMOTE_ID);
                if(null != tmpProp.getValue() && null != tmpProp.getValue().getValue()){
                    name = (String) tmpProp.getValue().getValue();
                    if(theKey.equals(name)){
                        ci = cimInstance;
                        break;
                    }
                }
                else{
                    // A cached instance with no RemoteID value aborts the search with
                    // CIM_ERR_INVALID_PARAMETER rather than being skipped.
                    throw new CIMException("CIM_ERR_INVALID_PARAMETER");
                }
            }

            // If we didn't find it
            if(null == ci) return null;


            //Filter the response properties
            ci = ci.filterProperties(propertyList, includeQualifiers,includeClassOrigin);

            //See if we need to return local elements only
            if(localOnly) {
                //Make sure to request only the local properties
                ci = ci.localElements();
            }


            //Return the final built instance
            return ci;

        } catch (CIMException ex) {
            WBEMDebug.trace1(getClassName()+"."+METHOD+" unknown failure.", ex);
            throw ex;
        }
        catch (Exception ex) {
            WBEMDebug.trace1(getClassName()+"."+METHOD+" Failure: ", ex);
            // Any other exception is wrapped in a new CIMException that carries only its message,
            // so the original stack trace reaches only the trace log.
            throw new CIMException(ex.getMessage());
        }
    }

    /**
     * Let someone set the password for a user
     *
     */
     public void setInstance(CIMObjectPath op, CIMInstance ci, boolean includeQualifiers, String propertyList[]) throws CIMException {
        final String METHOD = "setInstance";

        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        checkAuth("sunw.nws.provider."+getClassName()+"."+METHOD);

        // The RemoteID and Secret are read from ci, not from op's keys, and op supplies only the
        // namespace used when the list is built on first use.
        String remoteID = null;
        CIMProperty tmpProp = ci.getProperty(REMOTE_ID);
        if(null != tmpProp.getValue() && null != tmpProp.getValue().getValue()){
            remoteID = (String) tmpProp.getValue().getValue();
            Iterator iter = null;
            boolean validID = false;

            if(null == instList){
                instList = getInstList(op.getNameSpace());
            }
            iter = instList.iterator();
            while(iter.hasNext()){
                CIMInstance cimInstance = (CIMInstance)iter.next();
                String tmpRemoteID = null;
                tmpProp = cimInstance.getProperty(REMOTE_ID);
                if(null != tmpProp.getValue() && null != tmpProp.getValue().getValue()){
                    tmpRemoteID = (String) tmpProp.getValue().getValue();
                    // The ID must exactly match one of the listed accounts; for example, Admin
                    // with a capital A does not match admin.
                    if(remoteID.equals(tmpRemoteID)){
                        validID = true;
                        break;
                    }
                }
                else{
                    throw new CIMException("CIM_ERR_INVALID_PARAMETER");
                }
            }
            // An unknown RemoteID is rejected: no password is set and CIM_ERR_NOT_FOUND is raised.
            if(validID){
                String secret = null;

                // A missing Secret value is rejected before anything is changed.
                tmpProp = ci.getProperty(SECRET);
                if(null != tmpProp.getValue() && null != tmpProp.getValue().getValue()){
                    secret = (String) tmpProp.getValue().getValue();
                }
                else{
                    throw new CIMException("CIM_ERR_INVALID_PARAMETER");
                }
                // The secret itself is masked in the trace output.
                WBEMDebug.trace2("SharedSecret Provider setting user: "+
                                 remoteID + " pass: xxxxxx");
                // The password change is delegated to SharedSecretJNI; the cached instances are
                // not updated, so their Secret stays as built.
                new SharedSecretJNI().setPassword(remoteID, secret);
            }
            else{
                throw new CIMException("CIM_ERR_NOT_FOUND");
            }
        }
        else{
            // A ci without a RemoteID value is rejected before the list is consulted.
            throw new CIMException("CIM_ERR_INVALID_PARAMETER");
        }

    }

    protected Vector enumerate(String nameSpace) throws CIMException {
        final String METHOD = "enumerate";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        if(null == instList){
            instList = getInstList(nameSpace);
        }

        // A new Vector holding the cached instances is returned, so callers can change the Vector
        // without altering instList, though the instances themselves are shared.
        return new Vector(instList);
    }

    private List getInstList(String nameSpace) throws CIMException{
        CIMObjectPath cop = new  CIMObjectPath(CLASSNAME);

        cop.setNameSpace(nameSpace);
        // The class is fetched once per build and every account's instance is created from it; a
        // CIMException from getClass propagates to the caller, since it is not caught here.
        CIMClass cimClass = ((CIMOMHandle)getCimomHandle()).getClass(cop,
                false,  true,  true,  null);
        List userNames = new ArrayList();
        userNames.add("storage");
        userNames.add("admin");
        userNames.add("guest");
        List list = new ArrayList();
        CIMInstance cimInstance = null;
        String hostID = null;

        try {
            // Any failure to read the host identifier falls back to localhost, so the list can
            // still be built.
            hostID = new SharedSecretJNI().getHostID();
        }
        catch (Exception ex) {
            // if we can't find the host name, then use localhost
            WBEMDebug.trace2("could not get host name");
            hostID = "localhost";
        }

        Iterator iter = userNames.iterator();
        while(iter.hasNext()){
            String name = (String)iter.next();
            // Every instance shares the same SystemName, ServiceName and creation class values and
            // differs only in RemoteID, which is why getInstance and setInstance key on RemoteID
            // alone.
            cimInstance = cimClass.newInstance();

            cimInstance.setProperty(REMOTE_ID, new  CIMValue(name));
            cimInstance.setProperty(SECRET, new  CIMValue(""));
            cimInstance.setProperty(SYSTEM_CREATION_CLASS_NAME, new
            CIMValue(APPLICATION_SERVER_CLASS));
            cimInstance.setProperty(SYSTEM_NAME, new CIMValue(hostID));
            cimInstance.setProperty(SERVICE_CREATION_CLASS_NAME, new
                                    CIMValue(CLASSNAME));
            cimInstance.setProperty(SERVICE_NAME, new  CIMValue(CLASSNAME));
            list.add(cimInstance);
        }
        return list;
    }
} //End of class SharedSecret
