/*
 * Exposes a component's attributes as getters over a Properties object passed to the constructor.
 * Each getter reads one fixed key and returns null when that key is absent. The constructor stores
 * the reference itself, so later changes to that Properties object show through the getters.
 */
package com.sun.netstorage.fm.storade.client.http;

import com.sun.netstorage.fm.storade.service.device.ComponentSummary;

import java.util.Properties;

public class ComponentSummaryImpl implements ComponentSummary {
    public static final String cvs_id = "$Id: ComponentSummaryImpl.java,v 1.1 2004/06/16 20:32:35 devuser Exp $";
    private Properties props;

    public ComponentSummaryImpl(Properties props) {
	this.props= props;
    }
    
    public String getType() {
	return props.getProperty("type");
    }

    public String getId() {
	return props.getProperty("id");
    }

    public String getName() {
	return props.getProperty("name");
    }

    public String getRevision() {
	return props.getProperty("revision");
    }

    /**
     * Reads the key "serial", not "serialNumber".
     */
    public String getSerialNumber() {
	return props.getProperty("serial");
    }

    public String getVendor() {
	return props.getProperty("vendor");
    }

    public String getModel() {
	return props.getProperty("model");
    }

    public String getState() {
	return props.getProperty("state");
    }

    public String getStatus() {
	return props.getProperty("status");
    }

    public String getKeyLabel() {
	return props.getProperty("keyLabel");
    }
    
    public String getKeyValue() {
	return props.getProperty("keyValue");
    }

    /**
     * Reads any key, including ones that have no dedicated getter.
     */
    public String getProperty(String name) {
	return props.getProperty(name);
    }
}
