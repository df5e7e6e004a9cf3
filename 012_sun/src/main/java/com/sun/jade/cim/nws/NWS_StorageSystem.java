/*
 * Extends the CIM unitary computer system bean with four optional string properties: domain ID,
 * world wide name, fabric name and out-of-band name. writeCIMInstance lets the parent fill the
 * instance first and then adds each property that is set. readCIMInstance does the same in
 * reverse, so the bean and a CIMInstance can be converted both ways.
 */
package com.sun.jade.cim.nws;

import com.sun.jade.cim.bean.CIM_UnitaryComputerSystem;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

public class NWS_StorageSystem extends CIM_UnitaryComputerSystem {
    /**
     * Each field stays null until a setter or readCIMInstance fills it, and a null field is left
     * out of the written instance.
     */
    private String domainID;
    private String worldWideName;
    private String fabricName;
    private String oobName;
    private static final String sccs_id = "@(#)NWS_StorageSystem.java\t1.4 05/08/03 SMI";

    public String getDomainID() {
        return domainID;
    }

    public void setDomainID(String domainID) {
        this.domainID = domainID;
    }

    public String getWorldWideName() {
        return worldWideName;
    }

    public void setWorldWideName(String worldWideName) {
        this.worldWideName = worldWideName;
    }

    public String getFabricName() {
        return fabricName;
    }

    public void setFabricName(String fabricName) {
        this.fabricName = fabricName;
    }

    public String getOOBName() {
        return oobName;
    }

    public void setOOBName(String oobName) {
        this.oobName = oobName;
    }

    /**
     * Parent properties are written first. A null field is skipped rather than written as an empty
     * value, so any value the instance already holds for that property stays in place.
     */
    public void writeCIMInstance(CIMInstance instance) throws CIMException {
        super.writeCIMInstance(instance);

        if (domainID != null) {
            instance.setProperty("DomainID", new CIMValue(domainID));
        }
        if (worldWideName != null) {
            instance.setProperty("WorldWideName", new CIMValue(worldWideName));
        }
        if (fabricName != null) {
            instance.setProperty("FabricName", new CIMValue(fabricName));
        }
        if (oobName != null) {
            instance.setProperty("OOBName", new CIMValue(oobName));
        }
    }

    /**
     * A property absent from the instance leaves the matching field unchanged, so a bean reused
     * across reads keeps older values. Each value is cast to String, which throws
     * ClassCastException for any other value type.
     */
    public void readCIMInstance(CIMInstance instance) throws CIMException {
        super.readCIMInstance(instance);

        CIMProperty prop = null;

        if ((prop =instance.getProperty("domainID")) != null) {
            domainID = (String) prop.getValue().getValue();
        }
        if ((prop =instance.getProperty("WorldWideName")) != null) {
            worldWideName = (String) prop.getValue().getValue();
        }
        if ((prop =instance.getProperty("fabricName")) != null) {
            fabricName = (String) prop.getValue().getValue();
        }
        if ((prop =instance.getProperty("OOBName")) != null) {
            oobName = (String) prop.getValue().getValue();
        }
    }
}
