/*
 * Table model for a report of the volumes mapped to one initiator. Construction loads a table
 * layout XML, either the default or a given path, through the servlet context of the current
 * request, so an active request context is needed. It then sets the resource keys for the action
 * buttons and column headers. initModelRows fetches the mappings for a ContextFilter and rebuilds
 * the rows, one for each mapping that has a volume, filling cells from both the volume and the
 * mapping.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.Iterator;
import java.util.List;

public final class MappedVolumesOfInitiatorSummaryModel
	extends CCActionTableModel {

	public static final String CHILD_HREF = "Href";
	public static final String CHILD_COLUMN = "Col";
	public static final String CHILD_NAME = "Name";
	public static final String CHILD_STATE =
			"State";
	public static final String CHILD_CONDITION =
			"Condition";
	public static final String CHILD_POOL =
			"Pool";
	public static final String CHILD_PROFILE =
			"Profile";
	public static final String CHILD_DOMAIN =
			"Domain";
	public static final String CHILD_LUN =
			"LUN";
	public static final String CHILD_PERMISSION =
			"Permission";
	public static final String CHILD_MAPSTATE =
			"MapState";
	public static final String CHILD_HIDDENKEY =
			"HiddenKey";
	public static final String CHILD_HIDDENNAME =
			"HiddenName";
	public static final String CHILD_PREFERREDPATH =
			"PreferredPath";	
	public static final String DEFAULT_XML =
			"/jsp/reports/MappedVolumesOfInitiatorSummaryTable.xml";
	
	/**
	 * Bundle in which permission constants are looked up when they are turned into display text.
	 */
	private static final String ourResBundle =
			"com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources";
	
	public MappedVolumesOfInitiatorSummaryModel(String xmlFile) {
		super(RequestManager.getRequestContext().getServletContext(),
				xmlFile);
		
		initHeaders();
	}
	
	
	public MappedVolumesOfInitiatorSummaryModel() {
		this(DEFAULT_XML);
	}
	
	
	/**
	 * Values set here are resource keys rather than display text.
	 */
	private void initHeaders() {
		
		setActionValue("DeleteButton",
				"se6920ui.reports.volume.subreports." +
				"mappedVolumesOfInitiatorSummary." +
				"tableActionButtonDelete");
		setActionValue("NewMappingButton",
			"se6920ui.reports.volume.subreports." +
				"mappedVolumesOfInitiatorSummary." +
				"tableActionButtonNewMap");
		setActionValue("SetPreferredPathButton",
			"se6920ui.reports.volume.subreports." +
				"mappedVolumesOfInitiatorSummary." +
				"tableActionButtonSetPreferredPath");
		setActionValue("UnsetPreferredPathButton",
			"se6920ui.reports.volume.subreports." +
				"mappedVolumesOfInitiatorSummary." +
				"tableActionButtonUnsetPreferredPath");
		setActionValue("ColName",
			"se6920ui.reports.volume.subreports." +
				"mappedVolumesOfInitiatorSummary." +
				"tableColName");
		setActionValue("ColState",
			"se6920ui.reports.volume.subreports." +
				"mappedVolumesOfInitiatorSummary." +
				"tableColState");
		setActionValue("ColCondition",
			"se6920ui.reports.volume.subreports." +
				"mappedVolumesOfInitiatorSummary." +
				"tableColCondition");
		setActionValue("ColDomain",
			"se6920ui.reports.volume.subreports." +
				"mappedVolumesOfInitiatorSummary." +
				"tableColDomain");
		setActionValue("ColLUN",
			"se6920ui.reports.volume.subreports." +
				"mappedVolumesOfInitiatorSummary." +
				"tableColLUN");		
		setActionValue("ColPermission",
			"se6920ui.reports.volume.subreports." +
				"mappedVolumesOfInitiatorSummary." +
				"tableColPermission");		
		setActionValue("ColMapState",
			"se6920ui.reports.volume.subreports." +
				"mappedVolumesOfInitiatorSummary." +
				"tableColMapState");
		setActionValue("ColPreferredPath",
			"se6920ui.reports.volume.subreports." +
				"mappedVolumesOfInitiatorSummary." +
				"tableColPreferredPath");
	}
	
	
	public void initModelRows(ContextFilter filter)
			throws ConfigMgmtException {
		
		MappedVolumesOfInitiatorSummaryData tableData = 
				new MappedVolumesOfInitiatorSummaryData();
		
		// Populate mappings for this initiator
		List mappingList = tableData.getData(filter);
		
		clear(); // delete previous settings
		clearModelData(); // delete previously stored rows		
		    
		Iterator it = mappingList.iterator();
		while (it.hasNext()) {
			InitiatorVolumeMappingInterface mapping = 
					(InitiatorVolumeMappingInterface) it.next();
			StorageVolumeInterface volume =
				(StorageVolumeInterface) mapping.getObject();
			// Skips a mapping with no volume and goes on with the rest.
			if (volume == null) {
				Trace.error(this, "initModelRows", "volume is null");
				continue;
			}
			// appendRow makes the new row the current one, so the setValue calls below fill that
			// row.
			appendRow();
			// set defaults
			setRowSelected(false);
			
			String keyString = KeyBuilder.createStringFromKey(volume.getKey());
			// The key string doubles as the Href value.
			setValue(CHILD_HREF, keyString);
			setValue(CHILD_HIDDENKEY, keyString);
			setValue(CHILD_NAME, volume.getName());
			setValue(CHILD_HIDDENNAME, volume.getName());
			// State and condition are stored as a resource-key prefix joined to the raw value, so
			// a state value S becomes se6920.volume.state.S.
			setValue(CHILD_STATE,
			"se6920.volume.state." + volume.getState());
			setValue(CHILD_CONDITION,
			"se6920.volume.condition." + volume.getCondition());
			setValue(CHILD_DOMAIN, volume.getStorageDomainName());
			setValue(CHILD_LUN, mapping.getLun());
			// Each permission constant becomes text through the se6920.mapping.permission. prefix
			// in ourResBundle, and the results are joined with the delimiter named by
			// se6920ui.stringlistdelimiter.
			setValue(CHILD_PERMISSION, 
				 UIUtil.ConstantListToStringList(ourResBundle,
											  "se6920.mapping.permission.",
											  mapping.getPermissions(),
											  "se6920ui.stringlistdelimiter"));
			setValue(CHILD_MAPSTATE,
				 "se6920.mapping.state." + mapping.getState());
			// The preferred-path flag is stored as the string true or false, not as a boolean.
			String isPreferredPath = "false";	
			if (mapping.isPreferredPath()){
		 		 isPreferredPath = "true";
			}
			setValue(CHILD_PREFERREDPATH, isPreferredPath);
		}
	}
}
