<%-- The TestList page: the children that its view bean registers; the tests
     table with a choice per row, the test that Run Test sets up. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.esm.ui.viewbeans.diagnostics.TestListViewBean">
<html><head><title>TestList</title></head><body>
<jato:form name="TestList" method="post">
<div><cc:actiontable name="TestListTable" selectionType="single" bundleID="appBundle"/></div>
<% request.setAttribute("drawn", "TestListTable"); %>
<%@ include file="/jsp/common/children.jspf" %>
</jato:form>
</body></html>
</jato:useViewBean>
