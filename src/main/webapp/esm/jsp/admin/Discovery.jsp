<%-- The Discovery page: the children that its view bean registers; the discovered devices' table with a
     box per row (its key the row's id), the rows that its buttons act on. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.DiscoveryViewBean">
<html><head><title>Discovery</title></head><body>
<jato:form name="Discovery" method="post">
<div><cc:actiontable name="AssetTable" selectionType="multiple" bundleID="appBundle"/></div>
<% request.setAttribute("drawn", "AssetTable"); %>
<%@ include file="/jsp/common/children.jspf" %>
</jato:form>
</body></html>
</jato:useViewBean>
