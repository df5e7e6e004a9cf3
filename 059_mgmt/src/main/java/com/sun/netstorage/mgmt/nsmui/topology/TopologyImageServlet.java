package com.sun.netstorage.mgmt.nsmui.topology;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This Servlet grabs individual image creation requests and fulfills them.
 *
 */
public final class TopologyImageServlet extends TopologyBaseServlet {
    /**
     * Sends the previously rendered topology image named by the
     * <code>image</code> request parameter to the client, using the
     * renderer's image type as the content type.
     *
     * @param request the request details
     * @param response the response structure through which a response will
     *        be sent
     *
     * @throws IOException if the processing/response generation fails due to
     *         network/communications problems
     */
    protected void processRequest(HttpServletRequest request,
        HttpServletResponse response) throws IOException {

        // The image parameter names an image that was stored earlier.
        String imageURL = request.getParameter("image");
        OutputStream os = response.getOutputStream();

        // If there is no image store, the client gets an empty body and a warning is queued for
        // the next page.
        if (super.topoImages != null) {
            // The name take suggests each stored image is served only once. An unknown name writes
            // nothing and leaves the content type unset.
            TopologyRenderer wmap =
                super.topoImages.takeTopologyImage(imageURL);

            if (wmap != null) {
                response.setContentType(wmap.getImageType());
                os.write(wmap.getImageBytes());
            }
        } else { // no image store available

            HTMLTags.addPendingMessage(request, "warningMessages",
                Localization.getString(
                "com.sun.netstorage.mgmt.nsmui.topology.Localization",
                "headlessBug"));
        } // fi
        os.flush();
    } // end_processRequest
}
