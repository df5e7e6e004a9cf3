<%-- The TestSetup page: the children that its view bean registers; its property sheet, a row per
     parameter of the test with its field (p_NAME), drawn by the sheet's tag. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.sun.netstorage.mgmt.esm.ui.taglib.RKSimplePropertySheetTag" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.esm.ui.viewbeans.diagnostics.TestSetupViewBean">
<html><head><title>TestSetup</title></head><body>
<jato:form name="TestSetup" method="post">
<% request.setAttribute("drawn", "PropertySheet"); %>
<%@ include file="/jsp/common/children.jspf" %>
<%
    RKSimplePropertySheetTag sheet = new RKSimplePropertySheetTag();
    sheet.setPageContext(pageContext);
    sheet.setName("PropertySheet");
    sheet.setBundleID("appBundle");
    sheet.doStartTag();
    sheet.doEndTag();
%>
</jato:form>
</body></html>
</jato:useViewBean>
