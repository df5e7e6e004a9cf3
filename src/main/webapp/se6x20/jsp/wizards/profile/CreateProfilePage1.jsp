<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new profile wizard's name page (CreateProfilePage1View): its name and description. --%>
<div>Name <cc:textfield name="ProfileNameField"/></div>
<div>Description <cc:textfield name="ProfileDescField"/></div>
