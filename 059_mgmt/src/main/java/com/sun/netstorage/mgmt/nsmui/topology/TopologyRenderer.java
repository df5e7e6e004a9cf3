package com.sun.netstorage.mgmt.nsmui.topology;

import java.awt.Dimension;

/**
 * The <CODE>TopologyRenderer</CODE> interface.
 *
 */
public interface TopologyRenderer
{
	/**
	 * @param	graph	the <CODE>ImageGraph</CODE> to render
	 */
	public void renderImage(ImageGraph graph);



	/**
	 * @return	the size of the rendered <CODE>ImageGraph</CODE>
	 */
	public Dimension getImageSize();

	/**
	 * @return	the image MIME type to use when displaying this topology
	 */
	public String getImageType();

	/**
	 * @return	a <CODE>byte</CODE> array containing a serialized rendered
	 *			<CODE>ImageGraph</CODE>
	 */
	public byte[] getImageBytes();



	/**
	 * @param	name	the name parameter for the generated image
	 *
	 * @return	an HTML image map tag
	 */
	public String getImageMapTag(String name);

}
