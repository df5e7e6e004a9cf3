package com.sun.netstorage.array.mgmt.sp.licensing;

/*
 * A licensed feature: its short name (as license keys name it) and the CIM class that
 * stands for it.
 */
public class Feature {
    private String name;
    private String className;

    public Feature(String name, String className) {
	this.name = name;
	this.className = className;
    }

    public String getName() {
	return name;
    }

    public String getClassName() {
	return className;
    }
}
