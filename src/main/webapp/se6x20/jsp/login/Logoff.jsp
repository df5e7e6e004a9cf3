<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of LogoffViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.login.LogoffViewBean">
<cc:header pageTitle="Logoff"><body>
<jato:form name="LogoffForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:alertinline name="Alert"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
