/*
 * Handles create and delete requests for the 6120 storage setting class by keeping instances in
 * the request broker's synthetic cache; nothing is posted to the array. Creation stamps InstanceID
 * with the current time in milliseconds, caches the instance and sets its object path as the
 * request result. Deletion removes an instance only if the broker reports its path as synthetic.
 */
package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.dsp.mgmt.se6920.ArrayException;
import java.util.Calendar;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class ModifyStorageSetting extends ModifyModule {
    /**
     * Class names handled; Vector.contains compares exactly, so the name's case must match.
     */
    static Vector classMap = new Vector();

    static {
        classMap.add("SunStorEdge_6120StorageSetting");
    }

    public void shutdown() { }

    public boolean handleRequest(ModifyRequest request)
        throws CIMException, ArrayException {

        boolean reqReturn = false;

        // Other classes fall through and return false; any other request type on this class throws
        // CIM_ERR_NOT_SUPPORTED.
        if (classMap.contains(request.getCIMClassName())) {
            if (request instanceof CreateRequest) {
                reqReturn = true;
                createStorageSetting((CreateRequest)request);
            }
            else if (request instanceof DeleteRequest) {
                reqReturn = true;
                deleteStorageSetting((DeleteRequest)request);
            } else {
                throw new CIMException("CIM_ERR_NOT_SUPPORTED");
            }
        }
        return reqReturn;
    }

    private void createStorageSetting(CreateRequest request) {

        CIMObjectPath op;
        op = new CIMObjectPath();

        CIMInstance inInst = request.getNewInstance();

        try {
            // set inst-id from the current time
            inInst.setProperty("InstanceID",
                new CIMValue(new Long(Calendar.getInstance().getTimeInMillis())));
        }
        catch (CIMException ce) {}

        RequestBroker.getInstance().addSyntheticCacheInstance(inInst);
        request.setResults(inInst.getObjectPath());
    }

    private void deleteStorageSetting(DeleteRequest request)
        throws CIMException {

        // A path the broker does not report as synthetic gets CIM_ERR_INVALID_PARAMETER, and
        // nothing is deleted.
        if (RequestBroker.getInstance().isSyntheticCacheInstance(
                    request.getObjectPath())) {

            // The cached instance's own object path, not the request's, is passed to the delete
            // call.
            CIMInstance delInst = RequestBroker.getInstance().
                    getCacheInstance(request.getObjectPath());

            RequestBroker.getInstance().deleteSyntheticCacheInstance
                (delInst.getObjectPath());
        }
        else {
            throw new CIMException("CIM_ERR_INVALID_PARAMETER");
        }
    }

}
