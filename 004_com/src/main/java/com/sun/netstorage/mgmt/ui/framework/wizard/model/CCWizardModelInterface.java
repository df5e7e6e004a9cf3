package com.sun.netstorage.mgmt.ui.framework.wizard.model;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The model of a wizard (CCWizardModel): its parsed descriptor and pages, the children it makes
 * for a page, the page shown, the pages visited, the command being handled and its errors.
 */
public interface CCWizardModelInterface extends Model {

    boolean isChildSupported(String name);

    View createChild(View parent, String name);

    void registerChildren(ContainerViewBase parent, String pageId);

    Wizard getParsedWizardInstance();

    Page getPage(String pageId);

    String getCurrentPage();

    String getFirstPage();

    boolean isFinishPage(String pageId);

    boolean isFieldInError(String pageId, String fieldName);

    String getSourcePage();

    int getActiveTab();

    int getCurrentCommand();

    void setCurrentCommand(int command);

    ArrayList getVisitedPages();

    List getErrorMessages();

    void setErrorMessage(String errorMessage);

    void setErrorMessage(List errorMessages);

    CCModelBeanInterface getModelBean(RequestContext context, String scope);
}
