package com.sun.jade.apps.topology.lib;

import com.sun.jade.cim.bean.CIM_ProtocolEndpoint;
import com.sun.jade.cim.bean.CIM_System;
import com.sun.jade.cim.bean.CIM_Zone;
import com.sun.jade.cim.bean.CIM_ZoneSet;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.cim.util.ReferenceForMSE;

import java.io.Serializable;
import java.util.ArrayList;

import javax.wbem.cim.CIMObjectPath;

/**
 * Captures the representation of a zone in an
 * SE physical topology.
 */
public class Zone implements Serializable {

    CIM_Zone zone;
    CIM_System system;
    CIM_ZoneSet zoneset;

    /**
     * Members are added by the topology helper as zone members are scanned. Entries may be null
     * and are skipped when read.
     */
    ArrayList ports;  // contains member CIMObjectPaths
    private String elementName; // The zone's ElementName
    private String zoneName;    // The zone's InstanceID
    private String zoneType;

    /**
     * A zone belongs either to a zone set or to a system; the other field stays null.
     */
    Zone(CIM_Zone zone, CIM_ZoneSet zoneset) {
      this.zone = zone;
      this.zoneset = zoneset;
      initzone();
    }

    Zone(CIM_Zone zone, CIM_System system) {
      this.zone   = zone;
      this.system = system;
      initzone();
    }


    /**
     * Name, element name and type are read once when the zone is built, so later changes to the
     * bean are not reflected.
     */
    private void initzone() {
      ports = new ArrayList();
      elementName = zone.getElementName();
      zoneName = zone.getInstanceID();         
      zoneType =  zone.getOtherZoneTypeDescription();
    }

    /**
     * Returns the live list, not a copy.
     */
    protected ArrayList getPorts() {

        return ports;
    }

    public ArrayList getPortsAsMSE() {
        ArrayList retlist = new ArrayList();
        for (int i=0; i<ports.size(); i++) {
            CIMObjectPath cop = (CIMObjectPath)ports.get(i);
            if (cop != null) {
                retlist.add(new ReferenceForMSE(cop));
            }
        }
        return retlist;
    }

    /**
     * Returns MSEs for the member object paths that are not ProtocolEndpoints
     */
    public ArrayList getMSEPorts() {
        ArrayList retlist = new ArrayList();
        for (int i=0; i<ports.size(); i++) {
            CIMObjectPath cop = (CIMObjectPath)ports.get(i);
            if (cop != null) {
                // Look up if the port above is ProtocolEndPoint
                CIMBean b = CIMBeanUtil.createBean(cop);
                // Endpoints are left out here and reported by name in getWWNPorts instead.
                if ((b instanceof CIM_ProtocolEndpoint) == false) {
                    retlist.add(new ReferenceForMSE(cop));
                }
            }
        }
        return retlist;
    }

    /**
     * Returns the a list of WWN string for ProtocolEndpoints
     */
    public ArrayList getWWNPorts() {
        ArrayList retlist = new ArrayList();
        for (int i=0; i<ports.size(); i++) {
            CIMObjectPath cop = (CIMObjectPath)ports.get(i);
            if (cop != null) {
                // Look up if the port above is ProtocolEndPoint
                CIMBean b = CIMBeanUtil.createBean(cop);
                if (b instanceof CIM_ProtocolEndpoint) {
                    retlist.add(((CIM_ProtocolEndpoint)b).getName());
                }
            }
        }
        return retlist;
    }

    /**
     * Returns the Zone name
     */
    public String getName() {
        return zoneName;
    }
    /**
     * Returns the Zone's ElementName
     */
    public String getElementName() {
        return elementName;
    }
    /**
     * Returns the Zone Type
     */
    public String getZoneType() {
      return this.zoneType;      
    }

}
