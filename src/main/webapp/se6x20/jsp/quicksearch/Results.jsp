<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of ResultsViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.quicksearch.ResultsViewBean">
<cc:header pageTitle="Results"><body>
<jato:form name="ResultsForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <jato:containerView name="TableView">
    <cc:actiontable name="ActionTable"/>
  </jato:containerView>
  <cc:pagetitle name="PageTitle"/>
  <cc:button name="BackButton" defaultValue="se6920ui.bui.quicksearch.backButton"/>
  <cc:label name="SummaryHeading"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
