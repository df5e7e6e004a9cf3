/*
 * Builds the add storage page of the Create Pool wizard: a Yes/No radio button and a static text
 * field. The constructor builds the radio options once per view instance, before setting the model
 * and declaring the children. createChild attaches those options to the radio button and
 * preselects "Yes". There is no display-time data loading.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.OptionList;
import com.sun.web.ui.view.html.CCRadioButton;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 * CreatePoolPage4View is the view class for the add storage page of the
 * Create Pool wizard.
 */
public class CreatePoolPage4View extends RequestHandlingViewBase
    implements CCWizardPage {

    //--------------------------------------------------------------------------
    // Constants

    public static final String PAGE_NAME        = "CreatePoolPage4View";
    /**
     * Registered under this name and matched in createChild.
     */
    public static final String CHILD_ADDSTORAGE_RADIO   = "AddStorageRadio";
    private static final String CHILD_ADDSTORAGE_TEXT   = "Text";

    //--------------------------------------------------------------------------
    // Member Variables
    private OptionList  configOptions;

    //--------------------------------------------------------------------------
    // Constructors

    public CreatePoolPage4View(View parent, Model model) {
        this (parent, model, PAGE_NAME);
    }

    public CreatePoolPage4View(View parent, Model model, String name) {
        super(parent, name);
        // The two arrays pair by index: the first resource key labels the value "Yes" and the
        // second labels "No", and the submitted value is the second element of the chosen pair.
        configOptions = new OptionList(
                                new String[] {
                "se6x20ui.wizards.pool.CreatePoolPage4.YesRadio",
                "se6x20ui.wizards.pool.CreatePoolPage4.NoRadio"},
                                new String[] {"Yes", "No"});
        setDefaultModel(model);
        registerChildren();
    }

    //--------------------------------------------------------------------------
    // Child Views


    protected void registerChildren() {
        registerChild(CHILD_ADDSTORAGE_RADIO, CCRadioButton.class);
        registerChild(CHILD_ADDSTORAGE_TEXT, CCStaticTextField.class);
    }

    protected View createChild(String name) {

        if (name.equals(CHILD_ADDSTORAGE_TEXT)) {
	    // Created with a null value, so any text is set elsewhere.
	    CCStaticTextField child = new CCStaticTextField(this, name, null);
	    return child;

        } else if (name.equals(CHILD_ADDSTORAGE_RADIO)) {
            CCRadioButton child = new CCRadioButton(this, name, null);
            // All radio buttons created by this view share the single OptionList built in the
            // constructor.
            child.setOptions(configOptions);
            // Preselects "Yes" when the child is created, so "Yes" is the default until the user
            // chooses otherwise.
            child.setValue("Yes");
            return child;

        }
        else {
            // Any name other than the two registered ones is rejected.
            throw new IllegalArgumentException(
                "CreatePoolPage4View : Invalid child name [" + name + "]" );
        }
    }

    //--------------------------------------------------------------------------
    // Page lifecycle methods

    public String getPageletUrl() {
        // JSP fragment that the wizard renders for this page.
        return "/jsp/wizards/pool/CreatePoolPage4.jsp";
    }

}
