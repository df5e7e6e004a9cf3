package com.sun.netstorage.mgmt.esm.logic.device.api;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * One item of a device type's configuration (DeviceConfig): the management facade, a component or
 * a probe, with its type, the class that implements it, its properties and the other attributes
 * of its element (such as a probe's "load").
 */
public class ConfigItem {

    private String type;
    private String className;
    private Properties props;
    private final Map attributes = new HashMap();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Properties getProps() {
        return props;
    }

    public void setProps(Properties props) {
        this.props = props;
    }

    public String getAttribute(String name) {
        return (String) attributes.get(name);
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    /** The property of that name, or null when the item has no properties. */
    public Object getProperty(String name) {
        return props == null ? null : props.getProperty(name);
    }

    /** Writes the item, one line for its type and class, then one a property. */
    public void list(StringBuffer sb) {
        sb.append("  ").append(type).append(": ").append(className).append('\n');
        if (props != null) {
            for (java.util.Iterator it = props.keySet().iterator(); it.hasNext();) {
                Object key = it.next();
                sb.append("    ").append(key).append('=').append(props.get(key)).append('\n');
            }
        }
    }
}
