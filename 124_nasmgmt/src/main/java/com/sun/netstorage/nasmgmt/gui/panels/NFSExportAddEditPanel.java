package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.NFSExportElement;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFPopUp;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

/**
 * ADD/Edit popup panel
 * Use Case: Get Data from user and fill the Export properties dialog box.
 */

class NFSExportAddEditPanel extends NFPopUp
								implements ExportAddPanel.UpdateApply
{
	private NFGDefaultPanel		m_MainContentPanel;
	private NFSExportElement	m_initValues;
	private boolean 		    m_AddMode;
	private	ExportAddPanel		m_ExportAddPanel;

	/**
	* Construct Panel & init.<br>
	* @param applyListener	The apply listener.
	* @param cancelListener	The cancel listener.
	* @param actionSource	The export to add or edit.
	* @param addModelFlag	Add mode flag.
	*
	*/
	NFSExportAddEditPanel(ActionListener applyListener,
									 ActionListener cancelListener,
									 NFSExportElement actionSource,
									 	boolean addModelFlag)
	{
		// Parent is the GUI manager's top panel, with an empty title until setResult sets it.
		super( GUIManager.instance.getGUIManager().getTopPanel(),"", true,
				applyListener, cancelListener, 
				actionSource);

		renameApplyButton(Globalizer.res.getString("OK") );

		m_MainContentPanel = new NFGDefaultPanel(new Insets( 5, 5, 5, 5 ));

		// Add or edit mode comes from the element's own m_bAddType, not from addModelFlag.
		m_ExportAddPanel = 
			new ExportAddPanel(m_MainContentPanel, this,
								actionSource, actionSource.m_bAddType);
		m_ExportAddPanel.initComponents();

		getContentPane().add(m_MainContentPanel, BorderLayout.CENTER);
		m_MainContentPanel.doLayout ();

		// Fields are filled before the apply button state is computed, so the OK button reflects
		// the loaded values.
		m_ExportAddPanel.onRefresh();

		updateApplyButton();
	}


	/**
	* set result if any.
	* @param objectRes	object as result
	*
	*/
	public void setResult(Object objectRes)
	{
		// A null result leaves the title and mode unchanged.
		if (objectRes != null)
		{
			m_initValues = (NFSExportElement)objectRes;

			m_AddMode = m_initValues.m_bAddType;

			if (m_AddMode)
				setTitle(Globalizer.res.getString("NFSADD_ADD_EXPORT"));
			else
				setTitle(Globalizer.res.getString("NFSADD_EDIT_EXPORT"));
		}
	}


	/**
	* update apply button.<br>
	*
	*/
	public void updateApplyButton()
	{

		//
		// enable/disable apply based on data valid or not.
		//
		setApplyButtonEnabled(m_ExportAddPanel.isDataValid());

	}

	/**
	* get result.
	* @return object as result
	*
	*/
	public Object getResult()
	{
		return m_ExportAddPanel.getResult();
	}

}
