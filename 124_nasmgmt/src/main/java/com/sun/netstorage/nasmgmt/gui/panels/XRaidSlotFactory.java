/*
 * Chooses and builds the on-screen slot for one RAID slot record, and defines the slot variants it
 * can pick from. create reads the model type, then either treats the slot as part of the head
 * enclosure, where only model types 1 to 3 are handled, or looks up the slot's enclosure and picks
 * a variant by that enclosure's type code. Each variant's static block fills the slot icon fields
 * when that class is first initialized. Its init or addToPanel lays out an image label and a
 * disabled toggle button used as an LED strip inside a zero-inset grid panel.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.server.NFGModelType;
import com.sun.netstorage.nasmgmt.gui.server.NFGRaid;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JToggleButton;
import javax.swing.border.LineBorder;

public class XRaidSlotFactory {


    /**
     * Returns null in three cases: null data (logged through PLog), no enclosure found for the
     * controller and enclosure numbers, or an enclosure type outside the handled codes (logged
     * through MsgLog), so callers must check the result. A head-enclosure slot on any model type
     * other than 1, 2 or 3 throws UnsupportedOperationException instead of returning null.
     */
    static public XRaidSlot create(XRaidSlotData data) {

        if ( null == data ) {
            PLog.getLog().write(
                "Invalid data...",
                1,
                "XRaidSlotFactory", "create");
            return null;
        }

        int ctlr_no = data.getCtrlrNo();
        int enclosure_no = data.getEncl();

        XRaidSlot slot = null;

        // The model type is copied into a local and the shared instance released right after,
        // before any slot is built.
        NFGModelType model = NFGModelType.getInstance();
        int model_type = model.getModelType();
        model.release();
        model = null;

        // Whether a slot is in the head enclosure depends on the model type as well as the
        // controller and enclosure numbers; all other slots go through the enclosure lookup below.
        if ( NFGRaid.isHeadEnclosure(
                ctlr_no, enclosure_no, model_type) ) {
            switch ( model_type ) {
                case 1:
                case 2:
                case 3:
                    slot = new XRaidFixed1800Slot(data);
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
        } else {
            XRaidEnclosures.XRaidEnclosure enclosure =
                XRaidEnclosures.getEnclosure(ctlr_no, enclosure_no);
            if ( null == enclosure )
                return null;

            // Several type codes share one slot class, e.g. codes 11, 12, 13 and 14 all build the
            // same variant. The default branch leaves slot null, so an unknown code is logged and
            // null is returned.
            switch ( enclosure.m_type ) {
                case 1:
                case 2:
                case 7:
                    slot = new XRaidJbodSlotStorageTek(data);
                    break;
                case 5:
                    slot = new XRaidJbodSlotSalient(data);
                    break;
                case 6:
                    slot = new XRaidJbodSlotOspery(data);
                    break;
                case 8:
                case 9:
                case 10:
                    slot = new XRaidJbodSlot2882(data);
                    break;
                case 11:
                case 12:
                case 13:
                case 14:
                    slot = new XRaidJbodSlotCSM2(data);
                    break;
                default:
                    MsgLog.sharedInstance().println(
                            "Unknown enclosure type = " + enclosure.m_type +
                                " Ctlr = " + ctlr_no +
                                " Encl = " + enclosure_no);
                    break;
            }
        }

        return slot;
    }

    /* Disk slots */

    /**
     * class XRaidJbodSlot2882
     */
    static public class XRaidJbodSlot2882 extends XRaidJbodSlot {

        public XRaidJbodSlot2882(XRaidSlotData data) {
            super(data);
        }

        /**
         * Every slot starts showing the absent-disk icon. The LED is as wide as that icon and 5
         * pixels tall, and goes in cell (0,0) with the image in cell (0,1) of a centred,
         * zero-inset panel.
         */
        public void init() {
            m_lblImage = new NFLabel(m_ImgDiskAbsent);
            m_LED = new JToggleButton();
            m_LED.setPreferredSize(new Dimension(m_ImgDiskAbsent.getIconWidth(), 5));

            // Disabled so the user cannot toggle the LED by clicking it.
            m_LED.setEnabled(false);
            m_LED.setBorder(new LineBorder(Color.black, 1));

            m_SlotPanel = new NFGDefaultPanel(new Insets(0, 0, 0, 0));
            m_SlotPanel.setAnchor(GridBagConstraints.CENTER);
            m_SlotPanel.setWeight(0.0, 0.0);
            m_SlotPanel.add(m_LED, 0, 0, 1, 1);
            m_SlotPanel.add(m_lblImage, 0, 1, 1, 1);
        }

        /**
         * Builds an HTML tooltip inside a PRE block so each newline-separated field renders on its
         * own row. The controller line appears only when the LUN number is non-negative; it shows
         * A for an even controller number and B for an odd one, e.g. controller 3 gives B. The
         * slot value is the data's column, and the disk type label is fixed English text rather
         * than a resource string.
         */
        public String getMyToolTipText() {
            StringBuffer buff = new StringBuffer("");
            buff.append("<HTML><PRE><FONT COLOR=blue>");
            if ( m_data.getLunNo() >= 0 ) {
                buff.append(Globalizer.res.getString("RAIDMG_CONTROLLER")).append(
                        (0 == m_data.getCtrlrNo() % 2) ? "A" : "B").append(" \n");
            }

            buff.append(Globalizer.res.getString("RAIDMG_ENCLOSURE2")).append(m_data.getEncl()).append(" \n");
            buff.append(Globalizer.res.getString("RAIDMG_SLOT")).append(m_data.getCol()).append(" \n");

            buff.append(Globalizer.res.getString("RAIDMG_SIZE")).append(m_data.getSizeMB()).append(" \n");
            buff.append(Globalizer.res.getString("RAIDMG_STATUS2")).append(m_data.getStatusString()).append(" \n");
            buff.append(" Disk Type = ").append(m_data.
                    getPhysicalDiskTypeString());

            buff.append("</FONT></PRE></HTML>");

            return buff.toString();
        }


        // load static icons
        static {
            // Assigns the icon fields from fixed resource indices when this class is first
            // initialized; among the classes here, only this one and the CSM2 class also set the
            // three F icons.
            m_ImgDiskPresent = ResIcon.getIconRes(53);
            m_ImgDiskAbsent = ResIcon.getIconRes(54);
            m_ImgDiskSelected = ResIcon.getIconRes(55);
            m_ImgDiskDisabled = ResIcon.getIconRes(56);

            m_ImgDiskFPresent = ResIcon.getIconRes(57);
            m_ImgDiskFSelected = ResIcon.getIconRes(58);
            m_ImgDiskFDisabled = ResIcon.getIconRes(59);
        }
    }


    /**
     * class XRaidJbodSlotCSM2
     */
    static public class XRaidJbodSlotCSM2 extends XRaidJbodSlot {

        public XRaidJbodSlotCSM2(XRaidSlotData data) {
            super(data);
        }

        /**
         * Same layout as the 2882 slot: an LED as wide as the absent icon and 5 pixels tall in
         * cell (0,0), the image in cell (0,1).
         */
        public void init() {
            m_lblImage = new NFLabel(m_ImgDiskAbsent);
            m_LED = new JToggleButton();
            m_LED.setPreferredSize(new Dimension(m_ImgDiskAbsent.getIconWidth(), 5));

            m_LED.setEnabled(false);
            m_LED.setBorder(new LineBorder(Color.black, 1));

            m_SlotPanel = new NFGDefaultPanel(new Insets(0, 0, 0, 0));
            m_SlotPanel.setAnchor(GridBagConstraints.CENTER);
            m_SlotPanel.setWeight(0.0, 0.0);
            m_SlotPanel.add(m_LED, 0, 0, 1, 1);
            m_SlotPanel.add(m_lblImage, 0, 1, 1, 1);
        }

        /**
         * Same fields, order and controller A/B rule as the 2882 tooltip.
         */
        public String getMyToolTipText() {
            StringBuffer buff = new StringBuffer("");
            buff.append("<HTML><PRE><FONT COLOR=blue>");
            if ( m_data.getLunNo() >= 0 ) {
                buff.append(Globalizer.res.getString("RAIDMG_CONTROLLER")).append(
                        (0 == m_data.getCtrlrNo() % 2) ? "A" : "B").append(" \n");
            }

            buff.append(Globalizer.res.getString("RAIDMG_ENCLOSURE2")).append(m_data.getEncl()).append(" \n");
            buff.append(Globalizer.res.getString("RAIDMG_SLOT")).append(m_data.getCol()).append(" \n");

            buff.append(Globalizer.res.getString("RAIDMG_SIZE")).append(m_data.getSizeMB()).append(" \n");
            buff.append(Globalizer.res.getString("RAIDMG_STATUS2")).append(m_data.getStatusString()).append(" \n");
            buff.append(" Disk Type = ").append(m_data.
                    getPhysicalDiskTypeString());
            buff.append("</FONT></PRE></HTML>");
            return buff.toString();
        }


        // load static icons
        static {
            m_ImgDiskPresent = ResIcon.getIconRes(60);
            m_ImgDiskAbsent = ResIcon.getIconRes(61);
            m_ImgDiskSelected = ResIcon.getIconRes(62);
            m_ImgDiskDisabled = ResIcon.getIconRes(63);

            m_ImgDiskFPresent = ResIcon.getIconRes(64);
            m_ImgDiskFSelected = ResIcon.getIconRes(65);
            m_ImgDiskFDisabled = ResIcon.getIconRes(66);
        }
    }


    /**
     * class XRaidJbodSlotStorageTek
     */
    static public class XRaidJbodSlotStorageTek extends XRaidJbodSlot {
        public XRaidJbodSlotStorageTek(XRaidSlotData data) {
            super(data);

        }

        /**
         * Uses a 7 by 35 pixel LED next to the image, anchored north-west. Even columns put the
         * image in cell (0,0) and the LED in (1,0); odd columns swap the two, e.g. column 3 gets
         * the LED at (0,0) and the image at (1,0).
         */
        public void init() {
            m_lblImage = new NFLabel(m_ImgDiskAbsent);
            m_LED = new JToggleButton();
            m_LED.setPreferredSize(new Dimension(7, 35));
            m_LED.setEnabled(false);
            m_LED.setBorder(new LineBorder(Color.black, 1));

            m_SlotPanel = new NFGDefaultPanel(new Insets(0, 0, 0, 0));
            m_SlotPanel.setAnchor(GridBagConstraints.NORTHWEST);
            m_SlotPanel.setWeight(0.0, 0.0);

            if ( 0 == (m_data.getCol() % 2) ) {
                m_SlotPanel.add(m_lblImage, 0, 0, 1, 1);
                m_SlotPanel.add(m_LED, 1, 0, 1, 1);
            } else {
                m_SlotPanel.add(m_lblImage, 1, 0, 1, 1);
                m_SlotPanel.add(m_LED, 0, 0, 1, 1);
            }
        }

        // load static icons
        static {
            m_ImgDiskPresent = ResIcon.getIconRes(41);
            m_ImgDiskAbsent = ResIcon.getIconRes(40);
            m_ImgDiskSelected = ResIcon.getIconRes(42);
            m_ImgDiskDisabled = ResIcon.getIconRes(43);
        }
    }


    /**
     * class XRaidJbodSlotOspery
     */
    static public class XRaidJbodSlotOspery extends XRaidJbodSlot {
        public XRaidJbodSlotOspery(XRaidSlotData data) {
            super(data);

        }

        /**
         * Columns 0 and 6 start with the unused-slot icon; every other column starts with the
         * absent icon. The LED is a 34 by 8 pixel strip in cell (0,0), with the image in cell
         * (0,1).
         */
        public void init() {

            int nCol = m_data.getCol();
            if ( 0 == nCol || 6 == nCol )
                m_lblImage = new NFLabel(m_ImgDiskUnused);
            else
                m_lblImage = new NFLabel(m_ImgDiskAbsent);
            m_LED = new JToggleButton();
            m_LED.setPreferredSize(new Dimension(34, 8));
            m_LED.setEnabled(false);
            m_LED.setBorder(new LineBorder(Color.black, 1));

            m_SlotPanel = new NFGDefaultPanel(new Insets(0, 0, 0, 0));
            m_SlotPanel.setAnchor(GridBagConstraints.CENTER);
            m_SlotPanel.setWeight(0.0, 0.0);

            m_SlotPanel.add(m_LED, 0, 0, 1, 1);
            m_SlotPanel.add(m_lblImage, 0, 1, 1, 1);

        }

        // load static icons
        static {
            m_ImgDiskPresent = ResIcon.getIconRes(46);
            m_ImgDiskAbsent = ResIcon.getIconRes(45);
            m_ImgDiskSelected = ResIcon.getIconRes(47);
            m_ImgDiskDisabled = ResIcon.getIconRes(48);

            // The unused icon is set only by this class, for the columns 0 and 6 picked out in
            // init.
            m_ImgDiskUnused = ResIcon.getIconRes(44);
        }
    }

    /**
     * class XRaidJbodSlotSalient
     */
    static public class XRaidJbodSlotSalient extends XRaidJbodSlot {
        public XRaidJbodSlotSalient(XRaidSlotData data) {
            super(data);
        }

        /**
         * The layout does not depend on the column: image at (0,0) and a 7 by 38 pixel LED at
         * (1,0), bordered in BORDER_COLOR rather than black.
         */
        public void init() {
            m_lblImage = new NFLabel(m_ImgDiskAbsent);
            m_LED = new JToggleButton();
            m_LED.setPreferredSize(new Dimension(7, 38));
            m_LED.setEnabled(false);
            m_LED.setBorder(new LineBorder(BORDER_COLOR, 1));

            m_SlotPanel = new NFGDefaultPanel(new Insets(0, 0, 0, 0));
            m_SlotPanel.setAnchor(GridBagConstraints.NORTHWEST);
            m_SlotPanel.setWeight(0.0, 0.0);

            m_SlotPanel.add(m_lblImage, 0, 0, 1, 1);
            m_SlotPanel.add(m_LED, 1, 0, 1, 1);
        }

        // load static icons
        static {
            m_ImgDiskPresent = ResIcon.getIconRes(50);
            m_ImgDiskAbsent = ResIcon.getIconRes(49);
            m_ImgDiskSelected = ResIcon.getIconRes(51);
            m_ImgDiskDisabled = ResIcon.getIconRes(52);
        }

        /**
         * Static, so one Color instance serves every slot of this type; init reads it only when an
         * instance exists, after class initialization has finished.
         */
        private static Color BORDER_COLOR = new Color(51, 51, 102);
    }

    /**
     * class XRaidFixed1800Slot
     */
    static public class XRaidFixed1800Slot extends XRaidFixedSlot {
        public XRaidFixed1800Slot(XRaidSlotData data) {
            super(data);
        }

        /**
         * Replaces the base fixed-slot layout: sets an 8 by 35 pixel LED, clears the panel insets,
         * and puts the image at (0,0) and the LED at (1,0). m_LED, m_SlotPanel and m_lblImage must
         * already be non-null when this runs, since all three are dereferenced.
         */
        protected void addToPanel() {
            m_LED.setPreferredSize(new Dimension(8, 35));
            m_SlotPanel.setInsets(new Insets(0, 0, 0, 0));
            m_SlotPanel.add(m_lblImage, 0, 0, 1, 1);
            m_SlotPanel.add(m_LED, 1, 0, 1, 1);
        }

        // load static icons
        static {
            m_ImgDiskPresent = ResIcon.getIconRes(37);
            m_ImgDiskAbsent = ResIcon.getIconRes(36);
            m_ImgDiskSelected = ResIcon.getIconRes(38);
            m_ImgDiskDisabled = ResIcon.getIconRes(39);
        }
    }
}
