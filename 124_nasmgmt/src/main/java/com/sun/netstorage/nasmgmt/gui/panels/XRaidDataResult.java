/*
 * Carries what the Add LUN dialog returns: the selected slot data, a volume name, a RAID level and
 * a controller index, all set in the constructor and then only read. RAID levels outside the
 * accepted set are logged and replaced by 5. The head id is not stored; each call fetches it from
 * NFGAdminInfo.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.util.PLog;

import java.util.ArrayList;

public class XRaidDataResult
{

    public XRaidDataResult( ArrayList selectedList, String sVolName,
            int nRaidLevel, int nController )
    {
        m_selectedList = selectedList;
        m_sVolName = sVolName;

        m_controller = nController;

        // Listed levels are kept unchanged; for example, 8 falls to the default branch, is logged
        // and is stored as 5.
        switch (nRaidLevel) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 10:
            case 50:
                m_RAIDLevel = nRaidLevel;
                break;
            default:
                PLog.getLog().write("Unknown RAID level = "+nRaidLevel, 
                    1, getClass().toString(), "XRaidDataResult");
                m_RAIDLevel = 5;
                break;
        }

    }

    public ArrayList getSelectedList()
    {
        return m_selectedList;
    }

    public String getVolName()
    {
        return m_sVolName;
    }

    public int getRAIDLevel()
    {
        return m_RAIDLevel;
    }

    /**
     * The dialog offers no choice of head: the LUN goes to the head this client
     * manages.
     */
    public int getHeadId()
    {
        com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo adminInfo =
            com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo.getInstance();
        int nHeadId = adminInfo.getHeadId();
        // Each getInstance call is paired with one release right after the id is read, as
        // XRaidAddLUN does with NFGRaid.
        adminInfo.release();
        return nHeadId;
    }

    public int getController()
    {
        return m_controller;
    }

    private ArrayList m_selectedList;
    private String m_sVolName;
    private int m_RAIDLevel;
    private int m_controller;
}
