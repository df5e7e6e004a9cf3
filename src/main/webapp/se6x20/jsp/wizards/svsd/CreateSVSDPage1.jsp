<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new storage domain wizard's name page (CreateSVSDPage1View): its name and description. --%>
<div>Name <cc:textfield name="SVSDNameField"/></div>
<div>Description <cc:textfield name="SVSDDescField"/></div>
