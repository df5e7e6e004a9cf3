<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new pool wizard's name page (CreatePoolPage2View): its name and description. --%>
<div>Name <cc:textfield name="PoolNameField"/></div>
<div>Description <cc:textfield name="PoolDescField"/></div>
