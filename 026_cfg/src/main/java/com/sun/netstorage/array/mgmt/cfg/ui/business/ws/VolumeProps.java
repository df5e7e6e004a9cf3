/*
 * Holds one volume's listing values, all as strings set by the caller, and renders them for a
 * locale as list lines. The name line is always written. Unless nameOnly is set, it is followed by
 * pool, profile, size, permissions, tray and LUN, always in that order.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import java.util.Locale;

/**
 * A volume as the volume commands list it: its name, or with details also its pool, profile,
 * size, permissions, tray and LUN.
 */
public class VolumeProps implements LocaleAware {

    /**
     * This flag works the opposite way to the showDetails flag of the other listings: false, the
     * default, means the full listing.
     */
    private boolean nameOnly;
    private String name;
    private String pool;
    private String profile;
    private String size;
    private String permissions;
    private String trayId;
    private String lun;

    public boolean isNameOnly() {
        return nameOnly;
    }

    public void setNameOnly(boolean nameOnly) {
        this.nameOnly = nameOnly;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPool() {
        return pool;
    }

    public void setPool(String pool) {
        this.pool = pool;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPermissions() {
        return permissions;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    public String getTrayId() {
        return trayId;
    }

    public void setTrayId(String trayId) {
        this.trayId = trayId;
    }

    public String getLUN() {
        return lun;
    }

    public void setLUN(String lun) {
        this.lun = lun;
    }

    public String toString(Locale locale) {
        ListFormatter lf = new ListFormatter(
            "com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", locale, 2);
        lf.addLine("volume.name", name);
        // Each detail line is added even when its value is null, and no value is checked. A full
        // listing has seven lines; a name-only listing has one.
        if (!nameOnly) {
            lf.addLine("volume.pool", pool);
            lf.addLine("volume.profile", profile);
            lf.addLine("volume.size", size);
            lf.addLine("volume.permissions", permissions);
            lf.addLine("volume.tray", trayId);
            lf.addLine("volume.lun", lun);
        }
        return lf.getList();
    }
}
