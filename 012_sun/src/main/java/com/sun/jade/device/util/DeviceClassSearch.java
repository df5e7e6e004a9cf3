package com.sun.jade.device.util;

import com.sun.jade.cim.util.CIMBean;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;

/**
 *
 * This class represents a DeviceReport that has been parsed into a class
 * hierarchiy and provides methods for searching it.
 */


public class DeviceClassSearch
{
    private Vector  matches;              // for recursive search methods
    private DeviceReport classTree;       // tree of DeviceClass nodes
    private DeviceClass rootNode;         // root of the classTree

    // ------------------------ Various public methods -----------------------

    /**
       *
       * construct a DeviceClassSearch from a DeviceReport.
       * @param reportFile (String).  the device report passed on to DeviceReport.
       *
       */
    public DeviceClassSearch(String reportFile)
    {
        // Parsing is delegated to DeviceReport; rootNode is taken from its getDeviceClass() and is
        // used by every search, and its properties supply the package and prefix.
        classTree = new DeviceReport(reportFile);
        rootNode = classTree.getDeviceClass();
    }

    /**
       *
       * construct a DeviceClassSearch from an existing DeviceReport
       * @param classTree (DeviceReport).
       *
       */
    public DeviceClassSearch(DeviceReport classTree)
    {
        this.classTree = classTree;
        rootNode = this.classTree.getDeviceClass();
    }

    /**
       *
       * Provides a list of Beans for a particular Class.  Used for enumerating.
       * @param className (String).  the type of device to create a bean for.
       * @return ArrayList.  ArrayList of beans for each type of Device class.
       *
       */
    public ArrayList enumerateBeans(String className) throws Exception
    {
        //Find Class in DeviceReport
        Vector classes = enumerateClasses(className);
        ArrayList beans=null;
        // Track through each class returned in the Vector creating a CIMBean
        // for each one.
        if ( classes != null)
        {
            beans = new ArrayList();
            for(int i=0;i<classes.size();i++)
            {
                DeviceClass dc = (DeviceClass)classes.get(i);
                String creationClassName = getCreationClassName(dc);
                // If the report does not define a
                //creationClass, then use the name of the class in
                //the DeviceReportFile
                if(creationClassName == null) {
                    // The text after the first underscore is used; with no underscore indexOf
                    // gives -1, so the whole name is kept (for example "XX_Disk" gives "Disk" and
                    // "Disk" stays "Disk").
                    String objectName = new String( className.substring(
                                                        className.indexOf("_") + 1));
                    // This fallback runs only if getCreationClassName returns null, but that
                    // method already builds prefix + "_" + node class name itself.
                    creationClassName = getPrefix() + "_" + objectName;
                }

                //Create Class
                CIMBean cb = createBean(dc,creationClassName);
                //Add bean to ArrayList
                beans.add(cb);
            }
            // One bean is returned per matching node, in tree walk order; createBean failures are
            // not caught here, so one bad class aborts the whole enumeration.
            return beans;
        }
        else
        {
             // beans is still null here, so callers get null rather than an empty list when no
             // node matches.
             return beans;
        }
    }

    /**
     *  The following methods build a Vector of the device classes serving as
     *  matches for a search.  This is a helper method to
     *  aid in searching.
     * @param className (String).  the type of device to search for.
     * @return Vector. Vector of DeviceClass nodes matching the specified className, or null if none match.
     *
     */
    public Vector enumerateClasses(String className)
    {
        //Search Tree for className in file
        String objectName = new String( className.substring(
                                            className.indexOf("_") + 1));
        // Search tree for Class.
        // Reset the internal variable 'matches'

        matches = new Vector();

        // Get the class name from enumarated className and walk the report

        findClasses(rootNode, objectName);

        // An empty result becomes null, so callers must test for null and not for size zero.
        if (matches.size() == 0)
            matches = null;

        return matches;
    }

    /**
     * Internal recursive method for findClasses.
     *
     */
    private void findClasses(DeviceClass node,
                             String className)
    {
        Iterator iter = null;
        // The prefix has already been stripped by enumerateClasses, so the name is used as given.
        String objectName = className;

        // recursively walks the tree of DeviceClasses, finding any nodes
        // that match the className.
        if ( objectName.equals(node.getClassName()) )
            matches.add(node);

        // search children if present
        iter = node.getChildren();
        // A leaf may report null children instead of an empty iterator.
        if ( iter == null )
        {
            return;
        }

        while ( iter.hasNext() )
        {
               // Every subtree is visited, so duplicate class names in different branches all end
               // up in matches.
               findClasses((DeviceClass)iter.next(), objectName);
        }

    }

    /**
     * Create a customized generic CIM Bean given the specified Class hierarchy.
     *
     * @param objPath (CIMObjectPath) The CIM Object Path (CREASs ObjectName + Keys)
     * @return a generic CIM Bean instance based upon the className
     * @exception Exception thrown if no matching class is found or the
     * generic bean cannot be created
     */
    public CIMBean findBean(CIMObjectPath objPath)
        throws Exception
    {
        // Get Class
        DeviceClass dc = findClass(objPath);
        // Unlike enumerateClasses, a missing match here is an exception rather than a null return.
        if ( dc == null )
            throw new DeviceClassException("Could not find the specified instance in the report tree.");
        // Send to createBean
        String creationClassName = getCreationClassName(dc);
        if (creationClassName == null) {
            String objectName = objPath.getObjectName();
            String className = new String( objectName.substring(
                                                   objectName.indexOf("_") + 1));

            creationClassName = getPrefix() + "_" + className;
        }


        //Create CIMBean
        CIMBean cb = createBean(dc,creationClassName);
        return cb;
    }

    /**
     * Generic Bean Create Method: instantiates the bean class by reflection
     * and fills it from the device class properties.
     *
     * @param dc the device class to create the bean of
     * @return a generic CIM Bean instance based upon the className
     * @exception ReflectionException thrown if the
     * generic bean cannot be created
     */

    static Class propertiesClass;
    private CIMBean createBean(DeviceClass dc,String creationClassName)
         throws ReflectionException
    {
        // The bean class is resolved as the package from the root node properties plus the
        // creation class name, and loaded with the default class loader.
        String className = getPackage() + "." +  creationClassName;

        Object cb = null;
        try
        {
            Class cls = Class.forName(className);
            cb = cls.newInstance();
            // The Properties Class object is looked up once and cached in a static field;
            // concurrent first calls may each set it, which yields the same value.
            Class params[] =
            {
                (propertiesClass == null) ?
                (propertiesClass = classForName("java.util.Properties")) :
                propertiesClass
            };
            Object paramsObj[] ={dc.getProperties()};
            // The bean class must have a public no-arg constructor and a public
            // fromProperties(Properties) method.
            Method meth = cls.getMethod("fromProperties", params);
            meth.invoke(cb, paramsObj);
        }
        catch (InstantiationException e)
        {
            throw new ReflectionException("Error instantiating class " + className);
        }
        catch (NoSuchMethodException e)
        {
            throw new ReflectionException("Could not find method fromProperties in " + className);
        }
        catch (IllegalAccessException e)
        {
            throw new ReflectionException("Could not access " + className);
        }
        catch (InvocationTargetException e)
        {
            // Only the wrapper's text is kept; the cause thrown inside fromProperties is not
            // attached.
            throw new ReflectionException("Error executing method " + e.toString());
        }
        catch (ClassNotFoundException e)
        {
            throw new ReflectionException("Could not find class " + className);
        }
        // The cast throws ClassCastException if the loaded class is not a CIMBean; that case is
        // not mapped to ReflectionException.
        return (CIMBean)cb;
    }

    /**
     * Find the specified class in the class hierarchy.
     *
     * @param objPath (CIMObjectPath) The CIM Object Path (CREASs ObjectName + Keys)
     * @return the matching DeviceClass, or null if none matches.
     */
    public DeviceClass findClass(CIMObjectPath objPath)
    {
        //Strip the prefix from the Object Name.
        String objectName = objPath.getObjectName();
        // Same prefix stripping as enumerateClasses: text after the first underscore, or the whole
        // name if there is none.
        String className = new String( objectName.substring(
                                               objectName.indexOf("_") + 1));
        // The caller's object path is modified in place for the search and restored afterwards; an
        // exception thrown by the search leaves it changed, and sharing it across threads during
        // the call is unsafe.
        objPath.setObjectName(className);

        DeviceClass retVal = searchForMatch(rootNode, objPath);
        objPath.setObjectName(objectName);

        return retVal;
    }

    /**
     * this is a recursive search method.  starting at rootNode, traverse tree,
     * looking for both a name and key(s) match.
     *
     * @param node (DeviceClass) The Device Class to examine to see if it matches objPath
     * @param objPath (CIMObjectPath) The CIM Object Path (CREASs ObjectName + Keys)
     * @return A Device Class that matches objPath
     */
    private DeviceClass searchForMatch(DeviceClass node,
                                               CIMObjectPath objPath)
    {
        // Recursively walks the tree of DeviceClasses, finding with a
        // name and key(s) match.
        Iterator iter = null;

        // The first node in depth-first, pre-order that matches both name and keys wins; later
        // matches are never looked at.
        if ( (objPath.getObjectName()).equals(node.getClassName()) &&
             keysMatch ( node, objPath ) )
            return node;

        // search children if present, and recurse
        iter = node.getChildren();
        if ( iter == null )
        {
            return null;
        }

        while ( iter.hasNext() )
        {
            DeviceClass dc = searchForMatch((DeviceClass)iter.next(), objPath);
            // will return null when no matches are found
            if ( dc != null )
                return dc;
        }
        // no matches found
        return null;
    }

    /**
   * How to use the keys from objPath to help us locate the proper node.
   *
   * @param node (DeviceClass) The Device Class to examine to see if it matches objPath
   * @param objPath (CIMObjectPath) The CIM Object Path (CREASs ObjectName + Keys)
   * @return true if the keys match
   */
    private boolean keysMatch(DeviceClass node,
                                              CIMObjectPath objPath)
    {
        Properties ps = node.getProperties();
        if ( ps == null )
        {
            // A node with no properties never matches, even when objPath has no keys.
            return false;
        }
        // walk the list of keys, if there are none, assume we have a match
        boolean retVal = true;

        Vector keys = objPath.getKeys();
        // With an empty key list retVal stays true, so any node with the same name matches.
        for (Enumeration e = keys.elements(); e.hasMoreElements();)
        {
            CIMProperty p = (CIMProperty)e.nextElement ();
            String devicePropertyValue = ps.getProperty(p.getName());
            // we found a key not being used
            if ( devicePropertyValue == null )
            {
                retVal = false;
                break;
            }
            // Values are compared ignoring case; the key value must be a String or the cast fails
            // with ClassCastException.
            retVal = devicePropertyValue.equalsIgnoreCase(
                          (String)p.getValue ().getValue ());
            if ( retVal == false )
            {
                break;
            }
        }
        return  retVal;
    }

    /**
     * Get the package name corresponding to the implmentation of a generic bean. Obtained from the XML Report Tag
     *
     * @return Package Name as a String
     */
    public String getPackage() {
        // Both getPackage and getPrefix require the root node to have properties, or a
        // NullPointerException is thrown.
        return rootNode.getProperties().getProperty("package");
    }

    /**
     * Get the prefix string to use when constructing the classname.
     *
     * @return prefix as a string
     */
    public String getPrefix() {
        return rootNode.getProperties().getProperty("prefix");
    }

    /**
       * Get the creationClassName string.  It not present use prefix to compose a name.
     *
     * @return creationClasName as a string
     */
    public String getCreationClassName(DeviceClass dc) {
        //Check in the properties for creationClass
        String creationClass = null;

        try {
            // Missing properties on the node are treated the same as a missing CreationClassName.
            creationClass = dc.getProperties().getProperty("CreationClassName");
        } catch ( NullPointerException ne) {
            creationClass = null;
        }

        //Check for null.  In case the className is not in the report.
        if (null == creationClass)
            //Build creation class name from prefix.
            creationClass = getPrefix() + "_" + dc.getClassName();
        // Never null: with no prefix property this gives "null_<name>".
        return creationClass;
    }

    /**
     * Get a Vector of beans from the DeviceClass object matching the specified
     * instance (objPath)
     *
     * In most cases the list will be a single item
     *
     * @param objPath a Device Instance
     * @return a Vector of CIMBeans
     * @exception Exception - Thrown when something bad happens (eg no match)
     */
    public Vector getChildrenBeans(CIMObjectPath objPath) throws Exception
    {
        // The result holds dc's own bean first, then the beans of its children that could be
        // created.
        Vector beans = new Vector();
        // Find the matching class
        DeviceClass dc = findClass(objPath);
        if ( dc != null )
        {
            // normally we should have children beans
            Iterator iter = dc.getChildren();
            if ( iter != null )
            {
                while (iter.hasNext())
                {
                    DeviceClass childClass = (DeviceClass)iter.next();
                    String creationClassName = getCreationClassName(childClass);
                    // if something went wrong with childClass just skip childClass
                    try {
                        // Children whose bean cannot be built are left out; only
                        // ReflectionException is ignored.
                        beans.add(createBean(childClass,creationClassName));
                    } catch ( ReflectionException e ) {
                    }
                }
            }
            // and we should always have our bean
            beans.insertElementAt(createBean(dc,getCreationClassName(dc)),0);
        }
        // only happens when no matching class was found
        if ( beans.size() ==0 )
        {
            // Reached only when dc is null, since a found dc always adds its own bean or throws.
            throw new DeviceClassException("Specified instance has no children " +
                                           (dc == null ? objPath.getObjectName() : dc.getClassName()));
        }
        return beans;
    }

    /**
     * Please just ignore this main method
     */
    public static void main(String args[])
    {
        // We will load from a file
        String report = getReport(args[0]);
        DeviceClassSearch dcs = new DeviceClassSearch(report);
        ArrayList devices = null;
        try
        {
            // args[0] is a report file path, read into text, and args[1] is the class name to
            // enumerate.
            devices = dcs.enumerateBeans(args[1]);
        }
        catch ( Exception e )
        {
            System.out.println(e.toString());
            System.exit(-1);
        }
        System.out.println("The number of beans returned is " + (devices == null ? 0 : devices.size()));
    }

    /**
     * Please just ignore this read method
     */
    public static String getReport(String fileName)
    {
        try
        {
            StringBuffer sb = new StringBuffer();

            char cbuf[];
            FileReader fr = null;
            cbuf = new char[1024];
            int len;
            File file = new File(fileName);
            fr = new FileReader(file);
            // Reads in 1024-char chunks using the platform default encoding; the reader is closed
            // when reading ends.
            try
            {
                while ((len = fr.read(cbuf)) != -1)
                    sb.append(new String(cbuf,0,len));
            }
            finally
            {
                fr.close();
            }
            return sb.toString();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // On any read failure null is returned, and the stack trace is the only trace of it.
            return null;
        }
    }

     static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // A missing core class is reported as an Error, which the reflection catches in
            // createBean do not handle.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
