<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of StoragePoolDetailsAddStorageProgressViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolDetailsAddStorageProgressViewBean">
<cc:header pageTitle="StoragePoolDetailsAddStorageProgress"><body>
<jato:form name="StoragePoolDetailsAddStorageProgressForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:alertinline name="Alert"/>
  <cc:text name="ProgressStaticText"/>
  <cc:text name="ProgressText"/>
  <cc:pagetitle name="PageTitle"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
