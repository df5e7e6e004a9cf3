package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.SVSDSummaryData;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.html.CCRadioButton;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

import java.util.Iterator;
import java.util.List;

/**
 * Wizard page for entering the name, description, storage domain
 * and type of a new volume.
 */
public class NewVolumeNameDescPageView extends RequestHandlingViewBase
    implements CCWizardPage  {

    /**
     * String defining the pagelet name used in the property file for
     * I18N support.
     */
    public static final String PAGE_NAME = "NewVolumeNameDescPageView";

    /**
     * String defining the pagelet children for various HTML elements
     */
    public static final String CHILD_LABEL = "Label";
    public static final String CHILD_NAME_FIELD =
        "VolNameField";
    public static final String CHILD_DESC_FIELD = "VolDescField";

    // Label injection variables
    public static final String NO_NAME_CHECK_PROMPT =
        "NoNamePrompt";
    public static final String NAME_CHECK_PROMPT =
        "NameCheckPrompt";
    public static final String DESCRIPTION_CHECK_PROMPT =
        "DescCheckPrompt";
    public static final String NAME_VALIDATION =
        "NameValidation";
    public static final String DESCRIPTION_VALIDATION =
        "DescriptionValidation";

    public static final String CHILD_DOMAIN_MENU = "DomainMenu";
    public static final String CHILD_VOLTYPE_RADIO =
        "VolumeTypeRadioButton";
    public static final String CHILD_MIRRORPOOLS_MENU =
        "MirrorPoolsFilterMenu";
    public static final String CHILD_MIRRORPOOLS_INLINEHELP =
        "MirrorPoolsFilterInlineHelp";

    public static final String VOL_TYPE_SINGLE = "S";
    public static final String VOL_TYPE_MIRROR = "M";

    /**
     * Labels are resource keys; the submitted values are "S" or "M".
     */
    private static OptionList volTypeOptions = new OptionList(
        new String[] {"se6x20ui.wizards.volume.NewVolumeNameDescPage.VolumeType.single",
         "se6x20ui.wizards.volume.NewVolumeNameDescPage.VolumeType.mirror" },
        new String[] {VOL_TYPE_SINGLE, VOL_TYPE_MIRROR });

    /**
     * The filter values double as suffixes of the "se6920.profile.virtstrategy." resource keys, so
     * "0" maps to the concatenation label and "1" to the stripe label.
     */
    public static final String FILTER_CONCAT = String.valueOf(0);
    public static final String FILTER_STRIPE = String.valueOf(1);

    private static OptionList mirrorPoolsFilterOptions =
        new OptionList(new String[] {"se6920.profile.virtstrategy." + FILTER_CONCAT,
               "se6920.profile.virtstrategy." + FILTER_STRIPE },
                       new String[] {FILTER_CONCAT, FILTER_STRIPE });


    /**
     * Construct a NewVolumeNameDescPageView pagelet
     *
     * @param parent Parent view
     * @param model Model associated with JSP Page
     */
    public NewVolumeNameDescPageView(View parent,Model model) {
        this(parent, model, PAGE_NAME);
    }

    /**
     * Construct a NewVolumeNameDescPageView pagelet
     *
     * @param parent Parent view
     * @param model Model associated with JSP Page
     * @param name local name of the view
     */
    public NewVolumeNameDescPageView(View parent,Model model,
                               String name) {
        super(parent, name);
        setDefaultModel(model);
        registerChildren();
    }

  // Model manager for this View ///////////////////////////////////////////////

    /**
     * The method registers the children of this view. <br>
     * JATO uses this to verify if a request targeted to a child view
     * is registered or not.
     */
    protected void registerChildren() {
        registerChild(CHILD_LABEL, CCLabel.class);

        // Volume Creation page controls
        registerChild(CHILD_NAME_FIELD, CCTextField.class);
        registerChild(CHILD_DESC_FIELD, CCTextField.class);

        // Label substitution variables
        registerChild(NO_NAME_CHECK_PROMPT, CCHiddenField.class);
        registerChild(NAME_CHECK_PROMPT, CCHiddenField.class);
        registerChild(DESCRIPTION_CHECK_PROMPT, CCHiddenField.class);
        registerChild(NAME_VALIDATION, CCHiddenField.class);
        registerChild(DESCRIPTION_VALIDATION, CCHiddenField.class);

        registerChild(CHILD_DOMAIN_MENU, CCDropDownMenu.class);

        registerChild(CHILD_MIRRORPOOLS_MENU, CCDropDownMenu.class);
        registerChild(CHILD_MIRRORPOOLS_INLINEHELP, CCStaticTextField.class);

        registerChild(CHILD_VOLTYPE_RADIO, CCRadioButton.class);
  }

  /**
   * called by JATO when framework is requesting an instance of
   * child view. Usually, the child views are constructed upon
   * the first call to getChild(,) method and then cached.
   *
   * @param name name of the child to create usually one of the
   *             definitions in this class
   * @return View instance associated with the name
   * @throws IllegalArgumentException if the specified child is not registered
   */
    protected View createChild(String name) {
      boolean reDisplay = false;
      Model model = getDefaultModel();

      // The redisplay check assumes the wizard model always holds a string under this key; a
      // missing value makes the cast result null and the call throws. Any other value than "true",
      // ignoring case, means a first display.
      if ( ((String)model.getValue(
          "ProcessedNameDescPage")).
          equalsIgnoreCase(Boolean.TRUE.toString())) {
          reDisplay = true;
      }
      if (name.equals(CHILD_LABEL)) {
        CCLabel child = new CCLabel(this, name, null);

        return child;
      } else if (name.equals(CHILD_NAME_FIELD)) {
        CCTextField child = new CCTextField(this, name, null);
        // The name is limited to 16 characters in the browser; the hidden pattern in
        // NAME_VALIDATION restricts which characters are allowed.
        child.setMaxLength(16);
        child.setSize(30);

        return child;
      } else if (name.equals(CHILD_DESC_FIELD)) {
        CCTextField child = new CCTextField(this, name, null);
        // The description may hold up to 80 characters shown in a 64 column box.
        child.setMaxLength(80);
        child.setSize(64);

        return child;
      } else if (name.equals(NO_NAME_CHECK_PROMPT) ||
                 name.equals(DESCRIPTION_CHECK_PROMPT) ||
                 name.equals(NAME_CHECK_PROMPT)) {
          // These three prompts share one branch because each resource key is the page prefix plus
          // the child name, e.g. "se6x20ui.wizards.volume.NewVolumeNameDescPage.NameCheckPrompt".
          return new CCHiddenField(this, name,
              UIUtil.getBUIString(
                  "se6x20ui.wizards.volume.NewVolumeNameDescPage." + name));
      } else if (name.equals(NAME_VALIDATION)) {
          // Pattern for the page script: one or more letters, digits, underscores or hyphens, so
          // an empty name does not match.
          return new CCHiddenField(this, name,
              "[A-Za-z0-9\\_\\-]+");
      } else if (name.equals(DESCRIPTION_VALIDATION)) {
          // Unlike the name pattern this one ends in "*", so an empty description matches; spaces
          // and the listed punctuation are also allowed.
          return new CCHiddenField(this, name,
              "[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*");
      } else if (name.equals(CHILD_DOMAIN_MENU)) {
          CCDropDownMenu child = new CCDropDownMenu(this, name, null);
          child.setOptions(getDomainOptionList());
          return child;
      } else if (name.equals(CHILD_MIRRORPOOLS_MENU)) {
          CCDropDownMenu child = new CCDropDownMenu(this, name, null);
          child.setOptions(mirrorPoolsFilterOptions);
          if (reDisplay) {
              // On redisplay the previously chosen filter is restored from the model; on first
              // display the concatenation filter is preselected.
              child.setValue((String)model.getValue(CHILD_MIRRORPOOLS_MENU));
          } else {
              child.setValue(FILTER_CONCAT);
          }
          return child;
      } else if (name.equals(CHILD_MIRRORPOOLS_INLINEHELP)) {
          CCStaticTextField child = new CCStaticTextField(this, name, null);
          return child;
      } else if (name.equals(CHILD_VOLTYPE_RADIO)) {
          CCRadioButton child = new CCRadioButton(this, name, null);
          child.setOptions(volTypeOptions);
          if (reDisplay) {
              // On redisplay the stored volume type is compared against the summary page's mirror
              // label key, not against VOL_TYPE_MIRROR; any other value, including an unset one,
              // selects single.
              if ("se6x20ui.wizards.volume.NewVolumeSummaryPage.VolumeType.mirror".equals(
                  model.getValue("VolumeTypeField"))) {
                  child.setValue(VOL_TYPE_MIRROR);
              } else {
                  child.setValue(VOL_TYPE_SINGLE);
              }
          } else {
              child.setValue(VOL_TYPE_SINGLE);
          }
          return child;
      }

      // Reached for any name not handled above, which keeps createChild in step with
      // registerChildren.
      throw new IllegalArgumentException("NewVolumeNameDescPageView : Invalid child name [" + name + "]");
    }

    /**
     * Returns the main JSP url of this pagelet.
     *
     * @return main JSP url
     */
    public String getPageletUrl() {
      return "/jsp/wizards/volume/NewVolumeNameDescPage.jsp";
    }


    // View level events processing //////////////////////////////////////////////

    /**
     * This method is called by the JATO Framework every time before
     * this view is displayed on a page.
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
      super.beginDisplay(event);
    }


    // Builds the drop-down options from the names of the storage domains
    private OptionList getDomainOptionList() {

        OptionList optionList = new OptionList();

        // A failure fetching the domains is only logged, so the menu is built empty rather than
        // failing the page.
        SVSDSummaryData tableData = new SVSDSummaryData();
        List svsdList = null;
        try {

          svsdList = tableData.getData();
        } catch (ConfigMgmtException cex) {
          // Catch exception and write to system log
          Trace.error(this, "getDomainOptionList",
              "ConfigMgmtException: Error getting list of storage domains.");
        }
        if ((svsdList != null) && (svsdList.size() > 0)) {
          Iterator i = svsdList.iterator();
          while (i.hasNext()) {
            StorageDomainInterface svsd = (StorageDomainInterface) i.next();

            String name = svsd.getName();
            // Each domain name is used both as the visible label and as the submitted value.
            CCOption option = new CCOption(name, name);
            optionList.add(option);
          }

        }

        return optionList;

     }



}
