<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new profile wizard's engine page (CreateProfilePage3View): how the engine lays out the
     profile's storage. --%>
<div>Virtualization strategy <cc:dropdownmenu name="VirtStrategyMenu"/></div>
<div>Stripe size <cc:dropdownmenu name="StripeSizeMenu"/></div>
