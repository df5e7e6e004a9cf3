/*
 * Declares an error as two settable strings: CODE and DESCRIPTION.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface ERRORType
{
 public String getCODE();

public void setCODE(java.lang.String param0); 
 public String getDESCRIPTION();
public void setDESCRIPTION(java.lang.String param0); 
}
