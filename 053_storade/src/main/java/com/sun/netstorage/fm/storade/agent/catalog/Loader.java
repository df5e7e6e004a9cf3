package com.sun.netstorage.fm.storade.agent.catalog;

import com.sun.netstorage.fm.storade.agent.catalog.common.Property;
import com.sun.netstorage.fm.storade.agent.catalog.implementation.Config;
import com.sun.netstorage.fm.storade.agent.catalog.implementation.ImplementationDocument;
import com.sun.netstorage.fm.storade.agent.catalog.implementation.Interface;
import com.sun.netstorage.fm.storade.agent.catalog.implementation.Lang;
import com.sun.netstorage.fm.storade.agent.catalog.implementation.Load;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import org.apache.xmlbeans.XmlException;

/**
 * This class is used by agent implementations to obtain the
 * Java objects configured in the catalog implementation document.
 */
public class Loader {
    public static final String _SOURCE_REVISION = "$Revision: 1.2 $";
    static Class propertiesClass;
    private String type;
    private ImplementationDocument.Implementation impl;
    public Loader(String type) {
        this.type = type;
    }

    /**
     * Retrieve the implementation portion of the catalog docs.
     */
    public synchronized ImplementationDocument.Implementation getImplementation()
            throws IOException {
        if (impl == null) {
            try {
                File ifile = new File(
                        Catalog.getCatalogDir(type),
                        Catalog.Docs.IMPLEMENTATION);
                ImplementationDocument doc =
                    ImplementationDocument.Factory.parse(ifile);
                impl = doc.getImplementation();
            }
            catch (XmlException xmlEx) {
                throw new IOException(xmlEx.getMessage());
            }
        }
        return impl;
    }

    /**
     * Retrieve the catalog implementation entry with the
     * specified module name.
     */
    public Interface getInterfaceElement(String name)
            throws IOException {
        Interface ifaces[] = getImplementation().getInterfaceArray();
        if (ifaces == null) {
            return null;
        }
        for (int i = 0; i < ifaces.length; i++) {
            Interface iface = ifaces[i];
            Load load = iface.getLoad();
            if ((load != null) &&
                    name.equals(load.getModule())) {
                return iface;
            }
        }
        return null;
    }

    /**
     * getJavaImpl is used to instantiate a Java implementation
     * for the specified catalog interface. The following
     * formats are supported:
     * <ul>
     * <li>(Properties)
     * <li>()
     * </ul>
     */
    public Object getJavaImpl(String implName)
            throws IOException, ClassNotFoundException,
            NoSuchMethodException, InstantiationException,
            IllegalAccessException, InvocationTargetException {
        Interface jface = getInterfaceElement(implName);
        if (jface == null) {
            throw new ClassNotFoundException(
                    "No catalog implementation entry for module: " + implName);
        }
        Load jload = jface.getLoad();
        Lang.Enum lang = jload.getType();
        if (lang.intValue() != 1) {
            return null;
        }
        Class iclass = Class.forName(jload.getModule());
        Properties args = parseProperties(jload.getPropertyArray());
        Constructor ctor;
        try {
            ctor = iclass.getConstructor(new Class[]{
                propertiesClass == null ?
                    (propertiesClass = classForName("java.util.Properties")) : propertiesClass
            });
            return ctor.newInstance(new Object[]{args});
        }
        catch (NoSuchMethodException nsme) {
            ctor = iclass.getConstructor(new Class[]{});
            return ctor.newInstance(new Object[]{});
        }
    }

    /**
     * Retrieve the catalog implementation config property entry with the
     * specified module name as properties.
     */
    public Properties getInterfaceConfig(String name)
            throws IOException {
        Interface iface = this.getInterfaceElement(name);
        if (iface != null) {
            Config config = iface.getConfig();
            if (config != null) {
                return parseProperties(config.getPropertyArray());
            }
        }
        return new Properties();
    }

    private static Properties parseProperties(Property[] pa) {
        Properties jprops = new Properties();
        if (pa != null) {
            for (int i = 0; i < pa.length; i++) {
                jprops.setProperty(pa[i].getName(), pa[i].getStringValue());
            }
            return jprops;
        }

        return jprops;
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
