/*
 * Struts form bean holding one integer log severity filter, which is reset to -1 before each
 * population.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class AdminLogsForm extends ActionForm {
    private int logSeverityFilter;

    public void setLogSeverityFilter(int aFilter) {
        logSeverityFilter = aFilter;
    }

    public int getLogSeverityFilter() {
        return logSeverityFilter;
    }

    /**
     * Struts calls reset before copying request parameters, so a request without the filter leaves
     * -1 instead of the previous value.
     */
    public void reset(ActionMapping mapping,
                      HttpServletRequest request) {
        logSeverityFilter = -1;
    }

}
