/*
 * Declares a service call taking input and output parameter vectors.
 */
package com.sun.jade.cim.util;

import java.util.Vector;

import javax.wbem.cim.CIMValue;

public interface CIMMethodBean
{
    public CIMValue runService(Vector inputParameters,Vector outputParameters);
}
