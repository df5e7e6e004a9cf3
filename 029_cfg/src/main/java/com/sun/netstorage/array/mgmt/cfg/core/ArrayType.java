/*
 * Declares two array-type identifier strings as shared interface constants.
 */
package com.sun.netstorage.array.mgmt.cfg.core;

public interface ArrayType
{
    static final String OZ                  = "6130";
    static final String SE_6020             = "6020";
}
