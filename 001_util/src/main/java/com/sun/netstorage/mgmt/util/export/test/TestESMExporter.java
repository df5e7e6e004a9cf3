package com.sun.netstorage.mgmt.util.export.test;

import com.sun.netstorage.mgmt.util.export.ESMExporter;
import com.sun.netstorage.mgmt.util.export.ESMExporterFactory;
import com.sun.netstorage.mgmt.util.transforming.ESMTransformerFactory;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Test servlet: turns books.xml through books-csv.xsl into books.csv in the web root, then exports
 * that file.
 */
public class TestESMExporter extends HttpServlet{

	public void doGet(HttpServletRequest req,HttpServletResponse res){
		try{
			// getRealPath may return null when the application runs from an archive, and new
			// File(null) then throws.
			ServletContext context = getServletContext();
			//setup input xml,xsl and output csv
			String path = context.getRealPath("/books.xml");
			String xslPath = context.getRealPath("/books-csv.xsl");
			String csvPath = context.getRealPath("/books.csv");
			//set file
			File xmlFile = new File(path);
			File xslFile = new File(xslPath);
			File csvFile = new File(csvPath);
			//call transformer to get csv output
			ESMTransformerFactory.createESMTransformer().transform(
				xmlFile, xslFile, new FileWriter(csvFile));
			//set data for export
			String realPath = context.getRealPath("/books.csv");
			File file = new File(realPath);
			// The FileWriter passed to transform is never closed here, so the CSV may still be
			// unflushed when it is read back.
			FileReader reader = new FileReader(file);
			//test the export
			ESMExporter exporter = ESMExporterFactory.createESMExporter();
			// Both the forward and the file read happen inside this call; any error is reported
			// below on the console and as an error status.
			exporter.export(reader,"books.csv",req,res);
		}catch(Exception e){
		    System.out.println("the test error is:" + e.getMessage());
		    res.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
	}
	public void doPost(HttpServletRequest req, HttpServletResponse res)
		throws IOException, ServletException {
		doGet (req, res);

	}
}
