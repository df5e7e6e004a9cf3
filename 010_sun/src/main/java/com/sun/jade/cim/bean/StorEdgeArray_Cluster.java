package com.sun.jade.cim.bean;

/**
 * CIM bean of the class StorEdgeArray_Cluster, a CIM_Cluster: the system of a 6120 array
 * (013 T4MFImpl, T4ReportGenerator, T4System), keyed by its Name and CreationClassName.
 * No caller reads a property of its own, so it adds none to CIM_Cluster's; CIMBeanBase and
 * BeanProperties turn it into a CIMInstance and back.
 */
public class StorEdgeArray_Cluster extends CIM_Cluster {
}
