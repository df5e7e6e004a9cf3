<%-- The Topology page: the children that its view bean registers. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.esm.ui.viewbeans.topology.TopologyViewBean">
<html><head><title>Topology</title></head><body>
<jato:form name="Topology" method="post">
<%@ include file="/jsp/common/children.jspf" %>
<%@ include file="/jsp/common/launchSupportApp.jspf" %>
<%-- the actions menu's Take Snapshot: the page opens the take-snapshot page in a window of its own --%>
<jato:content name="SnapshotPopupSection"><script type="text/javascript">window.open('<%=
    request.getContextPath() %>/topology/TakeSnapshot', 'takeSnapshot', 'scrollbars,resizable,height=300,width=500');</script></jato:content>
</jato:form>
</body></html>
</jato:useViewBean>
