<%-- The TakeSnapshot page: the children that its view bean registers. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.esm.ui.viewbeans.topology.TakeSnapshotViewBean">
<html><head><title>TakeSnapshot</title></head><body>
<jato:form name="TakeSnapshot" method="post">
<%@ include file="/jsp/common/children.jspf" %>
</jato:form>
</body></html>
</jato:useViewBean>
