/*
 * Loads the critical, major and minor alarm counts for the "ESM" application once, when the bean
 * is built, and serves them through plain getters. The lookup runs inside a HandleDelphiVoid
 * block, whose delphi field supplies the data access.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AlarmCount;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;

public class ESMMastheadSupportModelBean {
    private int numCrit = 0;
    private int numMajor = 0;
    private int numMinor = 0;

    public ESMMastheadSupportModelBean() throws DelphiException, ModelBeanException {
        new HandleDelphiVoid() {
            public void run() throws DelphiException {
                RM_AlarmCount anAlarm = new RM_AlarmCount(delphi);
                anAlarm.setApplicationName("ESM");
                // When no alarm-count instance is found, all three counts keep their initial value
                // of 0.
                if (anAlarm.getInstance() != null) {
                    numCrit = anAlarm.getCriticalAlarmCount();
                    numMajor = anAlarm.getMajorAlarmCount();
                    numMinor = anAlarm.getMinorAlarmCount();
                }
            }
        }.doIt();
    }

    public int getCriticalAlarmCount() {
        return numCrit;
    }

    public int getMajorAlarmCount() {
        return numMajor;
    }

    public int getMinorAlarmCount() {
        return numMinor;
    }
}
