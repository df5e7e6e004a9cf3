package com.sun.jade.cim.bean;

/**
 * CIM bean of the class StorEdgeArray_StorageVolume, a CIM_StorageVolume: a 6120 array's volume
 * (its pool) as 013 T4ReportGenerator reports it, the element of the volume verify test
 * (013 SMI_T4VolumeVerifyTest). No caller reads a property of its own, so it adds none.
 */
public class StorEdgeArray_StorageVolume extends CIM_StorageVolume {
}
