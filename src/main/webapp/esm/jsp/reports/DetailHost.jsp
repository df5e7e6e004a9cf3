<%-- The DetailHost page: the children that its view bean registers; its actions menu fires the
     menu's link (PageMenuOption) with the chosen item. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.esm.ui.viewbeans.reports.DetailHostViewBean">
<html><head><title>DetailHost</title></head><body>
<jato:form name="DetailHost" method="post">
<% request.setAttribute("drawn", "useRuntime.PageMenu,PageMenuOption"); %>
<%@ include file="/jsp/common/children.jspf" %>
<div><cc:dropdownmenu name="useRuntime.PageMenu" commandChild="PageMenuOption" bundleID="appBundle"/></div>
<%@ include file="/jsp/common/launchSupportApp.jspf" %>
</jato:form>
</body></html>
</jato:useViewBean>
