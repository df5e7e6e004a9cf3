package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.DefaultModel;
import com.iplanet.jato.model.Model;
import com.sun.netstorage.mgmt.esm.common.array.StorageCapacity;
import com.sun.netstorage.mgmt.esm.common.array.StoragePermission;
import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.common.array.StorageSettingFactory;
import com.sun.netstorage.mgmt.esm.common.group.GroupScopeType;
import com.sun.netstorage.mgmt.esm.logic.array.api.ArrayInfo;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.HostInfo;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.PortInfo;
import com.sun.netstorage.mgmt.esm.ui.common.AbstractWizardSkeleton;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.EsmUIException;
import com.sun.netstorage.mgmt.esm.ui.common.NavMapper;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.StringUtil;
import com.sun.netstorage.mgmt.esm.ui.common.UIContext;
import com.sun.netstorage.mgmt.esm.ui.common.UserValidationException;
import com.sun.netstorage.mgmt.esm.ui.common.WizardHelper;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.LogicTierDataHelper;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.result.ESMResultWithArgs;
import com.sun.web.ui.model.wizard.WizardEvent;
import com.sun.web.ui.model.wizard.WizardInterface;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Base wizard for creating new volumes in zone, fabric or host scope.
 */
public abstract class AbstractNewVolumeWizard extends AbstractWizardSkeleton
                                     implements VolumesWizardData, Serializable {
    static final long serialVersionUID = 4811578243409838909L;

    protected static final String PARENT = "NewVolumesWizard";

    protected static final String CHOOSE_SETTING_PAGE_ID = "ChooseSetting";
    protected static final String SELECT_ARRAY_PAGE_ID = "SelectArray";
    protected static final String DESELECT_ARRAYS_PAGE_ID = "DeselectArrays";
    protected static final String SELECT_ARRAY_PORT_PAGE_ID = "SelectArrayPort";
    protected static final String MAP_VOLUME_PAGE_ID = "MapVolume";
    protected static final String ADD_TO_ZONE_PAGE_ID = "AddToZone";
    protected static final String REVIEW_NEW_VOLUME_PAGE_ID = "ReviewEsmSelections";

    protected static final int MAX_HELP_PARAGRAPHS_PER_PAGE = 8;
    protected static final int WIZARD_WINDOW_HEIGHT = 490;
    protected static final int WIZARD_WINDOW_WIDTH = 700;

    // locale
    private Locale Locale;

    private static final String VOLUME_CREATION_SUCCESS_MSG = "volume.create.success";
    private static final String VOLUME_JOB_SUCCESS_CREATION_PROBLEM_MSG =
	"volume.job.success.create.problem";
    private static final String VOLUME_JOB_PROBLEM_CREATION_PROBLEM_MSG =
	"volume.job.problem.create.problem";

    private static final String NEW_VOLUMES_FOR_ZONE_TITLE = "NewVolumesForZoneWizard.title";
    private static final String NEW_VOLUME_FOR_HOST_TITLE = "NewVolumeForHostWizard.title";
    private static final String NEW_VOLUMES_FOR_FABRIC_TITLE = "NewVolumeForFabricWizard.title";

    private static final String JOB_SUCCESSFUL_TRINKET      = "job.successful";
    private static final String JOB_UNSUCCESSFUL_TRINKET    = "job.unsuccessful";
    private static final String WIZARD_FALLBACK_FAILURE_TRINKET =
	"wizard.fallback.failure.msg";
    private static final String INVALID_MODE_TRINKET = "wizard.mode.invalid.msg";
    private static final String HOST_MODE_ONLY_MSG = "wizard.mode.host.only.msg";
    static final String  sccs_id =
        "%Z%%M% %I%     %E% SMI";

    /**
     * Constructor function
     */
    protected AbstractNewVolumeWizard(Locale locale) {
	super();
        this.Locale = locale;
    }

    /**
     * Return the resourceBundle name
     * @return Resource Bundle name
     */
    public final String getResourceBundle() {
        return "com.sun.netstorage.mgmt.esm.ui.resources.ApplicationResources";
    }

    public final String getBundleId() {
	return "appBundle";
    }

    public final int getWindowHeight() {
	return WIZARD_WINDOW_HEIGHT;
    }

    public final int getWindowWidth() {
	return WIZARD_WINDOW_WIDTH;
    }

    /**
     * Builds the wizard subclass for whichever scope ID the request carries. Zone is checked
     * first, then fabric, then host, so if a request carries several IDs the first non-null one in
     * that order wins and the rest are ignored. If none is present, no wizard is created and an
     * ApplicationErrorException is thrown.
     */
    public static final WizardInterface create(RequestContext requestContext) {
	AbstractNewVolumeWizard theWizard = null;
        Model theModel = new DefaultModel();
        HttpServletRequest request = requestContext.getRequest();
	Locale locale = requestContext.getRequest().getLocale();
	
	String stubData = request.getParameter("stubdata");
	boolean showStubData = "true".equals(stubData);

        // read the scope parameters of the request
        String zoneID   = request.getParameter("zoneID");
	String zoneName = request.getParameter("zoneName");
	String fabricID = request.getParameter("fabricID");
	String fabricName = request.getParameter("fabricName");
        String hostID   = request.getParameter("hostID");
	request.getParameter("mode");
	String sessionID= request.getParameter("wizardSessionID");

	String scopeType = null;
	String idName = null;

        // Each branch clears the session state before storing anything. That way values left over
        // from an earlier run of a wizard under the same session ID cannot leak into this one.
        if (zoneID != null) {
	    theWizard = new NewVolumesForZoneWizard(locale);
	    theWizard.setSessionID(sessionID);
            WizardHelper.clear(sessionID);
            theModel = theWizard.getModel();
            WizardHelper.set (sessionID, "zoneID", zoneID);
            WizardHelper.set (sessionID, theModel, "mode", "zoneMode");
	    scopeType = LocalizeUtil.getLocalizedString
		("scopeType.Zone", locale);
	    // The zone name comes straight from a request parameter and is placed into the window
	    // title, so it is HTML-escaped before use.
	    idName = escapeHtml(zoneName);
	    theWizard.setTitle (LocalizeUtil.getLocalizedMessage
				(NEW_VOLUMES_FOR_ZONE_TITLE,
				 new String[] {scopeType, idName},
				 locale));
            WizardHelper.set (sessionID, theModel, "stubdata", "" + showStubData);
        } else if (fabricID != null) {
	    theWizard = new NewVolumesForFabricWizard(locale);
	    theWizard.setSessionID(sessionID);
            WizardHelper.clear(sessionID);
            theModel = theWizard.getModel();
            WizardHelper.set (sessionID, "fabricID", fabricID);
            WizardHelper.set (sessionID, theModel, "mode", "fabricMode");
	    scopeType = LocalizeUtil.getLocalizedString
		("scopeType.Fabric", locale);
	    idName = escapeHtml(fabricName);
	    theWizard.setTitle (LocalizeUtil.getLocalizedMessage
				(NEW_VOLUMES_FOR_FABRIC_TITLE,
				 new String[] {scopeType, idName},
				 locale));
            WizardHelper.set (sessionID, theModel, "stubdata", "" + showStubData);
	} else if (hostID != null) {
	    theWizard = new NewVolumeForHostWizard(locale);
	    theWizard.setSessionID(sessionID);
            WizardHelper.clear(sessionID);
            theModel = theWizard.getModel();
            WizardHelper.set (sessionID, "hostID", hostID);
            WizardHelper.set (sessionID, theModel, "mode", "hostMode");
	    scopeType = LocalizeUtil.getLocalizedString
		("scopeType.Host", locale);
	    // In host mode the title shows a display name resolved from the displayName parameter and
	    // the host ID, rather than a name passed in directly.
	    String displayName = request.getParameter("displayName");
	    idName = escapeHtml(AbstractArraySelector.getDisplayName
		(sessionID, displayName, hostID));
	    theWizard.setTitle (LocalizeUtil.getLocalizedMessage
				(NEW_VOLUME_FOR_HOST_TITLE,
				 new String[] {scopeType, idName},
				 locale));
            // Host mode always stores "false" here, so the stubdata request parameter has no
            // effect on host wizards.
            WizardHelper.set (sessionID, theModel, "stubdata", "false");
        } else {
	    throw new ApplicationErrorException
		("Received neither array nor zone ID nor fabric ID" +
		 " nor host ID -- can't instantiate wizard!");
	}

        // add the backend data helper
	WizardHelper.set (sessionID, theModel, "dataHelper",
			  new ArrayServiceDataHelper (locale));

	// show state
	WizardHelper.printState (sessionID, "At Wizard Creation");

	// remember the view bean so we can refer to it with contextual formulas
        WizardHelper.set(sessionID, theModel, "wizardInstance", theWizard);

        // This must run last. populateModel reads "dataHelper" and "mode" from the session, both
        // of which are stored above.
        theWizard.populateModel(theWizard.getFirstPageId());

        return theWizard;
    }

    /**
     * Encode text for display inside HTML markup
     * @param text plain text, may be null
     * @return HTML-encoded text, or null if text is null
     */
    private static String escapeHtml(String text) {
	// A null input returns null rather than an empty string. Example: a<b&"c" becomes
	// a&lt;b&amp;&quot;c&quot; and every other character is copied unchanged.
	if (text == null) {
	    return null;
	}
	StringBuffer sb = new StringBuffer(text.length());
	for (int i = 0; i < text.length(); i++) {
	    char c = text.charAt(i);
	    switch (c) {
	    case '<': sb.append("&lt;"); break;
	    case '>': sb.append("&gt;"); break;
	    case '&': sb.append("&amp;"); break;
	    case '"': sb.append("&quot;"); break;
	    case '\'': sb.append("&#39;"); break;
	    default: sb.append(c);
	    }
	}
	return sb.toString();
    }

    /**
     * Retrieve data from the logic tier for the page indicated
     * and stash into memory
     * @param pageId PageId we are interested in
     * @throws ApplicationErrorException
     * @throws UserValidationException
     * @throws RemoteServiceException */
    public void populateModel(String pageId) 
	throws ApplicationErrorException, UserValidationException, RemoteServiceException {

	String sessionID = getSessionID();
	ArrayServiceDataHelper dataHelper =
	    (ArrayServiceDataHelper) WizardHelper.get
	    (sessionID, "dataHelper");

	// The base class answers false to all three mode checks, so only a subclass that overrides one
	// of them can get past this check.
	if ((! isZoneMode()) && (! isFabricMode()) && (! isHostMode())) {
	    throw new ApplicationErrorException
		(INVALID_MODE_TRINKET);
	}

	// The flag is reset to false first so that a true value from an earlier page never carries
	// over. It is set only when the session holds exactly the string "true".
	dataHelper.setShowStubData(false);
        if ("true".equals(WizardHelper.get (getSessionID(), "stubdata"))) {
	    dataHelper.setShowStubData(true);
	}

	// Clear off our shelf before setting up a new page
	dataHelper.clear();

	if (CHOOSE_SETTING_PAGE_ID.equals(pageId)) {
	    if (isZoneMode()) {
		// get candidates across zone
		dataHelper.fetchStorageSettings
		    (dataHelper.getGroupSpec ((String) WizardHelper.get (sessionID, "zoneID"),
					      GroupScopeType.ZONE));
	    } else if (isFabricMode()) {
		// get candidates across fabric
		dataHelper.fetchStorageSettings
		    (dataHelper.getGroupSpec ((String) WizardHelper.get (sessionID, "fabricID"),
					      GroupScopeType.FABRIC));
	    } else if (isHostMode()) {
		Identity hostID = ArrayServiceDataHelper.getIdentity
		    ((String) WizardHelper.get (sessionID, "hostID"));
		// get candidates up to host
		dataHelper.fetchStorageSettings(hostID);
	    }
	} else if ((SELECT_ARRAY_PAGE_ID.equals(pageId)) ||
		   (DESELECT_ARRAYS_PAGE_ID.equals(pageId))) {
	    // Capacity, units and setting ID were stored by nextStep when it left the ChooseSetting
	    // page, so this branch depends on that page having been completed first.
	    String capacity = (String) WizardHelper.get (sessionID, "Capacity");
	    String units = (String) WizardHelper.get (sessionID, "CapacityUnits");
	    String settingID = (String) WizardHelper.get (sessionID, "StorageSettingID");

	    if (isZoneMode()) {
		dataHelper.fetchCandidateArrays
		    (dataHelper.getGroupSpec
		     ((String) WizardHelper.get (sessionID, "zoneID"),
		      GroupScopeType.ZONE),
		     dataHelper.getStorageSetting(settingID),
		     dataHelper.getStorageCapacity(capacity, units));

		// the selection page cannot show an empty list, so report it
		if (dataHelper.size() == 0) {
		    throw new UserValidationException ("wizard.null.entry.arrayInfo");
		}
	    } else if (isFabricMode()) {
		dataHelper.fetchCandidateArrays
		    (dataHelper.getGroupSpec
		     ((String) WizardHelper.get (sessionID, "fabricID"),
		      GroupScopeType.FABRIC),
		     dataHelper.getStorageSetting(settingID),
		     dataHelper.getStorageCapacity(capacity, units));

		// the selection page cannot show an empty list, so report it
		if (dataHelper.size() == 0) {
		    throw new UserValidationException ("wizard.null.entry.arrayInfo");
		}
	    } else if (isHostMode()) {
		Identity hostID = ArrayServiceDataHelper.getIdentity
		    ((String) WizardHelper.get (sessionID, "hostID"));

		// Host mode fetches the ArrayInfo list itself and keeps it in the session under
		// "arrayInfo". Zone and fabric modes let the helper fetch candidates by group scope.
		ArrayInfo[] arrayInfo = dataHelper.getArrayInfo
		    (hostID,
		     dataHelper.getStorageSetting(settingID),
		     dataHelper.getStorageCapacity(capacity, units));

		// the selection page cannot show an empty list, so report it
		if (arrayInfo.length == 0) {
		    throw new UserValidationException ("wizard.null.entry.arrayInfo");
		}

		// remember for future page-steps
		WizardHelper.set
		    (sessionID, "arrayInfo", arrayInfo);

		dataHelper.fetchCandidateArrays(arrayInfo);
	    }
	} else if (SELECT_ARRAY_PORT_PAGE_ID.equals(pageId)) {
	    // Array ports are offered only in host mode. Reaching this page in any other mode throws.
	    if (! isHostMode()) {
		throw new ApplicationErrorException(HOST_MODE_ONLY_MSG);
	    }
	    // The array selection page accepts multiple results, but this
	    // wizard operates on a single volume, so take the first entry
	    // of the list and show the ports of that array.
	    String[] arrayIds = (String[]) WizardHelper.get
		(sessionID, "FinalCandidateArrays");
	    // Only the first selected array is used. The list holds at least one entry once the
	    // SelectArray page has been saved.
	    Identity arrayID = ArrayServiceDataHelper.getIdentity
		(arrayIds[0]);
	    PortInfo[] portInfo = dataHelper.getPortInfo(arrayID);
	    // The WWN-to-identity map stored here is read again on the MapVolume page to turn the
	    // chosen target WWN back into an Identity.
	    Map portInfoMap = dataHelper.mapWWNsToIDs(portInfo);
	    WizardHelper.set (sessionID, "targetIdMap", portInfoMap);
	    dataHelper.fetchArrayPorts(portInfo);
	} else if (MAP_VOLUME_PAGE_ID.equals(pageId)) {
	    // look up the host's initiators for the chosen target
	    String hostID = (String) WizardHelper.get (sessionID, "hostID");
	    String targetWWN = (String) WizardHelper.get (sessionID, "targetWWN");
	    // get identity of the target for retrieval of initiators
	    Map idMap = (Map) WizardHelper.get (sessionID, "targetIdMap");
	    // The targetWWN saved from the port page must be a key of the map stored on that page;
	    // otherwise targetID is null.
	    Identity targetID = (Identity) idMap.get(targetWWN);
	    HostInfo hostInfo = null;

	    // get individual HostInfo element
	    hostInfo = dataHelper.getHostInfo(hostID, targetID);

	    // remember for later pages
	    WizardHelper.set (sessionID, "hostInfo", hostInfo);

	    PortInfo [] portInfo = hostInfo.getInitiators();
	    // remember initiator ids by WWN
	    Map portInfoMap = dataHelper.mapWWNsToIDs(portInfo);
	    // This map is read again in finishStep to convert the selected initiator WWNs into
	    // identities.
	    WizardHelper.set (sessionID, "initiatorIdMap", portInfoMap);
	} else if (ADD_TO_ZONE_PAGE_ID.equals(pageId)) {
	    // the only selected array
	    Identity arrayID = (ArrayServiceDataHelper.getIdentityList
				((String[]) WizardHelper.get
				 (sessionID, "FinalCandidateArrays")))[0];
	    // target from previous page
	    String targetWWN = (String) WizardHelper.get (sessionID, "targetWWN");
	    // initiator (host) WWNs
	    String [] initiatorWWNs = null;
	    // With mapping, only the initiators the user picked are used. Without mapping, every
	    // initiator of the host found on the MapVolume page is used.
	    String mappingStatus = (String) WizardHelper.get (sessionID, "IncludeMapping");
	    boolean doMapping = ("YesMapping".equals(mappingStatus));
	    if (doMapping) {
		Object [] obj = (Object []) WizardHelper.get (sessionID, "InitiatorPorts");
		// A multi-select returns an array, while a single selection is turned into a one-element
		// String array through string concatenation. Example: one pick of wwn1 becomes {"wwn1"}.
		if (obj.length > 1) {
		    initiatorWWNs = (String []) obj;
		} else {
		    initiatorWWNs = new String [] {"" + obj [0]};
		}
	    } else {
		// no explicit mapping: use all initiators of the host
		HostInfo hostInfo = (HostInfo) WizardHelper.get (sessionID, "hostInfo");
		// convert wwns to array
		PortInfo [] portInfo = hostInfo.getInitiators();
		initiatorWWNs = new String [portInfo.length];
		for (int i = 0; (portInfo != null) && (i < portInfo.length); i++) {
		    String portWWN = portInfo [i].getWWN();
		    initiatorWWNs [i] = portWWN;
		}
	    }
	    // look up the zones for this target and these initiators
	    dataHelper.fetchZoneInfo (arrayID, targetWWN, initiatorWWNs);
	} else if (REVIEW_NEW_VOLUME_PAGE_ID.equals(pageId)) {
	    // review all contents of this wizard's selections
	}
    }

    /**
     * Determine if we're running in a zone mode
     * Implemented by child classes
     * @return true if mode is zone mode
     */
    protected boolean isZoneMode() {
	return false;
    }

    /**
     * Determine if we're running in a fabric mode
     * Implemented by child classes
     * @return true if mode is fabric mode
     */
    protected boolean isFabricMode() {
	return false;
    }

    /**
     * Determine if we're running in a host mode
     * Implemented by child classes
     * @return true if mode is host mode
     */
    protected boolean isHostMode() {
	return false;
    }

    protected static final AbstractNewVolumeWizard getInstance(Model theModel) {
	return ((AbstractNewVolumeWizard) theModel.getValue ("wizardInstance"));
    }

    /**
     * Set the title for this wizard
     * To be overridden by child classes
     * @param title to be set
     */
    protected abstract void setTitle(String title);

    /**
     * Before turning to a new page, we need to save the changes the
     * user made on the current page and decide which page comes next.
     * Possible results include:
     * <dl>
     *  <dt>continuing onward to the 'next' page</dt>
     *      <dd>simply fallthrough and continue to execute the default
     *          nextStep() behavior below</dd>
     *  <dt>jumping ahead to some other page</dt>
     *      <dd>call wizardEvent.setNextPageId(id) and return true
     *      <br>(in this case 'id' must match one of the entries specified
     *           in the Page elements of the applicable Wizard Page Flow
     *           Definition)</dd>
     *  <dt>jump to some other file in the directory or some page
     *      (prespecified or not) outside your WPFD</dt>
     *      <dd>call wizardEvent.setNextHref(js) and return true
     *      </br>(in this case js should start with the word javascript
     *             or it will be treated as a filename and thus sloppy)</dd>
     *  <dt>staying on the current page because there is a problem with
     *      data entered for the current page
     *      <dd>call wizardEvent.setErrorMessage(errorMsg) and possible
     *          setSeverity(severityCode) then return false</dd>
     * </dl>
     * where:
     * <dl>
     *   <dt>id</dt>
     *       <dd>the page ID of the target page</dd>
     *   <dt>js</dt>
     *       <dd>javascript snippet e.g. "javascript:alert('foo')"</dd>
     *   <dt>errorMsg</dt>
     *       <dd>a helpful message to tell the user her problem</dd>
     *   <dt>severityCode</dt>
     *       <dd>an integer index into the static severity arrays of
     *           com.iplanet.jato.ErrorDetail e.g.
     *           ErrorDetail.ERR_MSG_SEVERITY_[ACTION|INFO|...]</dd>
     *  <dl>
     * @param wizardEvent theWizardEvent
     * @return boolean result
     */
    public final boolean nextStep(WizardEvent wizardEvent) {
	// The order of work here is: save and validate the current page, then populate the next page.
	// On any failure, the current page is repopulated and false is returned so the user stays on
	// it.
	super.nextStep(wizardEvent);
	String currentPageId = wizardEvent.getPageId();
	Model model = getModel();
	String sessionID = getSessionID();
	Throwable problem = null;
	try {
	    try {
		// save/validate the current page's data into session state
		// and remember the keys shown on the review page
		if (CHOOSE_SETTING_PAGE_ID.equals(currentPageId)) {
		    WizardHelper.saveSelection (sessionID, model, "StorageSettingID");
		    String settingID = (String) WizardHelper.get (sessionID, "StorageSettingID");
		    StorageSetting setting = StorageSettingFactory.get(settingID);
		    String settingName = setting.getName();
		    WizardHelper.set (sessionID, "StorageSettingName", settingName);

		    // validate volume request
		    String capacity = ((String) model.getValue("Capacity")).trim();
		    try {
			double capacityValue = Double.parseDouble (capacity);
			if (capacityValue <= 0) {
			    throw new UserValidationException ("wizard.nonpositive.capacity.entry");
			}
		    } catch (NumberFormatException nfe) {
			throw new UserValidationException ("wizard.notnumber.capacity.entry");
		    }

		    WizardHelper.set (sessionID, model, "Capacity", capacity);
		    // could verify that it fits in a long, but that's the
		    // logic tier's job -- just grab and stash
		    WizardHelper.set (sessionID, model, "CapacityUnits",
					       model.getValue("CapacityUnits"));

		    // remember these selections for the review page
		    WizardHelper.setReviewKeys
			(sessionID, new String[] {"StorageSettingName",
						  "Capacity",
						  "CapacityUnits"});
		} else if (SELECT_ARRAY_PAGE_ID.equals(currentPageId)) {
		    // Finalize this selection
		    WizardHelper.saveSelections
			(sessionID, model, "FinalCandidateArrays");

		    // this applies whether 1 or Multiple
		    setFinalCandidateArrayInfo(model, null);
		    WizardHelper.addReviewKey (sessionID, "FinalCandidateArrayNamesCsv");
		} else if (DESELECT_ARRAYS_PAGE_ID.equals(currentPageId)) {
		    // Finalize this selection
		    WizardHelper.saveSelections
			(sessionID, model, "FinalCandidateArrays");

		    // this applies whether 1 or Multiple
		    setFinalCandidateArrayInfo(model, null);
		    WizardHelper.addReviewKey (sessionID, "FinalCandidateArrayNamesCsv");
		} else if (SELECT_ARRAY_PORT_PAGE_ID.equals(currentPageId)) {
		    WizardHelper.saveSelection (sessionID, model, "targetWWN");
		    String targetWWN = (String) WizardHelper.get (sessionID, "targetWWN");
		    WizardHelper.set (sessionID, "targetWWN", targetWWN);
		    WizardHelper.addReviewKey (sessionID, "targetWWN");
		} else if (MAP_VOLUME_PAGE_ID.equals(currentPageId)) {
		    // Save the selection of mapping status
		    String mappingStatus = (String) model.getValue ("IncludeMapping");
		    WizardHelper.set (sessionID, model, "IncludeMapping", mappingStatus);
		    WizardHelper.addReviewKey (sessionID, "IncludeMapping");
		    String [] maybeReviewKeys =
			new String [] {"InitiatorPorts",
				       "HostLun",
				       "HostPermissions"};

                    // wipe out marked Keys to avoid leftover selections on 'back'
		    WizardHelper.removeSessionKeys
			(sessionID, maybeReviewKeys);

		    // Any value other than NoMapping or YesMapping is treated as an application error, not
		    // a user mistake.
		    if ("NoMapping".equals (mappingStatus)) {	// none
			// no mapping, so nothing more is remembered
			;
		    } else if ("YesMapping".equals (mappingStatus)) {	// yes
			// save Mapped Initiator(s) (initiator ports)
			WizardHelper.set
			    (sessionID, model, "InitiatorPorts", model.getValues("InitiatorPorts"));
			// remember for review page
			WizardHelper.set (sessionID, model, "HostLun", model.getValue("HostLun"));
			WizardHelper.set
			    (sessionID, model, "HostPermissions", model.getValue ("HostPermissions"));
			WizardHelper.addReviewKeys (sessionID, maybeReviewKeys);
		    } else {
			throw new ApplicationErrorException
			    ("Mapping indicator is neither yes nor no");
		    }
		} else if (ADD_TO_ZONE_PAGE_ID.equals(currentPageId)) {
		    // Save the selection of zoning status, and the zone name
		    // only if one is needed
		    String assignmentType = (String) model.getValue ("ZoneAssignmentType");
		    WizardHelper.set (sessionID, model, "ZoneAssignmentType", assignmentType);
		    WizardHelper.addReviewKey (sessionID, "ZoneAssignmentType");
		    // always clear the potential values first
		    WizardHelper.removeSessionKey (sessionID, "ExistingZoneName");
		    WizardHelper.removeSessionKey (sessionID, "NewZoneName");
		    if ("NoZoning".equals(assignmentType)) {	// user cancels zoning
			// no zoning, so nothing more is remembered
			;
		    } else if ("UseExistingZone".equals(assignmentType)) {	// pick existing zone
			// save selected zone name
			WizardHelper.saveSelection (sessionID, model, "ExistingZoneName");
			// remember for review page
			WizardHelper.addReviewKey (sessionID, "ExistingZoneName");
		    } else if ("CreateNewZone".equals(assignmentType)) {	// specify new zone
			String newZoneName = ((String) model.getValue ("NewZoneName")).trim();
			WizardHelper.set (sessionID, model, "NewZoneName", newZoneName);
			WizardHelper.addReviewKey (sessionID, "NewZoneName");
		    } else {
			throw new ApplicationErrorException
			    ("Zone assignment type is neither use-existing nor create-new");
		    }
		} else if (REVIEW_NEW_VOLUME_PAGE_ID.equals(currentPageId)) {
		    // contents are entirely persisted
		}

		// populate values for the page we're about to be on
		String nextPageId = getNextPageId(currentPageId);
		// The next page is populated inside this try block, so a failure to fetch its data also
		// keeps the user on the current page.
		populateModel(nextPageId);
	    } catch (UserValidationException uve) {
		problem = uve;
	    } catch (ApplicationErrorException aee) {
		problem = aee;
	    } catch (RemoteServiceException rse) {
		problem = rse;
	    } catch (ThreadDeath td) {
		throw td;
	    } catch (Throwable t) {
		// unrecoverable problem
		problem = t;
		t.printStackTrace();
	    }
	} finally {
	    // The session state is logged whether or not saving succeeded.
	    WizardHelper.printState
		(sessionID, "After " + currentPageId);
	}

	if (problem != null) {
	    wizardEvent.setErrorMessage(problem.getMessage());
	    // The single-problem case uses severity index 0. If the fallback also fails, index 2 is
	    // used.
	    wizardEvent.setSeverity(0);

	    // fallback gracefully -- if we have a problem, redo the current
	    // page, presenting helpful overlaid messages
	    try {
		// The current page is refetched because populateModel cleared the helper before the next
		// page's fetch failed. Without this, the page would be redisplayed with the wrong or empty
		// data.
		populateModel(currentPageId);
	    } catch (ThreadDeath td) {
		throw td;
	    } catch (Throwable t) {
		// fallback failure: notify user of BOTH reasons for
		// inability to display this page
		String firstProblem = LocalizeUtil.getLocalizedMessage
		    (problem.getMessage(), Locale);
		String secondProblem = LocalizeUtil.getLocalizedMessage
		    (t.getMessage(), Locale);
		wizardEvent.setErrorMessage
		    (LocalizeUtil.getLocalizedMessage
		     (WIZARD_FALLBACK_FAILURE_TRINKET,
		      new String[] {firstProblem, secondProblem},
		      Locale));
		wizardEvent.setSeverity(2);
	    }

	    return false;
	}

	return true;
    }

    /**
     * Set final candidate array names
     * @param model Model to set
     * @param arrayIds array of array IDs
     */
    private void setFinalCandidateArrayInfo
	(Model model, String [] arrayIds) {

	// A null argument means the IDs are read from the session. A non-null argument is written to
	// the session first. In both cases the display names are rebuilt from those IDs.
	if (arrayIds == null) {
	    arrayIds = (String []) WizardHelper.get
		(getSessionID(), "FinalCandidateArrays");
	} else {
	    WizardHelper.set
		(getSessionID(), model, "FinalCandidateArrays", arrayIds);
	}

	if (arrayIds != null) {
	    String [] displayNames = new String [arrayIds.length];
	    for (int id = 0; id < arrayIds.length; id++) {
		String arrayID = arrayIds [id];
		String displayName =
		    AbstractArraySelector.getDisplayName(getSessionID(), null, arrayID);
		displayNames [id] = displayName;
	    }
	    WizardHelper.set
		(getSessionID(), model, "FinalCandidateArrayNames", displayNames);
	    // Example: display names {"A1","B2"} are stored as a CSV string for the review page, which
	    // uses the FinalCandidateArrayNamesCsv review key.
	    WizardHelper.set
		(getSessionID(), model, "FinalCandidateArrayNamesCsv",
		 StringUtil.toCsv (displayNames));
	}
    }
    
    /**
     * The last step in a wizard.  Store the 'done' message into the session.
     * @param wizardEvent wizard event
     * @return boolean result
     */
    public final boolean finishStep(WizardEvent wizardEvent) {
        super.finishStep(wizardEvent);

	ESMResult jobResult = null;
	String jobResultMsg = null;
	String problemInfo = null;

	String sessionID = getSessionID();

	// backend data helper
	ArrayServiceDataHelper DataHelper = (ArrayServiceDataHelper) WizardHelper.get
	    (sessionID, "dataHelper");
	try {
	    // capacity volumeSize
	    String capacity = (String) WizardHelper.get
		(sessionID, "Capacity");
	    String units = (String) WizardHelper.get
		(sessionID, "CapacityUnits");
	    StorageCapacity storageCapacity = DataHelper.getStorageCapacity
		(capacity, units);
	    long volumeSize = storageCapacity.longByteSize();

	    String settingID = (String) WizardHelper.get
		(sessionID, "StorageSettingID");
	    StorageSetting storageSetting = DataHelper.getStorageSetting(settingID);

	    // Zone and fabric modes create one volume per selected array. Host mode uses only the
	    // first array and adds zoning and mapping options.
	    if (isFabricMode() || isZoneMode()) {
		String [] theIds =
		    (String []) WizardHelper.get (sessionID, "FinalCandidateArrays");
		Identity [] arrayIds = new Identity[theIds.length];

		for (int i = 0; i < theIds.length; i++) {
		    arrayIds[i] = LogicTierDataHelper.getIdentity(theIds[i]);
		}
		jobResult = DataHelper.createVolumes(arrayIds, volumeSize, storageSetting);
	    } else if (isHostMode()) {
		String [] theIds =
		    (String []) WizardHelper.get (sessionID, "FinalCandidateArrays");
		Identity arrayId =
		    LogicTierDataHelper.getIdentity (theIds[0]);	// only one array is selected

		// zoning stuff
		String assignmentType = (String) WizardHelper.get
		    (sessionID, "ZoneAssignmentType");
		// Any assignment type other than NoZoning turns zoning on. Only CreateNewZone selects a
		// new zone; every other zoning value reads ExistingZoneName.
		boolean doZoning = ! "NoZoning".equals(assignmentType);
		boolean createNewZone = false;
		String zoneName = null;
		if (doZoning) {
		    createNewZone = "CreateNewZone".equals(assignmentType);
		    if (createNewZone) {
			zoneName = (String) WizardHelper.get
			    (sessionID, "NewZoneName");
		    } else {
			zoneName = (String) WizardHelper.get
			    (sessionID, "ExistingZoneName");
		    }
		}

		// mapping stuff
		String targetWWN = (String) WizardHelper.get
		    (sessionID, "targetWWN");
		String lunId = null;
		StoragePermission perms = null;
		// Without mapping, an empty identity array and null LUN and permissions are passed on.
		Identity [] initiatorPortIds = new Identity [0];
		String mappingStatus = (String) WizardHelper.get
		    (sessionID, "IncludeMapping");
		boolean doMapping = "YesMapping".equals(mappingStatus);
		if (doMapping) {
		    String [] initiatorWWNs = null;
		    Object [] obj = (Object []) WizardHelper.get
			(sessionID, "InitiatorPorts");
		    if (obj.length > 1) {
			initiatorWWNs = (String []) obj;
		    } else {
			initiatorWWNs = new String [] {"" + obj [0]};
		    }
		    initiatorPortIds = new Identity [initiatorWWNs.length];
		    Map idMap = (Map) WizardHelper.get
			(sessionID, "initiatorIdMap");
		    for (int i = 0; i < initiatorWWNs.length; i++) {
			String wwn = initiatorWWNs [i];
			// Each WWN is looked up in the map built on the MapVolume page. A WWN missing from
			// that map gives a null identity.
			initiatorPortIds[i] = (Identity) idMap.get(wwn);
		    }
		    lunId = (String) WizardHelper.get (sessionID, "HostLun");
		    String permissions = (String) WizardHelper.get
			(sessionID, "HostPermissions");
		    // The stored permission string must match a StoragePermission constant name exactly,
		    // or valueOf throws and the problem ends up in problemInfo.
		    perms = StoragePermission.valueOf(permissions);
		}

		// ask for a new volume on the selected array with the remaining selections
		jobResult = DataHelper.createVolume
		    (arrayId, volumeSize, storageSetting, doZoning, createNewZone, zoneName, doMapping,
		     targetWWN, initiatorPortIds, lunId, perms);
	    } else {
		// assertion fail
		throw new ApplicationErrorException
		    ("Array Distribution method is not as expected, nor is the mode HOST as expected");
	    }
	} catch (ThreadDeath td) {
	    throw td;
	} catch (EsmUIException euie) {
	    problemInfo = euie.getDetailMessage();
	    euie.printStackTrace();
	} catch (Throwable t) {
	    problemInfo = t.getMessage();
	    t.printStackTrace();
	}

	// set up message
	String doneMessage = null;
	String jobDetailInfo =
	    LocalizeUtil.getLocalizedMessage
		("no.job.details.available", Locale);

	// procure job details link if possible
	if ((jobResult != null) && (jobResult instanceof ESMResultWithArgs)) {
	    try {
		String jobDetailsId         = (String) ((ESMResultWithArgs) jobResult).getArgs()[0];
		String jobDetailsTrinket    = "details.job";
		String jobDetailsLookup     = "useRuntime." + jobDetailsTrinket;
		// The details target must be present in the NavMap. A missing entry throws, and since that
		// exception is not the one caught below it leaves this method.
		String jobDetailsUrl        = NavMapper.getTarget(jobDetailsLookup);
		if (jobDetailsUrl == null) {
		    throw new ApplicationErrorException
			("Missing entry for '" + jobDetailsLookup + "' in NavMap");
		}
		String jobDetailsPhrase     = LocalizeUtil.getLocalizedMessage
		    ("job.details.phrase", Locale);
		// the nav target is a path within the web app, so the link puts the web app's path before it
		String jobDetailsHref       = "<a href=" + "\"" +
		    RequestManager.getRequest().getContextPath() + jobDetailsUrl + "?" +
		    "esm.action" + "=" +
		    jobDetailsTrinket + "." + UIContext.esmEncode(jobDetailsId) + "\">" +
		    jobDetailsPhrase +
		    "</a>";
		String areAvailablePhrase   = LocalizeUtil.getLocalizedMessage
		    ("are.available.phrase", Locale);
		jobDetailInfo               = jobDetailsHref + " " + areAvailablePhrase;
	    } catch (ArrayIndexOutOfBoundsException aioobe) {
		// never mind
	    }
	}

	// The job result only picks the success or failure wording. Which message template is used
	// depends on whether a problem was recorded.
	if (ESMResult.SUCCESS.equals(jobResult)) {
	    jobResultMsg = LocalizeUtil.getLocalizedMessage
		(JOB_SUCCESSFUL_TRINKET, Locale);
	    if (problemInfo != null) {
		doneMessage = LocalizeUtil.getLocalizedMessage
		    (VOLUME_JOB_SUCCESS_CREATION_PROBLEM_MSG,
		     new String[] {jobResultMsg, problemInfo, jobDetailInfo},
		     Locale);
	    }
	} else {
	    // unsuccessful job
	    jobResultMsg = LocalizeUtil.getLocalizedMessage
		(JOB_UNSUCCESSFUL_TRINKET, Locale);
	    if (problemInfo != null) {
		// job did not succeed because of a problem
		doneMessage = LocalizeUtil.getLocalizedMessage
		    (VOLUME_JOB_PROBLEM_CREATION_PROBLEM_MSG,
		     new String[] {jobResultMsg, problemInfo},
		     Locale);
	    }
	}

	// With no recorded problem, the creation message is always used, even when the job result is
	// not SUCCESS. In that case it carries the unsuccessful wording.
	if (problemInfo == null) {
	    // no problem occurred, report the job result
	    doneMessage = LocalizeUtil.getLocalizedMessage
		(VOLUME_CREATION_SUCCESS_MSG,
		 new String[] {jobResultMsg, jobDetailInfo},
		 Locale);
	}

	// set as 'done' message
	WizardHelper.setDoneMsg (sessionID, doneMessage);

        // the wizard always finishes
        return true;
    }
}
