package com.sun.netstorage.fm.storade.service.device;

import com.sun.netstorage.fm.storade.service.alarm.AlarmCounts;
import com.sun.netstorage.fm.storade.service.alarm.AlarmSeverity;
import com.sun.netstorage.fm.storade.util.StoradeDate;

import java.net.InetAddress;
import java.util.Date;
import java.util.Properties;

/**
 * The class captures key summary details of a device.
 */
public class DeviceSummary {


    private String key;
    private String name;
    private String displayName;
    private String wwn;
    private String ipno;
    private boolean monitored;
    private String monitoringAgent;
    private Date lastScanTime;
    private String category;
    private String vendor;
    private String model;
    private String description;
    private String caption;
    private AlarmCounts alarms;

    public static final String _SOURCE_REVISION = "$Revision: 1.3 $";

    public DeviceSummary(Properties properties) {
        key = properties.getProperty("key");
        displayName = properties.getProperty("displayName");
        name = properties.getProperty("displayName");
        wwn = properties.getProperty("wwn");
        monitored = "Y".equals(properties.getProperty("monitored"));
        monitoringAgent = properties.getProperty("monitoringAgent");
        lastScanTime = new StoradeDate(properties.getProperty("lastScanTime")).getDate();
        String devClass = properties.getProperty("class");
        if (devClass != null) {
            int cindex = devClass.indexOf(".");
            if (cindex>0) {
                devClass = devClass.substring(0, cindex);
            }
        }
        category = devClass;
        vendor = properties.getProperty("vendor");
        model = properties.getProperty("model");
        description = properties.getProperty("description");
        caption = properties.getProperty("caption");
        String ip = properties.getProperty("ip");
        if (ip != null) {
            try {
                int portIndex = ip.indexOf(":");
                if (portIndex>0) {
                    ip = ip.substring(0, portIndex);
                }
                InetAddress ipaddr = InetAddress.getByName(ip);
                ipno = ipaddr.getHostAddress();
                name = ipaddr.getHostName();
            } catch (Exception e) {
                ipno = properties.getProperty("ipno");
            }

        }
        String sev = properties.getProperty("alarmSeverity");
        int level = 0;
        if (sev != null) {
            level = AlarmSeverity.mapStoradeSeverity(Integer.parseInt(sev));
        }

        // mapped severity levels: 4 down, 3 critical, 2 major, 1 minor
        int down = 0;
        int crit = 0;
        int majr = 0;
        int minr = 0;
        if (level == 4) {
            down++;
        } else if (level == 3) {
            crit++;
        } else if (level == 2) {
            majr++;
        } else if (level == 1) {
            minr++;
        }
        alarms = new AlarmCounts(down, crit, majr, minr);

    }
 
    public String toString() {
        return category+"|"+displayName+"|"+wwn+"|"+ipno+"|"+vendor
            +"|"+model+"|"+description;

    }

 /**
  * Gets the Key property for this asset object.
  *
  * @return The key value.
  */
  public String getKey() {
      return key;
  }

 /**
  * Sets the Key property for this asset object.
  *
  * @param key the new Key property value to set
  *
  */
  public void setKey(String key) {
      this.key = key;
  }

 /**
  * Gets the Name/IP property for this asset object.
  *
  * @return The name value.
  */
  public String getName() {
      return name;
  }

 /**
  * Sets the Name/IP property for this asset object.
  *
  * @param name the new name property value to set
  *
  */
  public void setName(String name) {
      this.name = name;
  }

 /**
  * Gets the display name property for this asset object.
  *
  * @return The display name value.
  */
  public String getDisplayName() {
      return displayName;
  }

 /**
  * Sets the display name property for this asset object.
  *
  * @param displayName the new display name property value to set
  *
  */
  public void setDisplayName(String displayName) {
      this.displayName = displayName;
  }

 /**
  * Gets the WWN property for this asset object.
  *
  * @return The WWN value.
  */
  public String getWwn() {
      return wwn;
  }

 /**
  * Sets the WWN property for this asset object.
  *
  * @param wwn the new WWN property value to set
  *
  */
  public void setWwn(String wwn) {
      this.wwn = wwn;
  }

 /**
  * Gets the IP number for this asset object.
  *
  * @return The IP nuber.
  */
  public String getIpNumber() {
      return ipno;
  }

 /**
  * Sets the IP number property value.
  *
  * @param ip the new IP number value
  */
  public void setIpNumber(String ip) {
      this.ipno = ip;
  }

 /**
  * Gets the monitored status for this asset object.
  *
  * @return The monitoring status.
  */
  public boolean getMonitored() {
      return monitored;
  }

 /**
  * Sets the monitored status property value.
  *
  * @param monitored the new monitor status value
  */
  public void setMonitored(boolean monitored) {
      this.monitored = monitored;
  }


 /**
  * Gets the monitoring agent for this asset object.
  *
  * @return The monitoring agent string
  */
  public String getMonitoringAgent() {
      return monitoringAgent;
  }

 /**
  * Sets the monitoring agent property value.
  *
  * @param monitoringAgent the new agent value
  */
  public void setMonitoringAgent(String monitoringAgent) {
      this.monitoringAgent = monitoringAgent;
  }


 /**
  * Gets the last detail scan time for this device.
  *
  * @return The last detail scan time
  */
  public Date getLastScanTime() {
      return lastScanTime;
  }

 /**
  * Sets the last detail scan time for this device.
  *
  * @param lastScanTime the last detail scan time
  */
  public void setLastScanTime(Date lastScanTime) {
      this.lastScanTime = lastScanTime;
  }


 /**
  * Gets the category property for this asset object.
  *
  * @return The category value.
  */
  public String getCategory() {
      return category;
  }

 /**
  * Sets the category property for this asset object.
  *
  * @param category the new category value to set
  *
  */
  public void setCategory(String category) {
      this.category = category;
  }

 /**
  * Gets the vendor for this asset object.
  *
  * @return The vendor string
  */
  public String getVendor() {
      return vendor;
  }

 /**
  * Sets the vendor property value.
  *
  * @param vendor the new vendor value
  */
  public void setVendor(String vendor) {
      this.vendor = vendor;
  }

 /**
  * Gets the model for this asset object.
  *
  * @return The model string
  */
  public String getModel() {
      return model;
  }

 /**
  * Sets the model property value.
  *
  * @param model the new model value
  */
  public void setModel(String model) {
      this.model = model;
  }


 /**
  * Gets the description for this asset object.
  *
  * @return The description string
  */
  public String getDescription() {
      return description;
  }

 /**
  * Sets the description property value.
  *
  * @param description the new description value
  */
  public void setDescription(String description) {
      this.description = description;
  }

 /**
  * Gets the user added caption for this asset object.
  *
  * @return The caption string
  */
  public String getCaption() {
      return caption;
  }

 /**
  * Sets the caption property value.
  *
  * @param caption the new caption value
  */
  public void setCaption(String caption) {
      this.caption = caption;
  }



 /**
  * Gets the alarm counts property for this asset object. The alarm
  * counts object contains the number of active alarms related to this asset.
  *
  * @return the alarm counts for the alarms related to this asset
  * @see AlarmCounts
  */
  public AlarmCounts getAlarms() {
      return alarms;
  }

 /**
  * Sets the alarm counts property for this asset object. The alarm
  * counts object contains the number of active alarms related to this asset.
  *
  * @param alarms the alarm counts for the alarms related to this asset
  * @see AlarmCounts
  */
  public void setAlarms (AlarmCounts alarms) {
      this.alarms = alarms;
  }

}
