/*
 * Holds a volume group's name, its volume names and the initiator groups bound to it, and renders
 * them for a locale as list lines. With showDetails set, the volume lines come first, then one
 * line per InitGroupMiniBean; without it, only the name line is written.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A volume group as the volume group commands list it: its name and, with details, its volumes
 * and the initiator groups bound to it with their access.
 */
public class VolumeGroupProps implements LocaleAware {

    private String name;
    private List volumeNames = new ArrayList();
    /**
     * Holds InitGroupMiniBean objects added by addInitGroup. toString casts each element back to
     * that type, so any other object placed in the list through getInitGroups would make rendering
     * fail.
     */
    private List initGroups = new ArrayList();
    private boolean showDetails;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List getVolumeNames() {
        return volumeNames;
    }

    public void addVolumeName(String volumeName) {
        volumeNames.add(volumeName);
    }

    public List getInitGroups() {
        return initGroups;
    }

    public void addInitGroup(InitGroupMiniBean initGroup) {
        initGroups.add(initGroup);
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
        lf.addLine("volumegroup.name", name);
        if (showDetails) {
            for (int i = 0; i < volumeNames.size(); i++) {
                lf.addLine("volumegroup.volume", (String) volumeNames.get(i));
            }
            for (int i = 0; i < initGroups.size(); i++) {
                InitGroupMiniBean group = (InitGroupMiniBean) initGroups.get(i);
                // Name and permissions are joined by a single space into one value. For example,
                // group "g1" with "readwrite" gives "g1 readwrite", and a null permission gives
                // "g1 null".
                lf.addLine("volumegroup.initiatorgroup",
                    group.getName() + " " + group.getPermissions());
            }
        }
        return lf.getList();
    }
}
