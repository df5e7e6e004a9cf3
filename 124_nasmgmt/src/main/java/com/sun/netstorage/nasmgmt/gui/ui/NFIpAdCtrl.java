package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

/**
  * NFIpAdCtrl is the IP Address control component. It uses NFIpAdOcCt (octet) components
  * and combines them into one component to provide ease of IP Address entry support.
  *
  */

public class NFIpAdCtrl extends JPanel implements DocumentListener, KeyListener {
    // IPv4
    public static final int IPvN = 4;

    /**
     * Set only by resolveIpAddressName; holds the last address that resolved, so a failed lookup
     * leaves the previous value in place.
     */
    private InetAddress m_ipAddress;
    private final int	m_nMaxOctets; // IPvN;

    private JLabel[]	m_labels;
    private NFIpAdOcCt[] 	m_octets;
    private static NFGColorIcon m_EnabledIcon;
    private static NFGColorIcon m_DisabledIcon;
    /**
     * Observer support is held here rather than inherited, because the panel already extends
     * JPanel; it stays null until the first addObserver call.
     */
    private NFObservable  m_observable; // JComponent is not a Observable
                                               // or java.lang.Observer. And JComponent can't be
                                               // extended from both JComponent and Observable;
    private static Dimension m_dim;

    /**
      * Constructs an IP Address control: 4 text field boxes being separated by 3 '.'.
      *
      * @param str IP Address in dotted xxx.xxx.xxx.xxx format.
      */
    public NFIpAdCtrl(String str)
    {
	super();
	this.m_nMaxOctets = NFIpAdCtrl.IPvN;
	setBorder(UIManager.getBorder("TextField.border"));
	setBackground(Color.white);
	setForeground(Color.white);
	m_octets = new NFIpAdOcCt[m_nMaxOctets];
	m_labels = new JLabel[ m_nMaxOctets - 1];
	// getOctets always returns m_nMaxOctets entries, with "" for missing parts, so the loop below
	// can index octs[i] without a bounds or null check.
	String[] octs = getOctets(str, m_nMaxOctets);

	// Setup the IP components
	setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
	// The icons are static but are rebuilt by every constructor call, so the newest instance
	// replaces the ones earlier controls point to.
	m_EnabledIcon = new NFGColorIcon(Color.black, 7, 7);
	m_DisabledIcon = new NFGColorIcon(Color.gray, 7, 7);

	for (int i = 0; i < m_octets.length; i++) {
	    m_octets[i] = new NFIpAdOcCt(octs[i]);
	    add(m_octets[i]);
	    // There is one separator label between each pair of octets, so there are three labels for
	    // four octets and none after the last field.
	    if (i != (m_octets.length -1 )) {
	        m_labels[i] = new JLabel(m_EnabledIcon);
		add(m_labels[i]);
	    }
	    m_octets[i].setBackground(Color.white);
	}
    }

    /**
     * adds an observer to the set of observers for this object.
     */
     public void addObserver(Observer o)
     {
         if(null == m_observable)
		m_observable = new NFObservable();

	 boolean first = (0 == m_observable.countObservers());
	 m_observable.addObserver(o);

	// Listeners are attached only when the first observer arrives, so each change notifies once.
	if (first) {
	    for (int i = 0; i < m_octets.length; i++) {
	        m_octets[i].addListener(this);
	        m_octets[i].addKeyListener(this);
	    }
	}
    }

    /**
     * deletes an observer from the set of observers of this object.
     */
     public void deleteObserver(Observer o)
     {
	if(null != m_observable) {
		m_observable.deleteObserver(o);

		// Octet listeners come off only after the last observer leaves; each octet holds a single
		// registration, so one removeListener per octet undoes it.
		if (0 == m_observable.countObservers())
			for (int i = 0; i < m_octets.length; i++) {
			    m_octets[i].removeListener(this);
			    m_octets[i].removeKeyListener(this);
			}
	}
    }

    /**
     * marks the observable as changed and notifies its observers with this control
     */
     private void notifyObservers()
     {
	if(null != m_observable) {
	    m_observable.setChanged();
	    m_observable.notifyObservers(this);
	}
    }

    /**
      * Gives notification that there was a change to the IP address.
      * Called when an attribute or set of attributes changes.
      *
      */
    public void changedUpdate(DocumentEvent evnt)
    {
	notifyObservers();
    }

    /**
      * Gives notification that there was an insert into the document.
      * Called when some text is inserted.
      *
      * This function supports "jump" behavior. That is, if the currently edited octet
      * is already taking up it's space (i.e. 3 digits typed in), then upon insert, the
      * focus goes to the next component for editing.
      *
      *
      */
    public void insertUpdate(DocumentEvent evnt)
    {

	// The last octet is excluded because it has no next field to jump to.
	for (int i = 0; i < (m_octets.length-1); i++)
	{
		if (m_octets[i].getDocument() != evnt.getDocument())
			continue;

		String selTxt = "";
		String curTxt = "";
		try {
		curTxt = evnt.getDocument().getText(0, evnt.getDocument().getLength());
		} catch (javax.swing.text.BadLocationException ble) {
			break;
		}

		// A full octet is three digits, for example "192", and it moves focus to the start of the
		// next field; shorter text such as "19" stays put.
		if (3 == curTxt.length()) {
			m_octets[i+1].requestFocus();
			m_octets[i+1].setCaretPosition(0);
		}
		break;
	}

	// Observers are told on every insert, whether or not the focus moved.
	notifyObservers();
    }

    /**
      * Gives notification that there was a remove from the document.
      * Called when some text is removed.
      *
      */
    public void  removeUpdate(DocumentEvent evnt)
    {
	notifyObservers();
    }


    /**
      * Invoked when a key has been pressed.
      * Provide support for arrow key navigation of IP Address.
      *
      */
    public void keyPressed(KeyEvent e)
    {
	int key = e.getKeyCode();

	// Only navigation keys are handled here; every other key is left to the text field.
	if( (KeyEvent.VK_DOWN != key) && (KeyEvent.VK_LEFT != key) &&
		(KeyEvent.VK_PERIOD != key) && (KeyEvent.VK_RIGHT != key) &&
		(KeyEvent.VK_UP != key) )
	    return;

	for (int i = 0; i < m_octets.length; i++) {
		if (m_octets[i] != e.getComponent())
			continue;

		int pos = m_octets[i].getCaretPosition();

		// Period, right and up move forward, but only when the caret sits after the last character
		// of the octet.
		if ( (KeyEvent.VK_PERIOD == key) || (KeyEvent.VK_RIGHT == key) ||
			(KeyEvent.VK_UP == key) ) {
			if (i == (m_octets.length - 1))
				break; // don't have to do anything
			else {
				String selTxt = "";
				String curTxt = "";
				try {
					curTxt = m_octets[i].getDocument().getText(0,
						m_octets[i].getDocument().getLength());
				} catch (javax.swing.text.BadLocationException ble) {
					break;
				}
				// For example, with "12" and the caret at 2, focus moves to the next octet; with
				// the caret at 1 it stays.
				if (curTxt.length() == pos) {
					m_octets[i+1].requestFocus();
					m_octets[i+1].setCaretPosition(0);
				}
			}
		} else {
			// Left and down move back only when the caret is at 0, and the caret then goes to the
			// end of the previous octet's text.
			if (i == 0)
				break; // don't have to do anything
			if (0 == pos) {
				String selTxt = "";
				String curTxt = "";
				try {
					curTxt = m_octets[i-1].getDocument().getText(0,
						m_octets[i-1].getDocument().getLength());
				} catch (javax.swing.text.BadLocationException ble) {
					break;
				}

				int len = curTxt.length();
				m_octets[i-1].requestFocus();
				m_octets[i-1].setCaretPosition(len);
			}
		} // keys applied to left or down
	} // for loop through the octet text locations
    }

    /**
      * Invoked when a key has been released.
      */
    public void keyReleased(KeyEvent e)
    {
    }

    /**
      * Invoked when a key has been typed.
      */
    public void keyTyped(KeyEvent e)
    {
    }

    /**
     * Enables (or disables) this component.
     * @param param_enabled True if component should be enabled.
     *
     */
    public void setEnabled(boolean param_enabled)
    {
	for (int i = 0; i < m_octets.length; i++)
		m_octets[i].setEnabled(param_enabled);

	// The separators are updated after the panel so that the dots grey out together with the
	// fields.
	super.setEnabled(param_enabled);

	for (int i = 0; i < m_labels.length; i++)
		if (param_enabled)
			m_labels[i].setIcon(m_EnabledIcon);
		else
			m_labels[i].setIcon(m_DisabledIcon);

    }

    /**
     * Enables (or disables) an individual Octet in this component.
     * @param index Indicates the segment of the IP Address (0, 1, 2, 3). If you want to
     * disabled more than one, call this method for each segment.
     * @param param_enabled True if component should be enabled.
     *
     */
    public void setOctetEnabled(int index, boolean param_enabled)
    {
	// Out-of-range indexes are ignored silently instead of throwing.
	if ( (index >= m_octets.length) || (index < 0))
		return;

	m_octets[index].setEnabled(param_enabled);

	// Label k sits after octet k, so the last octet has no label to update.
	if (index < m_labels.length) {
		if (param_enabled)
			m_labels[index].setIcon(m_EnabledIcon);
		else
			m_labels[index].setIcon(m_DisabledIcon);
        }
    }

    // some handy utility functions to easily attach to NFTexts
    /**
      * Validates an IP address is properly formated.
      * @param str IP Address field to check.
      * @param lenient If true, then will return true if str contains an empty string.
      * This means that if str is "...", you should pass in false for lenient.
      * @param nNumOctets The number of octets that this IP Address contains. IPv4 contains 4;
      * IPv6 contains 8.
      */
    public static boolean validateDottedIpAddress(String str, boolean lenient, int nNumOctets){
	int count = 0;

        if ( (null == str) || (0 == str.length()) || (str.equals("...")) || (str.equals("0.0.0.0")) )
	    return lenient;

	String [] octs = getOctets(str, nNumOctets);
	// This only checks that every octet is non-empty; digits and the 0-255 range are not checked,
	// so "a.b.c.d" passes for 4 octets.
	for (int i = 0; i < nNumOctets; i++) {
		if ( (null == octs[i]) || (0 == octs[i].length()) )
			continue;
		else
			count++;
	}

	return count == nNumOctets;
    }

    /**
      * Whether the dotted IP address is empty.
      * @param str IP Address field to check.
      * @param nNumOctets Number of octets which the IP address should have if it is not empty.
      * Currently IPv4 require 4.
      */
    public static boolean isEmpty(String str, int nNumOctets)
    {
        String [] octs = getOctets(str, nNumOctets);
        for (int i = 0; i < octs.length; i++) {
                // Relies on getOctets never putting null into the array; a null str therefore
                // counts as empty.
                if (0 != octs[i].length())
                    return false;
		}
        return true;
    }

    /**
      * Whether the dotted IP address is empty. The assumed number of octets in this IP address
      * is 4.
      * @param str IP Address field to check.
      */
    public static boolean isEmpty(String str)
    {
        boolean result = false;

        if ( (null == str) || (str.equals("")) || (str.equals("0.0.0.0")) || (str.equals("...")) )
		result = true;

        return result;
    }

     /**
       * Splits a dotted IP Address into its octets.
       *
       * @param str IP Address to break up.
       * @param nNumOctets Currently, IPv4 requires 4.
       * @return an array of strings, in order that the IP Address segments appear
       * left to right.
       */
    public static String [] getOctets(String str, int nNumOctets)
    {
        // Every slot starts as "", so callers never see null, even when str has fewer parts than
        // nNumOctets.
        String [] octs = new String[nNumOctets];
	for (int i = 0; i < octs.length; i++)
		octs[i] = "";

	// No dotted ip address indicates empty octet entries
        if ( (null == str) || (0 == str.length()) )
		return octs;

	int count = 0;
	for (int j = 0; j < nNumOctets; j++) {
		// Characters collect until the next '.', which is consumed. After nNumOctets parts the
		// rest is dropped, so "1.2.3.4.5" gives 1,2,3,4 and "1.2" gives 1,2,"","".
		while (count < str.length()) {
		if ('.' == str.charAt(count))
		{
			count++;
			break;
		}
		octs[j] = "" + octs[j] + str.charAt(count++);
		}
	}

	return octs;
    }

    /**
      * Returns the number of octets used for the IP Address.
      *
      * @return number of octets used for this control, currently IPvN (4).
      */
    public int getOctetsNumber()
    {
	return m_nMaxOctets;
    }

    /**
     * Sets the IP Address display text for the control.
     */
    public void set(String value)
    {
	// Octets are parsed before the null check, but nothing is applied unless every octet field
	// exists.
	String [] octs = getOctets(value, m_nMaxOctets);
	// In case this was called before we were initialized.
	for (int i = 0; i < m_octets.length; i++)
		if (null == m_octets[i])
			return;

	for (int i = 0; i < m_octets.length; i++)
		m_octets[i].setText(octs[i]);
    }


    protected boolean resolveIpAddressName(String ipAddress) {
	try {
		m_ipAddress = InetAddress.getByName(ipAddress);
	} catch (UnknownHostException uhe) {
		return false;
	}

	return true;
    }

    /**
      * Returns an int that results from taking the IP address and running it through the
      * InetAddress hashcode module.
      *
      * @return hashcode of this IP address.
      */
    public int getIpAddress()
    {
	if (!resolveIpAddressName(getDottedIpAddress(true)))
		return 0;

	// The result is InetAddress.hashCode, and 0 is returned both for a failed lookup and for a
	// real 0.0.0.0.
	return m_ipAddress.hashCode();
    }

    /**
     * Returns the IP Address in dotted representation. Removes leading '0's from each octet.
     *
     * @param fillZeroes If true, then returned string will contain '0's for any zero values in
     * any empty octets (rather than empty strings). 
     */
    public String getDottedIpAddress(boolean fillZeroes){
	String rc = "";
	String s = "";
	String octet;
	for (int i = 0; i < m_octets.length; i++)
	    {
	        octet = m_octets[i].getText();

		if ( (0 == octet.length()) && fillZeroes)
			octet = "0";

		// One "0" is always kept, so "007" becomes "7" and "000" becomes "0".
		while ( (octet.length() > 1) && ('0' == octet.charAt(0)) )
		    octet = octet.substring(1);

	        rc += octet;
	        if (i+1 < m_octets.length)
	            rc += ".";
	    }

	// When fillZeroes is false and every octet is empty, "" is returned instead of "...".
	if (rc.equals("..."))
		rc = "";

        return rc;
    }

     /**
     * Returns the IP Address in dotted representation (without zeroes)
     */
    public String getDottedIpAddress(){
        return this.getDottedIpAddress(false);
    }

       /**
       * Returns the initial Preferred size of this control
       */
    public Dimension getPreferredSize() 
    {
        if (null == m_dim) { 
             // use the height of a default text field
	     Dimension tmpDim = (new JTextField()).getPreferredSize();
	     // The width is fixed at 160 pixels; only the height follows the look and feel of a
	     // default text field.
	     m_dim = new Dimension(160, tmpDim.height);
        } 
       
        return m_dim;     
     }

       /**
       * Returns the Min size of this control
       */
    public Dimension getMinimumSize() 
    { 
        return getPreferredSize();
    }

    public void setBackground(Color color)
    {
	super.setBackground(color);
	// The superclass constructor may call this before m_octets has been assigned, so a null array
	// must be skipped.
	if (null == m_octets) return;
	for(int i = 0; i < m_octets.length; i++)
	    m_octets[i].setBackground(color);
    }

    /**
      * Returns Observable.
      */
    public Observable getObservable()
    {
	return m_observable;
    }

}
