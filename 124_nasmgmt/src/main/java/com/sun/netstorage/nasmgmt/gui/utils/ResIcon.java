package com.sun.netstorage.nasmgmt.gui.utils;

import com.sun.netstorage.nasmgmt.gui.ui.GlobalRes;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Holds the icon IDs, a table of image paths and a cache of the icons already loaded from class
 * resources.
 */
public class ResIcon {

    // Icon Resource Requests
    public static final int     RES_ICON_LWM             = 0x0000;
    /**
     * Each constant is its own row index in aIconRes, so the constants and the rows must stay in
     * the same order with no gaps.
     */
    public static final int     RES_ICON_BIG_ADAPTER     = 0x0001;
    public static final int     RES_ICON_SML_ADAPTER     = 0x0002;
    public static final int     RES_ICON_ADAPTER_FAILED  = 0x0003;
    public static final int     RES_ICON_BULLET_RED      = 0x0004;
    public static final int     RES_ICON_BULLET_GREEN    = 0x0005;
    public static final int     RES_ICON_BULLET_BLUE     = 0x0006;
    public static final int     RES_ICON_BULLET_MAGENTA  = 0x0007;
    public static final int     RES_ICON_BULLET_YELLOW   = 0x0008;
    public static final int     RES_ICON_USER            = 0x0009;
    public static final int     RES_ICON_COMMENT         = 0x000a;
    public static final int     RES_ICON_GROUP           = 0x000b;
    public static final int     RES_ICON_HOST            = 0x000c;
    public static final int     RES_ICON_THOST           = 0x000d;
    public static final int     RES_ICON_THERMO          = 0x000e;
    public static final int     RES_ICON_TOP_ARROW       = 0x000f;
    public static final int     RES_ICON_UP_ARROW        = 0x0010;
    public static final int     RES_ICON_DOWN_ARROW      = 0x0011;
    public static final int     RES_ICON_BOTT_ARROW      = 0x0012;
    public static final int     RES_ICON_LEFT_ARROW      = 0x0013;
    public static final int     RES_ICON_LEFTMOST_ARROW  = 0x0014;
    public static final int     RES_ICON_RIGHT_ARROW     = 0x0015;
    public static final int     RES_ICON_RIGHTMOST_ARROW = 0x0016;
    public static final int     RES_ICON_TIME_ZONE       = 0x0017;
    public static final int     RES_ICON_WIZARD          = 0x0018;
    public static final int     RES_ICON_WIZ_SUN         = 0x0019;
    public static final int     RES_ICON_TOOLBAR_HELP    = 0x001a;
    public static final int     RES_ICON_ADD             = 0x001b;
    public static final int     RES_ICON_ADD_COMM        = 0x001c;
    public static final int     RES_ICON_EDIT            = 0x001d;
    public static final int     RES_ICON_REMOVE          = 0x001e;
    public static final int     RES_ICON_ALIAS           = 0x001f;
    public static final int     RES_ICON_DRIVE_ABSENT    = 0x0020;
    public static final int     RES_ICON_DRIVE_PRESENT   = 0x0021;
    public static final int     RES_ICON_DRIVE_SELECTED  = 0x0022;
    public static final int     RES_ICON_DRIVE_DISABLED  = 0x0023;
    /**
     * 0x0024 is row 36 of aIconRes; inserting a row without renumbering every later constant
     * shifts every icon after it.
     */
    public static final int     RES_ICON_DRIVE_1800_ABSENT= 0x0024;
    public static final int     RES_ICON_DRIVE_1800_PRESENT= 0x0025;
    public static final int     RES_ICON_DRIVE_1800_SELECTED= 0x0026;
    public static final int     RES_ICON_DRIVE_1800_DISABLED= 0x0027;
    public static final int     RES_ICON_DRIVE_5210_ABSENT = 0x0028;
    public static final int     RES_ICON_DRIVE_5210_PRESENT= 0x0029;
    public static final int     RES_ICON_DRIVE_5210_SELECTED=0x002a;
    public static final int     RES_ICON_DRIVE_5210_DISABLED=0x002b;
    public static final int     RES_ICON_JBOD_DRIVE_2_UNUSED=0x002c;
    public static final int     RES_ICON_JBOD_DRIVE_2_ABSENT=0x002d;
    public static final int     RES_ICON_JBOD_DRIVE_2_PRESENT=0x002e;
    public static final int     RES_ICON_JBOD_DRIVE_2_SELECTED=0x002f;
    public static final int     RES_ICON_JBOD_DRIVE_2_DISABLED=0x0030;
    public static final int     RES_ICON_JBOD_DRIVE_1_ABSENT=0x0031;
    public static final int     RES_ICON_JBOD_DRIVE_1_PRESENT=0x0032;
    public static final int     RES_ICON_JBOD_DRIVE_1_SELECTED=0x0033;
    public static final int     RES_ICON_JBOD_DRIVE_1_DISABLED=0x0034;
    public static final int     RES_ICON_JBOD_2882_PRESENT=0x0035;
    public static final int     RES_ICON_JBOD_2882_ABSENT=0x0036;
    public static final int     RES_ICON_JBOD_2882_SELECTED=0x0037;
    public static final int     RES_ICON_JBOD_2882_DISABLED=0x0038;
    public static final int     RES_ICON_JBOD_2882_PRESENT_F=0x0039;
    public static final int     RES_ICON_JBOD_2882_SELECTED_F=0x003a;
    public static final int     RES_ICON_JBOD_2882_DISABLED_F=0x003b;
    public static final int     RES_ICON_JBOD_3994_PRESENT=0x003c;
    public static final int     RES_ICON_JBOD_3994_ABSENT=0x003d;
    public static final int     RES_ICON_JBOD_3994_SELECTED=0x003e;
    public static final int     RES_ICON_JBOD_3994_DISABLED=0x003f;
    public static final int     RES_ICON_JBOD_3994_PRESENT_F=0x0040;
    public static final int     RES_ICON_JBOD_3994_SELECTED_F=0x0041;
    public static final int     RES_ICON_JBOD_3994_DISABLED_F=0x0042;
    public static final int     RES_ICON_NF5210          = 0x0043;
    public static final int     RES_ICON_ST5320          = 0x0044;
    public static final int     RES_ICON_ST5220          = 0x0045;
    public static final int     RES_ICON_FRONT_SRV       = 0x0046;
    public static final int     RES_ICON_FRONT2_SRV      = 0x0047;
    public static final int     RES_ICON_FRONT3_SRV      = 0x0048;
    public static final int     RES_ICON_FRONT_JB        = 0x0049;
    public static final int     RES_ICON_FRONT2_JB       = 0x004a;
    public static final int     RES_ICON_MIRROR          = 0x004b;
    public static final int     RES_ICON_NIC_100         = 0x004c;
    public static final int     RES_ICON_NIC_1000        = 0x004d;
    public static final int     RES_ICON_NIC_BOND_HA     = 0x004e;
    public static final int     RES_ICON_NIC_BOND_PA     = 0x004f;
    public static final int     RES_ICON_LOG_EMERG       = 0x0050;
    public static final int     RES_ICON_LOG_ALERT       = 0x0051;
    public static final int     RES_ICON_LOG_CRIT        = 0x0052;
    public static final int     RES_ICON_LOG_ERR         = 0x0053;
    public static final int     RES_ICON_LOG_WARNING     = 0x0054;
    public static final int     RES_ICON_LOG_NOTICE      = 0x0055;
    public static final int     RES_ICON_LOG_INFO        = 0x0056;
    public static final int     RES_ICON_LOG_DEBUG       = 0x0057;
    public static final int     RES_ICON_REFRESH         = 0x0058;
    public static final int     RES_ICON_EXPLORER        = 0x0059;
    public static final int     RES_ICON_SERVER          = 0x005a;
    public static final int     RES_ICON_SRV_800         = 0x005b;
    public static final int     RES_ICON_SRV_1800        = 0x005c;
    public static final int     RES_ICON_SRV_5210        = 0x005d;
    public static final int     RES_ICON_SRV_600         = 0x005e;
    public static final int     RES_ICON_SEGMENT         = 0x005f;
    public static final int     RES_ICON_MIRROR2         = 0x0060;
    public static final int     RES_ICON_CHKPNT          = 0x0061;
    public static final int     RES_ICON_CHKPNT_S        = 0x0062;
    public static final int     RES_ICON_CHKPNT_E        = 0x0063;
    public static final int     RES_ICON_CHKPNT_SE       = 0x0064;
    public static final int     RES_ICON_SHARE           = 0x0065;
    public static final int     RES_ICON_EXPORT          = 0x0066;
    public static final int     RES_ICON_SHARE_EXPORT    = 0x0067;
    public static final int     RES_ICON_MIRR_EXPORT     = 0x0068;
    public static final int     RES_ICON_MIRR_SHARE      = 0x0069;
    public static final int     RES_ICON_MIRR_SHARE_EXPORT=0x006a;
    public static final int     RES_ICON_MIRR_CHKPNT     = 0x006b;
    public static final int     RES_ICON_MIRR_CHKPNT_E   = 0x006c;
    public static final int     RES_ICON_MIRR_CHKPNT_S   = 0x006d;
    public static final int     RES_ICON_MIRR_CHKPNT_SE  = 0x006e;
    public static final int     RES_ICON_RAID            = 0x006f;
    public static final int     RES_ICON_LUN_UNOWNED     = 0x0070;
    public static final int     RES_ICON_OK              = 0x0071;
    public static final int     RES_ICON_NO              = 0x0072;
    public static final int     RES_ICON_DRIVE_1800_LED  = 0x0073;
    public static final int     RES_ICON_SUN_LOGO        = 0x0074;
    public static final int     RES_ICON_LOGIN_BACKGROUND= 0x0075;
    public static final int     RES_ICON_HOME            = 0x0076;
    public static final int     RES_ICON_SUN_LOGS        = 0x0077;
    public static final int     RES_ICON_DIAGMAIL        = 0x0078;
    public static final int     RES_ICON_EXIT            = 0x0079;
    public static final int     RES_ICON_SRVLOG          = 0x007a;
    public static final int     RES_ICON_SERVERS         = 0x007b;
    public static final int     RES_ICON_SMALL_NAS_SE    = 0x007c;
    public static final int     RES_ICON_SMALL_NAS_PRCM  = 0x007d;
    public static final int     RES_ICON_LICENSE         = 0x007e;
    public static final int     RES_ICON_COMPLIANCE_VOL  = 0x007f;
    public static final int     RES_ICON_SHARED_COMPLIANCE_VOL = 0x0080;
    public static final int     RES_ICON_EXPORT_COMPLIANCE_VOL = 0x0081;
    public static final int     RES_ICON_SHARED_AND_EXPORT_COMPLIANCE_VOL = 0x0082;
    public static final int     RES_ICON_STOP            = 0x0083;
    public static final int     RES_ICON_FIND            = 0x0084;
    public static final int     RES_ICON_DB_BLUE         = 0x0085;
    public static final int     RES_ICON_DB_GREEN        = 0x0086;
    public static final int     RES_ICON_DB_MAGGR        = 0x0087;
    public static final int     RES_ICON_SHOW_MORE       = 0x0088;
    public static final int     RES_ICON_SHOW_LESS       = 0x0089;
    public static final int     RES_ICON_CHKMARK         = 0x008a;
    public static final int     RES_ICON_SERVER24        = 0x008b;
    public static final int     RES_ICON_ARRAY_CTRL      = 0x008c;
    public static final int     RES_ICON_ARRAY_CTRL_FAIL = 0x008d;
    public static final int     RES_ICON_JBOD            = 0x008e;

    /**
     * Upper bound only: getIconRes rejects this value, and its row holds no path.
     */
    public static final int     RES_ICON_HWM             = 0x008f;

    //
    // Note: 0x008f may seem to be unreachible but is needed as the last entry
    //       This entry should never get returned though. If it does, it won't
    //       be valid.
    //

    // Array containing path for images to use in icons
    static Object[][] aIconRes = {
        {null,null},      // Lower Limit Mark
        {null, "images/adapter.gif"},               // Big Famous Adapter Image
        {null, "images/niccard.gif"},               // Small Famous Adapter Image
        {null, "images/nic_fail.gif"},              // Adapter Failed Image
        {null, "images/diam_rd.gif"},               // Red Bullet
        {null, "images/diam_gr.gif"},               // Green Bullet
        {null, "images/diam_bl.gif"},               // Blue Bullet
        {null, "images/diam_ma.gif"},               // Magenta Bullet
        {null, "images/diam_yl.gif"},               // Yellow Bullet
        {null, "images/user.gif"},                  // User Icon
        {null, "images/comment.gif"},               // Comment Icon
        {null, "images/group.gif"},                 // Group Icon
        {null, "images/host.gif"},                  // Host Icon
        {null, "images/thost.gif"},                 // All Host Icon
        {null, "images/thermo.gif"},                // Temperature Icon
        {null, "images/arrow_uu.gif"},              // Top Arrow
        {null, "images/arrow_u.gif"},               // Up Arrow
        {null, "images/arrow_d.gif"},               // Down Arrow
        {null, "images/arrow_dd.gif"},              // Bottom Arrow
        {null, "images/arrow_l.gif"},               // Left Single Arrow
        {null, "images/arrow_ll.gif"},              // Left Double Arrow
        {null, "images/arrow_r.gif"},               // Right Single Arrow
        {null, "images/arrow_rr.gif"},              // Right Double Arrow
        {null, "images/glob.gif"},                  // World Clock
        {null, "images/wizard.gif"},                // Wizard
        {null, "images/wizsun.gif"},                // WizardSun
        {null, "images/help.gif"},                  // Help from toolbar
        {null, "images/add24.gif"},                 // Add Action
        {null, "images/add_comm.gif"},              // Add Comment Action
        {null, "images/edit24.gif"},                // Edit Action
        {null, "images/remove24.gif"},              // Remove Action
        {null, "images/alias24.gif"},               // Alias Icon
        {null, "images/diskabs.jpg"},               // 5320 HDD Absent
        {null, "images/diskpres.jpg"},              // 5320 HDD Present
        {null, "images/disksel.jpg"},               // 5320 HDD Selected
        {null, "images/diskdis.jpg"},               // 5320 HDD Disabled
        {null, "images/dsk18abs.gif"},              // 800 HDD Absent
        {null, "images/dsk18pre.gif"},              // 800 HDD Present
        {null, "images/dsk18sel.gif"},              // 800 HDD Selected
        {null, "images/dsk18dis.gif"},              // 800 HDD Disabled
        {null, "images/dsk43abs.gif"},              // 1800/5210 HDD Absent
        {null, "images/dsk43pre.gif"},              // 1800/5210 HDD Present
        {null, "images/dsk43sel.gif"},              // 1800/5210 HDD Selected
        {null, "images/dsk43dis.gif"},              // 1800/5210 HDD Disabled
        {null, "images/dskj2unu.gif"},              // JBOD Half wide HDD Unused
        {null, "images/dskj2abs.gif"},              // JBOD Half wide HDD Absent
        {null, "images/dskj2pre.gif"},              // JBOD Half wide HDD Present
        {null, "images/dskj2sel.gif"},              // JBOD Half wide HDD Selected
        {null, "images/dskj2dis.gif"},              // JBOD Half wide HDD Disabled
        {null, "images/dskj1abs.gif"},              // JBOD Full wide HDD Absent
        {null, "images/dskj1pre.gif"},              // JBOD Full wide HDD Present
        {null, "images/dskj1sel.gif"},              // JBOD Full wide HDD Selected
        {null, "images/dskj1dis.gif"},              // JBOD Full wide HDD Disabled
        {null, "images/dsk28pre.gif"},              // JBOD 2882 HDD Present
        {null, "images/dsk28abs.gif"},              // JBOD 2882 HDD Absent
        {null, "images/dsk28sel.gif"},              // JBOD 2882 HDD Selected
        {null, "images/dsk28dis.gif"},              // JBOD 2882 HDD Disabled
        {null, "images/dsk28prf.gif"},              // JBOD 2882 HDD Failed Present
        {null, "images/dsk28sef.gif"},              // JBOD 2882 HDD Failed Selected
        {null, "images/dsk28dif.gif"},              // JBOD 2882 HDD Failed Disabled
        {null, "images/dsk39pre.gif"},              // JBOD 3994 HDD Present
        {null, "images/dsk39abs.gif"},              // JBOD 3994 HDD Absent
        {null, "images/dsk39sel.gif"},              // JBOD 3994 HDD Selected
        {null, "images/dsk39dis.gif"},              // JBOD 3994 HDD Disabled
        {null, "images/dsk39prf.gif"},              // JBOD 3994 HDD Fail Present
        {null, "images/dsk39sef.gif"},              // JBOD 3994 HDD Fail Selected
        {null, "images/dsk39dif.gif"},              // JBOD 3994 HDD Fail Disabled
        {null, "images/nf5210.gif"},                // 5210 Server
        {null, "images/st5320.gif"},                // 5320 Server
        {null, "images/st5220.gif"},                // 5220 Server
        {null, "images/frontsr1.jpg"},              // 1800/5210 Front Panel
        {null, "images/frontsr2.jpg"},              // 5320 Front Panel
        {null, "images/frontsr3.jpg"},              // 5220 Front Panel
        {null, "images/frontjb1.jpg"},              // JBOD Front Panel
        {null, "images/frontjb2.jpg"},              // JBOD Front Panel
        {null, "images/mirror.gif"},                // Mirrored
        {null, "images/nic100.gif"},                // 100 Mb NIC
        {null, "images/nic1000.gif"},               // 1G Mb NIC
        {null, "images/bond_ha.gif"},               // Bond NIC HA
        {null, "images/bond_pa.gif"},               // Bond NIC PA
        {null, "images/log_emer.gif"},              // Log level Emergency
        {null, "images/log_alrt.gif"},              // Log level Alert
        {null, "images/log_crit.gif"},              // Log level Critical
        {null, "images/log_err.gif"},               // Log level Error
        {null, "images/log_warn.gif"},              // Log level Warning
        {null, "images/log_noti.gif"},              // Log level Notice
        {null, "images/log_info.gif"},              // Log level Informational
        {null, "images/log_debg.gif"},              // Log level Debug
        {null, "images/refresh.gif"},               // Refresh Icon
        {null, "images/explorsm.gif"},              // Explorer
        {null, "images/server.gif"},                // Server Icon
        {null, "images/srv_800.gif"},               // Series 800 Icon
        {null, "images/srv_1800.gif"},              // Series 1800 Icon
        {null, "images/srv_5210.jpg"},              // Series 5210 Icon
        {null, "images/srv_600.gif"},               // Series 600 Icon
        {null, "images/segment.gif"},               // File System Segment Icon
        {null, "images/mirr2.gif"},                 // Mirrored Icon
        {null, "images/chkpnt.gif"},                // Check Point Icon
        {null, "images/chkpnts.gif"},               // Check Point Icon with
                                                    // Start Action
        {null, "images/chkpnte.gif"},               // Check Point Icon with
                                                    // End Action
        {null, "images/chkpntse.gif"},              // Check Point Icon with
                                                    // Both Actions
        {null, "images/share.gif"},                 // Share Icon
        {null, "images/export.gif"},                // Export Icon
        {null, "images/shrexpt.gif"},               // Share and Export Icon
        {null, "images/mir_exp.gif"},               // Export and Mirrored
        {null, "images/mir_shar.gif"},              // Share and Mirrored
        {null, "images/mir_shep.gif"},              // Share and Export and Mirrored
        {null, "images/mrck.gif"},                  // Mirrored with CheckPoint
        {null, "images/mrck_ex.gif"},               // Mirrored with CheckPoint + Export
        {null, "images/mrck_sh.gif"},               // Mirrored with CheckPoint + Share
        {null, "images/mrck_shx.gif"},              // Mirrored with CheckPoint + Share + Export
        {null, "images/raid.gif"},                  // Raid Icon
        {null, "images/lun_uowd.gif"},              // LUN Unowned with Data Loss
        {null, "images/ok.gif"},                    // OK Icon
        {null, "images/no.gif"},                    // NO Icon
        {null, "images/nf180lcd.gif"},              // 1800/5210 LCD Display
        {null, "images/sunlogo.gif"},               // Sun Logo on Login Screen
        {null, "images/sun_back.jpg"},              // Sun Logo Background on Login
        {null, "images/home.gif"},                  // Home Icon
        {null, "images/sun_logs.gif"},              // Small sun Logo
        {null, "images/diagmail.gif"},              // Diagnostics Email
        {null, "images/exit.gif"},                  // Exit
        {null, "images/srvlog.gif"},                // Server Log
        {null, "images/servers.gif"},               // Servers
        {null, "images/sun_logb.gif"},              // Large sun logo
        {null, "images/nas2.gif"},                  // Small NAS Single Head
        {null, "images/license.gif"},               // License 
        {null, "images/vol_c.gif"},                 // Compliance Volume
        {null, "images/share_c.gif"},               // Shared Compliance Volume
        {null, "images/export_c.gif"},              // Exported Compliance Volume
        {null, "images/shexpt_c.gif"},              // Shared and Exported Compliance Volume
        {null, "images/stop24.gif"},                // Stop Icon
        {null, "images/find24.gif"},                // Find Icon
        {null, "images/db_blue.gif"},               // Blue DB Icon
        {null, "images/db_green.gif"},              // Green DB Icon
        {null, "images/db_maggr.gif"},              // DB Aggregate Icon
        {null, "images/show_m.gif"},                // Show More Icon
        {null, "images/show_l.gif"},                // Show Less Icon
        {null, "images/chkmark.gif"},               // Green checkmark
        {null, "images/server24.gif"},              // Server Icon w/24x24 dims
        {null, "images/aryctrlg.gif"},              // PLX Array Controller(L&O) 
        {null, "images/aryctrlf.gif"},              // PLX Array Controller
        {null, "images/jbod.gif"},                  // JBOD Icon
        {null, null}                                     // HighWater Mark
    };

    // Max buffer size for images
    public static final int MAX_IMAGE_SIZE = 100 * 1024; // 100k

    // Lock to handle multiple accesses to an image resource
    private static Object m_lock = new Object();

    /** Read the Image Resource
      * @return     Icon for Icon Resource
      * @param      nIdx Resource of the image
      */

    public static Icon getIconRes(final int nIdx) {
        // ok Set the image loaded
        if ( (nIdx > 0) && (nIdx < RES_ICON_HWM ) ) {
            // One lock covers every icon, so two threads never load and store the same row at
            // once.
            synchronized (m_lock) {
                 Icon ic = null;

                 // Column 0 caches the built icon, and column 1 holds the resource path; a null
                 // cache means the icon has not loaded yet.
                 if (null == aIconRes[nIdx][0]) {
                     // Load the Image Data
                     byte data[] = new byte[MAX_IMAGE_SIZE];
                     // The path is resolved relative to the GlobalRes class, not to this class.
                     String fname = (String) aIconRes[nIdx][1];
                     InputStream res = GlobalRes.class.getResourceAsStream(fname);
                     BufferedInputStream is = (null == res) ? null : new BufferedInputStream(res);

                     // When this returns null, nothing is cached, so the next call tries to load
                     // the file again.
                     if ( null == is ) {
                         PLog.getLog().write("Couldn't find file: " + fname,
                                             1, "ResIcon",
                                             "getIconRes");
                         return null;
                     }

                     int readsize = 0;
                     ByteArrayOutputStream bos = new ByteArrayOutputStream();
                     try {
                         // The file is read in chunks of at most MAX_IMAGE_SIZE bytes until the
                         // end of the stream.
                         int n;
                         while ((n = is.read(data)) > 0) {
                             bos.write(data, 0, n);
                             readsize += n;
                         }
                     } catch (IOException e) {
                         readsize = 0;
                         PLog.getLog().write("Caught Exception: " + e.getMessage(),
                                             1, "ResIcon",
                                             "getIconRes");
                     } finally {
                         try { is.close();  } catch (IOException _e) { }
                     }

                     // A read that gives no bytes, or an IOException that leaves readsize at 0,
                     // returns null and caches nothing.
                     if (readsize <= 0) {
                         PLog.getLog().write("Empty file: " + fname,
                                             1, "ResIcon",
                                             "getIconRes");
                         return null;
                     }

                     // Only the bytes actually read are passed.
                     aIconRes[nIdx][0] = new ImageIcon(Toolkit.getDefaultToolkit().createImage(bos.toByteArray()));
                }
                // Later calls return this same cached Icon instance.
                return (Icon)aIconRes[nIdx][0];
            }
        }

        // This path handles 0 (the lower mark), RES_ICON_HWM and any value out of range.
        PLog.getLog().write("Invalid nIdx=" + nIdx, 1, "ResIcon",
                            "getIconRes");
        return null;
    }
}
