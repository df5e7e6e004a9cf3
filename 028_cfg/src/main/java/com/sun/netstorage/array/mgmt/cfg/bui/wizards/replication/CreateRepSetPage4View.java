/*
 * Builds the fourth page of the create-replication-set wizard, where the user sets the
 * asynchronous queue: blocks pending, writes waiting, the queue-full action, and the queue size
 * with its unit. On the first createChild call, defaults are computed from the replication set,
 * group or volume held in the wizard context. Each editable child then takes a value already
 * stored in the wizard model over those defaults. Hidden fields give the page localized prompts,
 * validation patterns and the minimum and maximum queue sizes, and the page is rendered from the
 * JSP named by getPageletUrl.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.replication;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.Size;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationGroupEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationParametersEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationSetEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

import java.math.BigDecimal;
import java.math.BigInteger;

public class CreateRepSetPage4View
	extends RequestHandlingViewBase
	implements CCWizardPage {
	public static final String PAGE_NAME = "CreateRepSetPage4View";

	/**
 	* Corresponds to "se6x20ui.replication.QueueFullAction.Block" in the
 	* message bundle.
 	*/
	public static final String QUEUE_FULL_BLOCK = String.valueOf(1);

	/**
 	* Corresponds to "se6x20ui.replication.QueueFullAction.Scoreboard" in the
 	* message bundle.
 	*/
	public static final String QUEUE_FULL_SCORE = String.valueOf(2);

	/**
	 * Each child name is registered in registerChildren and needs a branch in createChild; a name
	 * without one makes createChild throw IllegalArgumentException.
	 */
	public static final String CHILD_QP_INST		= "queuePropsInst";
	public static final String CHILD_BP_PRE			= "BlocksPendingPreInst";
	public static final String CHILD_BP_FIELD		= "BlocksPendingField";
	public static final String CHILD_BP_POST		= "BlocksPendingPostInst";
    public static final String CHILD_QF_SEP			= "QueueFullCriteriaSeparator";
	public static final String CHILD_WW_PRE			= "WritesWaitingPreInst";
	public static final String CHILD_WW_FIELD		= "WritesWaitingField";
	public static final String CHILD_WW_POST		= "WritesWaitingPostInst";
    public static final String CHILD_QF_PRE			= "QueueFullPreInst";
	public static final String CHILD_QF_FIELD		= "QueueFullValue";
	public static final String CHILD_QF_POST		= "QueueFullPostInst";
	public static final String CHILD_QSIZE_LABEL	= "AsyncQSizeLabel";
	public static final String CHILD_QSIZE_EDIT		= "AsyncQSizeField";
	public static final String CHILD_QSIZE_MENU		= "AsyncQSizeMenu";
    private static final String CHILD_QUEUECHECKPROMPT = "QueueCheckPrompt";
    private static final String CHILD_INVALIDQSIZEPROMPT = "InvalidQSizePrompt";
	private static final String CHILD_INVALIDBLOCKPENDINGPROMPT =
		"InvalidBlockPendingPrompt";
	private static final String CHILD_INVALIDSECONDSPROMPT =
		"InvalidSecondsPrompt";
    private static final String CHILD_VALIDDECIMALREGEXP= "ValidDecimalRegex";
    private static final String CHILD_VALIDINTEGERREGEXP= "ValidIntegerRegex";
    private static final String CHILD_MINASYNCQSIZE = "MinAsyncQSize";
    private static final String CHILD_MAXASYNCQSIZE = "MaxAsyncQSize";

	// Dropdown queue full options
	private CCOption[] QFullActionsOptions =
	{
	    new CCOption("se6x20ui.replication.QueueFullAction.Block",
			QUEUE_FULL_BLOCK),
		new CCOption("se6x20ui.replication.QueueFullAction.Scoreboard",
			QUEUE_FULL_SCORE)
	};

	// Dropdown size value options
	private CCOption[] SizeSuffixOptions =
	{
		new CCOption("se6x20ui.sizesuffix.Bytes",
			Constants.StorageSize.ONE_BYTE.toString()),
		new CCOption("se6x20ui.sizesuffix.Blocks",
			Constants.StorageSize.ONE_BLOCK.toString()),
		new CCOption("se6x20ui.sizesuffix.KB",
			Constants.StorageSize.ONE_KB.toString()),
		new CCOption("se6x20ui.sizesuffix.MB",
			Constants.StorageSize.ONE_MB.toString()),
		new CCOption("se6x20ui.sizesuffix.GB",
			Constants.StorageSize.ONE_GB.toString()),
		new CCOption("se6x20ui.sizesuffix.TB",
			Constants.StorageSize.ONE_TB.toString())
	};

	/**
	 * Guards the one-time default computation in createChild, which runs for whichever child is
	 * created first; the def* fields must be filled before any editable child reads them.
	 */
	private boolean bFirstChild = true;

	/**
	 * Fallback values for children whose wizard-model entry is null; the first createChild call
	 * may overwrite them from existing parameters or the computed queue size.
	 */
	private String defQBlockCount = "0";
	private String defQTimeCount = "0";
	private String defQSizeValue = "2";
	private String defQSizeUnitMx = Constants.StorageSize.ONE_MB.toString();
	private String defQAction = QUEUE_FULL_BLOCK;


	public CreateRepSetPage4View(View parent, Model model) {
		// Uses PAGE_NAME as the view name.
		this(parent, model, PAGE_NAME);
	}


	public CreateRepSetPage4View (View parent, Model model, String name) {
		super(parent, name);
		// The model must be an SEWizardModel, since createChild casts it to that type.
		setDefaultModel(model);
		registerChildren();
	}


	/**
 	 * register children modeling components
 	 */
	protected void registerChildren()
	{
		registerChild(CHILD_QP_INST, CCStaticTextField.class);
		registerChild(CHILD_BP_PRE, CCStaticTextField.class);
		registerChild(CHILD_BP_POST, CCStaticTextField.class);
		registerChild(CHILD_QF_SEP, CCStaticTextField.class);
		registerChild(CHILD_WW_PRE, CCStaticTextField.class);
		registerChild(CHILD_WW_POST, CCStaticTextField.class);
		registerChild(CHILD_QF_PRE, CCStaticTextField.class);
		registerChild(CHILD_QF_POST, CCStaticTextField.class);
		registerChild(CHILD_QSIZE_LABEL, CCStaticTextField.class);
		registerChild(CHILD_BP_FIELD, CCTextField.class);
		registerChild(CHILD_WW_FIELD, CCTextField.class);
		registerChild(CHILD_QSIZE_EDIT, CCTextField.class);
		registerChild(CHILD_QF_FIELD, CCDropDownMenu.class);
		registerChild(CHILD_QSIZE_MENU, CCDropDownMenu.class);
		registerChild(CHILD_QUEUECHECKPROMPT, CCHiddenField.class);
		registerChild(CHILD_INVALIDQSIZEPROMPT, CCHiddenField.class);
		registerChild(CHILD_INVALIDBLOCKPENDINGPROMPT, CCHiddenField.class);
		registerChild(CHILD_INVALIDSECONDSPROMPT, CCHiddenField.class);
        registerChild(CHILD_VALIDDECIMALREGEXP, CCHiddenField.class);
        registerChild(CHILD_VALIDINTEGERREGEXP, CCHiddenField.class);
        registerChild(CHILD_MINASYNCQSIZE, CCHiddenField.class);
        registerChild(CHILD_MAXASYNCQSIZE, CCHiddenField.class);
	}


    /**
     * Examines the type of field that <code>name</code> represents and
     * instantiates the object of the proper type.
     * @param name Name of view child.
     * @return View object.
     */
	protected View createChild(String name)
	{
		// Fails with ClassCastException if the default model is not an SEWizardModel.
		SEWizardModel wizardModel = (SEWizardModel)getDefaultModel();

        ReplicationSetEnt1Interface  repSet;
        ReplicationGroupEnt1Interface  repGrp;


		/*
		 * Initialize child-specific properties on first call.
		 */

		if (bFirstChild) {
			// Cleared before any work, so the defaults are computed at most once per view
			// instance, even if a lookup below throws.
			bFirstChild = false;

			// These context handles decide the source of the defaults; when both are null, the
			// wizard is working from a volume alone.
			repSet = (ReplicationSetEnt1Interface)
				wizardModel.getDefaultContextValue("WIZARD_REPSET_HANDLE");
			repGrp = (ReplicationGroupEnt1Interface)
				wizardModel.getDefaultContextValue("WIZARD_REPGRP_HANDLE");

			ReplicationParametersEnt1Interface params = null;
			BigInteger biDefQSize = null;
			BigInteger volSize = null;


			// We need to come up with our defaults,
			// which are the volume size divided by ten
			// as well as the existing replication parameters.
			if (repSet == null && repGrp == null) {
				// No set or group yet; take the size from the
				// volume in the wizard context

                StorageVolumeInterface volume =
						(StorageVolumeInterface)wizardModel.getDefaultContextValue(
							"WIZARD_VOLUME_HANDLE");

                // The volume handle is dereferenced without a check, so it must be in the context
                // when neither a set nor a group is.
                volSize = volume.getSize();
			} else {
					// When both a set and a group are present, the set is used.
					if (repSet != null) {
						try {
							// If the lookup fails, params stays null and the block, time and
							// action defaults keep their initial values, but the queue size and
							// capacity are still read below.
							params = repSet.getReplicationParameters();
						} catch (ConfigMgmtException cme) {
							// Call failed; fall through
							Trace.error(this, "createChild",
								"Unable to get replication set parameters");

						}

						// extract out the replication queue create parameters
						biDefQSize = repSet.getAsyncQueueSize();
						// A set supplies its volume capacity, while a group supplies its total
						// capacity; either feeds the volume-size/10 fallback.
						volSize = repSet.getVolumeCapacity();
					} else {
						try {
							params = repGrp.getReplicationParameters();
						} catch (ConfigMgmtException cme) {
							// Call failed; fall through
							Trace.error(this, "createChild",
								"Unable to get replication group parameters");
						}
						biDefQSize = repGrp.getAsyncQueueSize();
						volSize = repGrp.getTotalVolumeCapacity();
					}

						// A zero queue size is treated as no size set
						if (biDefQSize.equals(BigInteger.ZERO))
							biDefQSize = null;

						// Take the defaults from the existing parameters
						if (params != null) {
							// The three parameter values are turned into strings because the text
							// fields and menu hold string values.
							defQBlockCount =
								String.valueOf(params.getAsyncQBlockCount());
							defQTimeCount =
								String.valueOf(params.getAsyncQTimeCount());
							defQAction =
								String.valueOf(params.getAsyncQAction());
						}
					}

			// No specified default queue size for
			// this volume, make one up
			if (biDefQSize == null)
				biDefQSize = volSize.divide(new BigInteger("10"));


				// Unless an exception was thrown, biDefQSize is non-null here: either the stored
				// queue size or the capacity divided by ten. For example, a capacity of 1000000000
				// bytes gives 100000000.
				BigDecimal num;
				Size defQSize = null;

				// The byte count is first clamped up to MIN_ASYNCQ_SIZE, then split by SizeConvert
				// into a display value and a unit multiplier. There is no clamp against
				// MAX_ASYNCQ_SIZE here.
				if (biDefQSize != null) {
					// Raise any value below the minimum queue size
					// to that minimum.
					if (biDefQSize.compareTo(
						ConstantsEnt.StorageVolumeProperties.MIN_ASYNCQ_SIZE) < 0)
							biDefQSize =
					    		ConstantsEnt.StorageVolumeProperties.MIN_ASYNCQ_SIZE;

					// Rounding half-up to scale 0 drops the fraction, so 2.5 becomes 3 and 2.4
					// becomes 2; the unit is kept from the conversion.
					defQSize = SizeConvert.bytesStringToDisplayValue(
						biDefQSize.toString());
					// Round the displayed value to a whole number
					num = defQSize.getValue().setScale(0,
						BigDecimal.ROUND_HALF_UP);
					// These replace the initial 2 and ONE_MB defaults for the size field and the
					// unit menu.
					defQSizeValue = num.toString();
					defQSizeUnitMx = defQSize.getUnitMultiplier().toString();
				}

			}

		// Create right kind of child
		if (name.equals(CHILD_QP_INST) ||
			name.equals(CHILD_BP_PRE) ||
			name.equals(CHILD_BP_POST) ||
			name.equals(CHILD_QF_SEP) ||
			name.equals(CHILD_WW_PRE) ||
			name.equals(CHILD_WW_POST) ||
			name.equals(CHILD_QF_PRE) ||
			name.equals(CHILD_QF_POST) ||
			name.equals(CHILD_QSIZE_LABEL)) {

			// Label children are created with no value of their own.
			CCStaticTextField child = new CCStaticTextField(this, name, null);
			return child;

		} else if (name.equals(CHILD_BP_FIELD)) {

			CCTextField child = new CCTextField(this, name, null);
			// Limits entry to four characters, so the largest whole number that fits is 9999.
			child.setMaxLength(4);
			child.setSize(4);

			// get the blocks pending value from the wizard model, if present
			String qBlockCount = (String)wizardModel.getValue("QBlocksPending");
			if (qBlockCount != null) {
				child.setValue(qBlockCount);
			} else {
				child.setValue(defQBlockCount);
			}

			return child;

		} else if (name.equals(CHILD_WW_FIELD)) {

			CCTextField child = new CCTextField(this, name, null);
			child.setMaxLength(4);
			child.setSize(4);

			// The wizard-model key QWritesWaiting feeds the field named WritesWaitingField, and
			// its default comes from defQTimeCount.
			String qTimeCount = (String)wizardModel.getValue("QWritesWaiting");
			if (qTimeCount != null) {
				child.setValue(qTimeCount);
			} else {
				child.setValue(defQTimeCount);
			}

			return child;

		} else if (name.equals(CHILD_QSIZE_EDIT)) {

			CCTextField child = new CCTextField(this, name, null);
			// Nine characters allow queue-size values of up to 999999999 in the chosen unit.
			child.setMaxLength(9);
			child.setSize(9);

			// The stored QSizeNum holds only the number, while the unit is kept separately under
			// QSizeUnitMx.
			String qSizeNum = (String)wizardModel.getValue("QSizeNum");
			if (qSizeNum != null) {
				child.setValue(qSizeNum);
			} else {
				child.setValue(defQSizeValue);
			}

			return child;

		} else if (name.equals(CHILD_QSIZE_MENU)) {
			CCDropDownMenu child = new CCDropDownMenu(this,name,null);
			child.setOptions(new OptionList(SizeSuffixOptions));

			// The selected value must equal one of the SizeSuffixOptions values to show a matching
			// unit.
			String qSizeUnitMx = (String)wizardModel.getValue("QSizeUnitMx");
			if (qSizeUnitMx != null) {
				child.setValue(qSizeUnitMx);
			} else {
				child.setValue(defQSizeUnitMx);
			}

			return child;

		} else if (name.equals(CHILD_QF_FIELD)) {

			CCDropDownMenu child = new CCDropDownMenu(this, name, null);
			child.setOptions(new OptionList(QFullActionsOptions));

			// The stored action is expected to be one of the option values 1 or 2.
			String QFullAction = (String)wizardModel.getValue("QFullAction");
			if (QFullAction != null) {
				child.setValue(QFullAction);
			} else {
				child.setValue(defQAction);
			}

			return child;

        } else if (name.equals(CHILD_QUEUECHECKPROMPT)) {

            // Hidden fields carry localized text looked up by bundle key through
            // UIUtil.getBUIString.
            CCHiddenField child = new CCHiddenField(this, name,
                UIUtil.getBUIString(
                	"se6x20ui.wizards.replication.CreateRepSetPage4.QueueCheckPrompt"));

            return child;

		} else if (name.equals(CHILD_VALIDDECIMALREGEXP)) {
			// The page receives the decimal and integer patterns as strings from the message
			// bundle.
			return new CCHiddenField(this, name,
				UIUtil.getBUIString("se6920ui.regexp.validdecimal"));

		} else if (name.equals(CHILD_VALIDINTEGERREGEXP)) {
			return new CCHiddenField(this, name,
				UIUtil.getBUIString("se6920ui.regexp.validinteger"));

		} else if (name.equals(CHILD_INVALIDQSIZEPROMPT)) {
			return new CCHiddenField(this, name,
				UIUtil.getBUIString("se6920ui.bui.repObj.prompt.QSizeCheckPrompt"));

		} else if (name.equals(CHILD_INVALIDBLOCKPENDINGPROMPT)) {
			return new CCHiddenField(this, name,
				UIUtil.getBUIString(
					"se6920ui.bui.repObj.prompt.BlocksPendingSizeCheckPrompt"));

		} else if (name.equals(CHILD_INVALIDSECONDSPROMPT)) {
			return new CCHiddenField(this, name,
				UIUtil.getBUIString(
					"se6920ui.bui.repObj.prompt.QueueSecondsCheckPrompt"));

		} else if (name.equals(CHILD_MINASYNCQSIZE)) {
			// Gives the page the same minimum used to clamp the default above, together with the
			// maximum, as strings.
			return new CCHiddenField(this, name,
				ConstantsEnt.StorageVolumeProperties.MIN_ASYNCQ_SIZE.toString());

		} else if (name.equals(CHILD_MAXASYNCQSIZE)) {
			return new CCHiddenField(this, name,
				ConstantsEnt.StorageVolumeProperties.MAX_ASYNCQ_SIZE.toString());

		} else {

            // Reached by any name without a branch above, for example a name that was never
            // registered.
            throw new IllegalArgumentException(
            	"CreateRepSetPage4View : Invalid child name [" + name +"]");

		}
	}

	/**
	 * Path of the JSP that lays out this page's children.
	 */
	public String getPageletUrl() {
	    return "/jsp/wizards/replication/CreateRepSetPage4.jsp";
	}

	/**
	 * Delegates all display setup to the superclass.
	 */
	public void beginDisplay(DisplayEvent event) throws ModelControlException {
        super.beginDisplay(event);
	}
}
