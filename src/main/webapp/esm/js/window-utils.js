// The window functions of the ESM pages (061 RKPrimaryMastheadTag loads this script).

// The OK of a page that another window opened (061 Javascript.getSubmitAndRefreshOpenerHtmlForHref,
// e.g. the edit-contact page of a host's details): the page's form is submitted to the URL given,
// with the button whose click calls this; once the answer is in, it is this window's page and the
// window that opened this one is reloaded, so it shows what was saved.
function submitAndRefreshOpener(url) {
    var form = document.forms[0];
    var data = new URLSearchParams(new FormData(form));
    for (var i = 0; i < form.elements.length; i++) {
        var onClick = form.elements[i].getAttribute('onclick');
        if (onClick != null && onClick.indexOf('submitAndRefreshOpener(') >= 0) {
            data.append(form.elements[i].name, form.elements[i].value);
            break;
        }
    }
    var request = new XMLHttpRequest();
    request.open('POST', url, true);
    request.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
    request.onload = function () {
        if (window.opener != null && !window.opener.closed) {
            window.opener.location.reload();
        }
        document.open();
        document.write(request.responseText);
        document.close();
    };
    request.send(data.toString());
}

// The Filter button of a filter pagelet (062 SanElementFilterViewBean, EventFilterViewBean,
// AssetFilterViewBean, drawn in the page that holds it): each of the pagelet's fields is copied to
// the page's field that it fills (the pagelet's XHiddenFieldNameText names the page's field, its
// XMenuNameText or XTextFieldNameText its own), then the page's filter command (its
// FilterCommandNameText) is fired: the form is submitted with it.
function submitFilter(button) {
    var form = button.form;
    var prefix = button.name.substring(0, button.name.lastIndexOf('.') + 1);
    var named = function (child) {
        var span = document.getElementById(prefix + child);
        return span == null ? null : span.textContent;
    };
    var targets = document.querySelectorAll('span[id^="' + prefix + '"][id$="HiddenFieldNameText"]');
    for (var i = 0; i < targets.length; i++) {
        var child = targets[i].id.substring(prefix.length, targets[i].id.length - 'HiddenFieldNameText'.length);
        var from = form.elements[named(child + 'MenuNameText') || named(child + 'TextFieldNameText')];
        var to = form.elements[targets[i].textContent];
        if (from != null && to != null) {
            to.value = from.value;
        }
    }
    var command = document.createElement('input');
    command.type = 'hidden';
    command.name = named('FilterCommandNameText');
    form.appendChild(command);
    form.submit();
    return false;
}
