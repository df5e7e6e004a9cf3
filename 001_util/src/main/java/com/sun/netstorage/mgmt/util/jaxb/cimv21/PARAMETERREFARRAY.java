/*
 * Joins PARAMETERREFARRAYType to JAXB's Element marker, making an element binding; declares no
 * members.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

import javax.xml.bind.Element;

public interface PARAMETERREFARRAY
    extends Element, PARAMETERREFARRAYType
{


}
