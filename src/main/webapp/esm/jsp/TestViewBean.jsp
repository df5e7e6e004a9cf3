<%-- The page of TestTargetViewBean, the framework's call of a view bean of its own: its alert --%>
<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.ui.framework.renderer.TestTargetViewBean">
<cc:header pageTitle="Test">
<cc:alertinline name="alert"/>
</cc:header>
</jato:useViewBean>
