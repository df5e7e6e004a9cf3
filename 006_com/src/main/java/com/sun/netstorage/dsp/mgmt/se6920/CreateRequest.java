/*
 * Carries a ModifyRequest target with the new CIMInstance to create there, plus a results slot for
 * the created path; results() returns null until setResults is called.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

public class CreateRequest extends ModifyRequest
{
    private CIMInstance instance;

    public CreateRequest(CIMObjectPath target, CIMInstance instance)
    {
        super(target);
        this.instance = instance;
    }

    public CIMInstance getNewInstance()
    {
        return instance;
    }

    public void setResults(CIMObjectPath results)
    {
        this.results = results;
    }

    public CIMObjectPath results()
    {
        return results;
    }

    private CIMObjectPath results = null;
}
