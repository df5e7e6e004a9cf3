/*
 * Holds one initiator's port WWN, description and group names, and renders them for a locale as
 * list lines. The WWN line is always written; the description and groups follow only when
 * showDetails is set, so a plain listing shows just the WWN.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * An initiator as the initiator commands list it: its port WWN, description and initiator
 * groups; the groups are shown with details only.
 */
public class InitiatorProps implements LocaleAware {

    private String pwwn;
    private String description;
    /**
     * Group names in the order addInitGroup added them; getInitGroups hands out this same list.
     */
    private List initGroups = new ArrayList();
    private boolean showDetails;

    public String getPwwn() {
        return pwwn;
    }

    public void setPwwn(String pwwn) {
        this.pwwn = pwwn;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List getInitGroups() {
        return initGroups;
    }

    public void addInitGroup(String name) {
        initGroups.add(name);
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
        lf.addLine("initiator.wwn", pwwn);
        // Without details the description is skipped as well as the groups. For example, an
        // initiator in two groups, listed with details, gives four lines: WWN, description, then
        // the two groups.
        if (showDetails) {
            lf.addLine("initiator.description", description);
            for (int i = 0; i < initGroups.size(); i++) {
                lf.addLine("initiator.group", (String) initGroups.get(i));
            }
        }
        return lf.getList();
    }
}
