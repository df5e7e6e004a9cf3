<%-- The TestResult page: the children that its view bean registers; its Abort and Refresh buttons
     with their texts. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.esm.ui.viewbeans.diagnostics.TestResultViewBean">
<html><head><title>TestResult</title></head><body>
<jato:form name="TestResult" method="post">
<% request.setAttribute("drawn", "AbortButton,RefreshButton"); %>
<%@ include file="/jsp/common/children.jspf" %>
<div><cc:button name="AbortButton" defaultValue="button.AbortTest" bundleID="appBundle"/>
<cc:button name="RefreshButton" defaultValue="job.runtest.refresh.label" bundleID="appBundle"/></div>
</jato:form>
</body></html>
</jato:useViewBean>
