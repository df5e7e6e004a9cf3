/*
 * Carries a CIM method call: the target path held by ModifyRequest, the method name, and the in
 * and out argument arrays as given, plus a result slot that stays null until setResults is called.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class InvokeRequest extends ModifyRequest{

    private String methodName = null;
    private CIMArgument[] inParams = null;
    private CIMArgument[] outParams = null;
    private CIMValue results = null;
    
    public InvokeRequest(CIMObjectPath target, String methodName,
            CIMArgument[] inParams, CIMArgument[] outParams) {
        super(target);
        this.methodName = methodName;
        this.inParams = inParams;
        this.outParams = outParams;
    }
    
    public String getMethodName() {
        return methodName;
    }
    
    public CIMArgument[] getInParams() {
        return inParams;
    }
    
    /**
     * Unwraps the argument, then its CIMValue, to the plain Java object; an index outside inParams
     * throws ArrayIndexOutOfBoundsException.
     */
    public Object getInParamValue(int index)
            throws ArrayIndexOutOfBoundsException {
        return inParams[index].getValue().getValue();
    }
    
    public CIMValue results() {
        return results;
    }
    
    public void setResults(CIMValue results) {
        this.results = results;
    }
    
    public CIMArgument[] getOutParams() {
        return outParams;
    }
    
}
