/*
 * Exposes its children only as a raw content List, with no setter.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

import java.util.List;

public interface MULTIEXPRSPType
{
  public List getContent();
}
