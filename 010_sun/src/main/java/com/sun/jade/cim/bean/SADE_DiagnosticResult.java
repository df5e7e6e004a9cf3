package com.sun.jade.cim.bean;

import java.util.Map;
import java.util.Set;

/**
 * CIM bean of the class SADE_DiagnosticResult, a CIM_DiagnosticResult.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class SADE_DiagnosticResult extends CIM_DiagnosticResult {

    private String mseInstance;
    private String settingsInstance;
    private String userID;

    public String getMSEInstance() { return mseInstance; }
    public void setMSEInstance(String mseInstance) { this.mseInstance = mseInstance; }
    public String getSettingsInstance() { return settingsInstance; }
    public void setSettingsInstance(String settingsInstance) { this.settingsInstance = settingsInstance; }
    public String getUserID() { return userID; }
    public void setUserID(String userID) { this.userID = userID; }

    public void readPropertyNames(Set names) {
        super.readPropertyNames(names);
        names.add("MSEInstance");
        names.add("SettingsInstance");
        names.add("UserID");
    }

    public void readPropertyValues(Map values) {
        super.readPropertyValues(values);
        values.put("MSEInstance", mseInstance);
        values.put("SettingsInstance", settingsInstance);
        values.put("UserID", userID);
    }
}
