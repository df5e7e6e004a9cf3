/*
 * Runs the wizard that adds a LUN on an extended RAID setup. The outer panel keeps the slot list,
 * a copy of the free extents and an optional refresh callback, and builds an AddLunWizDialog whose
 * cards are made by id: welcome, drives, volume, confirm and save. The dialog moves one card
 * forward or back at a time and adjusts its buttons on each step. On apply it merges the drive and
 * volume card results and starts an XRaidWorkThread.AddLunThread with the dialog as its
 * XRaidIRefresh. startRefreshing then prints the outcome, re-enables Close and passes the refresh
 * on to the outer callback. While a save runs, m_bSaving stops cards from toggling the Next
 * button.
 */
package com.sun.netstorage.nasmgmt.gui.panels.raid;

import com.sun.netstorage.nasmgmt.api.NFApiErrors;
import com.sun.netstorage.nasmgmt.api.NFRaid2;
import com.sun.netstorage.nasmgmt.gui.panels.NFGWizSave;
import com.sun.netstorage.nasmgmt.gui.panels.NFGWizardDialog;
import com.sun.netstorage.nasmgmt.gui.panels.NFGWizardPanel;
import com.sun.netstorage.nasmgmt.gui.panels.XRaidWorkThread;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.IWizardPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButton;
import com.sun.netstorage.nasmgmt.gui.ui.NFGTextPane;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * manages the adding multilun on extended raid wizard
 */
public class XRaidAddLunWizPanel extends NFGWizardPanel {

    private ArrayList m_freeExtents;

    private ArrayList m_slotList;

    /**
     * Optional callback for the caller's RAID view; may be null, and every use checks for null
     * first.
     */
    XRaidWorkThread.XRaidIRefresh m_raidRefresh;

    /**
     * Default Constructor
     */
    public XRaidAddLunWizPanel(ArrayList slotList, ArrayList freeExtents,
        XRaidWorkThread.XRaidIRefresh irefresh) {
        super();
        m_raidRefresh = irefresh;
        m_slotList = slotList;
        // ArrayList.clone is a shallow copy, so the wizard can add or remove list entries without
        // changing the caller's list, though the extent objects themselves are shared.
        m_freeExtents = (ArrayList) freeExtents.clone();
    }

    public NFGWizardDialog createDialog() {
        // The dialog gets the cloned list, and its constructor stores that same list back into
        // m_freeExtents.
        return new AddLunWizDialog(m_freeExtents);
    }

    public void launchWizard() {
        refresh();
    }

    public String getTitle() {
        return Globalizer.res.getString("RAID_WIZ_TITLE");
    }

    public void onClose() {
        if (null != m_raidRefresh) {
            // Restarts the caller's refresh with a null display before the dialog is torn down.
            m_raidRefresh.startRefreshing(null);
        }
        m_WizDlg.destroy();
        // Drops the reference once the dialog has been destroyed.
        m_WizDlg = null;
    }

    /**
     * provides for the addlun wizard to bring up the pages needed for creating
     * the addlun wiz
     */
    public class AddLunWizDialog extends NFGWizardDialog
            implements XRaidWorkThread.XRaidIRefresh {
        /**
         * Handed to every card as its ISelectPanel; setButtonEnabled is the only method it
         * supports.
         */
        ISelectPanel select;

        /**
         * Card ids are consecutive from 1, so next and back find the neighbouring card by adding
         * or subtracting 1.
         */
        private static final int CARD_WELCOME = 1;

        private static final int CARD_SET_DRIVES = 2;

        private static final int CARD_SET_VOLUME = 3;

        private static final int CARD_LUN_CONFIRM = 4;

        private static final int CARD_SAVE = 5;

        /**
         * One past the last card id; getCardsCount returns this value.
         */
        private static final int CARD_HWM = 6;

        /**
         * True from leaving the confirm card until the add finishes or fails to start; while true,
         * cards cannot change the Next button.
         */
        private boolean m_bSaving;

        /*
         * (non-Javadoc)
         *
         * @see com.sun.netstorage.nasmgmt.gui.panels.XRaidWorkThread.XRaidIRefresh#startRefreshing(com.sun.netstorage.nasmgmt.gui.panels.XRaidWorkThread.XRefreshDisplay)
         */
        public void startRefreshing(XRaidWorkThread.XRefreshDisplay refDiplay) {
            // Re-enables the Next button, which is Close by now, and clears m_bSaving, because
            // applyChanges leaves both for this method once the add thread has started.
            m_nextButton.setEnabled(true);
            m_bSaving = false;

            NFGTextPane textPane = ((NFGWizSave) m_WizCards[CARD_SAVE]).
                getTextPane();
            MutableAttributeSet attr = textPane.getDefaultAttribute();
            // On success only OK is printed; otherwise a red line joins the failure text with the
            // NFApiErrors description of m_error.
            if (refDiplay.m_rc == true) {
                textPane.println("OK");
            } else {
                // change foreground attributes
                StyleConstants.setForeground(attr, Color.red);
                StringBuffer buffer = new StringBuffer();
                buffer.append(Globalizer.res.getString("RAIDMG_ADDLUN_FAIL"))
                    .append(" ").append(
                    new NFApiErrors().getString(refDiplay.m_error));
                textPane.println(buffer.toString(), attr);
            }
            // Passes the refresh on to the caller's view with a null display.
            if (null != m_raidRefresh) {
                m_raidRefresh.startRefreshing(null);
            }
        }

        /*
         * (non-Javadoc)
         *
         * @see com.sun.netstorage.nasmgmt.gui.panels.XRaidWorkThread.XRaidIRefresh#stopRefreshing()
         */
        public void stopRefreshing() {
            if (null != m_raidRefresh) {
                m_raidRefresh.stopRefreshing();
            }
        }

        /**
         * Lets the anonymous ISelectPanel below reach the dialog's Next button.
         */
        NFGButton getNextButton() {
            return m_nextButton;
        }

        /**
         * Constructor to instantiate all the pages of the wizard
         *
         * @param freeExtents freeExtents to use
         */
        public AddLunWizDialog(ArrayList freeExtents) {
            super(GUIManager.instance.getGUIManager().getTopPanel(),
                XRaidAddLunWizPanel.this.getTitle(), true);

            m_freeExtents = freeExtents;

            // Every method except setButtonEnabled throws UnsupportedOperationException, so cards
            // may only switch Next on or off through this object.
            this.select = new ISelectPanel() {
                /*
                 * (non-Javadoc)
                 *
                 * @see com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel#setButtonsEnabled(boolean)
                 */
                public void setButtonsEnabled(boolean arg0) {
                    throw new UnsupportedOperationException();
                }

                /*
                 * (non-Javadoc)
                 *
                 * @see com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel#setButtonEnabled(int,
                 *      boolean)
                 */
                public void setButtonEnabled(int arg0, boolean arg1) {
                    // The button index is ignored. Requests made while saving are dropped, so a
                    // card cannot enable Close before the add result arrives.
                    if (!m_bSaving) {
                        getNextButton().setEnabled(arg1);
                    }
                }

                /*
                 * (non-Javadoc)
                 *
                 * @see com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel#isButtonEnabled(int)
                 */
                public boolean isButtonEnabled(int arg0) {
                    throw new UnsupportedOperationException();
                }

                /*
                 * (non-Javadoc)
                 *
                 * @see com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel#getButtonCount()
                 */
                public int getButtonCount() {
                    throw new UnsupportedOperationException();
                }

                /*
                 * (non-Javadoc)
                 *
                 * @see com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel#doApply(java.awt.event.ActionEvent)
                 */
                public void doApply(ActionEvent evt) {
                    throw new UnsupportedOperationException();
                }

                /*
                 * (non-Javadoc)
                 *
                 * @see com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel#doCancel(java.awt.event.ActionEvent)
                 */
                public void doCancel(ActionEvent evt) {
                    throw new UnsupportedOperationException();
                }

                /*
                 * (non-Javadoc)
                 *
                 * @see com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel#freeResources()
                 */
                public void freeResources() {
                    throw new UnsupportedOperationException();
                }

                /*
                 * (non-Javadoc)
                 *
                 * @see com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel#activate()
                 */
                public void activate() {
                    throw new UnsupportedOperationException();
                }

                /*
                 * (non-Javadoc)
                 *
                 * @see com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel#deactivate()
                 */
                public void deactivate() {
                    throw new UnsupportedOperationException();
                }

                /*
                 * (non-Javadoc)
                 *
                 * @see com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel#getHelp()
                 */
                public String getHelp() {
                    throw new UnsupportedOperationException();
                }
            };

            // set the help ID
            setHelp(this.getHelp());

            // Relies on the welcome card already being in m_WizCards when this constructor body
            // runs.
            m_TitleLabel.setText(m_WizCards[CARD_WELCOME].getTitle());
            // card 1, don't show back button
            m_backButton.setVisible(false);
        }

        /**
         * overridden to update the data in the confirm page if it is required
         *
         * @param nCardId
         *            card Id to check
         * @return if the card is required
         */
        protected boolean needRefresh(int nCardId) {
            // Only the confirm card is marked for refresh, so its summary is rebuilt from the
            // earlier cards each time it is shown. Its case falls through into the default break,
            // which does nothing more.
            boolean bNeedRefresh = false;

            switch (nCardId) {
                case CARD_LUN_CONFIRM:
                    bNeedRefresh = true;
                default:
                    break;
            }

            return bNeedRefresh;
        }

        /**
         * returns the numbers of Cards included in the wiz
         *
         * @return number of Cards
         */
        protected int getCardsCount() {
            // Returns 6 for the five cards because ids start at 1.
            return CARD_HWM;
        }

        /**
         * Advances the wizard cards according to the User selection
         *
         * @return ID of the card to display to the user
         */
        protected int getNextCardId() {
            // Example: leaving the volume card (3) relabels Next as Finish, shows Back through the
            // fall-through and returns 4. Leaving the confirm card (4) sets m_bSaving, hides both
            // buttons and returns the save card (5).
            switch (m_nCurrCardId) {
                case CARD_SET_VOLUME:
                    m_nextButton.setText(
                        com.sun.netstorage.nasmgmt.gui.ui.
                        Globalizer.res.getString("FINISH"));
                // Leaving the welcome card (1) shows Back, which stays hidden on the first card.
                case CARD_WELCOME:
                    m_backButton.setVisible(true);
                    break;
                case CARD_LUN_CONFIRM:
                    m_bSaving = true;
                    m_backButton.setVisible(false);
                    m_nextButton.setVisible(false);
                    break;
                default:
                    break;
            }
            return m_nCurrCardId + 1;
        }

        /**
         * reverses the processing done in advancing the wizard
         */
        protected int getBackCardId() {
            // Example: leaving the drives card (2) hides Back and enables Next before returning
            // the welcome card (1). Leaving the confirm card (4) restores the Next label and
            // returns 3.
            switch (m_nCurrCardId) {
                case CARD_SET_DRIVES:
                    // don't show back button on the welcome card
                    m_backButton.setVisible(false);
                    m_nextButton.setEnabled(true);
                    break;
                case CARD_LUN_CONFIRM:
                    // change the 'forward' button back to 'Next'
                    m_nextButton.setText(
                        com.sun.netstorage.nasmgmt.gui.ui.
                        Globalizer.res.getString("NEXT"));
                default:
                    break;
            }

            return m_nCurrCardId - 1;
        }

        /**
         * Creates wizard pages at the given index
         */
        protected IWizardPanel create(int nCardId) {
            IWizardPanel iWizPanel = null;

            // The volume and confirm cards cast m_WizCards[CARD_SET_DRIVES], so the drives card
            // must exist before either is built. The volume card shares its cards panel and reads
            // the selected size from it. Ids with no case return null.
            switch (nCardId) {
                case CARD_WELCOME:
                    iWizPanel = new WizLunWelcome(select);
                    break;
                case CARD_SET_DRIVES:
                    iWizPanel = new WizLunSetDrv(select, m_slotList,
                        m_freeExtents);
                    break;
                case CARD_SET_VOLUME:
                    iWizPanel = new WizLunSetVolume(select, m_slotList,
                        m_freeExtents,
                        ((WizLunSetDrv) m_WizCards[CARD_SET_DRIVES])
                    .getCardsPanel(),
                    (WizLunSetDrv) m_WizCards[CARD_SET_DRIVES]);
                    break;
                case CARD_LUN_CONFIRM:
                    iWizPanel = new WizLunConfirm(this,
                        ((WizLunSetDrv) m_WizCards[CARD_SET_DRIVES]).
                            getCardsPanel());
                    break;
                case CARD_SAVE:
                    // The save card adds its own help id; applyChanges and startRefreshing write
                    // progress lines to its text pane.
                    iWizPanel = new NFGWizSave(this) {

                        public String getHelp() {
                            return "wizaddld_htm_wp1113502";
                        }
                    };
                    break;
                default:
                    break;
            }

            return iWizPanel;
        }

        /**
         * Sets the icon for the wizard
         */
        protected void setIcon() {
            Icon wizIcon = ResIcon.getIconRes(25);
            // If the resource lookup returns null, the icon label is left as it was.
            if (null != wizIcon) {
                m_IconLabel.setIcon(wizIcon);
            }
        }

        /**
         * Sets up the progress interface
         */
        protected void applyChanges() {
            // Turns Next into a disabled Close and hides Back and Cancel, so the user cannot leave
            // until the outcome is known.
            m_backButton.setVisible(false);
            m_nextButton.setVisible(true);
            m_nextButton.setText(Globalizer.res.getString("CLOSE"));
            m_nextButton.setMnemonic(KeyEvent.VK_C);
            // dont allow closing til done
            m_nextButton.setEnabled(false);
            m_CancelButton.setVisible(false);

            // Declared final because the anonymous refDisplay below prints to it.
            final NFGTextPane pane = ((NFGWizSave) m_WizCards[CARD_SAVE]).
                getTextPane();
            boolean bStarted = false;

            try {
                pane.println("Saving...");

                // get all the results
                final WizLunSetDrv.Result lunDrv =
                        ((WizLunSetDrv) m_WizCards[CARD_SET_DRIVES]).
                            getResult();
                final WizLunSetVolume.Result lunVol =
                        ((WizLunSetVolume) m_WizCards[CARD_SET_VOLUME]).
                            getResult();

                // The RAID level comes from the drive card's member details when they exist,
                // otherwise from the volume card. When they are absent, a new MemberDetails is
                // made so that the capacity can be set on it.
                int raidLevel = lunVol.typeRAID;
                if (null != lunDrv.memberDetails) {
                    raidLevel = lunDrv.memberDetails.raid_level;
                } else {
                    lunDrv.memberDetails = new NFRaid2.MemberDetails();
                }

                // The capacity is the LUN size typed on the volume card, in MB; a blank or
                // non-numeric entry arrives as 0.
                lunDrv.memberDetails.free_extent_capacity = lunVol.lunSize;

                // the worker thread.
                XRaidWorkThread workThread = new XRaidWorkThread();

                XRaidWorkThread.XRefreshDisplay refDisplay =
                    new XRaidWorkThread.XRefreshDisplay(new Integer(0)) {
                    // Prints the success or failure string for the result flag m_rc.
                    public void refreshDisplay() {
                        if (m_rc == true) {
                            pane.println(Globalizer.res.getString(
                                "RAIDMG_ADDLUN_SUCC"));
                        } else {
                            pane.println(Globalizer.res.getString(
                                "RAIDMG_ADDLUN_FAIL"));
                        }
                    }
                };

                // the worker job thread
                XRaidWorkThread.AddLunThread thread =
                    workThread.new AddLunThread(this,
                        refDisplay,
                        lunDrv.controller, lunDrv.selectedList,
                        lunVol.volume, raidLevel,
                        lunVol.headId,
                        lunDrv.memberDetails);
                // bStarted is set only after start returns, so an exception anywhere above leaves
                // it false.
                thread.start();
                bStarted = true;

            } catch (AuthException auth) {
                // Each failure is logged at level 1 and reported in the save pane; neither branch
                // rethrows.
                PLog.getLog().write("Caught exception: " + auth.getMessage(),
                    1, this.getClass().toString(), "applyChanges");
                pane.println(Globalizer.res.getString("RAIDMG_ADDLUN_FAIL"));
            } catch (Exception e) {
                PLog.getLog().write("Caught exception: " + e.getMessage(),
                    1, this.getClass().toString(), "applyChanges");
                pane.println(Globalizer.res.getString("RAIDMG_ADDLUN_FAIL"));
            }

            // allow to close now if the add did not start; otherwise
            // startRefreshing does this when the add finishes
            if (!bStarted) {
                // The thread never started, so no later call will re-enable Close or clear
                // m_bSaving.
                m_nextButton.setEnabled(true);
                m_bSaving = false;
            }
        }
    }

}
