<%-- The Notification page: the children that its view bean registers; each notifier's box and
     settings together in a group titled by its box, each field after its label. A notifier's
     fields are drawn disabled while its box is off: ticking the box enables them, so that the save
     posts them. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.iplanet.jato.taglib.UseViewBeanTag,com.iplanet.jato.view.ContainerView,com.iplanet.jato.view.html.HtmlDisplayFieldBase,com.sun.web.ui.taglib.common.CCTagBase,com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.NotificationViewBean">
<html><head><title>Notification</title></head><body>
<jato:form name="Notification" method="post">
<%
    ContainerView notification = (ContainerView) request.getAttribute(UseViewBeanTag.VIEW_BEAN_ATTRIBUTE);
    String[][] groups = {{"email", "email.enable", "email.smtp.label", "email.smtp"}, {"snmp", "snmp.enable"},
        {"netconnect", "netconnect.enable", "netconnect.maxsize.label", "netconnect.maxsize", "netconnect.transport.label",
        "netconnect.transport"}, {"srs", "srs.enable", "srs.server.label", "srs.server", "srs.port.label", "srs.port",
        "srs.resource.label", "srs.resource", "srs.retry.label", "srs.retry", "srs.retry.unit",
        "srs.heartbeat.label", "srs.heartbeat", "srs.heartbeat.unit"}};
    String drawn = "";
    for (int g = 0; g < groups.length; g++) {
        String[] group = groups[g];
        ((HtmlDisplayFieldBase) notification.getChild(group[1])).setExtraHtml("onclick=\"for (var i = 0; i < this.form.elements.length; i++)"
            + " if (this.form.elements[i].name.indexOf('Notification." + group[0] + ".') == 0 && this.form.elements[i] != this)"
            + " this.form.elements[i].disabled = !this.checked;\"");
        out.print("<fieldset><legend><label>");
        for (int s = 1; s < group.length; s++) {
            CCTagBase tag = new CCTagBase();
            tag.setPageContext(pageContext);
            tag.setName(group[s]);
            tag.setBundleID("appBundle");
            tag.doEndTag();
            out.println(s == 1 ? LocalizeUtil.getLocalizedString("admin.notification." + group[0] + ".title", request.getLocale()) + "</label></legend>" : "");
            drawn += "," + group[s];
        }
        out.println("</fieldset>");
    }
    request.setAttribute("drawn", drawn.substring(1));
%>
<%@ include file="/jsp/common/children.jspf" %>
</jato:form>
</body></html>
</jato:useViewBean>
