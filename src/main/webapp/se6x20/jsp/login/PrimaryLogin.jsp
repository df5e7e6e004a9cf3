<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of PrimaryLoginViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.login.PrimaryLoginViewBean">
<cc:header pageTitle="PrimaryLogin"><body>
<jato:form name="PrimaryLoginForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:alertinline name="Alert"/>
  <cc:button name="ForceButton"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
