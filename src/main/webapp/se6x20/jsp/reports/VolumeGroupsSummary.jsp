<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of VolumeGroupsSummaryViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumeGroupsSummaryViewBean">
<cc:header pageTitle="VolumeGroupsSummary"><body>
<jato:form name="VolumeGroupsSummaryForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <jato:containerView name="VolumeGroupsSummaryView">
    <cc:actiontable name="VolumeGroupsSummaryTable"/>
  </jato:containerView>
  <cc:pagetitle name="PageTitle"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
