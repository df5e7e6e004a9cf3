package com.sun.netstorage.mgmt.agent.scanner;

import com.sun.netstorage.mgmt.agent.core.BaseInstanceProvider;
import com.sun.netstorage.mgmt.util.result.ESMException;

import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.provider.MethodProvider;

/**
 * Provider of the scanners (StorEdge_RM_Scanner and its subclasses): their instances are kept by
 * the object manager; their method scan, which 065 ScanJob invokes with the configured scan, the
 * job ID and the parent job ID in that order, runs the scanner's plug-in through AIScannerManager
 * and answers the status string of its result.
 */
public class ScannerProvider extends BaseInstanceProvider implements MethodProvider {

    public CIMValue invokeMethod(CIMObjectPath path, String methodName, Vector inParams,
            Vector outParams) throws CIMException {
        if (!"scan".equalsIgnoreCase(methodName)) {
            throw new CIMException(CIMException.CIM_ERR_METHOD_NOT_AVAILABLE, methodName);
        }
        if (inParams == null || inParams.size() < 2) {
            throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER, methodName);
        }
        CIMObjectPath configuredScan = (CIMObjectPath) ((CIMValue) inParams.elementAt(0)).getValue();
        String jobID = (String) ((CIMValue) inParams.elementAt(1)).getValue();
        String parentJobID = inParams.size() > 2
            ? (String) ((CIMValue) inParams.elementAt(2)).getValue() : "";
        try {
            return new CIMValue(new AIScannerManager(ch).scan(path, configuredScan, jobID,
                parentJobID).getStatusString());
        } catch (ESMException e) {
            return new CIMValue(e.getResult().getStatusString());
        }
    }
}
