<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of PortFilteringViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.admin.PortFilteringViewBean">
<cc:header pageTitle="PortFiltering"><body>
<jato:form name="PortFilteringForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <jato:containerView name="PortFilteringSummaryView">
    <cc:actiontable name="PortFilteringTable"/>
  </jato:containerView>
  <cc:hidden name="OpenClickPrompt"/>
  <cc:hidden name="OpenClickPromptMulti"/>
  <cc:hidden name="CloseClickPrompt"/>
  <cc:hidden name="CloseClickPromptMulti"/>
  <cc:pagetitle name="PageTitle"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
