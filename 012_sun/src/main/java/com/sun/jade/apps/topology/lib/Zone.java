/*
 * Holds one CIM zone, the system hosting it and the object paths of its members, which
 * DeviceTopologyHelperImpl appends to ports while it scans ZoneMember beans. The names and type
 * description are read once from the zone bean at construction. The port views build a new list on
 * each call. One returns all member paths as references, one returns paths whose bean is not a
 * protocol endpoint, and one returns the names of endpoint members.
 */
package com.sun.jade.apps.topology.lib;

import com.sun.jade.cim.bean.CIM_ProtocolEndpoint;
import com.sun.jade.cim.bean.CIM_System;
import com.sun.jade.cim.bean.CIM_Zone;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.cim.util.ReferenceForMSE;

import java.util.ArrayList;

import javax.wbem.cim.CIMObjectPath;

/**
 * Container Class that holds information about a ZONE.
 */
public class Zone {    
    
    Zone(CIM_Zone zone, CIM_System system) {       
        this.zone = zone;
        this.system = system;
        this.ports = new ArrayList();
        this.elementName = zone.getElementName();
        this.zoneName = zone.getName();
        // zoneType holds the zone's other-type description exactly as the bean gives it.
        this.zoneType = zone.getOtherZoneTypeDescription();
    }
    
    /**
     * Gets the list of Ports
     */
    protected ArrayList getPorts() {
        return ports;
    }
    
    public ArrayList getPortsAsMSE() {
          ArrayList mseList = new ArrayList();
          for (int i=0; i < ports.size(); i++) {
              CIMObjectPath cop = (CIMObjectPath)ports.get(i);
              if (cop == null) {
                  // null paths are skipped.
              } else {
                  ReferenceForMSE mse = new ReferenceForMSE(cop);
                  mseList.add(mse);
              }
          }
          return mseList;
      }
    
    public ArrayList getMSEPorts() {
          ArrayList mseList = new ArrayList();
          for (int i=0; i < ports.size(); i++) {
              CIMObjectPath cop = (CIMObjectPath)ports.get(i);
              if (cop == null) {
                  // null paths are skipped.
              } else {
                  // Each call creates a bean from every path only to test its class.
                  if (CIMBeanUtil.createBean(cop) instanceof CIM_ProtocolEndpoint) {
                      // protocol endpoints are skipped.
                  } else {
                      ReferenceForMSE mse = new ReferenceForMSE(cop); 
                      mseList.add(mse);
                  }
              }
          }
          return mseList;
      }
        
        public ArrayList getWWNPorts() {
          ArrayList wwnList = new ArrayList();
          for (int i=0; i < ports.size(); i++) {
              CIMObjectPath cop = (CIMObjectPath)ports.get(i);
              if (cop == null) {
    				// null paths are skipped.
			} else {
			    CIMBean bean = CIMBeanUtil.createBean(cop);
			    if (bean instanceof CIM_ProtocolEndpoint) {
			        // Endpoint members are returned by name, the same value
			        // DeviceTopologyHelperImpl uses as a connection's in-id.
			        wwnList.add( ((CIM_ProtocolEndpoint)bean).getName());
			    }
			}
          }
          return wwnList;
      }
        
        public String getName() {
            return zoneName;
        }
        
        public String getElementName() {
          return elementName;
        }
    
    public String getZoneType() {
        return zoneType;
    }
      
      CIM_Zone zone;
      CIM_System system;
      /**
       * Member object paths in the order they were added; each view skips null entries.
       */
      ArrayList ports;
      private String elementName;
      private String zoneName;
      private String zoneType;
}
