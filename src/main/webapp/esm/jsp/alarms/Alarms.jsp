<%-- The Alarms page: the children that its view bean registers; the alarms table with a box per row,
     the alarms that its acknowledge and delete buttons act on. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.esm.ui.viewbeans.alarms.AlarmsViewBean">
<html><head><title>Alarms</title></head><body>
<jato:form name="Alarms" method="post">
<div><cc:actiontable name="AlarmsTable" selectionType="multiple" bundleID="appBundle"/></div>
<% request.setAttribute("drawn", "AlarmsTable,AlarmsTableTiledView"); %>
<%@ include file="/jsp/common/children.jspf" %>
</jato:form>
</body></html>
</jato:useViewBean>
