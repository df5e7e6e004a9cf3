<%-- The ReviewEsmSelections page of the new-volume wizard (drawn in the wizard's window): the children that its
     pagelet registers, each review key's label just before its value (the pagelet fills only those of
     the chosen values). --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.sun.netstorage.mgmt.esm.ui.viewbeans.reports.ReviewSelections,com.sun.netstorage.mgmt.esm.ui.viewbeans.reports.VolumesWizardData" %>
<%
    String[] rows = new String[2 * VolumesWizardData.AllReviewKeys.length];
    for (int k = 0; k < VolumesWizardData.AllReviewKeys.length; k++) {
        rows[2 * k] = ReviewSelections.getLabelFieldName(VolumesWizardData.AllReviewKeys[k]);
        rows[2 * k + 1] = ReviewSelections.getValueFieldName(VolumesWizardData.AllReviewKeys[k]);
    }
    pageContext.setAttribute("children", rows);
%>
<%@ include file="/jsp/common/children.jspf" %>
