/*
 * Carries the values of one checkpoint schedule line. These are whether it is being added, the
 * volume names offered and the one chosen, a description, how long to keep checkpoints in days and
 * hours, and flags for selected AM hours, PM hours and days of the week. The constructor routes
 * each value through its setter. The getters return exactly what was stored.
 */
package com.sun.netstorage.nasmgmt.gui.common;

public class ChkPntSchedLine {
    private boolean     m_bAddType;
    private String[]    m_sVolNames;
    private String      m_sSelectedVolName;
    private String      m_sDescription;
    private int         m_nSelectedKeepDays;
    private int         m_nSelectedKeepHours;
    private int         m_nSelectedTime;
    private boolean[]   m_bSelectedAMHours;
    private boolean[]   m_bSelectedPMHours;
    private boolean[]   m_bSelectedDays;

    /** Constructor.
     */
     public ChkPntSchedLine(boolean addType, String[] volNames, String sVolName,
        String sDescription,int keepDays, int keepHours,
        boolean[] selAm, boolean[] selPm, boolean[] selWeek) {
        super();
        // Setters run in field order; none of them depends on another, so the order carries no
        // meaning.
        setAddType(addType);
        setVolumeNames(volNames);
        setSelectedVolumeName(sVolName);
        setDescription(sDescription);
        setSelectedKeepDays(keepDays);
        setSelectedKeepHours(keepHours);
        setSelectedAMHours(selAm);
        setSelectedPMHours(selPm);
        setSelectedDays(selWeek);
    }

     public void setAddType(boolean m_bAddType) {
        this.m_bAddType = m_bAddType;
    }

    public boolean getAddType() {
        return m_bAddType;
    }

    /**
     * Arrays are stored and returned by reference, not copied, so later changes by either side
     * show through.
     */
    public void setVolumeNames(String[] names) {
        this.m_sVolNames = names;
    }

    public String[] getVolumeNames() {
        return m_sVolNames;
    }

    public void setSelectedVolumeName(String volume) {
        this.m_sSelectedVolName = volume;
    }
    public String getSelectedVolumeName() {
        return m_sSelectedVolName;
    }

    public void setDescription(String name) {
        this.m_sDescription = name;
    }
    public String getDescription() {
        return m_sDescription;
    }

    /**
     * Keep days and hours are stored without range checks; negative or zero values pass through
     * unchanged.
     */
    public void setSelectedKeepDays(int days) {
        this.m_nSelectedKeepDays = days;
    }

    public int getSelectedKeepDays() {
        return m_nSelectedKeepDays;
    }

    public void setSelectedKeepHours(int hours){
        this.m_nSelectedKeepHours = hours;
    }

    public int getSelectedKeepHours(){
        return m_nSelectedKeepHours;
    }

    /**
     * Array lengths are not checked here, so what each index means is up to the code that builds
     * and reads the arrays.
     */
    public void setSelectedAMHours(boolean[] amhours) {
        this.m_bSelectedAMHours = amhours;
    }
    public boolean[] getSelectedAMHours() {
        return m_bSelectedAMHours;
    }

    public void setSelectedPMHours(boolean[] pmhours) {
        this.m_bSelectedPMHours = pmhours;
    }

    public boolean[] getSelectedPMHours() {
        return m_bSelectedPMHours;
    }

    public void setSelectedDays(boolean[] days ) {
        this.m_bSelectedDays = days;
    }

    public boolean[] getSelectedDays(){
        return m_bSelectedDays;
    }
}
