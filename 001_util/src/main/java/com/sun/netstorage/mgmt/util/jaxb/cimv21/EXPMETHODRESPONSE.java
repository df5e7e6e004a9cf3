/*
 * Combines the JAXB Element marker with EXPMETHODRESPONSEType and adds no members.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

import javax.xml.bind.Element;

public interface EXPMETHODRESPONSE extends Element, EXPMETHODRESPONSEType
{
}
