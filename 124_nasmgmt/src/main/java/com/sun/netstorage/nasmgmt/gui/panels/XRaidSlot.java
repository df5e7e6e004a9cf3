package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.server.NFGModelType;
import com.sun.netstorage.nasmgmt.gui.server.NFGRaid;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JToggleButton;

/**
 * Slot which represents a single physical disk.
 * This class encapsilates XRaidSlotData instance
 * @see XRaidSlotData
 */
public abstract class XRaidSlot implements XRaidISlot {

    /**
     * This color present a disk cannot be connected with
     * used or THIS RAID configuration
     */
	public static final Color COLOR_DEVICE_NOTEXIST     = Color.black;

	/**
	* Color represents an unconfigured device
    *
	*/
	public static final Color COLOR_DEVICE_UNCONFIGURED = Color.green;


	/**
	* Color which represents a device under rebuild
    *
	*/
	public static final Color COLOR_DEVICE_REBUILD		= Color.orange;

	/**
	* Color which represents an online device
    *
	*/
	public static final Color COLOR_DEVICE_ONLINE		= Color.green;

	/**
	* Color which represents an STANDBY device
    *
	*/
	public static final Color COLOR_DEVICE_STANDBY		= Color.green;

	/**
	* Color which represents an unknown status
    *
	*/
	public static final Color COLOR_DEVICE_UNKNOWN		= Color.black;

	/**
	* Color which represents an offline device
    *
	*/
	public static final Color COLOR_DEVICE_OFFLINE		= Color.red;

	/**
	* Color which represents failed device
    *
	*/
	public static final Color COLOR_DEVICE_FAILED		= Color.red;

	/**
	* Color which represents device in critical state
    *
	*/
	public static final Color COLOR_DEVICE_CRITICAL		= Color.red;

	/**
	* Color which represents an initializing device state
    *
	*/
	public static final Color COLOR_DEVICE_INITIALIZING = Color.yellow;


	/**
	* Color which represents replaced device
    *
	*/
	public static final Color COLOR_DEVICE_REPLACED = Color.magenta;

	//~ color fields end ------------------------------------------------------


	/**
	* Label holding the disk image.
	*/
	protected NFLabel m_lblImage;

	/**
	* Actually LED display
	*/
	protected JToggleButton m_LED;

	/**
	* Part of original DevInf
	*/
	protected XRaidSlotData m_data;

     /**
     * 'Selected' flag of the slot
     */
	private boolean m_bSelected;

	/**
	* Thread blinking the LED, null while the LED is not blinking
	*/
	private BlinkLED m_BlinkThread;

	/**
	* SW/HW specific static field indicates model type current slot represents
	* Replaced with value from NFGModelType
	*/
	public static int m_model;

	static {
		// The model type is read once for the class and the instance is released right away; every
		// slot shares the result.
		NFGModelType modelType = NFGModelType.getInstance();
		m_model = modelType.getModelType();
		modelType.release();
	}


	/**
	* Creates new instance of a slot linked to a predefined part DeviceInf
	* bSelected flag is initialized with false (means "not selected")
	* @param data slot data of the represented device
	*/
	public XRaidSlot (XRaidSlotData data) {

		m_data = data;
		// This runs before any subclass field initializers or constructor body, so an override
		// must not depend on subclass instance state.
		initializeIcons();
	}

	protected void initializeIcons() {} ;

	// ---
	// ~ Methods -----------------------------------------------------------------


	/**
	* Actually initializes a toolTip text for a slot when icon on UI is created
	*/
	public void setToolTip () {

		// m_lblImage must already exist, otherwise this throws NullPointerException.
		m_lblImage.setToolTipText(getMyToolTipText());
	}

        /**
	* Returns a String containing informational data
        */
        public String getMyToolTipText() {

                StringBuffer ftt = new StringBuffer("");
                ftt.append("<HTML><PRE><FONT COLOR=blue>");              // html-based tooltip
                // Each line ends with "\n"; the enclosing PRE tag keeps those breaks in the
                // tooltip.
                ftt.append(Globalizer.res.getString("RAIDMG_CONTROLLER")).append(m_data.getCtrlrNo()).append(" \n");
                ftt.append(Globalizer.res.getString("RAIDMG_CHANNEL")).append(m_data.getChannel()).append(" \n");
                ftt.append(Globalizer.res.getString("RAIDMG_TARGET")).append(m_data.getTarget()).append(" \n");
                ftt.append(Globalizer.res.getString("RAIDMG_ENCLOSURE")).append(m_data.getEncl()).append(" \n");
                ftt.append(Globalizer.res.getString("RAIDMG_ROW")).append(m_data.getRow()).append(" \n");
                ftt.append(Globalizer.res.getString("RAIDMG_COL")).append(m_data.getCol()).append(" \n");
                ftt.append(Globalizer.res.getString("RAIDMG_SIZE")).append(m_data.getSizeMB()).append(" \n");
                ftt.append(Globalizer.res.getString("RAIDMG_STATUS2")).append(m_data.getStatusString()).append(" \n");
		// Unlike the lines above, this label is not localized.
		ftt.append(" Disk Type = ").append(m_data.getPhysicalDiskTypeString());
                ftt.append("</FONT></PRE></HTML>");

		return ftt.toString();
	} // getMyToolTipText

	/**
	 * Returns icon instance to be used for "DISK_PRESENT" mean.
	 * To be overdeloped in a derived class because different GUI
	 * may use different icons.
	 * Icons static fields should be declared in a parent
     *
	 */
	protected abstract Icon getDiskPresent();


	/**
	 * Returns icon instance to be used for "DISK_ABSENT" mean.
	 * To be overdeloped in a derived class because different GUI
	 * may use different icons.
	 * Icons static fields should be declared in a parent
     *
	 */
	protected abstract Icon getDiskAbsent();


	/**
	 * Returns icon instance to be used for "DISK_SELECTED" mean.
	 * To be overdeloped in a derived class because different GUI
	 * may use different icons.
	 * Icons static fields should be declared in a parent
     *
	 */
	protected abstract Icon getDiskSelected();


	/**
	 * returns icon instance to be used for "DISK FREE EXTENT PRESENT" representing.
	 * to be overdeloped in a derived class because different GUI
	 * may use different icons.
	 * icons static fields should be declared in a parent
     *
	 */
	protected abstract Icon getDiskFPresent();

    /**
     *	Returns icon instance to be used for "DISK FREE EXTENT SELECTED" representing.
     *	To be overdeloped in a derived class because different GUI
     *	may use different icons.
     *	Icons static fields should be declared in a parent
     *
     */
	protected abstract Icon getDiskFSelected();

	protected boolean hasFreeExtent () {
		return m_data.hasFreeExtent();
	}

	/**
	 * Updates contained in a slot DeviceInf.
     *
	*/
	public void updateData (NFGRaid.DeviceInf di) {
		m_data.updateData (di);
	}


	/**
	* Retrieves a part of slot's date containing predefined RAID device info
	*/
	public XRaidSlotData getData () { return m_data; }


	/**
	 * Stores current device status.
	 *   @param bSelected = selected/not selected flag
	 */
	public void setSelected (boolean bSelected) {
		m_bSelected = bSelected;
		update();
	}


	/**
	* Updates LED color and disk icon according to the device status
	*/
	public void update ()
		{
		//	special case: do not update SL enclosure slots at columns 0 and 6
		int ctrlr = m_data.getCtrlrNo ();
		int iEncl = m_data.getEncl ();
		// Only enclosures numbered above 0 are looked up; a null lookup result falls through to
		// the normal update.
		if ( iEncl > 0 ) {
			XRaidEnclosures.XRaidEnclosure xre = XRaidEnclosures.getEnclosure (ctrlr, iEncl);

			if ( null != xre ) {
				// SL Enclosure
				if ( 5 == xre.m_type ) {
					int col = m_data.getCol();
					if ( 0 == col || 6 == col )
						return;
				}
			}
		}

		Icon icon = null;

		// Unknown codes, including 5, are shown as absent: black LED and no blinking.
		switch (getState ()) {
		case 0: // DISK_ABSENT
		default:

			if (isBlinking ()) {
				stopBlinking ();
			}

			setLEDColor (COLOR_DEVICE_NOTEXIST);
			icon = getDiskAbsent ();

			break;

		case 3: // DISK_ONLINE
        case 4: // DISK_STANDBY
		case 1: // DISK_UNCONFIGURED

			if (isBlinking ()) {
				stopBlinking ();
			}

			setLEDColor (COLOR_DEVICE_ONLINE);
			icon = hasFreeExtent() ? getDiskFPresent() :  getDiskPresent ();

			break;

		case 6: // DISK_OFFLINE
		case 7: // DISK_FAILED
		// Offline, failed and critical disks blink red; if a blink thread already runs, only its
		// color changes, so no second thread is started.
		case 8: // DISK_CRITICAL

			setLEDColor (COLOR_DEVICE_FAILED);
			icon = hasFreeExtent () ? getDiskFPresent () : getDiskPresent ();

			if (isBlinking ()) {
				m_BlinkThread.setBlinkColor (COLOR_DEVICE_FAILED);
			}
			else
				startBlinking (COLOR_DEVICE_FAILED);
			break;

		case 9: // DISK_REPLACED

			if (isBlinking ()) {
				stopBlinking ();
			}
			setLEDColor (COLOR_DEVICE_REPLACED);
			icon = hasFreeExtent () ? getDiskFPresent () : getDiskPresent ();

			// Replaced disks get a steady magenta LED.
			break;

		case 2: // DISK_REBUILD
		case 10: // DISK_COPYBACK
		// Rebuild, copyback and hotspare disks blink orange.
		case 11: // DISK_HOTSPARE

			setLEDColor (COLOR_DEVICE_REBUILD);
			icon = hasFreeExtent () ? getDiskFPresent () : getDiskPresent ();

			if (isBlinking ()) {
				m_BlinkThread.setBlinkColor (COLOR_DEVICE_REBUILD);
			}
			else
				startBlinking (COLOR_DEVICE_REBUILD);

			break;


			/**
			* Device is about to Initialize
			*/
		case 666: // DISK_INITIALIZING

			setLEDColor (COLOR_DEVICE_INITIALIZING);
			icon = hasFreeExtent () ? getDiskFPresent () : getDiskPresent ();

			if (isBlinking ()) {
				m_BlinkThread.setBlinkColor (COLOR_DEVICE_INITIALIZING);
			}
			else
				startBlinking (COLOR_DEVICE_INITIALIZING);

			break;
		}

		// A selected slot always shows the selected icon, whatever its status; the icon is set
		// only when it changes, to avoid repainting.
		if ( !m_bSelected )
		{
			// device is NOT selected
			if ( icon != m_lblImage.getIcon() )
				m_lblImage.setIcon (icon);
		} else {
			icon = hasFreeExtent () ? getDiskFSelected () : getDiskSelected ();
			if ( icon != m_lblImage.getIcon() )
				m_lblImage.setIcon (icon);
		}

		// Labels count as shown for every status except absent (0).
		updateLabels (0 != getState ());
	} // update


	/**
	* Updates position/capacity NFLables in JBOD-enclosure
	*/
	public void updateLabels (boolean bState) {}


	/**
	*	Makes a button enabled/disabled.
	*/
	public void setEnabled (boolean bEnabled){}


	/**
	* Returns boolean true if current device status is "selected".
	*/
	public boolean isSelected () {
		return m_bSelected;
	}


	/**
	* Enclosure, the disk belong to.
	*/
	public int getEnclosure() {
		return m_data.getEncl();
	}


	/**
	* Retrieves row idx this device to be presented on.
	*/
	public int getRow() {
		return m_data.getRow();
	}


	/**
	* Retrieves colirm idx this device to be presented on.
	*/
	public int getCol() {
		return m_data.getCol();
	}


	/**
	* Retrieves a human readable device status.
	*/
	public String getStatusString() {
		return m_data.getStatusString();
	}


	/**
	* Retrieves device status.
	*/
	public int getState() {	return m_data.getStatus(); }




	/**
	* Retrieves amount of space on a given device same for others.
	*/
	public int getMB() { return m_data.getSizeMB(); }



	public int getLunNo() { return m_data.getLunNo(); }

        /* For drives belonging to Multiple Luns */
        public int[] getLunsNo() {
								return m_data.getLunsNo(); }


	public int getCtrlrNo() { return m_data.getCtrlrNo(); }


	/**
	 *	Retrieves a Swing component representing a slot and to be displayed on an UI.
	 */
	public abstract javax.swing.JComponent getComponent();


	/**
	 * Updates contained in a slot DeviceInf, GUI elements & tooltip for a
	 * case when ready made DeviceInf instance is given.
	 * This method is able to call update & setToolTip shown as shown by
	 * classical algorithm (first set data, then setToolTip and update)
	 * @param di is a predefined part of DeviceInf being updated
	 */
	public void update (NFGRaid.DeviceInf di) {

		updateData (di);
		setToolTip ();
		update ();
	}


	/**
	 * Updates contained in a slot status (device status code) & sets GUI
	 * elements to be changed by given
	 * code
	 */
	public void updateStatus (int iStatus) {
		m_data.setStatus (iStatus);
		setToolTip ();
		update ();
	}


	/**
	 * Retrieves boolean flag indicating it's possible to to a device
	 * rebuild on a given condition.
	 */
	public boolean isRebuildable () {
		boolean bResult = false;
		int iStatus = m_data.getStatus ();

        // unconfigured or failed device which belongs to a LUN
		if ( (iStatus == 1 || iStatus == 7)  &&  m_data.getLunNo () >= 0 )
		{
			bResult = true;
		}

		return bResult;
	} // isRebuildable


	//--------------------------Led controls section (tmp)--------------

	/**
	* Checks if current slot (device's LED) is blinking
    *
	*/
	protected boolean isBlinking() {
		return null != m_BlinkThread;
	}

	/**
	* Initializes blinking LED for a color given as param.
    *
	*/
	public void startBlinking (Color ledColor) {
		// The new thread replaces any earlier one without stopping it; callers check isBlinking()
		// first.
		m_BlinkThread = new BlinkLED (ledColor);
		m_BlinkThread.start();
	}


	/**
	* Stops blinking LED for current slot.
    *
	*/
	public void stopBlinking() {
		if ( null != m_BlinkThread ) {
 			// Clearing the flag and interrupting both end the loop, whether it is sleeping or
 			// between passes; join() waits for the last color to be written.
 			m_BlinkThread.stopBlinking ();
 			m_BlinkThread.interrupt ();
			try {
				m_BlinkThread.join ();
			} catch ( InterruptedException ie ) {
			} finally {
				// The thread is dropped even if the join was interrupted.
				m_BlinkThread = null;
			}
		}
	} // stopBlinking


	/**
	* Sets LEDs background color (means change a static color used for blink).
    *
	*/
	public void setLEDColor (Color ledColor) { m_LED.setBackground (ledColor); }


	/**
	* Resets LED background status for standby mode (not blink).
    *
	*/
	public void resetLEDColor () { m_LED.setBackground (COLOR_DEVICE_NOTEXIST); }


	/**
	* A thread uses to simulate a device LED blink.
	*/
	class BlinkLED extends Thread	{

		/**
		* Constant represents default delay to be set.
		*/
		private final long DEFAULT_DELAY = 200;

		/**
		* Color (id) set for a LED thread while blinking.
		*/
		private volatile Color m_LEDColor;

		/**
		* Amount of time in msec between color switch.
		*/
		private long m_Delay;

		/**
		* A work cycle flag allowed to be cleared from anothed thread.
		*/
		private boolean m_bRunning;


		/**
		* Creates blinking thread instace for a given LED color.
		*   @param ledColor is 'on' color LED to be set hile blink.
		*/
		public BlinkLED (Color ledColor) {

			m_LEDColor	= ledColor;
			m_Delay = DEFAULT_DELAY;
		}


		/**
		* Sets LED background 'on' color.
		*/
		public void setBlinkColor (Color ledColor) { m_LEDColor = ledColor; }


		/**
		* Simulates blinking as a black by a color hanged as a background one.
		*/
		public void run () {

			boolean bOff = true; // LED "off" fflag
			m_bRunning = true;

			// m_bRunning is not volatile, so the interrupt is what reliably stops the loop.
			while ( m_bRunning ) {
				if ( bOff )
					resetLEDColor ();
				else
					setLEDColor (m_LEDColor);

				// Each pass flips between black and the blink color, so one full cycle takes 2 x
				// 200 ms = 400 ms.
				bOff = !bOff;

				try {
					Thread.currentThread ();
					Thread.sleep (m_Delay);
				} catch (InterruptedException ie) {
					break; // thread has been interrupted by stop request
				}
			}

			// On exit the LED is left steadily showing the last blink color.
			setLEDColor (m_LEDColor);
		} // run


		/**
		* Stops the current running thread.
		*/
		public void stopBlinking () { m_bRunning = false; }

	} // BlinkLED
	//----

} // XRaidSlot
