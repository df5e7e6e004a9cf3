/*
 * Plain ServiceHelper that pairs a helper name with any helper object; both getters return what
 * the constructors stored.
 */
package com.sun.jade.logic.mf;

public class ServiceHelperImpl implements ServiceHelper {
    
    private Object helper;
    private String name;

    public static final String sccs_id = "@(#)ServiceHelperImpl.java\t1.2 01/14/03 SMI";

    
    public ServiceHelperImpl(String name, Object helper) {
	this(name);
	this.helper = helper;
    }
    
    /**
     * Leaves helper null.
     */
    public ServiceHelperImpl(String name) {
	this.name = name;
    }

    public String getHelperName() {
	return name;
    }
    
    public Object getHelper() {
	return helper;
    }
}
