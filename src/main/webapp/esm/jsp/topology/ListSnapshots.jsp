<%-- The ListSnapshots page: the children that its view bean registers; the snapshots table with a box per
     row, the snapshots that its remove button removes. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.esm.ui.viewbeans.topology.ListSnapshotsViewBean">
<html><head><title>ListSnapshots</title></head><body>
<jato:form name="ListSnapshots" method="post">
<div><cc:actiontable name="SnapshotsTable" selectionType="multiple" bundleID="appBundle"/></div>
<% request.setAttribute("drawn", "SnapshotsTable"); %>
<%@ include file="/jsp/common/children.jspf" %>
</jato:form>
</body></html>
</jato:useViewBean>
