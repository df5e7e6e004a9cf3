/*
 * Builds plug-in objects for one catalog type from the implementation XML document in that type's
 * catalog directory. The constructor reads that document once and keeps its root in impl.
 * getJavaImpl then finds an interface entry by name, reads its java load entry, loads the named
 * module class through getClassLoader and instantiates it. getImpl and getInterfaceConfig turn any
 * failure into null.
 */
package com.sun.netstorage.fm.storade.agent.catalog;

import com.sun.netstorage.fm.storade.agent.util.XmlElement;

import java.io.File;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

public class Loader {

    public static final String DISCOVER = "Discover";
    public static final String REPORT = "Report";
    public static final String MESSAGE = "Message";
    public static final String DIAGNOSTIC = "Diagnostic";

    private String type;
    private XmlElement impl;
    private File dir;

    public Loader (String type) {
        this.type = type;
        this.initImpl();
    }

    /**
     * Any failure, such as an unreadable or missing document, leaves impl null, so every later
     * lookup through getInterfaceElement returns null.
     */
    private void initImpl () {
        try {
            dir = new File(Catalog.getCatalogDir (type));
            File ifile = new File (dir, Catalog.Docs.IMPLEMENTATION);
            impl = new XmlElement (ifile);
        } catch ( Exception e ) {
            impl = null;
        }
    }

    public XmlElement getInterfaceElement (String implName ) {
        if ( impl == null ) {
            return null;
        }
        return impl.getElement ("interface", "name", implName);
    }

    public Object getImpl (String implName) {
        try {
            return getJavaImpl(implName);
        } catch ( Exception e ) {
            return null;
        }
    }

    /**
     * Classes are searched in the lib directory itself and then in each .jar file there, after the
     * parent loader of this class; without a lib directory, or on error, this class's own loader
     * is used.
     */
    public ClassLoader getClassLoader () {
        File lib = new File (dir, "lib");
        if ( lib.exists ()) {
            try {
                List jars = new LinkedList();
                // The trailing slash makes URLClassLoader treat this URL as a directory of class
                // files rather than a jar.
                jars.add(new URL ("file:" + lib.getAbsolutePath() + "/"));
                File[] files = lib.listFiles();
                for ( int i = 0; i < files.length; i++ ) {
                    String fname = files[i].getName();
                    if ( ! fname.endsWith (".jar")) {
                        continue;
                    }
                    jars.add (
                        new URL ("file:" + files[i].getAbsolutePath())
                    );
                }
                URL[] urls = new URL[jars.size()];
                jars.toArray(urls);
                ClassLoader loader
                    = new URLClassLoader(
                        urls, getClass().getClassLoader()
                    );
                return loader;
            } catch ( Exception e ) {
                e.printStackTrace();
                return this.getClass().getClassLoader();
            }
        }
        return this.getClass().getClassLoader();
    }

    /**
     * An unknown interface name throws, but an interface without a java load entry returns null.
     */
    public Object getJavaImpl (String implName) throws Exception {
        XmlElement jface = getInterfaceElement(implName);
        if ( jface == null ) {
            throw new IllegalArgumentException (type + ":" + implName);
        }
        XmlElement jload = jface.getElement("load", "type", "java");
        if ( jload == null ) {
            return null;
        }
        Class iclass
            = Class.forName (
                jload.getStringValue ("module"),
                true,
                getClassLoader()
            );
        Properties args = jload.getProperties ("property", "name");
        // A constructor taking Properties receives the load entry's property values keyed by name;
        // otherwise the no-argument constructor is used.
        try {
            Constructor ctor
                = iclass.getConstructor (
                    new Class[] {
                        Properties.class
                    }
                );
            return ctor.newInstance (new Object[] {args});
        } catch ( NoSuchMethodException nsme ) {
            Constructor ctor
                = iclass.getConstructor (new Class[] {});
            return ctor.newInstance (new Object[] {});
        }
    }

    public Properties getInterfaceConfig (String name) {
        try {
            // If the interface or its info entry is absent, the resulting NullPointerException is
            // caught and null is returned.
            XmlElement jface = getInterfaceElement(name);
            XmlElement info = jface.getElement("info");
            return info.getProperties ("property", "name");
        } catch (Exception e) {
            return null;
        }
    }

    public static final String _SOURCE_REVISION =
        "$Revision: 1.3 $";
}
