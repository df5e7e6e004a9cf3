package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.m1m2;

/**
 * The array manager of the configurations 1 and 2 (MR1, MR2): the CIM manager of
 * the arrays, with the connectivity status of an array that mr3's T4 asks this type for.
 */
public class ManageT4sM1M2
    extends com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageT4s {
}
