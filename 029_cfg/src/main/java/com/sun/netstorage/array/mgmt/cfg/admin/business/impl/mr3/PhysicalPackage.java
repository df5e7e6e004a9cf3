/*
 * Exposes the vendor and model of a physical package as read-only strings. They come from the
 * Manufacturer and Model properties of the CIM instance that the superclass finds with the
 * PhysicalPackageKeyBuilder.
 */
package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.impl.AbstractKeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.core.impl.mr3.PhysicalPackageKeyBuilder;

import java.util.ArrayList;
import java.util.Collection;

public class PhysicalPackage extends CIMObjectWrapper
implements Constants.PhysicalPackageProperties {

    private String vendor;
    private String model;

    private Collection fieldMap;

	private PhysicalPackageKeyBuilder keyBuilder = new PhysicalPackageKeyBuilder();

    protected AbstractKeyBuilder getBuilder() {
		return keyBuilder;
    }

    /**
     * Both fields are filled once here, directly by property name, and no method of this class
     * reads them again.
     */
    public PhysicalPackage(ConfigContext configContext) {
	super(configContext);
	Trace.constructor(this);
	vendor = extractStringValue("Manufacturer");
	model = extractStringValue("Model");
    }


    public String getModel() {
	return model;
    }

    public String getVendor() {
	return vendor;
    }

    /**
     * Maps each field to its CIM property; the list is built once and cached, and its names match
     * those the constructor reads.
     */
    protected Collection getFieldMap() {
        if (null == fieldMap) {

	    fieldMap = new ArrayList();

	    fieldMap.add(new MapElement("vendor", "Manufacturer"));
	    fieldMap.add(new MapElement("model", "Model"));
	}
	return fieldMap;
    }

}
