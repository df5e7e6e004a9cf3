<%-- The ListSupportApps page: the children that its view bean registers; the applications table with a
     choice per row (its key the application's name), the application that its remove button removes. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.ListSupportAppsViewBean">
<html><head><title>ListSupportApps</title></head><body>
<jato:form name="ListSupportApps" method="post">
<div><cc:actiontable name="ListSupportAppsTable" selectionType="single" bundleID="appBundle"/></div>
<% request.setAttribute("drawn", "ListSupportAppsTable"); %>
<%@ include file="/jsp/common/children.jspf" %>
</jato:form>
</body></html>
</jato:useViewBean>
