package com.sun.netstorage.fm.wbem.client;

/**
 * A system that discovery found in a name space of a CIM server: its class,
 * name and type, and for a storage system its disks, label and port names.
 */
public class SystemProperties {

    private String nameSpace;
    private String className;
    private String name;
    private String type;
    private int diskCount;
    private String userLabel;
    private String wwn;
    private String ip;

    public void setNameSpace(String nameSpace) { this.nameSpace = nameSpace; }

    public String getClassName() { return className; }
    public void setClassName(String className) { this.className = className; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    /** e.g. "storage" */
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

    public void setDiskCount(int diskCount) { this.diskCount = diskCount; }

    public String getUserLabel() { return userLabel; }
    public void setUserLabel(String userLabel) { this.userLabel = userLabel; }

    /** The permanent addresses of the system's FC ports, each after a "|". */
    public String getWwn() { return wwn; }
    public void setWwn(String wwn) { this.wwn = wwn; }

    public String getIp() { return ip; }
}
