<%-- The RunningTestList page: the children that its view bean registers; the running
     tests table with a choice per row, the test that Abort Test takes. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.esm.ui.viewbeans.diagnostics.RunningTestListViewBean">
<html><head><title>RunningTestList</title></head><body>
<jato:form name="RunningTestList" method="post">
<div><cc:actiontable name="RunningTestListTable" selectionType="single" bundleID="appBundle"/></div>
<% request.setAttribute("drawn", "RunningTestListTable"); %>
<%@ include file="/jsp/common/children.jspf" %>
</jato:form>
</body></html>
</jato:useViewBean>
