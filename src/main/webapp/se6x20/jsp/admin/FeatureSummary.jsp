<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of FeatureSummaryViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.admin.FeatureSummaryViewBean">
<cc:header pageTitle="FeatureSummary"><body>
<jato:form name="FeatureSummaryForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <cc:pagetitle name="PageTitle"/>
  <cc:actiontable name="FeatureSummaryActionTable"/>
  <cc:text name="PageInlineHelp" defaultValue="se6920ui.admin.lfs.inlineHelp"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
