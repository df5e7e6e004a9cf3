<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new pool wizard's storage page (CreatePoolPage4View): whether to add storage to it now. --%>
<div><cc:text name="Text"/></div>
<div><cc:radiobutton name="AddStorageRadio"/></div>
