/*
 * Struts form bean holding a single integer boot setting with a plain getter and setter.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import org.apache.struts.action.ActionForm;

public class AdminPowerAndBootForm extends ActionForm {
    int boot;

    public int getBoot() {
        return boot;
    }

    public void setBoot(int aBoot) {
        boot = aBoot;
    }
}
