<%-- The DiscoverySetup page: the children that its view bean registers; its property sheet, a row
     per field with its label (and unit), drawn by the sheet's tag; its OK and Cancel buttons with
     their texts. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.sun.netstorage.mgmt.esm.ui.taglib.RKSimplePropertySheetTag" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.esm.ui.viewbeans.discovery.DiscoverySetupViewBean">
<html><head><title>DiscoverySetup</title></head><body>
<jato:form name="DiscoverySetup" method="post">
<% request.setAttribute("drawn", "OkButton,CancelButton,PropertySheet,FromIP,ToIP,TimeOut"); %>
<%@ include file="/jsp/common/children.jspf" %>
<%
    RKSimplePropertySheetTag sheet = new RKSimplePropertySheetTag();
    sheet.setPageContext(pageContext);
    sheet.setName("PropertySheet");
    sheet.setBundleID("appBundle");
    sheet.doStartTag();
    sheet.doEndTag();
%>
<div><cc:button name="OkButton" defaultValue="button.ok" bundleID="appBundle"/>
<cc:button name="CancelButton" defaultValue="button.cancel" bundleID="appBundle"/></div>
</jato:form>
</body></html>
</jato:useViewBean>
