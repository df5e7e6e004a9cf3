package com.sun.jade.device.util;

import com.sun.jade.cim.util.CIMBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TreeMap;

/**
 * Represents a model tag within the CIM model.
 * A tag is used to indicate both what device attribute
 * need to be read and how to organize them in a CIMBeans.
 * <p>
 * ModelTag's are currently defined in a context that is not
 * device specific.  All tags are being read from
 * a common model file, resource bundle that has properties loaded.
 * 
 */
public class ModelTag {

    /** Used to add an attribute manager to a drive bean. */
    static public String ASSET_TYPE  = "Asset";
    /** Used to add a drive attribute that is used for health. */
    static public String HEALTH_TYPE = "Health";
    /** Used to add a property attribute. */
    static public String PROPERTY_TYPE = "Property";

    /**
     * Create a model tag.
     * @param className The class to which the tag should be added.
     * @param type The type of tag that is being created
     */
    public ModelTag (String className, String type) {
        this.className = className;
        this.type      = type;
    }

    /**
     * Get the className for this tag.
     * @return The className for this tag
     */
    public String getClassName() {
        return className;
    }

    /**
     * Get the type for this tag.
     * @return The type for this tag
     */
    public String getType() {
        return type;
    }

    /**
     * Get the related objects for this tag.
     * @return The CIM object related to this ModelTag
     */
    public Iterator getRelatedObjects() {
        return related.iterator();
    }

    /**
     * Get the list of attributes for this tag.
     * @return The attributes associated to this tag
     */
    public String[] getAttributes() {
        String[] attrs = new String[attributes.size()];
        attributes.toArray(attrs);
        return attrs;
    }

    /**
     * Get the properties set for this tag.
     * @return The properties set for this tag
     */
    public Properties getProperties() {
        return this.prop;
    }

    /**
     * Convert this object to a string.
     * @return the string form of this object
     */
    public String toString() {
        StringBuffer out = new StringBuffer();
        print(out, className);
        return out.toString();
    }

    /**
     * Check to see if a device class would contain this tag.
     * @param cls The class to check for a match to this tag
     * @return <code>true</code> if the DeviceClass matches this ModelTa
     * <code>false</code> otherwise
     */
    public boolean doesMatch(DeviceClass cls) {
        return doesMatch(cls.toBean());
    }

    /**
     * Check to see if a bean would contain this tag.
     * @param bean A CIMBean to check
     * @return <code>true</code> if the CIMBean matches this ModelTag
     * <code>false</code> otherwise
     */
    public boolean doesMatch(CIMBean bean) {
        if (cimClass == null) setCIMClass();
        // The model should be updated.
        if (cimClass == null) return false;

        // Now do you complex matching.
        return bean.getClass().isAssignableFrom(cimClass);
    }

    private void setCIMClass() {
        try {
            cimClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
        }

        if (cimClass == null) {
            try {
                cimClass = Class.forName("CIM_" + className);
            } catch (ClassNotFoundException e) {
            }
        }
    }

    private void print (StringBuffer out, String name) {
        // Print attributes
        for (int i = 0; i < attributes.size(); i++) {
            out.append(name);
            out.append(".");
            out.append(attributes.get(i).toString());
            out.append("=");
            out.append(type);
            out.append("\n");
        }

        // Print properties
        Map map = new TreeMap(prop);
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String)entry.getKey();
            String value = (String)entry.getValue();
            out.append(name + "." + key + "=" + value + "\n");
        }

        // Print rest
        Iterator iter = getRelatedObjects();
        while (iter.hasNext()) {
            ModelTag tag = (ModelTag)iter.next();
            tag.print(out,name + "." + tag.getClassName());
        }
    }

    // A private method that we will use to create the heirachy.
    private void addAttribute(String att) {
        attributes.add(att);
    }

    // A private method that we will use to create the heirachy.
    private void addRelated(ModelTag tag) {
        related.add(tag);
    }

    private void add(String name) {
        // Take part before '.'
        int index = name.indexOf(".");

        // Add Attribute
        if (index < 0) {
            addAttribute(name);
            // You are in an related Object.
        } else {
            String parentName = name.substring(0,index);
            String remainder  = name.substring(index + 1);

            ModelTag parent = getChild(parentName);
            parent.add(remainder);
        }
    }

    private void add(String id, String value) {
        // Take part before '.'
        int index = id.indexOf(".");

        // Add Attribute
        if (index < 0) {
            prop.setProperty(id, value);
            // You are in an related Object.
        } else {
            String parentName = id.substring(0,index);
            String remainder  = id.substring(index + 1);

            ModelTag parent = getChild(parentName);
            parent.add(remainder, value);
        }
    }

    private ModelTag getChild(String name) {
        // Check if you already have it.
        for (int i = 0; i < related.size(); i++) {
            ModelTag tag = (ModelTag)related.get(i);
            if (name.equals(tag.getClassName())) return tag;
        }

        // If you don't already have it add it.
        ModelTag tag =  new ModelTag(name, this.type);
        related.add(tag);
        return tag;
    }


    private List related     = new ArrayList();
    private List attributes  = new ArrayList();
    private Properties prop  = new Properties();

    private Class cimClass;

    private String className, type;
    private static final String sccs_id = "@(#)ModelTag.java\t1.4 02/15/02 SMI";

    /**
     * Create a collection of tags by parsing the specify resource bundle.
     * @param bundle The bundle where the model.properties are stored.
     * @param type The type used for the tag
     */
    static Collection createTags(ResourceBundle bundle, String type) {
        Collection ret = new ArrayList();
        Enumeration e = bundle.getKeys();

        ModelTag tag;
        HashMap map = new HashMap();

        while (e.hasMoreElements()) {
            String key = (String)e.nextElement();
            // Make sure it is the correct type.
            if (bundle.getString(key).indexOf(type) < 0) continue;

            // Get the name of the root.
            int index = key.indexOf(".");
            if (index > 0) {
                String rootclass = key.substring(0,index);
                tag = (ModelTag)map.get(rootclass);
                if (tag == null) {
                    tag = new ModelTag(rootclass, type);
                    map.put(rootclass, tag);
                }
                tag.add(key.substring(index+1));
            }

        }
        return map.values();
    }

    /**
     * Create a collection of tags by parsing specify resource bundle.
     * @param bundle The bundle where the model.properties are stored.
     */
    static Collection createTags(ResourceBundle bundle) {
        Collection ret = new ArrayList();
        Enumeration e = bundle.getKeys();

        ModelTag tag;
        HashMap map = new HashMap();

        while (e.hasMoreElements()) {
            String key = (String)e.nextElement();
            String value = bundle.getString(key);

            int index = key.indexOf(".");
            if (index > 0) {
                String rootclass = key.substring(0,index);
                tag = (ModelTag)map.get(rootclass);
                if (tag == null) {
                    tag = new ModelTag(rootclass, "property");
                    map.put(rootclass, tag);
                }
                tag.add(key.substring(index+1), value);
            }

        }
        return map.values();
    }

    /**
     * Main method.
     */
    static public void main (String args[]) {
        try {
            if (args.length == 1) {
                ResourceBundle bundle;
                bundle = ResourceBundle.getBundle(args[0]);
                Enumeration e = bundle.getKeys();
                while (e.hasMoreElements())
                    System.out.println("e:" + e.nextElement());

                Iterator iter = ModelTag.createTags(bundle).iterator();
                while (iter.hasNext()) {
                    ModelTag tag = (ModelTag)iter.next();
                    System.out.println("# " + tag.getClassName());
                    System.out.println(tag.toString());
                }
            } else if (args.length == 2) {
                ResourceBundle bundle;
                bundle = ResourceBundle.getBundle(args[0]);
                Iterator iter = ModelTag.createTags(bundle,args[1]).iterator();
                while (iter.hasNext()) {
                    ModelTag tag = (ModelTag)iter.next();
                    System.out.println("# " + tag.getClassName());
                    System.out.println(tag.toString());
                }
            } else {
                System.out.println("ModelTag <resouce> <type>");
                System.out.println("ModelTag <resouce>");
                System.exit(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }

    }

}
