package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.html.CCRadioButton;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 * This class implements Page 4 of Create Volume Wizard
 *
 */
public class CreateVolumePage4View extends RequestHandlingViewBase
    implements CCWizardPage {

  public static final String PAGE_NAME = "CreateVolumePage4View";

  public static final String CHILD_LABEL = "Label";
  public static final String CHILD_MAXCAPACITY_TEXT = "MaxCapacityText";
  public static final String CHILD_CAPACITY_FIELD = "CapacityField";
  public static final String CHILD_CAPACITY_MENU = "CapacityMenu";
  public static final String CHILD_CAPACITY_RADIO = "CapacityRadioButton";
  /**
   * Hidden field carrying the localized capacity confirmation prompt into the page, so the pagelet
   * can read it without another server round trip.
   */
  private static final String CHILD_CAPACITYCHECKPROMPT =
    "CapacityCheckPrompt";
  /**
   * Each option pairs a resource key (display label) with the value the menu submits; the default
   * "GB" set in createChild must match one of these values exactly.
   */
  private CCOption[] capacityOptions = {
    new CCOption("se6x20ui.sizesuffix.Blocks", "Blocks"),
    new CCOption("se6x20ui.sizesuffix.KB", "KB"),
    new CCOption("se6x20ui.sizesuffix.MB", "MB"),
    new CCOption("se6x20ui.sizesuffix.GB", "GB"),
    new CCOption("se6x20ui.sizesuffix.TB", "TB")
  };

  /**
   * Two radio choices with empty labels and values "0" and "1"; the labels are left empty so the
   * page can place its own text beside each button. The list is static and shared by every
   * instance of this view.
   */
  private static OptionList radioButtonOptions =
    new OptionList(new String[]{"", ""}, new String[]{"0", "1"});

  /**
   * Constructs a CreateVolumePage4View object,
   * associated with a given parent view.
   *
   * @param parent - the parent view of this JATO view
   * @param model - Model associated with the view.
   */
  public CreateVolumePage4View(View parent, Model model) {
    this(parent, model, PAGE_NAME);
  }


  /**
   * Constructs a CreateVolumePage4View object,
   * associated with a given parent view,
   * with a given name to disambiguate it from other views of same type.
   *
   * @param parent - the parent view of this JATO view
   * @param model - Model associated with the view.
   * @param name - Name of the view.
   */
  public CreateVolumePage4View(View parent, Model model, String name) {
    super(parent, name);
    setDefaultModel(model);
    registerChildren();
  }


  /**
   * Registers the Children of this view.
   */
  protected void registerChildren() {
		// Each child class is loaded once and cached in a static field; a later registration
		// reuses the cached Class. The unsynchronized check can load a class twice under
		// concurrent first use, which only repeats the same lookup.
		registerChild(CHILD_LABEL, (labelClass == null) ?
			labelClass = loadClass("com.sun.web.ui.view.html.CCLabel") :
			labelClass);
		registerChild(CHILD_MAXCAPACITY_TEXT, (staticTextFieldClass == null) ?
			staticTextFieldClass = loadClass(
				"com.sun.web.ui.view.html.CCStaticTextField") :
			staticTextFieldClass);
		registerChild(CHILD_CAPACITY_FIELD, (textFieldClass == null) ?
			textFieldClass = loadClass("com.sun.web.ui.view.html.CCTextField") :
			textFieldClass);
		registerChild(CHILD_CAPACITY_MENU, (dropDownMenuClass == null) ?
			dropDownMenuClass = loadClass(
				"com.sun.web.ui.view.html.CCDropDownMenu") :
			dropDownMenuClass);
		registerChild(CHILD_CAPACITY_RADIO, (radioButtonClass == null) ?
			radioButtonClass = loadClass(
				"com.sun.web.ui.view.html.CCRadioButton") :
			radioButtonClass);
		registerChild(CHILD_CAPACITYCHECKPROMPT, (hiddenFieldClass == null) ?
			hiddenFieldClass = loadClass(
				"com.sun.web.ui.view.html.CCHiddenField") :
			hiddenFieldClass);
  }


  /**
   * Creates the children view components.
   * @param name - Name of the component.
   * @return View - The view component.
   */
  protected View createChild(String name) {

    // Names here must match those registered in registerChildren; any other name falls through to
    // the IllegalArgumentException below.
    if (name.equals(CHILD_LABEL)) {
      CCLabel child = new CCLabel(this, name, null);

      return child;
    } else if (name.equals(CHILD_MAXCAPACITY_TEXT)) {
      CCStaticTextField child = new CCStaticTextField(this, name, null);

      return child;
    } else if (name.equals(CHILD_CAPACITY_FIELD)) {
      CCTextField child = new CCTextField(this, name, null);

      // At most 20 characters may be typed, in a box 30 columns wide.
      child.setMaxLength(20);
      child.setSize(30);
      return child;
    } else if (name.equals(CHILD_CAPACITY_RADIO)) {
      CCRadioButton child = new CCRadioButton(this, name, null);
      child.setOptions(radioButtonOptions);
      // The first radio option ("0") is selected until the user picks another.
      child.setValue("0");
      return child;
    } else if (name.equals(CHILD_CAPACITY_MENU)) {
      CCDropDownMenu child = new CCDropDownMenu(this, name, null);
      child.setOptions(createCapacityOptionList());
      // Gigabytes is the preselected unit; this must be a value present in capacityOptions.
      child.setValue("GB");
      return child;
    } else if (name.equals(CHILD_CAPACITYCHECKPROMPT)) {
      return new CCHiddenField(this, name,
        UIUtil.getBUIString(
          "se6x20ui.wizards.volume.CreateVolumePage4.CapacityCheckPrompt"));
    }

    // The message names WizardPage1View even though this is page 4.
    throw new IllegalArgumentException("WizardPage1View : Invalid child "
        + "name" + " [" + name + "]");
  }


  /**
   * Returns the PageletUrl associated with the view.
   */
  public String getPageletUrl() {
    return ("/jsp/wizards/volume/CreateVolumePage4.jsp");
  }


  public void beginDisplay(DisplayEvent event)
    throws ModelControlException {
    super.beginDisplay(event);
  }


  /**
   * Helper function to create a static option list for the drop down,
   * for Capacity.
   */
  private OptionList createCapacityOptionList() {
    OptionList optionList;

    // A fresh OptionList is built on each call from the shared per-instance option array.
    optionList = new OptionList(capacityOptions);
    return optionList;
  }


	/**
	 *	Child view classes, loaded on first registration.
	 */
	static Class labelClass;
	static Class staticTextFieldClass;
	static Class textFieldClass;
	static Class dropDownMenuClass;
	static Class radioButtonClass;
	static Class hiddenFieldClass;

	/**
	 * Turns a missing class into an Error rather than a checked exception, so registration can run
	 * inside expressions and constructors without a throws clause.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
