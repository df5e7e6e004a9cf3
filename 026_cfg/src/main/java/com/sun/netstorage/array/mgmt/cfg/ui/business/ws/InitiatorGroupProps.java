/*
 * Holds one initiator group's name and the WWNs of its initiators, and renders them for a locale
 * as list lines. The name line is always written; the WWN lines are written only when showDetails
 * is set.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * An initiator group as the initiator group commands list it: its name and, with details, the
 * WWNs of its initiators.
 */
public class InitiatorGroupProps implements LocaleAware {

    private String name;
    /**
     * Starts empty and grows only through addInitiatorName. getInitiatorNames returns this same
     * list, so anything added through it also appears in toString.
     */
    private List initiatorNames = new ArrayList();
    private boolean showDetails;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List getInitiatorNames() {
        return initiatorNames;
    }

    public void addInitiatorName(String wwn) {
        initiatorNames.add(wwn);
    }

    public boolean isShowDetails() {
        return showDetails;
    }

    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
    }

    public String toString(Locale locale) {
        ListFormatter lf = new ListFormatter(
            "com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", locale, 2);
        lf.addLine("initiatorgroup.name", name);
        // showDetails is part of the loop condition, so with it false no WWN lines are written.
        // For example, two WWNs with details give three lines, the name first.
        for (int i = 0; showDetails && i < initiatorNames.size(); i++) {
            lf.addLine("initiatorgroup.initiator", (String) initiatorNames.get(i));
        }
        return lf.getList();
    }
}
