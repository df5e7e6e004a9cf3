package com.sun.jade.apps.persistence.service;

import com.sun.jade.util.PropertiesPersistenceException;
import com.sun.jade.util.PropertiesPersister;
import com.sun.jade.util.Util;
import com.sun.jade.util.log.Report;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

/**
 * <B>ViewManager</> is used for retrieving the results of views.
 *
 * This manager reads all the view properties files from a predefined directory as
 * soon as it is constructed and it manages the view objects that are created
 * using the views in the properties files.
 *
 * @see ViewResult
 * @see View
 */
public class ViewManager {

	private static final String TAG = "ViewManager";

	/* 
	 * Logical name of the properties file to load for this object.
	 * To retrieve the actual physical file to use, you perform two steps.
	 * 1. Retrieve the storade.propsSaveDir system property.
	 * 2. Return the file pointed to by the string 
	 * ${storade.propsSaveDir}/<MySubsysPropsDir>/<MyPropsFileName>.properties
	 */

	private static final String MY_PROPS_FILE = 
		"ViewManager.properties";

	/*
	 * The name of the java property defining the sub directory where
	 * View Manager properties files will be found.
	 */

	private static final String VIEW_PROPS_DIR_PROP = 
		"ViewManager.viewPropsDir";

	/*
	 * The name of the java property defining the root 
	 * for storade properties files.
	 */

	private static final String STORADE_PROPS_DIR_PROP = 
		"storade.propsSaveDir";

	/** The name of the view when reading a View properties file. */
	public static final String VIEW_NAME_PROP = 
		"View.name"; 

	/**
	 * The name of the class for the View when reading a 
	 * View properties file. 
	 */
	
	public static final String VIEW_CLASSNAME_PROP = 
		"View.classname"; 



	/* View Manager Properties object */
    private Properties props;

    /* 
	 * The loaded views, keyed by view name.
	 */
  
    private Hashtable views;
    public static final String sccs_id = "@(#)ViewManager.java\t1.6 03/15/02 SMI";

    /** 
     * Creates the view manager and loads a view from each properties file
     * found in the view properties directory.
     *
     */
    
    public ViewManager(){

		String mySpecialProps;   /* directory for files specific
			to view manager */

		views = new Hashtable();

		/*
		 * Load & read my View Manager properties file to find the
		 * location of view properties files
		 */

		try{
			// If the manager properties cannot be loaded, the manager is left
			// with no views.
			props = PropertiesPersister.restoreProperties(MY_PROPS_FILE);
		}
		catch (PropertiesPersistenceException e){
			Report.error.log(TAG, e, "Failed to load properties from " +
			"file: " +  MY_PROPS_FILE);
			return;
		}

		// A missing directory property is only logged; the path below then ends in "null".
		mySpecialProps = props.getProperty(VIEW_PROPS_DIR_PROP);
		if (mySpecialProps == null){
			Report.error.log(TAG, VIEW_PROPS_DIR_PROP + 
				" property not set.");
		}

		/*
		 * Call util method to get a list of *.properties file names 
		 * from the directory named in the VIEW_PROPS_DIR_PROP property 
		 * of this object.  
		 * We use getPropsFiles to find the file in the
		 * storade properties directory.
		 */

		String propFileDir = 
  			System.getProperty(STORADE_PROPS_DIR_PROP) + "/" +
			mySpecialProps;
		File propsFileDir = new File(propFileDir);

		Report.trace.log(TAG, "View properties directory: " + 
			propFileDir);

		// A missing directory is logged but construction goes on, leaving the manager with
		// whatever views Util.getPropsFiles returns for it.
		if (!propsFileDir.exists() || !propsFileDir.isDirectory()) {
			Report.error.log(TAG, "Could not find directory " + propFileDir);
		}
		/*
		 * Try to read each properties file, constructing a view from each
		 */
		for (String aPropsFile : (Collection<String>) Util.getPropsFiles(propsFileDir, null)) {
		    Report.trace.log(TAG,
			"Reading properties file: " + aPropsFile);

		    /* Create the view. */
		    View aView = createView(aPropsFile);

		    // A file that fails to produce a view is skipped, so one bad file does not stop the
		    // others from loading.
		    if(aView == null) {
			Report.error.log(TAG,
			    "Could not create file using properties file " +
			    aPropsFile);
		    } else if (views.containsKey(aView.getName())) {
			// The first view loaded under a name wins; later files with the same name are ignored,
			// and the load order is that of Util.getPropsFiles.
			Report.error.log(TAG,
			    "A view with the name " + aView.getName() +
			    " already exists.  Will not add view from " +
			    aPropsFile);
		    } else {    /* add the view */
			views.put(aView.getName(), aView);
		    }
		}

		/*
		 * because the views are stored in a hashtable, there is no way to
		 * make sure they get added in the same order as they were read
		 * (the order of the properties files in the directory.)
		 */

    }    
    

	/** 
	 * Creates a new View instance with the specified properties file. 
	 * This object is called to create and add views reading the view 
	 * properties file.
	 *
	 *@param aPropsFile         The properties file to read to create the view.
	 *@return                   The new view.
	 */

    private View createView(String aPropsFile) {

		Properties props = null;

		String viewName;
		String viewClassname;

		/* load the properties */

		try {
			props = PropertiesPersister.restoreProperties(aPropsFile);
		} catch (PropertiesPersistenceException e) {
			Report.error.log(TAG, e, "Error while loading view from " + 
				"properties file " + aPropsFile);
			return null;
		}

		/* get the view name and classname from the properties */

		viewName = props.getProperty(VIEW_NAME_PROP);
		viewClassname = props.getProperty(VIEW_CLASSNAME_PROP);

		if (viewName == null || viewClassname == null) {
			Report.error.log(TAG, "Property not defined (View.name "
		   	+ "or View.classname) for view from file " + aPropsFile);
			return null;
		}

		Class theClass;
		View theView;
		// These parameter types must match a public constructor (String name, String classname,
		// Properties props) on the view class, like the one View declares.
		Class[] pt = new Class[]{
			stringClass == null
				? (stringClass = classForName("java.lang.String"))
				: stringClass,
    		stringClass == null
				? (stringClass = classForName("java.lang.String"))
				: stringClass,
        	propertiesClass == null
				? (propertiesClass = classForName("java.util.Properties"))
				: propertiesClass
		};

		/* get the class name, constructor, and create the object */

		try {
			theClass = Class.forName(viewClassname);
		    Constructor constr = theClass.getConstructor(pt);
		    // The new view receives its own properties file contents, so view-specific settings
		    // can sit in that file next to View.name and View.classname.
		    theView = (View)constr.newInstance(new Object[] { viewName, viewClassname, props});
		} catch (Exception e) {
		    Report.error.log(TAG, e, "Failed to create instance of view "
				+ viewName + " from class " + viewClassname);
		    // Any reflection failure, such as a missing class, no matching constructor or a class
		    // that is not a View, gives null and the view is skipped.
		    return null;
		}

		return theView;
    }


     /** Retrieves the named view.
     * @throws IllegalArgumentException	If the specified view is not present
     *					(i.e., an invalid name).
     */

    public ViewResult retrieveView(String viewName, Object[] params) 
		throws IllegalArgumentException {

		return retrieveView(viewName, params, Locale.getDefault());

    }


    /** Retrieves the named view for a specific locale.
     * @throws IllegalArgumentException	If the specified view is not present
     *					(i.e. an invalid name).
     */
	
    public ViewResult retrieveView(String viewName, Object[] params, 
	    Locale locale) throws IllegalArgumentException {

		/*
		 * Find the view from the internal hashtable.
		 */

		View viewer = (View) views.get(viewName);
		if(viewer == null) {
		    throw new IllegalArgumentException(
				"View " + viewName + " does not exist.");
		}
		// The locale is passed on to the view, which decides how to use it.
		return viewer.retrieveView(params, locale);
    }



	/**
	 * Cached on first use by createView; concurrent first use only repeats the same lookup.
	 */
	static Class stringClass;
	static Class propertiesClass;

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            // A missing core class is raised as an Error, since createView cannot go on without
            // it.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
