/*
 * Builds the root node of the explorer tree and the fixed, table-driven hierarchy of folders and
 * panels below it. getNewExplorerObjects passes the top-level table aOperFolders to
 * createChildren. createChildren drops each row whose optional availability check fails, then
 * makes an OperationFolder for rows marked -100 and an ExplNodeOper carrying a PanelToken for
 * every other row. An OperationFolder sends its own expansion back to the enclosing root's
 * createChildren, so a nested table is filtered only when that folder is expanded. The root also
 * observes the network settings singleton and renames itself whenever a String is published;
 * getOperations searches the same tables by localized folder name.
 */
package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import com.sun.netstorage.nasmgmt.exception.InitializeClassException;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.panels.PanelToken;
import com.sun.netstorage.nasmgmt.gui.server.NFGModelType;
import com.sun.netstorage.nasmgmt.gui.server.NwkBackup;
import com.sun.netstorage.nasmgmt.gui.server.NwkFtpInfo;
import com.sun.netstorage.nasmgmt.gui.server.NwkNetwrk;
import com.sun.netstorage.nasmgmt.gui.server.NwkSMBInfo;
import com.sun.netstorage.nasmgmt.gui.server.SysFeatures;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerObjectInf;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTree;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTreeNode;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Observable;

import javax.swing.tree.DefaultTreeModel;

/**
 * The class derives from ExplNode and represents the root node
 * of the explorer tree.
 */
public class ExplNodeRoot extends ExplNode {
  /**
   * Kept in a field so the constructor registers and finalize unregisters the same instance.
   */
  private NwkNetwrk m_NwkNetwrk = NwkNetwrk.getInstance();


  /**
   * Chooses the root icon from the model type code, e.g. type 14 falls into the 3/14/15 group and
   * gets icon resource 95, while any unlisted type gets 93.
   */
  protected void setObjIcon() {
    NFGModelType modelType = NFGModelType.getInstance();

      switch (modelType.getModelType()) {
        case 3:
        case 14:
        case 15:
          m_icon = ResIcon.getIconRes(95);
        break;

        case 13:
          m_icon = ResIcon.getIconRes(94);
        break;
        
        case 17:
          m_icon = ResIcon.getIconRes(96);
        break;
        
        case 18:
        case 19:
          m_icon = ResIcon.getIconRes(97);
        break;

        default:
          m_icon = ResIcon.getIconRes(93);
        break;
      }

    // Every model-type lookup in this class is paired with release once the value has been read.
    modelType.release();
  }

  /**
   * Root node constructor.
   * @param explorerTree - explorer tree reference.
   */
  public ExplNodeRoot(ExplorerTree explorerTree, String rootName) {
    super(null, explorerTree, rootName, false);
    // Registering here is what lets update receive renames from the network settings.
    m_NwkNetwrk.addObserver(this);
  }

  /**
   * Update of a root.
   * @param o - The Observable instance.
   * @param arg - Passed to the <code>notifyObservers</code> method.
   */
  public void update(Observable o, java.lang.Object arg) {
    // Only String arguments are taken as the new root name; notifications carrying anything else
    // leave the node untouched.
    if (arg instanceof String) {
      String newName = (String)arg;
      setName(newName);
      DefaultTreeModel model = (DefaultTreeModel)m_ExplorerTree.
        getTree().getModel();
      // The tree model must be told the node changed, otherwise the JTree keeps painting the old
      // label after setName.
      model.nodeChanged(m_node);
    }
  }

  /**
    * Stops observing the network settings.
    */
  protected void finalize() throws Throwable {
    // Balances the addObserver call made in the constructor.
    m_NwkNetwrk.deleteObserver(this);
  }

  /**
    * Restores the node popup menu; the root node has none.
    */
  protected void refreshPopup() {
  }

  /**
    * Dynamic child nodes are not supported by the root node.
    * @param rootNode - parent node.
    * @param tree - explorer tree node used by a group.
    * @param src - object parameter used to prepare a sub-node.
    * @return never returns; always throws UnsupportedOperationException.
    */
  protected ExplNode createChild(ExplorerTreeNode rootNode, ExplorerTree tree,
    String src)
  {
    throw new UnsupportedOperationException("ExplNodeRoot.createChild()");
  }

  /**
    * Method returns array of ExplorerNode objects
    * @return ExplorerNode[] - returns array of ExplorerNode objects
    * which are descendant of ExplorerObjectInf.
    */
  public ExplorerObjectInf[] getNewExplorerObjects() {

    // Top-level folders are filtered here, e.g. when FailoverSupport reports false the CLUSTER row
    // is left out and the result has one entry fewer.
    ExplNode[] aChilds = createChildren(m_node, aOperFolders);
    
    // Create initial System Manager tree item
    ExplNode[] newExpl = new ExplNode[aChilds.length + 1];
    
    // The server node always occupies index 0, with a fixed unlocalized label and no availability
    // check.
    newExpl[0] = new ExplNodeSrv(m_node, m_ExplorerTree, "System Manager");
    
    // Filtered folders are shifted by one so they follow the server node in table order.
    System.arraycopy(aChilds, 0, newExpl, 1, aChilds.length);

    // Set before returning, so the node records that its children have been produced.
    m_bChildrenLoaded = true;
    return newExpl;
  }

  // Instantiates the given inner ExplOper class for this node and asks it
  // whether the operation is available.
  private boolean isOperAvailable(Class className) {
    // The helper classes are non-static inner classes, so their public constructor takes the
    // enclosing instance as its sole parameter; this lookup asks for it, and newInstance below
    // passes this.
    Class[] aArgs = {getClass()};
    Constructor constructor = null;
    try {
      	constructor = className.getConstructor(aArgs);
    } catch (Exception ex) {
      PLog.getLog().write("Caught exception: " + ex.getMessage(), 1,
                                   getClass().toString(), "isOperAvailable");
      // A failed lookup is logged and treated as unavailable, so the row is hidden rather than the
      // exception propagating.
      return false;
    }
    Object objectMe = null;
    try {
      objectMe = constructor.newInstance(new Object[] {this});
    } catch (Exception ex) {
      PLog.getLog().write("Caught exception: " + ex.getMessage(), 1,
                                   getClass().toString(), "isOperAvailable");
      // A failure while constructing the helper likewise hides the row.
      return false;
    }

    // A class that does not implement ExplOper counts as unavailable.
    if (objectMe instanceof ExplOper)
      return ((ExplOper)objectMe).isOperAvailable();

    return false;
  }

  // Each row: {panel id or -100 for a folder, resource key, availability check needed,
  // folder children, ExplOper class used for the check}
  private ExplNode[] createChildren(ExplorerTreeNode rootNode, Object [][] aChildren) {

    // The first pass keeps rows that need no check or whose check passes; because of
    // short-circuiting, column 4 is read only when column 2 is TRUE, so unchecked rows may have
    // just three or four entries.
    ArrayList list = new ArrayList();

    for (int i=0; i<aChildren.length; i++)
      if (!((Boolean)aChildren[i][2]).booleanValue() || isOperAvailable((Class)aChildren[i][4]))
        list.add(aChildren[i]);

    // The second pass builds one node per kept row, preserving table order.
    ExplNode[] aChilds = new ExplNode[list.size()];

    for (int i=0; i<list.size(); i++) {
      Object[] child = (Object[])list.get(i);
      // -100 marks a folder; its nested table in column 3 is handed over unexpanded and filtered
      // later when the folder is expanded.
      if (-100 == ((Integer)child[0]).intValue()) {
        aChilds[i] = new OperationFolder(rootNode, m_ExplorerTree,
                                         Globalizer.res.getString((String)child[1]),
                                         (Object[][])child[3]);
      } else {
        // A leaf uses the localized label as both its node name and its panel token title, and
        // column 0 as the panel id, e.g. row 401 becomes a panel token with id 401.
        aChilds[i] = new ExplNodeOper(rootNode, m_ExplorerTree,
                                      Globalizer.res.getString((String)child[1]),
                                      new PanelToken(Globalizer.res.getString((String)child[1]),
                                      ((Integer)child[0]).intValue()));
      }
    }

    return aChilds;
  }

	/**
	 * A folder whose children come from a nested row table; expansion runs the enclosing root's
	 * createChildren against the folder's own node and table, so availability checks are evaluated
	 * each time the folder is loaded.
	 */
	public class OperationFolder extends ExplNodeOperFolder {

    public OperationFolder(ExplorerTreeNode rootNode, ExplorerTree explorerTree,
      String objectName, Object[][] children) {
      super(rootNode, explorerTree, objectName, children);
    }

    public ExplorerObjectInf[] getNewExplorerObjects() {
      m_bChildrenLoaded = true;
      return ExplNodeRoot.this.createChildren(m_node, m_aChildren);
    }
  }

  // Data definition
  public interface ExplOper {
    public boolean isOperAvailable();
  }

  /**
   * The credential-map row is always shown; the map-contents row appears only when NtDomainSupport
   * passes.
   */
  static final Object[][] aWinCIFS = new Object[][] {
    {new Integer(1104), "XPLF_CREDMAP", Boolean.FALSE},
    {new Integer(1105), "XPLF_MAP_CONTENTS", Boolean.TRUE, null, NtDomainSupport.class}
  };

  static final Object[][] aWindows = new Object[][] {
    {new Integer(601), "WIN_SHARES", Boolean.FALSE},
    {new Integer(602), "WIN_DOMAIN", Boolean.FALSE},
    {new Integer(603), "WIN_WINS", Boolean.FALSE},
    {new Integer(605), "WIN_AUTOHOME", Boolean.FALSE},
    {new Integer(606), "WIN_NTGROUPS", Boolean.FALSE},
    {new Integer(-100), "WIN_CIFS", Boolean.FALSE, aWinCIFS}
  };

  /**
   * Shown only as children of the UNIX_NFS folder in aUnix.
   */
  static final Object[][] aUnixNFS = new Object[][] {
    {new Integer(704), "UNIX_NFS_HOSTS", Boolean.FALSE},
    {new Integer(703), "UNIX_NFS_EXPORT", Boolean.FALSE}
  };

  /**
   * The FTP row is the only checked entry here and is decided by FTPSupport.
   */
  static final Object[][] aUnix = new Object[][] {
    {new Integer(705), "UNIX_NIS", Boolean.FALSE},
    {new Integer(706), "UNIX_NISP", Boolean.FALSE},
    {new Integer(707), "UNIX_LOOK", Boolean.FALSE},
    {new Integer(-100), "UNIX_NFS", Boolean.FALSE, aUnixNFS},
    {new Integer(708), "UNIX_FTP", Boolean.TRUE, null, FTPSupport.class}
  };

  static final Object[][] aIPConfig = {
    {new Integer(401), "NET_IP_ADDRESS", Boolean.FALSE},
    {new Integer(402), "NET_GATE", Boolean.FALSE},
    {new Integer(403), "NET_DNS", Boolean.FALSE}
  };

  static final Object[][] aNetworking = {
    {new Integer(409), "NET_SERVER_NAME", Boolean.FALSE},
    {new Integer(-100), "NET_IPCONFIG", Boolean.FALSE, aIPConfig},
    {new Integer(404), "NET_AGGREGATE", Boolean.FALSE},
    {new Integer(407), "NET_ROUTING", Boolean.FALSE},
  };

  static final Object[][] aFileVolumeQuota = {
      {new Integer(805), "VOL_CONF_DTQS", Boolean.FALSE},
      {new Integer(1103), "XPLF_QUOTAS", Boolean.FALSE}
  };

  static final Object[][] aFileVolumeCheckpoint = {
      {new Integer(1101), "XPLF_CKPT_SCHED", Boolean.FALSE},
      {new Integer(1102), "XPLF_CKPT_OPER", Boolean.FALSE}
  };

  static final Object[][] aFileVolume = {
      {new Integer(801), "VOL_CREATE", Boolean.FALSE},
      {new Integer(803), "VOL_CONF_PROPS", Boolean.FALSE},
      {new Integer(804), "VOL_CONF_SEGMENTS", Boolean.FALSE},
      {new Integer(-100), "XPLF_MANAGEQUOTA", Boolean.FALSE, aFileVolumeQuota},
      {new Integer(-100), "XPLF_CHECKPOINT", Boolean.FALSE, aFileVolumeCheckpoint},
      {new Integer(802), "VOL_DELETE", Boolean.FALSE},
      {new Integer(806), "VOL_CONF_PRT", Boolean.FALSE}
  };

  static final Object[][] aBackupManage = {
    {new Integer(503), "BACK_SCHEDULE_JOB", Boolean.FALSE},
    {new Integer(502), "BACK_JOB_LIST", Boolean.FALSE},
    {new Integer(504), "BACK_RESTORE", Boolean.FALSE},
    {new Integer(506), "BACK_BACKUP_LOG", Boolean.FALSE},
    {new Integer(507), "BACK_DISCOVERY", Boolean.FALSE},
    {new Integer(501), "BACK_STATUS", Boolean.FALSE},
    {new Integer(508), "BACK_CLEAN_HEAD", Boolean.FALSE}
  };

  /**
   * BACK_MANAGE is a checked folder, so when BackupSupport fails its seven entries vanish together
   * while BACK_NDMP still appears.
   */
  static final Object[][] aBackup = {
    {new Integer(-100), "BACK_MANAGE", Boolean.TRUE, aBackupManage, BackupSupport.class},
    {new Integer(509), "BACK_NDMP", Boolean.FALSE}
  };

  static final Object[][] aOperations = {
    {new Integer(201), "TOOL_PASSWD", Boolean.FALSE},
    {new Integer(202), "TOOL_CLOCKCAL", Boolean.FALSE},
    {new Integer(207), "TOOL_LANGUAGE", Boolean.FALSE},
    {new Integer(205), "TOOL_SW_UPDATE", Boolean.FALSE},
    {new Integer(204), "TOOL_SHUTDOWN", Boolean.FALSE},
    {new Integer(210), "TOOL_LICENSE", Boolean.FALSE},
    {new Integer(211), "TOOL_NTP", Boolean.FALSE}
  };

  static final Object[][] aMonitoringEnvin = {
    {new Integer(105), "STAT_ENVFANS", Boolean.FALSE},
    {new Integer(106), "STAT_ENVTEMP", Boolean.FALSE},
    {new Integer(107), "STAT_ENVPS", Boolean.FALSE},
    {new Integer(108), "STAT_ENVVOLTS", Boolean.FALSE}
  };

  static final Object[][] aMonitoringEvents = {
    {new Integer(302), "MON_DIS_LOG", Boolean.FALSE},
    {new Integer(303), "MON_SYSLOGD", Boolean.FALSE}
  };

  /**
   * UPS and the environment folder are each checked; the remaining rows are always shown.
   */
  static Object[][] aMonitoring = {
      {new Integer(301), "MON_SMTP", Boolean.FALSE},
      {new Integer(304), "MON_UPS", Boolean.TRUE, null, UPSMonitoring.class},
      {new Integer(305), "MON_SNMP", Boolean.FALSE},
      {new Integer(-100), "STAT_ENVIRONMENT", Boolean.TRUE, aMonitoringEnvin, EnvinMonitoring.class},
      {new Integer(-100), "MON_LOG", Boolean.FALSE, aMonitoringEvents},
      {new Integer(104), "STAT_FILEVOL", Boolean.FALSE}
  };
  
  static final Object[][] aStatistics = {
    {new Integer(103), "STAT_NETWORK", Boolean.FALSE},
    {new Integer(101), "STAT_ACTIVITY", Boolean.FALSE}
  };

  static final Object[][] aCluster = {
    {new Integer(1001), "CLUST_ENABLE", Boolean.FALSE},
    {new Integer(1002), "CLUST_RESTORE", Boolean.FALSE},
    {new Integer(1003), "LUN_SET_DRIVE_PATH", Boolean.TRUE, null, FFXSupport.class}
  };

  /**
   * Both rows are checked separately, so an expanded RAID folder can show one, both or neither.
   */
  static final Object[][] aRAID = {
    {new Integer(901), "RAID_MANAGMENT", Boolean.TRUE, null, RAIDManagementSupport.class},
    {new Integer(902), "RAID_CONTROL_INFO", Boolean.TRUE, null, RAIDControllerInfoSupport.class}
  };

  static final Object[][] aMirror = {
    {new Integer(1201), "MIRROR_MGMT", Boolean.FALSE},
    {new Integer(1202), "MIRROR_STATS", Boolean.FALSE},
    {new Integer(1203), "MIRROR_ALERT", Boolean.FALSE}
  };

  /**
   * Row order here is the display order under the root, after the server node.
   */
  static final Object[][] aOperFolders = {
    {new Integer(-100), "WINDOWS", Boolean.FALSE, aWindows},
    {new Integer(-100), "UNIX", Boolean.FALSE, aUnix},
    {new Integer(-100), "NETWORKING", Boolean.FALSE, aNetworking},
    {new Integer(-100), "FILE_VOLUME", Boolean.FALSE, aFileVolume},
    {new Integer(-100), "SYSTEM_BACKUP", Boolean.TRUE, aBackup, BackupSCSISupport.class},
    {new Integer(-100), "TOOLS", Boolean.FALSE, aOperations},
    {new Integer(-100), "MONITORING", Boolean.FALSE, aMonitoring},
    {new Integer(-100), "STATISTICS", Boolean.FALSE, aStatistics},
    {new Integer(-100), "CLUSTER", Boolean.TRUE, aCluster, FailoverSupport.class},
    {new Integer(-100), "RAID_MGMT", Boolean.TRUE, aRAID, RAIDSupport.class},
    {new Integer(-100), "MIRRORING", Boolean.TRUE, aMirror, MirrorSupport.class}
  };

  /**
   * A one-row table reusing aMirror, so getMirrorFolder builds just the mirroring folder, still
   * subject to MirrorSupport.
   */
  static final Object[][] aMirrOperFolder = {
    {new Integer(-100), "MIRRORING", Boolean.TRUE, aMirror, MirrorSupport.class},
  };

  /**
   * Returns an empty array when MirrorSupport reports false, otherwise one folder parented to the
   * root node.
   */
  public ExplNode[] getMirrorFolder() {
    return createChildren(m_node, aMirrOperFolder);
  }

  /**
   * The child table of the folder shown under the given name, looked up in rows
   * (the top-level folders when rows is null) and the folders below them; null
   * when no folder has that name.
   */
  public Object[][] getOperations(String name, Object[][] rows) {
    // The search is depth-first in table order and ignores availability checks, e.g. the
    // NET_IPCONFIG label is not matched by NETWORKING, is found while recursing into aNetworking,
    // and aIPConfig is returned.
    if (null == rows)
      rows = aOperFolders;
    for (int i=0; i<rows.length; i++) {
      // Leaf rows are skipped because only folders have a child table to return.
      if (-100 != ((Integer)rows[i][0]).intValue())
        continue;
      // Names are compared after localization, so the caller must pass the displayed label; with
      // duplicate labels the earliest folder wins.
      if (Globalizer.res.getString((String)rows[i][1]).equals(name))
        return (Object[][])rows[i][3];
      // Every -100 row in these tables has a non-null column 3, so recursion always receives a
      // table.
      Object[][] found = getOperations(name, (Object[][])rows[i][3]);
      if (null != found)
        return found;
    }
    return null;
  }

  // Helper classes

  public class FailoverSupport implements ExplOper {
    /**
     * Availability is taken directly from the model's failover flag.
     */
    public boolean isOperAvailable() {
      NFGModelType modelType = NFGModelType.getInstance();
      boolean bMode = modelType.isFailoverSupported();
      modelType.release();
      return bMode;
    }
  }

  public class UPSMonitoring implements ExplOper {
    public boolean isOperAvailable() {
      NFGModelType modelType = NFGModelType.getInstance();
      // The capabilities word is read once and the model released before testing bits.
      long capabilities = modelType.getCapabilities();
      modelType.release();

      // If UPS is NOT supported
      if (0 != (0x80000L & capabilities))
	return false;

      return true;
    }
  }


  public class EnvinMonitoring implements ExplOper {
    public boolean isOperAvailable() {
      NFGModelType modelType = NFGModelType.getInstance();
      boolean bAvailable = true;

      // Model types 4 through 7, 18 and 19 hide the environment folder; any other type shows it.
      switch (modelType.getModelType()) {
	case 4:
	case 5:
	case 6:
	case 7:
	case 18:
        case 19:
        bAvailable = false;
        break;
	default:
          bAvailable = true;
      }
      modelType.release();
      return bAvailable;
    }
  }

  public class FTPSupport implements ExplOper {
    public boolean isOperAvailable() {
      boolean bAvailable = false;
      NwkFtpInfo netFtp = NwkFtpInfo.getInstance();
      // The FTP settings are refreshed on every check, which runs each time the UNIX folder is
      // expanded.
      netFtp.refresh();
      bAvailable = netFtp.getFtpEnv();
      netFtp.release();
      netFtp = null;
      return bAvailable;
    }
  }

  public class BackupSupport implements ExplOper {
    public boolean isOperAvailable() {
      NFGModelType modelType = NFGModelType.getInstance();
      int nModel = modelType.getModelType();
      modelType.release();

      // Models 18 and 19 return false before the backup service is contacted.
      switch (nModel) {
        case 18:
        case 19:
        return false;
      }

      NwkBackup netBack = null;
      try
      {
        // The backup service is looked up by the server name from startup information; if
        // initialization fails the folder is hidden.
        netBack = NwkBackup.getInstance(StartupInit.sysInfo.getSrvName());
      }
      catch(InitializeClassException ice)
      {
        PLog.getLog().write("Caught exception: " + ice.getMessage(), 1,
                            "ExplNodeRoot.BackupSupport", "isOperAvailable");
        return false;
      }
      // For other models the folder depends on what isLBSupported reports.
      boolean bAvailable = netBack.isLBSupported();
      netBack.release();
      netBack = null;
      return bAvailable;
    }
  }

  public class BackupSCSISupport implements ExplOper {
    public boolean isOperAvailable() {
      NFGModelType modelType = NFGModelType.getInstance();
      int nModel = modelType.getModelType();
      modelType.release();

      // The same model exclusion as BackupSupport, so on types 18 and 19 SYSTEM_BACKUP is hidden
      // before BACK_MANAGE is ever checked.
      switch (nModel) {
        case 18:
        case 19:
        return false;

        default:
        return true;
      }
    }
  }

  public class NtDomainSupport implements ExplOper {
    public boolean isOperAvailable() {
      boolean bAvailable = false;
      NwkSMBInfo smbInfo = NwkSMBInfo.getInstance();
      smbInfo.refresh();
      // Only security mode 2 enables the map-contents row; every other mode hides it.
      bAvailable = 2 == smbInfo.getSecurityMode();
      smbInfo.release();
      smbInfo = null;
      return bAvailable;
    }
  }

  public class FFXSupport implements ExplOper {
    public boolean isOperAvailable() {
      NFGModelType modelType = NFGModelType.getInstance();
      // Decides whether the drive-path row appears in the cluster folder.
      boolean bAvailable = modelType.isFFXControllerSupported();
      modelType.release();
      return bAvailable;
    }
  }

  public class RAIDSupport implements ExplOper {
    public boolean isOperAvailable() {
      NFGModelType modelType = NFGModelType.getInstance();
      // The folder is shown when either capability exists; its two rows are then checked
      // individually, so only the supported subset appears.
      boolean bAvailable = modelType.isControllerInfoSupported() || modelType.isRAIDManagementSupported();
      modelType.release();
      return bAvailable;
    }
  }

  public class RAIDManagementSupport implements ExplOper {
    public boolean isOperAvailable() {
      NFGModelType modelType = NFGModelType.getInstance();
      boolean bAvailable = modelType.isRAIDManagementSupported();
      modelType.release();
      return bAvailable;
    }
  }

  public class RAIDControllerInfoSupport implements ExplOper {
    public boolean isOperAvailable() {
      NFGModelType modelType = NFGModelType.getInstance();
      boolean bAvailable = modelType.isControllerInfoSupported();
      modelType.release();
      return bAvailable;
    }
  }
  
  public class MirrorSupport implements ExplOper {
    public boolean isOperAvailable() {
      SysFeatures features = SysFeatures.getInstance();
      // Only an activation result of 0 for feature 1 enables mirroring; any other value hides both
      // mirroring folder tables.
      boolean bAvailable = 0 == features.getActivation(1);
      features.release();
      return bAvailable;
    }
  }
}
