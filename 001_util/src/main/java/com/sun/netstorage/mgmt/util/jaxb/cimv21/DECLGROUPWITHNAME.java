/*
 * Combines the JAXB Element marker with DECLGROUPWITHNAMEType and adds no members.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

import javax.xml.bind.Element;

public interface DECLGROUPWITHNAME extends Element, DECLGROUPWITHNAMEType
{
}
