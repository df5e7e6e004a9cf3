/*
 * Builds and runs a Swing form for adding or editing one NFS export entry. The form has a volume
 * and a relative path that join into a full path, one of three access levels, and a host picked as
 * a netgroup, a host group, a known host or a typed name. The caller constructs the panel with a
 * content pane, an UpdateApply callback, an NFSExportElement and a show-volumes flag. It must call
 * initComponents before onRefresh, because onRefresh fills widgets that initComponents creates.
 * Edits to the path, volume, host text or host radio buttons call the callback so the owner can
 * refresh its apply/ok button. getResult writes the choices back into the same element it was
 * given, and onRefresh caches loaded name lists on that element so later calls reuse them.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.Netgrp;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.NFSExportElement;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.NFSHostGroup;
import com.sun.netstorage.nasmgmt.gui.server.SecHostInfo;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFDocListener;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFRadioButton;
import com.sun.netstorage.nasmgmt.gui.ui.NFTextField;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ExportAddPanel
{
	//	Constants
	public final int MAX_HOST_NAME_LEN = 63;
	/**
	 * A full path longer than this many characters makes isDataValid return false.
	 */
	public final int MAX_PATH = 1024;


	//	Local Components
	private NFComboBox m_choVolNames;
	/**
	 * Relative path typed by the user; onPathChange appends it to the selected volume name.
	 */
	private NFTextField m_path;
	/**
	 * Read-only combination of volume and path; getResult stores its text as the export path in
	 * add mode.
	 */
	private NFTextField m_fullPath;
	private NFRadioButton m_rbRWAccess;
	private NFRadioButton m_rbROAccess;
	private NFRadioButton m_rbNoAccess;
	/**
	 * The four host radio buttons share one ButtonGroup, and each button's listener enables only
	 * its own paired input.
	 */
	private NFRadioButton m_rbHostNgroup;
	private NFRadioButton m_rbHostGroup;
	private NFRadioButton m_rbKnownHost;
	private NFRadioButton m_rbOtherHost;
	private NFComboBox m_choHostNgroups;
	private NFComboBox m_choHostGroups;
	private NFComboBox m_choKnownHosts;
	private NFLimitTextField m_txtOtherHost;

    /*
	 *	Controller
	 */
    private UpdateApply m_UpdateApply;

	//	GUI
	private NFGDefaultPanel m_contentPane;


	//	Content
	private boolean				m_bShowVolNames;
	/**
	 * Element that supplies the starting values, receives the results in getResult and caches the
	 * netgroup, host group and known host name lists.
	 */
	private NFSExportElement m_initialValue;
	private NFDocListener m_NFDocListener;
	private NFDocListener m_OtherDocListener;

	/**	Constructor
	 */
	public ExportAddPanel(NFGDefaultPanel contentPane,
		       UpdateApply	updateApply,
		       Object		initialValue,
		       boolean		showVolNames)
	{
		super();
		m_contentPane = contentPane;
        m_UpdateApply = updateApply;
		// initialValue must be an NFSExportElement or this cast throws ClassCastException.
		// onPathChange, isDataValid, getResult and onRefresh read its fields without checking it
		// for null.
		m_initialValue = (NFSExportElement)initialValue;
		m_bShowVolNames = showVolNames;
	}

	//	Component Creation
	public void initComponents()
	{
		// Read-write starts selected, but onRefresh overrides this through setAccessType using the
		// element's stored access code.
		m_rbRWAccess = new NFRadioButton(Globalizer.res.getString("NFSADD_RW_ACCESS"), true);
		m_rbROAccess = new NFRadioButton(Globalizer.res.getString("NFSADD_RO_ACCESS"));
		m_rbNoAccess = new NFRadioButton(Globalizer.res.getString("NFSADD_NO_ACCESS"));
		ButtonGroup rbAccessTypes = new ButtonGroup();
		rbAccessTypes.add(m_rbRWAccess);
		rbAccessTypes.add(m_rbROAccess);
		rbAccessTypes.add(m_rbNoAccess);
		NFGDefaultPanel accessPnl = new NFGDefaultPanel(new Insets(5, 5, 5, 5));
		accessPnl.setWeight(0.0, 0.0);
		accessPnl.add(m_rbRWAccess, 0, 0, 1, 1);
		accessPnl.add(m_rbROAccess, 0, 1, 1, 1);
		accessPnl.add(m_rbNoAccess, 0, 2, 1, 1);
		accessPnl.setBorder(new TitledBorder(Globalizer.res.getString("NFSADD_ACCESS")));


		m_rbHostNgroup = new NFRadioButton(Globalizer.res.getString("NFSADD_HOST_NGROUP"));
		// Host group starts selected; its listener is not registered yet, so no enable logic runs
		// for this initial choice.
		m_rbHostGroup = new NFRadioButton(Globalizer.res.getString("NFSADD_HOST_GROUP"), true);
		m_rbKnownHost = new NFRadioButton(Globalizer.res.getString("NFSADD_KNOWN_HOST"));
		m_rbOtherHost = new NFRadioButton(Globalizer.res.getString("NFSADD_OTHER_HOST"));
		ButtonGroup rbAccess = new ButtonGroup();
		rbAccess.add(m_rbHostNgroup);
		rbAccess.add(m_rbHostGroup);
		rbAccess.add(m_rbKnownHost);
		rbAccess.add(m_rbOtherHost);
		m_choHostNgroups = new NFComboBox();
		m_choHostGroups = new NFComboBox();
		m_choKnownHosts = new NFComboBox();
		m_txtOtherHost = new NFLimitTextField(MAX_HOST_NAME_LEN, 25);

		NFGDefaultPanel hostPnl = new NFGDefaultPanel(new Insets(5, 5, 5, 5));
		hostPnl.setBorder(new TitledBorder(Globalizer.res.getString("NFSADD_HOSTS")));

		hostPnl.setWeight(0.0, 0.0);
		hostPnl.add(m_rbHostNgroup, 0, 0, 1, 1);
		hostPnl.add(m_rbHostGroup, 0, 1, 1, 1);
		hostPnl.add(m_rbKnownHost, 0, 2, 1, 1);
		hostPnl.add(m_rbOtherHost, 0, 3, 1, 1);
		hostPnl.setWeight(1.0, 0.0);
		hostPnl.add(m_choHostNgroups, 1, 0, 1, 1);
		hostPnl.add(m_choHostGroups, 1, 1, 1, 1);
		hostPnl.add(m_choKnownHosts, 1, 2, 1, 1);
		hostPnl.add(m_txtOtherHost, 1, 3, 1, 1);

		m_choVolNames = new NFComboBox();
		// Changing the volume rebuilds the full path the same way a path edit does.
		m_choVolNames.addItemListener(new ItemListener()
					 {
					     public void itemStateChanged(ItemEvent e)
					     {
						 onPathChange();
					     }
					 }
			);

        //  Add Document Listener to the m_txtOtherHost
        m_OtherDocListener = new NFDocListener(new NFDocListener.IDocUpdate()
                            {
                                public void onUpdate(DocumentEvent e)
                                {
                                    onOtherChange();
                                }
                            });
        m_txtOtherHost.getDocument().addDocumentListener(m_OtherDocListener);

		//	 Add Document listener to the path
		m_NFDocListener = new NFDocListener(new NFDocListener.IDocUpdate()
				{
					public void onUpdate(DocumentEvent e)
					{
						onPathChange();
					}
				}
			);

		m_path = new NFTextField();
		// Every insert or removal in the path field recomputes the full path and refreshes the
		// apply button.
		m_path.getDocument().addDocumentListener(m_NFDocListener);
		m_fullPath = new NFTextField();
		// Not editable by the user, so it changes only through onPathChange or onRefresh.
		m_fullPath.setEditable(false);

		m_contentPane.setWeight(0.0, 0.0);
		// With volumes hidden, m_path is never placed in the layout and is set read-only, so the
		// full path row shows only what onRefresh copies from the element.
		if (m_bShowVolNames == true) {
			m_contentPane.add(new NFLabel("Volume:"), 0, 0, 1, 1);
			m_contentPane.add(m_choVolNames, 1, 0, 1, 1);
			m_contentPane.add(new NFLabel("Path:"), 0, 1, 1, 1);
			m_contentPane.add(m_path, 1, 1, 1, 1);
		} else
			m_path.setEditable(false);
		m_contentPane.add(new NFLabel("Full Path:"), 0, 2, 1, 1);
		m_contentPane.add(m_fullPath, 1, 2, 1, 1);
		m_contentPane.add(accessPnl, 0, 3, 1, 1);
		m_contentPane.add(hostPnl, 1, 3, 1, 1);

		//	Radio button click events
		m_rbHostNgroup.addItemListener(new ItemListener()
					       {
						       public void itemStateChanged(ItemEvent e)
						       {
							       boolean bSelected = m_rbHostNgroup.isSelected();
							       m_choHostNgroups.setEnabled(bSelected);
							       m_choHostGroups.setEnabled(!bSelected);
							       m_choKnownHosts.setEnabled(!bSelected);
							       m_txtOtherHost.setEnabled(!bSelected);

                                               // set apply/ok button
                                           updateApplyButton();
						       }
					       }
			);
		m_rbHostGroup.addItemListener(new ItemListener()
					      {
						      public void itemStateChanged(ItemEvent e)
						      {
							      boolean bSelected = m_rbHostGroup.isSelected();
							      m_choHostNgroups.setEnabled(!bSelected);
							      m_choHostGroups.setEnabled(bSelected);
							      m_choKnownHosts.setEnabled(!bSelected);
							      m_txtOtherHost.setEnabled(!bSelected);

                                              // set apply/ok button
                                          updateApplyButton();
						      }
					      }
			);
		m_rbKnownHost.addItemListener(new ItemListener()
					      {
						      public void itemStateChanged(ItemEvent e)
						      {
							      boolean bSelected = m_rbKnownHost.isSelected();
							      m_choHostNgroups.setEnabled(!bSelected);
							      m_choHostGroups.setEnabled(!bSelected);
							      m_choKnownHosts.setEnabled(bSelected);
							      m_txtOtherHost.setEnabled(!bSelected);

                                              // set apply/ok button
                                          updateApplyButton();
						      }
					      }
			);
		m_rbOtherHost.addItemListener(new ItemListener()
					      {
						      public void itemStateChanged(ItemEvent e)
						      {
							      boolean bSelected = m_rbOtherHost.isSelected();
							      m_choHostNgroups.setEnabled(!bSelected);
							      m_choHostGroups.setEnabled(!bSelected);
							      m_choKnownHosts.setEnabled(!bSelected);
							      m_txtOtherHost.setEnabled(bSelected);

                                              // set apply/ok button
                                          updateApplyButton();
			  			      }
					      }
			);
		// A second listener on the same document: besides onOtherChange, every insert, removal or
		// attribute change refreshes the apply button.
		m_txtOtherHost.getDocument().addDocumentListener(new DocumentListener() {
			    public void insertUpdate(DocumentEvent e) {
                // set apply/ok button
                updateApplyButton();
			    }
			    public void removeUpdate(DocumentEvent e) {
                // set apply/ok button
                updateApplyButton();
			    }
			    public void changedUpdate(DocumentEvent e) {
                // set apply/ok button
                updateApplyButton();
			    }
			});

	    // The initial host group selection fired no listener, so the known-host and other-host
	    // inputs are disabled by hand here.
	    m_choKnownHosts.setEnabled(false);
	    m_txtOtherHost.setEnabled(false);
	}

    private boolean onOtherChange() {
        // return true if the other host option is not selected, so
        // empty fields do not count against it
        if (!m_rbOtherHost.isSelected()) {
            return true;
        }

        // Whitespace-only input trims to length 0 and counts as empty. For example, "  " returns
        // false when the other-host option is selected.
        String strText = m_txtOtherHost.getText().trim();
        if(0 == strText.length()) {
            return false;
        }

        // names starting with & are accepted as they are
        if('&' == strText.charAt(0)) {
            return true;
		    }

        return true;

    }

	/**
	 * Rebuilds the full path only in add mode with volumes shown; otherwise the full path stays as
	 * onRefresh set it. The apply button is refreshed either way.
	 */
	private void onPathChange()
	{
		if (m_initialValue.m_bAddType && m_bShowVolNames) {
			String strPath = m_path.getText();
			// A null selection (an empty volume combo) becomes "" so the buffer starts empty
			// instead of failing.
			String strzVolName = "";
			if (m_initialValue.m_bAddType == true)
				if (null == (strzVolName = (String)m_choVolNames.getSelectedItem()))
					strzVolName = "";
			StringBuffer strbuf = new StringBuffer(strzVolName);
			// Example: volume "/vol1" with path "home" gives "/vol1/home". Path "/home" also gives
			// "/vol1/home" because no extra slash is added. An empty path gives "/vol1".
			if (0 != strPath.length()) {
				if ('/' != strPath.charAt(0))
					strbuf.append('/');
				strbuf.append(strPath);
			}
			m_fullPath.setText(strbuf.toString());
		}

		//	Enable apply
        // set apply/ok button
        updateApplyButton();
	}

	/**
	 * The volume and path checks run only in add mode with volumes shown. The host check always
	 * runs against the selected host radio, and false is returned if none is selected.
	 */
	public boolean isDataValid()
	{
		//	Check Volume
		if (m_initialValue.m_bAddType && m_bShowVolNames) {
			// Index -1 means nothing is selected, as happens when the volume list loaded empty.
			if (null != m_choVolNames && -1 == m_choVolNames.getSelectedIndex()) {
				return false;
			}

			String strFullPath = m_fullPath.getText();
			int cchFullPath = strFullPath.length();
			// An empty full path or one over MAX_PATH characters is rejected before the character
			// scan.
			if (0 == cchFullPath || cchFullPath > MAX_PATH)
				return false;
			char[] zchPath = strFullPath.toCharArray();
			for (int iPos = 0; iPos < zchPath.length; iPos++) {
				// Any of these characters rejects the path, while '/' is allowed as the separator.
				// For example, "/vol1/a:b" fails and "/vol1/a_b" passes.
				switch (zchPath[iPos]) {
					 case ':':
					 case '*':
					 case '?':
					 case '"':
					 case '<':
					 case '>':
					 case '|':
					 case '\\':
						return false;
					default:
						continue;
				}
			}
		}

		//	Check Name
		if (m_rbHostNgroup.isSelected()) {
			// Each list option needs a selected entry; the index is -1 when onRefresh loaded an
			// empty list.
			if (-1 == m_choHostNgroups.getSelectedIndex())
				return false;
		} else if (m_rbHostGroup.isSelected()) {
			if (-1 == m_choHostGroups.getSelectedIndex())
				return false;
		} else if (m_rbKnownHost.isSelected()) {
			if (-1 == m_choKnownHosts.getSelectedIndex())
				return false;
		} else if (m_rbOtherHost.isSelected()) {
			// The trimmed name may hold letters or digits, as judged by Character.isLetterOrDigit,
			// plus '.', '-' and '_'. '&' or '@' is allowed only as the first character. For
			// example, "@ng1" passes, while "a@b" and "my host" fail.
			String strHostName = m_txtOtherHost.getText().trim();
			int cchHostName = strHostName.length();
			if (0 == cchHostName)
				return false;
			char[] zchHostName = strHostName.toCharArray();
			for (int iHost = 0; iHost < zchHostName.length; iHost++)
				if (!Character.isLetterOrDigit(zchHostName[iHost]) && '.' != zchHostName[iHost] && '-' != zchHostName[iHost] && '_' != zchHostName[iHost]) {
					if (0 == iHost && ('&' == zchHostName[iHost] || '@' == zchHostName[iHost]))
						continue;
					else
						return false;
				}
        } else {
			// No host radio is selected, so there is no host to export to.
			return false;
		}



		return true;
	}

	/**
	 *	Get selected access type
	 */
	public int getAccessType()
	{
		int nAccessType = 4;
		if (m_rbRWAccess.isSelected()) {
			nAccessType = 1;
		} else if (m_rbROAccess.isSelected()) {
			nAccessType = 2;
		} else if (m_rbNoAccess.isSelected()) {
			nAccessType = 4;
		}

		return nAccessType;
	}

	/**
	 * Fills m_initialValue and returns that same object. Host type codes are 2 for netgroup, 1 for
	 * host group and 0 for both a known host and a typed name; onRefresh later tells the last two
	 * apart with isHostKnown. The path is copied only in add mode, so an edited entry keeps its
	 * stored path.
	 */
	public Object getResult()
	{
		int nAccessType = getAccessType();

		//	Get Data
		String strzHostName = "";
		// If no host radio is selected, the host stays "" with type 0.
		int hostType = 0;
		if (m_rbHostNgroup.isSelected()) {
			hostType = 2;
			strzHostName = (String)m_choHostNgroups.getSelectedItem();
		} else if (m_rbHostGroup.isSelected()) {
			hostType = 1;
			strzHostName = (String)m_choHostGroups.getSelectedItem();
		} else if (m_rbKnownHost.isSelected()) {
			hostType = 0;
			strzHostName = (String)m_choKnownHosts.getSelectedItem();
		} else if (m_rbOtherHost.isSelected()) {
			//  Other hosts are stored with the host type
			hostType = 0;
			strzHostName = m_txtOtherHost.getText().trim();
		}

		//	Fill in data
		if (m_initialValue.m_bAddType)
			m_initialValue.m_sPath = m_fullPath.getText();
		m_initialValue.m_nAccessType = nAccessType;
		m_initialValue.m_sHost = strzHostName;
		m_initialValue.m_hostType = hostType;
		return m_initialValue;
	}

	//	Update nAccessRadios
	private void setAccessType(int accessType)
	{
		switch (accessType) {
			case 1:
				m_rbRWAccess.setSelected(true);
				break;
			case 2:
				m_rbROAccess.setSelected(true);
				break;
			default:
			        m_rbNoAccess.setSelected(true);
			        break;
		}
	}


	/**
	 *	Refresh data given host names are set by parent dlg.
	 */
	public void onRefresh()
	{
		String[] zsNgroupNames = new String[0];;
		String[] zsHostGroupNames = new String[0];;
		String[] zsHostNames = new String[0];;

		/*
		 *	Load netgroup names
		 */
		if (null == m_initialValue.m_sNgroupNames) {
			try {
					Netgrp netgrpMgr = new Netgrp();
					try {
						// An NFApiException from the netgroup query goes to MsgLog and leaves the
						// empty array. Any other exception is caught by the outer handler and
						// logged through PLog.
						zsNgroupNames = netgrpMgr.getNetgrpList();
					} catch (NFApiException nebEx) {
						MsgLog.sharedInstance().println("Get NGroups failed. " + nebEx.getMessage());
					}
					netgrpMgr = null;
			} catch (Exception ex)
                  {
                          PLog.getLog().write("Caught exception: " + ex.getMessage(), 1,
                          this.getClass().toString(), "onRefresh");
                          zsNgroupNames = new String[0];
                  }


			m_initialValue.m_sNgroupNames = zsNgroupNames;
		} else {
			zsNgroupNames = m_initialValue.m_sNgroupNames;
		}

		/*
		 *	Load host group names
		 */
		if (null == m_initialValue.m_sGroupNames) {
			try
                        {
                                // Each manager is obtained through getInstance and released after
                                // its list is read.
                                NFSHostGroup hostGroup = NFSHostGroup.getInstance();
				zsHostGroupNames = hostGroup.getHostGroupList();
				hostGroup.release();
			} catch (Exception ex)
                        {
                                PLog.getLog().write("Caught exception: " + ex.getMessage(), 1,
                                this.getClass().toString(), "onRefresh");
                                zsHostGroupNames = new String[0];
                        }
			m_initialValue.m_sGroupNames = zsHostGroupNames;
		} else {
			zsHostGroupNames = m_initialValue.m_sGroupNames;
		}


		/*
		 *	Load host names
		 */
		if (null == m_initialValue.m_sKnownHostNames) {
            try
            {
			SecHostInfo secHostInfo = SecHostInfo.getInstance();
			// The host info is refreshed before getHostArray so the list reflects the current host
			// table.
			secHostInfo.refresh();
			zsHostNames = secHostInfo.getHostArray();
			secHostInfo.release();
	            } catch (Exception ex)
            	    {
                        PLog.getLog().write("Caught exception: " + ex.getMessage(), 1,
                        	this.getClass().toString(), "onRefresh");
                        zsHostNames = new String[0];
            	}
			m_initialValue.m_sKnownHostNames = zsHostNames;
		} else {
			zsHostNames = m_initialValue.m_sKnownHostNames;
		}

		/*
		 *	Fill in data
		 */
		if (null != zsNgroupNames) {
			for (int iNgroup = 0; iNgroup < zsNgroupNames.length; iNgroup++)
				m_choHostNgroups.addItem(zsNgroupNames[iNgroup]);
		}
		if (null != zsHostGroupNames) {
			for (int iHostGroup = 0; iHostGroup < zsHostGroupNames.length; iHostGroup++)
				m_choHostGroups.addItem(zsHostGroupNames[iHostGroup]);
		}
		if (null != zsHostNames) {
			for (int iHost = 0; iHost < zsHostNames.length; iHost++)
				m_choKnownHosts.addItem(zsHostNames[iHost]);
		}

		// The access radios have no listeners, so restoring the access type does not notify the
		// callback.
		setAccessType(m_initialValue.m_nAccessType);
		if (m_initialValue.m_bAddType && m_bShowVolNames) {
			LunMgr	lunMgr = LunMgr.getInstance();
			String[] result = lunMgr.getVolumeAndPseudoVolumeNames();
			lunMgr.release();
			lunMgr = null;

			// Volume names without a leading '/' get one, so "vol1" becomes "/vol1" and
			// onPathChange builds paths that start with '/'.
			for (int i = 0; i < result.length; i++)
				if (result[i].charAt(0) != '/')
					result[i] = '/' + result[i];

			// The first volume is selected by default. If the stored path names a listed volume,
			// setSelectedItem then makes that volume the selection.
			String strzPath = m_initialValue.m_sPath;

			if (null != result) {
				for (int i = 0; i < result.length; i++) {
					m_choVolNames.addItem(result[i]);
				}
				if(result.length > 0)
					m_choVolNames.setSelectedIndex(0);
			}
			if (null != m_choVolNames && strzPath.length() > 0)
				m_choVolNames.setSelectedItem(strzPath);
		} else {
			// Edit mode, or hidden volumes: the stored path is shown as is, and onPathChange will
			// not rewrite it.
			m_fullPath.setText(m_initialValue.m_sPath);
		}

		//	Select host type
		switch (m_initialValue.m_hostType) {
			case 0:
				if (isHostKnown(m_initialValue.m_sHost)) {
					m_choKnownHosts.setSelectedItem(m_initialValue.m_sHost);
					m_rbKnownHost.setSelected(true);
				} else {
					m_txtOtherHost.setText(m_initialValue.m_sHost);
					m_rbOtherHost.setSelected(true);
				}
				break;
			case 1:
				m_choHostGroups.setSelectedItem(m_initialValue.m_sHost);
				m_rbHostGroup.setSelected(true);
				break;
			case 2:
				if (isHostNgroupKnown(m_initialValue.m_sHost)) {
					m_choHostNgroups.setSelectedItem(m_initialValue.m_sHost);
					m_rbHostNgroup.setSelected(true);
				} else {
					m_txtOtherHost.setText(m_initialValue.m_sHost);
					m_rbOtherHost.setSelected(true);
				}
				break;
		}

		// In edit mode the volume and host choices are locked; the access radios are not disabled,
		// so the access level can still change.
		if (!m_initialValue.m_bAddType) {
			m_choVolNames.setEnabled(false);
			m_rbHostNgroup.setEnabled(false);
			m_rbHostGroup.setEnabled(false);
			m_rbKnownHost.setEnabled(false);
			m_rbOtherHost.setEnabled(false);
			m_choHostNgroups.setEnabled(false);
			m_choHostGroups.setEnabled(false);
			m_choKnownHosts.setEnabled(false);
			m_txtOtherHost.setEnabled(false);
		}

		//	Enable default path
		onPathChange();
	}

	/**
	 * Exact, case-sensitive linear search of the cached netgroup list. onRefresh must have set
	 * m_sNgroupNames to a non-null array first.
	 */
	private boolean isHostNgroupKnown(String strHostNgroup)
	{
		boolean bFound = false;
		String[] allNgroups = m_initialValue.m_sNgroupNames;
		for (int i = 0; i < allNgroups.length; i++)
			if (strHostNgroup.equals(allNgroups[i])) {
				bFound = true;
				break;
			}
		return bFound;
	}

	/**
	 * Same search over the cached known-host list, which onRefresh sets before calling this.
	 */
	private boolean isHostKnown(String strHost)
	{
		boolean bFound = false;
		String[] allHosts = m_initialValue.m_sKnownHostNames;
		for (int i = 0; i < allHosts.length; i++)
			if (strHost.equals(allHosts[i])) {
				bFound = true;
				break;
			}
		return bFound;
	}

    /**
     * Single path from every listener to the owner's callback.
     */
    private void updateApplyButton() {
        m_UpdateApply.updateApplyButton();
    }

    static public boolean validateHostName(String strCheck, Component compDlg) {
        return true;
    }

    /**
     * Implemented by whoever constructs the panel; it is called after each change to a host radio,
     * host text, volume or path.
     */
    public interface UpdateApply {
        public void updateApplyButton();
    }

}
