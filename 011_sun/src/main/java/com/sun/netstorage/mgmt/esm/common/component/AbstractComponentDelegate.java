package com.sun.netstorage.mgmt.esm.common.component;

/**
 * Component-level utility delegate for any class.
 *
 */
public class AbstractComponentDelegate {

    private static final String SCCS_ID = "@(#)AbstractComponentDelegate.java 1.2   03/10/15 SMI";

    /**
     * Implementation:
     *
     * @param theComponentClass component class; must not be null
     */
    public AbstractComponentDelegate(Class theComponentClass) {
        // Every derived name is computed from this class, so a null class is rejected at
        // construction.
        Contract.requires(theComponentClass != null, "theComponentClass != null");
        myComponentClass = theComponentClass;
    }


    /**
     *
     * @return component class
     */
    public final Class getComponentClass() {
        return myComponentClass;
    }
    private final Class myComponentClass;


    /**
     *
     * @return name of component class
     */
    public final String getComponentClassName() {
        return getComponentClass().getName();
    }


    /**
     *
     * @return component package
     */
    public final Package getComponentPackage() {
        // The package may be null for some classes, in which case getComponentPackageName would
        // throw.
        return getComponentClass().getPackage();
    }


    /**
     *
     * @return component package name
     */
    public final String getComponentPackageName() {
        return getComponentPackage().getName();
    }


    /**
     * Name of component class being traced.
     */
    private String myComponentFullname = null;

    /**
     *
     * @return name of component class being logged.
     */
    public final String getComponentFullname() {
        // Cached on first use; the class never changes, so the value stays valid.
        if (myComponentFullname == null) {
            myComponentFullname = getComponentClass().getName();
        }
        return myComponentFullname;
    }


    /**
     * Base name of component class being traced.
     */
    private String myComponentBasename = null;


    /**
     *
     * @return base name of component being traced.
     */
    public final String getComponentBasename() {
        if (myComponentBasename == null) {
            String name = getComponentFullname();
            // Drops the package prefix, for example "a.b.Foo" gives "Foo"; a class with no package
            // has lastIndexOf -1 and keeps the whole name.
            myComponentBasename = name.substring(name.lastIndexOf('.') + 1);
        }
        return myComponentBasename;
    }


    /**
     * Overridden:
     */
    public String toString() {
        return getComponentBasename();
    }

}
