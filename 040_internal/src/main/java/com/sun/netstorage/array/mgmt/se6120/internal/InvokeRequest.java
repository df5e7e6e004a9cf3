/*
 * Carries a CIM method invocation against a target object path: the method name, the input and
 * output argument arrays, and a results value that stays null until setResults fills it in after
 * construction.
 */
package com.sun.netstorage.array.mgmt.se6120.internal;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class InvokeRequest extends ModifyRequest {
    private String methodName;
    private CIMArgument[] inParams;
    private CIMArgument[] outParams;
    private CIMValue results;
    
    public InvokeRequest( CIMObjectPath target, String methodName, CIMArgument[] inParams, CIMArgument[] outParams ) {
        super( target );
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
     * Unwraps the indexed argument's CIMValue to its plain Java object; an index outside inParams
     * throws ArrayIndexOutOfBoundsException.
     */
    public Object getInParamValue( int index ) throws ArrayIndexOutOfBoundsException {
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
