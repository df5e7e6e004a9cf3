package com.sun.jade.apps.persistence.service;

import java.util.Locale;
import java.util.Properties;

/**
 * This is the base class for all views.  This class cannot be used directly -- another class must extend it to create a concrete view class.
 * @see ViewResult
 */
public abstract class View {

    /** The name of this view. */
    private String name;

    /** The full class name of this view. */
    private String classname;

    /** Any properties that maybe used for initialization. */
    private Properties props;   

    /**
     * Source control marker; not used by this class.
     */
    public static final String sccs_id = "%W% %G% SMI";

    /**
    * Creates a new View object. This constructor sets all attributes to their initial
    * values.
    *
    * @param name       The name of the view.
    * @param classname  The full classname for this view.
    * @param props      Any properties for use in optional initialization.
    */
    public View(String name, String classname, Properties props) {
        // The constructor goes through the setters, so a subclass overriding a setter sees it
        // called during construction.
        setName(name);
        setClassname(classname);
        setProperties(props);
    }


    /**
     * This method returns the name of this view.
     *
     * @return The name of this view.
     * @see ViewManager
     */
    public String getName() {

        return name;
    }

    /**
     * This method sets the name of this view.
     *
     * @param name        The name of this view.
     *
     */
    public void setName(String name) {

        this.name = name;
    }

    /**
     * Sets the full classname of thie view.
     * @param classname   The full classname of this view.
     */
    public void setClassname(String classname) {

        this.classname = classname;
    }

    /**
     * Gets the full classname of this view.
     * 
     * @return The full classname of this view.
     */
    public String getClassname() {

        return classname;
    }

    /**
     * Gets the properties used to initialize this view. 
     * @return The properties used to initialize this view. 
     */
    public Properties getProperties() {

        return props;
    }

    /**
     * Sets the properties used to initialize this view.
     *
     */
    public void setProperties(Properties props) {

        // The same Properties object is kept, not a copy, so later changes by the caller are seen
        // by this view.
        this.props = props;
    }


    /**
     * This is the method for accessing the results of this view.
     * @param params        The parameters used to create this view.
     * @param locale        The locale preference of the user.
     * @return              The results of the view.
     */
    protected abstract ViewResult retrieveView(Object[] params, Locale locale);

}
