package com.sun.jade.apps.topology;

/**
 * An edge as EdgePersistence reads it back from its file: the names that identify its
 * two ends (MF, element, their classes and identity), from which the topology service
 * finds the MFs again once they are discovered; for a deleted edge, who deleted it and
 * when.
 */
public class SimpleEdgeUserObject extends EdgeUserObject {

    /** The user who deleted the edge. */
    public String user;
    /** When the edge was deleted, in milliseconds since 1970. */
    public Long date;

    public String mfName1;
    public String mseName1;
    public String systemCreationClassName1;
    public String creationClassName1;
    public String mseIdentity1;

    public String mfName2;
    public String mseName2;
    public String systemCreationClassName2;
    public String creationClassName2;
    public String mseIdentity2;
}
