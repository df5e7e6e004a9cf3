<%-- The Health page: the children that its view bean registers; the monitored asset types' table with a
     box per row (its key the row's id), the rows that its buttons act on. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.HealthViewBean">
<html><head><title>Health</title></head><body>
<jato:form name="Health" method="post">
<div><cc:actiontable name="MonitoringSetupTable" selectionType="multiple" bundleID="appBundle"/></div>
<% request.setAttribute("drawn", "MonitoringSetupTable"); %>
<%@ include file="/jsp/common/children.jspf" %>
</jato:form>
</body></html>
</jato:useViewBean>
