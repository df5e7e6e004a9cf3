package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCRadioButton;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.table.CCActionTable;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 * Wizard page for selecting the storage pools of a mirrored volume
 * and its isolation setting.
 */
public class NewVolumeSelectPoolMirrorPageView extends RequestHandlingViewBase
    implements CCWizardPage  {

    /**
     * String defining the pagelet name used in the property file for
     * I18N support.
     */
    public static final String PAGE_NAME = "NewVolumeSelectPoolMirrorPageView";

    /**
     * String defining the pagelet children for various HTML elements
     */
    public static final String CHILD_LABEL = "Label";
    private static final String CHILD_CONTAINER_VIEW =
        "StoragePoolsSummaryView";
    private static final String CHILD_ACTION_TABLE =
        "StoragePoolsSummaryTable";
    public static final String CHILD_ISOLATION_RADIO = 
        "IsolationRadioButton";

    // Label injection variables
    private static final String POOL_CHECK_PROMPT =
        "PoolsCheckPrompt";
    private static final String COMPONENT_CHECK_PROMPT =
        "ComponentCheckPrompt";
    private static final String STRIPESIZE_CHECK_PROMPT =
        "StripeSizeCheckPrompt";
    private static final String NO_ISOLATION_SELECTED_PROMPT =
        "NoIsolationPrompt";
    private static final String CHILD_ISOLATION_INLINEHELP =
        "IsolationInlineHelp";

    /**
     * Option values of the isolation radio button:
     * 1 when isolation is required, 0 when it is optional
     */
    public static final String ISOLATION_REQUIRED =
        String.valueOf(1);
    public static final String ISOLATION_OPTIONAL =
        String.valueOf(0);

    private static OptionList radioButtonOptions = new OptionList(
        new String[] {"se6x20ui.wizards.volume.NewVolumeSelectPoolMirrorPage.Isolation.Required",
        "se6x20ui.wizards.volume.NewVolumeSelectPoolMirrorPage.Isolation.Optional" },
        new String[] {ISOLATION_REQUIRED, ISOLATION_OPTIONAL});


    /**
     * Construct a NewVolumeSelectPoolMirrorPageView pagelet
     *
     * @param parent Parent view
     * @param model Model associated with JSP Page
     */
    public NewVolumeSelectPoolMirrorPageView(View parent,Model model) {
        this(parent, model, PAGE_NAME);
    }

    /**
     * Construct a NewVolumeSelectPoolMirrorPageView pagelet
     *
     * @param parent Parent view
     * @param model Model associated with JSP Page
     * @param name local name of the view
     */
    public NewVolumeSelectPoolMirrorPageView(View parent,Model model,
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

        // Routine to register Storage Pools Summary table
        registerChild(CHILD_CONTAINER_VIEW, StoragePoolsSummaryView.class);
        registerChild(POOL_CHECK_PROMPT, CCHiddenField.class);
        registerChild(COMPONENT_CHECK_PROMPT, CCHiddenField.class);
        registerChild(STRIPESIZE_CHECK_PROMPT, CCHiddenField.class);

        registerChild(CHILD_ISOLATION_RADIO, CCRadioButton.class);
        registerChild(NO_ISOLATION_SELECTED_PROMPT, CCHiddenField.class);
        registerChild(CHILD_ISOLATION_INLINEHELP, CCStaticTextField.class);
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
        // Process Container View child
        if (name.equals(CHILD_CONTAINER_VIEW)) {
            String xmlFile =
                "/jsp/wizards/volume/StoragePoolsSummaryMirrorTable.xml";

            SEWizardModel wizardModel =
                (SEWizardModel)getDefaultModel();
            // The filter is read from the model under the same key the first page uses for its
            // menu child; a null value here keeps the default mirror table definition.
            String mirrorPoolsFilter = (String)wizardModel.getValue(
                "MirrorPoolsFilterMenu");

            // The stripe filter switches the pool table to its stripe layout; any other filter
            // value keeps the default mirror table definition.
            if (NewVolumeNameDescPageView.FILTER_STRIPE.equals(mirrorPoolsFilter)) {
                xmlFile =
                    "/jsp/wizards/volume/StoragePoolsSummaryMirrorStripeTable.xml";
            }

            StoragePoolsSummaryView child =
                new StoragePoolsSummaryView(this,
                                            name,
                                            CHILD_ACTION_TABLE,
                                            xmlFile);
            return child;
        } else  if (name.equals(CHILD_LABEL)) {
            CCLabel child = new CCLabel(this, name, null);
            return child;
        } else if (name.equals(POOL_CHECK_PROMPT)) {
            return new CCHiddenField(this, name,
                UIUtil.getBUIString("se6x20ui.wizards.volume.NewVolumeSelectPoolMirrorPage.PoolCheckPrompt"));
        } else if (name.equals(COMPONENT_CHECK_PROMPT)) {
            return new CCHiddenField(this, name,
                UIUtil.getBUIString("se6x20ui.wizards.volume.NewVolumeSelectPoolMirrorPage.ComponentCheckPrompt"));
        } else if (name.equals(STRIPESIZE_CHECK_PROMPT)) {
            return new CCHiddenField(this, name,
                UIUtil.getBUIString("se6x20ui.wizards.volume.NewVolumeSelectPoolMirrorPage.StripeSizeCheckPrompt"));
        } else if (name.equals(CHILD_ISOLATION_RADIO)) {
              CCRadioButton child = new CCRadioButton(this, name, null);
              child.setOptions(radioButtonOptions);
              return child;
        } else if (name.equals(NO_ISOLATION_SELECTED_PROMPT)) {
            // The prompt text comes from the MirrorSelectComponentsPage resource keys rather than
            // this page's own prefix.
            return new CCHiddenField(this, name,
                UIUtil.getBUIString("se6x20ui.wizards.volume.MirrorSelectComponentsPage.NoIsolationSelected"));
        } else if (name.equals(CHILD_ISOLATION_INLINEHELP)) {
            return new CCStaticTextField(this, name, null);
        }

        throw new IllegalArgumentException("NewVolumeSelectPoolMirrorPageView : Invalid child name [" + name + "]");
    }

    public String getPageletUrl() {
      return "/jsp/wizards/volume/NewVolumeSelectPoolMirrorPage.jsp";
    }


    // View level events processing //////////////////////////////////////////////

    /**
     * This method is called by the JATO Framework every time before
     * this view is displayed on a page.
     * We use this method to initialize UI elements in the view
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
      super.beginDisplay(event);

      // Routine to populate Storage Pool table
      SEWizardModel wizardModel =
            (SEWizardModel)getDefaultModel();

      String domainName = (String)wizardModel.getValue("StorageDomainField");
      String mirrorPoolsFilter = (String)wizardModel.getValue("MirrorPoolsFilterMenu");

      // Without a domain or filter the pool table cannot be filtered, so the method returns before
      // populating it or setting its title.
      if ( (domainName == null) || (mirrorPoolsFilter == null)) {
          Trace.error(this, "beginDisplay",
                      "DomainName or MirPools Filter is null");
          return;
      }

      // Build the filter for the pools of the selected domain
      ContextFilter filter = new ContextFilter(19);
      filter.addValue("DOMAIN_NAME", domainName);
      filter.addValue("PROFILE_VIRTUALIZATION", mirrorPoolsFilter);
      StoragePoolsSummaryView view =
          (StoragePoolsSummaryView)getChild(CHILD_CONTAINER_VIEW);
      if (view != null) {
          try {
              // Route call to set table data & filter to the view
              view.populateData(filter);
          } catch (ConfigMgmtException cex) {
              // Catch exception and write to system log
              Trace.error(this, "beginDisplay",
                          cex);
          } catch (ItemNotFoundException iex) {
              // Catch exception and write to system log
              Trace.error(this, "beginDisplay",
                          iex);
          }
      } else {
          // Only a verbose trace is written here, and execution falls through to the table lookup
          // below, which dereferences the view.
          Trace.verbose(this, "beginDisplay",
                    "View is null");
      }

      // The table title is set on the model after the view has been constructed
      CCActionTable table =
          (CCActionTable)view.getChild(CHILD_ACTION_TABLE);
      CCActionTableModel model = (CCActionTableModel)table.getModel();

      // Substitute the Virtualization Strategy into the title
      String virtStrategyString = UIUtil.getBUIString(
          "se6920.profile.virtstrategy." + mirrorPoolsFilter);
      model.setTitle(
          UIUtil.getBUIString1Subst(
                 "se6x20ui.wizards.volume.NewVolumeSelectPoolMirrorPage.MirrorStoragePoolsTableTitle",
                 virtStrategyString));

    }


}
