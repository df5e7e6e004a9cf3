<%-- The AlarmDetails page: the children that its view bean registers, its Acknowledge, Save, Reset
     and Cancel buttons with their texts. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.esm.ui.viewbeans.alarms.AlarmDetailsViewBean">
<html><head><title>AlarmDetails</title></head><body>
<jato:form name="AlarmDetails" method="post">
<% request.setAttribute("drawn", "AcknowledgeButton,SaveButton,ResetButton,CancelButton"); %>
<%@ include file="/jsp/common/children.jspf" %>
<div><cc:button name="AcknowledgeButton" defaultValue="button.acknowledge" bundleID="appBundle"/>
<cc:button name="SaveButton" defaultValue="button.save" bundleID="appBundle"/>
<cc:button name="ResetButton" defaultValue="button.reset" bundleID="appBundle"/>
<cc:button name="CancelButton" defaultValue="button.cancel" bundleID="appBundle"/></div>
</jato:form>
</body></html>
</jato:useViewBean>
