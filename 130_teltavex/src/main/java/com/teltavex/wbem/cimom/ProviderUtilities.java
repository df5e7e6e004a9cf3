/*
 * Decides case-insensitively whether a class name is the parent class itself or one of the class
 * names the CIMOM handle lists under that parent.
 */
package com.teltavex.wbem.cimom;

import java.util.Enumeration;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.client.CIMOMHandle;

public class ProviderUtilities {
	public static boolean isTypeOf(String lookingFor, String parentTypeName, CIMOMHandle handle, String nameSpace){
		if(lookingFor.equalsIgnoreCase(parentTypeName))
			return true;
		try{
			Enumeration e = handle.enumerateClassNames(new CIMObjectPath(parentTypeName, nameSpace), true);
			while(e.hasMoreElements()){
				CIMObjectPath op = (CIMObjectPath)e.nextElement();
				if(lookingFor.equalsIgnoreCase(op.getObjectName()))
					return true;
			}
		}
		catch(CIMException ex){}
		return false;
	}
}
