package com.sun.jade.device.util;

import com.sun.jade.logic.mf.MF;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.device.api.ConfigItem;
import com.sun.netstorage.mgmt.esm.logic.device.api.DeviceConfig;

import java.io.File;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TreeSet;

/**
 * The catalog of device types. The properties of a type (CLASS_NAME, MF.class,
 * CATEGORY, TYPE, VENDOR, RESOURCE_TYPE, RESOURCE_MODEL, CAPTION, Model.Asset, ...) are
 * those of its device definition: the files <code>&lt;type&gt;.xml</code> and
 * <code>&lt;type&gt;.properties</code> in the folder <code>device</code> below the
 * folder named by the system property <code>storade.propsSaveDir</code>, as read by
 * {@link DeviceConfig}. A type without a definition has no properties.
 */
public final class DevInfo {

    /** System property naming the folder that holds the device definitions. */
    private static final String PROPS_DIR = "storade.propsSaveDir";

    private DevInfo() {
    }

    /**
     * The properties of a device type; empty for an unknown type.
     */
    public static Properties getDeviceProperties(String type) {
        Properties props = null;
        if (type != null) {
            ConfigItem dev = new DeviceConfig(type).getDevice();
            props = dev == null ? null : dev.getProps();
        }
        return props == null ? new Properties() : props;
    }

    /**
     * The properties of the type of a device (its MF's property "type").
     */
    public static Properties getDeviceProperties(MF mf) {
        String type = null;
        try {
            type = mf.getProperties().getProperty("type");
        } catch (RemoteException e) {
            Report.error.log("Cannot read the type of a device.", e);
        }
        return getDeviceProperties(type);
    }

    /**
     * One property of a device type, null if it has none.
     */
    public static String getDeviceProperty(String type, String key) {
        return getDeviceProperties(type).getProperty(key);
    }

    /**
     * The properties of the device type whose CIM class (CLASS_NAME) is
     * <code>className</code>; empty if no type has it.
     */
    public static Properties getDevicePropertiesByClassName(String className) {
        Iterator it = getAllDeviceProperties();
        while (it.hasNext()) {
            Properties props = (Properties) it.next();
            if (className != null
                && className.equals(props.getProperty("CLASS_NAME"))) {
                return props;
            }
        }
        return new Properties();
    }

    /**
     * The properties of every defined device type, in the order of the type names.
     */
    public static Iterator getAllDeviceProperties() {
        List all = new ArrayList();
        Iterator types = getTypes().iterator();
        while (types.hasNext()) {
            all.add(getDeviceProperties((String) types.next()));
        }
        return all.iterator();
    }

    /**
     * The model tags of kind <code>type</code> (ModelTag.ASSET_TYPE, HEALTH_TYPE, ...) of
     * the device class <code>className</code>, read from the resource bundle that its
     * device property "Model.&lt;type&gt;" names; empty without one.
     */
    public static Collection getModelTags(String className, String type) {
        String model = getDevicePropertiesByClassName(className)
            .getProperty("Model." + type);
        if (model == null) {
            return new ArrayList();
        }
        try {
            return ModelTag.createTags(ResourceBundle.getBundle(model), type);
        } catch (MissingResourceException e) {
            Report.warning.log("No model " + model + " for " + className);
            return new ArrayList();
        }
    }

    /** The names of the defined device types: the names of the definition files. */
    private static Collection getTypes() {
        Collection types = new TreeSet();
        File[] files = new File(System.getProperty(PROPS_DIR)
                                + File.separator + "device").listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            String name = files[i].getName();
            int dot = name.lastIndexOf('.');
            if (files[i].isFile() && dot > 0
                && (name.endsWith(".xml") || name.endsWith(".properties"))) {
                types.add(name.substring(0, dot));
            }
        }
        return types;
    }
}
