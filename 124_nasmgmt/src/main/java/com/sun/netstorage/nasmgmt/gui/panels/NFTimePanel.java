package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.Log;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.server.NwkTimeZn;
import com.sun.netstorage.nasmgmt.gui.ui.ClockListener;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.IColorSchemes;
import com.sun.netstorage.nasmgmt.gui.ui.IUiConst;
import com.sun.netstorage.nasmgmt.gui.ui.IWizardPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFCalendar;
import com.sun.netstorage.nasmgmt.gui.ui.NFCheckBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFClockPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGTextPane;
import com.sun.netstorage.nasmgmt.gui.ui.ZoneBoxRenderer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

/**
 * This class provides a graphical UI to the timezone functionality.  It
 * consists of an editable calendar/clock combo, controls for changing the
 * date and time, and a dropdown list box for selection to timezone.
 */

public class NFTimePanel extends JPanel
    implements Globalizer, IWizardPanel, IColorSchemes, IUiConst, ClockListener {

    /**
     * Example: MILLIS_PER_MINUTE = 1000 * 60 = 60000. It converts the server zone, given in
     * minutes, to and from the millisecond offsets used by TimeZone.
     */
    static final int SECONDS_IN_MINUTE = 60,
                                         NUM_MINUTES = 60,
                     NUM_HOURS = 24,
                     MILLIS_PER_MINUTE = 1000 * SECONDS_IN_MINUTE;

    /**
     * We are not able to attach an ItemLister to the Calendar
     * NFComboBox so we use a boolean flag to determine when we're currently
     * handling updates.
     */
    boolean controlDisabled = false;

    /**
     * Calendar base panel
     */
    NFCalendar calendar;
    /**
     * Clock display
     */
    NFClockPanel clock;
    /**
     * Time zone selector
     */
    NFComboBox tzone;
    /**
     * Abstraction of Gridbagcontraints layout mgr. object for conic placement.
     */
    GridBagConstraints gbc;

    NFCheckBox daylight;

    /**
     * Timeserver info
     */
    NwkTimeZn timeserver;

    /**
     * Timezone map...someday.
     */
    JLabel map;

    JPanel clockpanel;
    JPanel clockctrls;
    JComboBox hourSetter, minSetter;

    ActionListener minListener, hourListener;
    TimeZone timeZone;

    /**
     * This variable is used to carry authorative information from the sub-thread
     * that is probing the server for timezone IDs to the main thread.
     */
    ZoneIDThread zoneThd = null;

    ActionListener tzonelstnr;

    /**
     * Misc. messge logger handle.
     */
    Log msg;
    private String title;
    private String serverName = null;

    /**
     * Array of timezones
     */
    String[] zoneIDs;

    /**
     * Constructor taking the name of the server
     */
    public NFTimePanel(String servername) {
        title = this.res.getString("TIME_ZN_TITLE");
        // init this panel
        setLayout(new GridBagLayout());
        // remember the server name
        serverName = servername;

        // setup clock panel
        clock = new NFClockPanel();
        clockpanel = new JPanel();
        clockpanel.setLayout(new BorderLayout());
        doCreateClockControls();
        clockpanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        setConstraints(1, 0, 1, 1, .5d, .4d, GridBagConstraints.CENTER,
                       GridBagConstraints.BOTH);
        add(clockpanel, gbc);
        clockpanel.add(clock, BorderLayout.CENTER);
        clockpanel.add(clockctrls, BorderLayout.NORTH);

        // set date controls
        calendar = new NFCalendar();
        calendar.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
        setConstraints(0, 0, 1, 1, .5d, .4d, GridBagConstraints.CENTER,
                       GridBagConstraints.NONE);
        add(calendar, gbc);

        // time zone controls, action listeners
        doCreateTimeZnCtrl();
        setConstraints(0, 1, 2, 1, 1d, 0d, GridBagConstraints.CENTER,
                       GridBagConstraints.HORIZONTAL);
        add(tzone, gbc);
        // TZ map...someday
        map = new JLabel();
        setConstraints(0, 2, 2, 1, 1.1D, .6D, GridBagConstraints.CENTER,
                       GridBagConstraints.BOTH);
        add(map, gbc);

        msg = MsgLog.sharedInstance();

    }

    public NFTimePanel() {
        this("localhost");
    }

    public void setServer(String servername) {
        serverName = servername;
    }

    public String getServer() {
        return serverName;
    }

    /**
     * Abstracted layout function for Objects on pane.
     *
     * @return void
     */
    void setConstraints(int xPos, int yPos, int xSpan, int ySpan,
                        double xWt, double yWt, int orientation,
                        int resizeDir) {
        // The panel's current insets are reused as cell insets for every component. Both internal
        // paddings are fixed at 8 pixels.
        Insets insets = getInsets();
        int ipadx = 8, ipady = 8;

        // One GridBagConstraints is reused and overwritten on each call. Each add must therefore
        // happen before the next setConstraints call.
        if (gbc == null) {
            gbc = new GridBagConstraints(xPos, yPos, xSpan, ySpan, xWt, yWt,
                                         orientation, resizeDir,
                                         insets, ipadx, ipady);

        } else {
            gbc.gridx = xPos;
            gbc.gridy = yPos;
            gbc.gridwidth = xSpan;
            gbc.gridheight = ySpan;
            gbc.weightx = xWt;
            gbc.weighty = yWt;
            gbc.anchor = orientation;
            gbc.fill = resizeDir;
            gbc.insets = insets;
            gbc.ipadx = ipadx;
            gbc.ipady = ipady;
        }
    }

    /**
     * Local convenience function for adding UI components to empty
     * clock panel.
     */
    void doCreateClockControls() {
        int i;
        String[] hourNames = new String[NUM_HOURS];
        String[] minuteNames = new String[NUM_MINUTES];

        // Item text equals its index (0..23 and 0..59). The listeners and refresh code rely on
        // this, since they pass calendar field values straight to setSelectedIndex.
        for (i = 0; i < NUM_HOURS; i++) {
            hourNames[i] = String.valueOf(i);
        }

        for (i = 0; i < NUM_MINUTES; i++) {
            minuteNames[i] = String.valueOf(i);
        }

        clockctrls = new JPanel();
        clockctrls.setLayout(new FlowLayout());

        minSetter = new JComboBox(minuteNames);
        hourSetter = new JComboBox(hourNames);

        /**
         * Be sure we respond to changes in the minute indicator
         * only.  All changes elsewhere are discarded.
         */
        minListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                if (controlDisabled) {
                    return;
                }

                int clocktime, calMinutes, cboxmins;

                // clock.getTime() is treated as epoch seconds. Taking it modulo 60 keeps the
                // current second while the minute changes. Example: 1000000123 % 60 = 43.
                clocktime = clock.getTime() % SECONDS_IN_MINUTE;
                cboxmins = minSetter.getSelectedIndex();
                calMinutes = Integer.parseInt
                    (minSetter.getSelectedItem().toString());

                calendar.set(Calendar.MINUTE, calMinutes);
                calendar.set(Calendar.SECOND, clocktime);
                /**
                 * The list box is autoloaded with all of the minutes of the hour
                 * so we do not need to add members.
                 */
                clocktime = (int) (calendar.getTime().getTime() /
                                   1000L);
                clock.setTime(clocktime);
            }
        };

        /**
         * Be sure we respond to changes in the hour indicator
         * only.  All changes elsewhere are discarded.
         */
        hourListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                if (controlDisabled) {
                    return;
                }

                String hourstr;
                int hours;

                hourstr = hourSetter.getSelectedItem().toString();
                hours = Integer.parseInt(hourstr);
                calendar.set(Calendar.HOUR_OF_DAY, hours);
                Date t = calendar.getTime();
                long ms = t.getTime();
                int newtime = (int) (ms / 1000L);
                clock.setTime(newtime);
            }
        };

        clockctrls.add(hourSetter);
        clockctrls.add(minSetter);

    }

    /**
     * Callers must set this flag back to false after programmatic changes, or manual hour and
     * minute edits are ignored from then on.
     */
    protected void setControlDisabled(boolean newVal) {
        controlDisabled = newVal;
    }

    /**
     * A little definition reference doc:<br>
     *
     * 'local time' (of a default TimeZone) is simply the 'GMT' time
     * (plus enter "DST" here if applicable) adjusted by that TimeZone's
     * offset and potential "DST" to the Java convention.
     *
     * 'local time' is a designated TimeZone is simply 'GMT' time (plus "DST")
     * adjusted by the TimeZone offset and potential "DST" in that designated
     * TimeZone
     */
    public void doCreateTimeZnCtrl() {
        // load TZ classes, map and action listeners

        // get list  &  populate a new time zone control
        zoneIDs = TimeZone.getAvailableIDs();
        // The combo box lists every time zone ID known to the local JVM, not the server's list.
        tzone = new NFComboBox(zoneIDs);
        tzone.setAutoscrolls(true);
        tzone.setActionCommand("Time Zone Changed");

        // line it up with the calendar dropdowns
        tzone.setRenderer(new ZoneBoxRenderer());

        /**
         * This actionlistener performs the complex update of the calendar
         * to reflect the timezone change as well as the calendar itself.
         *
         * This code is tricky because the time selections on the calendar
         * reflect the value expressed in the top level timezone, while
         * the temporal value of the chosen time usereally represents a
         * Date() object that does not honor Java timzone desingation.  The
         * Date object is simply the number of MS since the reference date
         * January 1, 1970, and so the reference value of the
         * new date (i.e. UTC) is what matters too.
         */
        tzonelstnr = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                    NFCalendar cal = calendar;
                    NFClockPanel clk = clock;
                    // selected time zone
                    TimeZone myTimezone;

                    // I don't think we need a box change in date, just
                    // an update here, as well as setTimezone() in the
                    // NFClockPanel class
                    myTimezone = TimeZone
                    .getTimeZone(((JComboBox) e.getSource())
                      .getSelectedItem().toString());

                    // The calendar is switched to the new zone first. The clock is then synced
                    // against that calendar's Calendar.
                    cal.setTimeZone(myTimezone);
                    clk.setTimeZone(myTimezone, cal.getCalendar());

                    /**
                     * Because the action listeners on the time spinners
                     * will have changed and many updates suppressed due
                     * to this change and a possible midnight spin, we
                     * reset these here so they reflect the time as it
                     * appears to the user.
                     */
                    minSetter.disable();
                    hourSetter.disable();
                    /**
                     * Setting the selected index trips the
                     * action listeners, but there are a
                     * couple of cases where this is not the
                     * right thing to do----all cases handled
                     * in their respective listeners, qv.
                     */
                    setControlDisabled(true);
                    minSetter.setSelectedIndex(cal.get(Calendar.MINUTE));
                    hourSetter.setSelectedIndex(cal.get(Calendar.HOUR_OF_DAY));
                    minSetter.enable();
                    hourSetter.enable();
                    setControlDisabled(false);
                }
            };

    }

    /**
     * Does a Last Known Good initialization of variables.
     *
     * @return void
     */
    public void activate() {
        if (null != serverName) {
            timeserver = NwkTimeZn.getInstance(serverName);
        }
        // Listeners are attached only here, not in the constructor. If activate is skipped, the
        // controls do nothing, and freeResources removes these same listeners.
        clock.addClockListener(this);
        minSetter.addActionListener(minListener);
        hourSetter.addActionListener(hourListener);
        tzone.addActionListener(tzonelstnr);
        calendar.activate();
        clock.activate();

        // core last known good initialization
        onRefresh();
        // The selectors are synced after onRefresh has loaded the server time. These calls trigger
        // the hour and minute listeners, which write the same values back.
        hourSetter.setSelectedIndex(calendar.get(Calendar.HOUR_OF_DAY));
        minSetter.setSelectedIndex(calendar.get(Calendar.MINUTE));
        clock.setTime((int) (calendar.getTimeInMillis() / 1000L));
        clock.setVisible(true);
        clockpanel.setVisible(true);
        clock.validate();

        setBackground(COMPONENT_BACKGROUND);
        setOpaque(true);
        setVisible(true);
    }

    // reload the last known state
    public void doCancel() {
        onRefresh();
    }

    public boolean isDataValid() {
        return true;
    }

    public boolean onApply() {
        Date date = calendar.getTime();

        // Update Timezone
        if (timeserver.setZone(-(calendar.getTimeZone()
          .getRawOffset() / MILLIS_PER_MINUTE)) == 0) {
            msg.invokeMessage("TIME_ZN_ZONE_OK_MSG");
        } else {
            msg.invokeMessage("TIME_ZN_ZONE_FAIL_MSG");
        }
        // Update time zone name
        timeserver.setZoneID(tzone.getSelectedItem().toString());
        // Update daylight savings mode
        timeserver.setDaylight(calendar.getDaylight());
        // Update date/time
        timeserver.setTime(calendar.getCalendar());
        // Update  the selector fields, as well as  calendar UI
        onRefresh();
        return true;
    }

    /**
     * Updates the view to reflect new TZ/calendar values, and sync the two
     * other sync elements in this control (and return control again to user)
     */
    private void setZoneID(Date newdate, String zid, boolean showzidbox) {
        // invokeLater() the UI pass, waiting for a previous pass first
        try {
            // Waiting for the previous ZoneIDThread keeps UI passes from overlapping. The thread
            // is never started, though; it is run on the event queue through invokeLater, as a
            // Runnable.
            if (zoneThd != null) {
                zoneThd.join();
            }
            zoneThd = new ZoneIDThread(this, newdate, zid,
                                       showzidbox);
            /**
             * Update date UI
             */
            javax.swing.SwingUtilities.invokeLater(zoneThd);
        } catch (java.lang.InterruptedException e) {
            // Error: InterruptedException
            e.printStackTrace();
        }
    }

    public void refresh() {
        onRefresh();
    }

    public void onGetFocus() {}

    public void onKillFocus() {}

    public void onRefresh() {
        Date r;
        String[] timezones;
        String tzn;
        boolean findok = false;
        boolean dsmode;
        int i1;

        // supress update of timezone box
        tzone.removeActionListener(tzonelstnr);

        if (null != serverName) {
            /*
             * initialize time from the server, get the current Date object as
             * well as the zone settings from server
             */
            r = timeserver.getTime();
            // The server zone is negated and converted to milliseconds to list the matching Java
            // IDs. Example: 300 gives -18000000.
            timezones = TimeZone.getAvailableIDs(-timeserver.getZone()
             * MILLIS_PER_MINUTE);
            dsmode = timeserver.getDaylight();
            tzn = timeserver.getZoneID();

            /**
             * Check that the server's zone ID is among the IDs for the
             * server's offset.
             */
            for (i1 = 0; i1 < timezones.length; i1++) {
                // A null zone ID from the server matches nothing here and is handled below.
                if (timezones[i1].equals(tzn)) {
                    findok = true;
                    break;
                }
            }

            /**
             * Init the select box with the correct timezone name or prompt
             * operator to choose.
             */
            if (tzn != null && findok == true) {
                setZoneID(r, tzn, false);
            } else {

                msg.invokeMessage("TIME_ZN_PICK_ZONE_MSG");
                // When the server's zone ID is not among the IDs for its offset, a best guess is
                // selected and the dropdown is opened so the operator can choose.
                tzn = guessZoneID(timezones, dsmode);
                setZoneID(r, tzn, true);
            }
            try {
                // zoneThd is always set by setZoneID just above. The join waits only if it was
                // started as a thread.
                zoneThd.join();                
                // initialize the Calendar/Clock pair with tz offsets applied
                calendar.initCalendar(r, TimeZone.getTimeZone(tzn));
                calendar.loadDates();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            finally {
                /**
                 * Don't forget to activate time zone box again.
                 */
                tzone.addActionListener(tzonelstnr);
                hourSetter.setSelectedIndex(calendar
                    .get(Calendar.HOUR_OF_DAY));
                minSetter.setSelectedIndex(calendar.get(Calendar.MINUTE));
            }
        } // endif serverName
        else {
            System.err.println("timeserver not initialized, server name not known");
            // This runs only when serverName is null. In that case timeserver was never assigned
            // by activate.
            calendar.initCalendar(timeserver != null ? timeserver.getTime() : new Date());
            tzone.addActionListener(tzonelstnr);
        }
    }

    // This picks one - any one - from the DST/Non-DST haystack
    private String guessZoneID(String[] tzlist, boolean haDaylightSaved) {
        int i1;
        String iffyanswer = null;
        boolean isDDstDsaved;

        // The first ID whose DST use matches the server's DST flag is returned. Failing that, the
        // first three-letter ID is used, and then tzlist[0]. An empty list throws
        // ArrayIndexOutOfBoundsException.
        for (i1 = 0; i1 < tzlist.length; i1++) {
                isDDstDsaved =
                    TimeZone.getTimeZone(tzlist[i1]).useDaylightTime();
                if (haDaylightSaved == isDDstDsaved) {
                    return tzlist[i1];
                } else if (null == iffyanswer && tzlist[i1].length() == 3) {
                    iffyanswer = tzlist[i1];
                }
                    
        }
        if (iffyanswer != null) {
            return iffyanswer;
        } else {
                    return tzlist[0];
                }
            }

    public String getTitle() {
        return title;
    }

    public void setTitle(String s) {
        title = s;
    }

    /**
     * Required housekeeping here.
     *
     * @return void
     */
    public void freeResources() {
        // suppress the signal from the box handler
        tzone.removeActionListener(tzonelstnr);
        clock.deactivate();
        calendar.deactivate();
        clock.removeClockListener(this);
        minSetter.removeActionListener(minListener);
        hourSetter.removeActionListener(hourListener);
        System.gc(); // trash the carcasses
    }

    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();

        // The commands are compared with ==, which matches only when the clock passes these same
        // interned literals.
        if (command == "MINUTES") {
            // spin up one minute
            minSetter.setEnabled(false);
            minSetter.setSelectedIndex
                ((minSetter.getSelectedIndex() + 1) % NUM_MINUTES);
            minSetter.setEnabled(true);
        } else if (command == "HOURS") {
            // if midnight rolls around, than Java will update it's date, but
            // the panel won't cooperate with timezone updates--TESTME
            hourSetter.setEnabled(false);
            // An hour tick also advances the minute selector by one. Each step wraps with modulo,
            // for example 59 goes to 0.
            minSetter.setSelectedIndex
                ((minSetter.getSelectedIndex() + 1) % NUM_MINUTES);
            hourSetter.setSelectedIndex
                ((hourSetter.getSelectedIndex() + 1) % NUM_HOURS);
            if (controlDisabled) {
                calendar.addHour();
            }
            hourSetter.setEnabled(true);
        }
    }

    public void printSummary(NFGTextPane targetArea) {
    }

    public String getHelp() {
        return "";
    }

    public boolean needReboot() {
        return false;
    }

    /**
     * Nested class for updating / creating ZoneID items
     */
    static class ZoneIDThread extends Thread {

        final Date datetoset;
        final String zoneID;
        final boolean popup;
        private final NFTimePanel panel;

        public ZoneIDThread(NFTimePanel p, Date d, String s, boolean b) {
            super();
            panel = p;
            datetoset = d;
            zoneID = s;
            popup = b;
        }

        public void run() {
            TimeZone tz;

            // Init time zone UI box!
            panel.tzone.setSelectedItem(zoneID);

            // Opening the popup makes the operator confirm a guessed zone. The zone is then read
            // back from the box rather than from zoneID, so an ID not in the list leaves the
            // earlier selection in effect.
            if (popup == true) {
                panel.tzone.showPopup();
            }
            tz = TimeZone.getTimeZone(panel.tzone.getSelectedItem()
                .toString());
            /**
             * Update date UI
             */
            panel.calendar.initCalendar(datetoset, tz);
            panel.calendar.loadDates();
        }
    }
}
