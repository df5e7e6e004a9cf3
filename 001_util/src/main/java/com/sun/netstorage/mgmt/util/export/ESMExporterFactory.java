/*
 * Hands out a single exporter instance, created when the class loads. Every call to
 * createESMExporter returns that same object.
 */
package com.sun.netstorage.mgmt.util.export;

public class ESMExporterFactory {

	private static ESMExporter exporter = new ESMExporterImpl();

	private ESMExporterFactory() {
	}

	/**
	 * @return ESMExporter
	 */
	public static ESMExporter createESMExporter() {

		return exporter;
	}
}
