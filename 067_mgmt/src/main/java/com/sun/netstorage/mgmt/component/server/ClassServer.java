package com.sun.netstorage.mgmt.component.server;

import com.sun.netstorage.mgmt.component.trace.StackTrace;
import com.sun.netstorage.mgmt.component.util.CARInfo;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Random;
import java.util.StringTokenizer;

import org.mellenor.project.component.Server;

public class ClassServer implements Server
{
	public static final int DEFAULT_PORT = 9092;


	//
	// An error while processing the request.
	// The request is syntactically valid, but cannot be handled by the server for some reason.
	//
	private static class NotFoundException extends Exception
	{
		NotFoundException(){}
		NotFoundException(String msg){super(msg);}
	}


	//
	// Specified request contains a syntactic error.
	//
	private static class MalformedRequestException extends Exception
	{
		MalformedRequestException(){}
		MalformedRequestException(String msg){super(msg);}
	}





	/**
	 * This is used both as the listen backlog and as the number of attempts to find an unused file
	 * name in export.
	 */
	private final int acceptDepth = 100;

	private final String host;
	private int port;
	private final File directory;
	private final Inventory inventory;
	private final Random random = new Random();

	private ServerSocket server; // Actual socket being used to contact clients.

	private Acceptor acceptor;  // Thread servicing this.  null if not started.

	// Written by the acceptor.
	private long timeOfLastError = System.currentTimeMillis(); // initial

	// Error count.
	// No guards.  No synchronization.  OK to miss but never crash.
	// READ BY ACCEPTOR ALLOWED TO BE STALE
	private int errorCount;									

	private int serveCount;
	private long statTime = System.currentTimeMillis();

	// Written to true during termination, read by others, 
	// if true, prevent the startup of new tasks for any service.
	// READ BY ACCEPTOR ALLOWED TO BE STALE
	private volatile boolean shutdown = false;



	public ClassServer(String host, int port, File directory)
	{
		if(port < 0 || port > 0xFFFF){
			throw new IllegalArgumentException("port[" + port + "] < 0 || port > 0xFFFF");
		} else if(directory == null || ! directory.exists()){
			throw new IllegalArgumentException("directory[" + directory + "] == null || !directory.exists()");
		}

		this.host = host;
		this.port = port;
		this.directory = directory;
		// The inventory is loaded from the file "inventory" in directory, so exported CARs persist
		// across restarts.
		this.inventory = Inventory.read(directory, "inventory");
	}


	public ClassServer(int port, File directory) 
		throws UnknownHostException
	{
		this(LocalHost.getHostIdentifier(), port, directory);
	}


	// Create a server at the default port.
	public ClassServer(File directory) 
		throws UnknownHostException
	{
		this(DEFAULT_PORT, directory);
	}

	public synchronized void begin()
		throws IOException
	{
		if(acceptor == null){
			// not already started
			server = newServerSocket(port);
			// When port 0 is requested the OS picks a free port, and this records the actual one
			// so that export URLs are correct.
			port = server.getLocalPort();  // new actual port
			acceptor = new Acceptor(this);
			acceptor.start();
		}
	}

	public int getPort(){
		return port;
	}

	public boolean isSecure(){
		return false;
	}

	public String getHostName(){
		return host;
	}

	// Export the specified url via this service.
	public synchronized String export(URL url)
		throws Server.ClassServerException
	{
		// Derive a file name, supportive of enough atomicity
		File file = null;
		File f = null;
		// createNewFile is atomic, so a random 64-bit hex name that loses a race is simply
		// retried, up to acceptDepth times.
		for(int i=0; i<acceptDepth && file==null; i++){
			f = new File(directory, Long.toString(random.nextLong(), 16)+".car");
			try{
				if(f.createNewFile()){
					file=f;
				}
			}catch(IOException ex){}
		}
		if(file == null) {
			throw new Server.ClassServerException(Localize.unableToCreateFile(f));
		}

		// create a new file and write the carfile to it.
		try{
			InputStream input = url.openStream();
			FileOutputStream output = new FileOutputStream(file);
			byte[] buf = new byte[0x1000];
			int read;
			try{
				// Copies in 4 KB (0x1000) chunks until end of stream.
				while ((read=input.read(buf))>0){
					output.write(buf, 0, read);
				}
				output.flush();
			}finally{
				input.close();
				output.close();
			}

			// Add the file to the inventory
			InventoryEntry entry = null;
			try{
				// If the copied file is not a valid CAR, a ClassServerException is raised; the
				// file is deleted before it is raised.
				CARInfo description= new CARInfo(file);  // read the file and pull out vital statistics
				entry = new InventoryEntry(description.publicPackage, description.version, description.ID, file.getName());
			} catch(IllegalArgumentException ex) {
				file.delete();
				throw new Server.ClassServerException(ex.getMessage());
			} catch(IOException ex){
				file.delete();
				throw new Server.ClassServerException(ex.getMessage());
			}
			inventory.add(entry);
			return entry.CARID;
		} catch(IOException ex){
			// An I/O failure while copying deletes the partial file before rethrowing.
			file.delete();
			throw new Server.ClassServerException(ex);
		}
	}

	public synchronized boolean unexport(String carId)
		throws Server.ClassServerException
	{
		try{
			// The inventory entry is removed before the file is deleted. A failed delete still
			// reports true.
			InventoryEntry entry = inventory.remove(carId);
			if(entry != null){
				new File(directory, entry.file).delete();
			}
			return entry != null;
		} catch(IOException ex){
			throw new Server.ClassServerException(ex);
		}
	}

	public boolean isExported(String publicPackage, String id){
		return inventory.lookupByPackageAndID(publicPackage, id) != null;
	}
	
	public InventoryEntry[] getInventory()
	{
		return inventory.list();
	}

	//
	// The following methods are used for administration and management.
	//

	// Reset modules statistics.
	public synchronized void resetStatistics()
	{
		statTime = System.currentTimeMillis();
		errorCount = 0;
		serveCount = 0;
	}
	/**
	 * These counters are read without synchronization and may be stale.
	 */
	public int getErrors(){return errorCount;}
	public int getServes(){return serveCount;}


	// module termination hook
	public void terminate()
	{
		// This algorithm is simple, there may be errors on requests in transit.
		shutdown = true;
		try{
			if(server != null){
				server.close();
			}
		} catch(IOException ex) {
			if(Component.err.on()){
				Component.err.trace("Exception ignored during termination:");
				Component.err.trace(StackTrace.asString(ex));
			}
		}
	}


	//
	// Everything below this line is the inner working of the server.
	//

	protected ServerSocket newServerSocket(int port)
		throws IOException
	{
		return new ServerSocket(port, acceptDepth);
	}


	//
	// A thread for each accepted request that services a resource GET.
	//
	//     Finds the resource, 
	//     sends the resource contents with a generated HTTP header, or an error.
	//
	private static final class Task extends Thread
	{
		private final Socket sock;
		private final ClassServer outer;

		/**
		 * Each Task owns sock and always closes it in run.
		 */
		public Task(ClassServer outer, Socket sock){
	    this.outer = outer;
			this.sock = sock;
		}

		//
		// internal helper method to 
		//   get the contents from the resource.
		//   NotFoundException only occurs if the resource cannot be opened.
		//   Other errors become IOExceptions
		//
		private byte[] getBytesFromResource(URL url)
			throws IOException, NotFoundException
		{
			InputStream input;
			try{
				input = url.openStream();
			}catch(IOException ex){
				NotFoundException nfe = new NotFoundException();
				nfe.initCause(ex);
				throw nfe;
			}
			try{
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[0x1000];
				int read;
				// The whole resource is buffered in memory so that Content-Length can be sent
				// before the body.
				while((read = input.read(buf)) > 0){
					out.write(buf, 0, read);
				}
				return out.toByteArray();
			} finally{
				input.close();
			}
		}

		//
		// Internal helper function
		// Turns the request into a byte array
		//  NotFoundException indicates an error with the resource path.
		//  MalformedRequestException other errors with the resource name.
		//
		private byte[] getBytes(Socket sock)
			throws IOException, MalformedRequestException, NotFoundException
		{
			// Read HTTP request from the socket.  
			// Note that this depends on details of the request document
			// that will break if the client changes.  
			// The basic rule is handle the minimum possible, 
			// and the tolerance of client changes will be good always.
			// A client that sends no request within 20 s is answered with an error and closed,
			// so that its thread ends.
			sock.setSoTimeout(20000);
			BufferedReader in = 
				new BufferedReader(new InputStreamReader(sock.getInputStream()));
			String path;

			// turn the HTTP get request into a URL.
			String line = in.readLine();
			// Only GET is accepted. The rest of the line after the path, such as " HTTP/1.0", is
			// dropped at the first blank.
			final String getpat = "GET /";
			if(! line.startsWith(getpat)){
				throw new MalformedRequestException();
			}
			path = line.substring(getpat.length()); 
			int blank = path.indexOf(' ');
			if(blank > 0){
				path = path.substring(0, blank);
			}


			// read to end of request
			for(;;){
				// Discards header lines up to the blank line that ends them. readLine returns null
				// if the client closes early; that exception is caught in run, and the request is
				// counted as an error.
				line = in.readLine();
				if(line.length() == 0 || line.charAt(0)=='\r' || line.charAt(0)=='\n') break;
			}


			//
			// At this point we have a valid-by-HTTP request.
			//

			if(Component.out.on()){
				Component.out.trace("Class server request: " + path);
			}

			// resolve the remainder of the request to a URL
			URL url = mapRequestPathToResourceURL(path);
			if(Component.out.on()){
				Component.out.trace("Resolved " + path + " to " + url);
			}

			if(url==null)
				throw new IOException();



			return getBytesFromResource(url);
		}

		//
		// Turns a request (in the form of publicPackage/version/relpath)
		// into a jar: URL into the appropriate carFile.
		//
		private URL mapRequestPathToResourceURL(String path)
			throws MalformedRequestException, NotFoundException
		{
			try{
				// Empty segments are skipped, so "a//1/x" parses the same as "a/1/x". Segments
				// after the third are joined back into a nested resource name.
				StringTokenizer tokes = new StringTokenizer(path, "/");
				if(! tokes.hasMoreTokens())
					throw new MalformedRequestException(Localize.missingPublicPackage(path));
				String publicPackage = tokes.nextToken();
				if(! tokes.hasMoreTokens())
					throw new MalformedRequestException(Localize.missingVersion(path));
				String version = tokes.nextToken();
				if(! tokes.hasMoreTokens())
					throw new MalformedRequestException(Localize.missingName(path));
				String name = tokes.nextToken();
				while(tokes.hasMoreTokens()){
					name += '/' + tokes.nextToken();
				}

				// A version of "*" matches any version of the package.
				InventoryEntry entry = version.equals("*") 
					? outer.inventory.lookupByPackage(publicPackage)
					: outer.inventory.lookupByPackageVersion(publicPackage, version);
				if(entry == null)
					throw new NotFoundException(Localize.noSuchComponent(publicPackage, version));

				File carFile = new File(outer.directory, entry.file);
				// The result looks like jar:file:/dir/abc.car!/com/x/Foo.class, so the resource is
				// read directly from inside the stored CAR.
				return new URL("jar:" + carFile.toURL() + "!/" + name);
			}catch(MalformedURLException ex){
				MalformedRequestException mre = new MalformedRequestException();
				mre.initCause(ex);
				throw mre;
			}
		}

		//
		// Main method.
		// Takes care of standard HTTP headers, and boiler plate initialization.
		//
		public void run()
		{
			try{
				// Output to the client via this stream.
				DataOutputStream out = 
					new DataOutputStream(sock.getOutputStream());

				try{
					// write the resource to the client
					byte[] bytes = getBytes(sock);
					// The body is fetched fully before any header is written, so a failure can
					// still produce an error status in place of 200.
					out.writeBytes("HTTP/1.0 200 OK\r\n");
					out.writeBytes("Content-Length: " + bytes.length + "\r\n");
					out.writeBytes("Content-Type: application/java\r\n\r\n");
					out.write(bytes);
					out.flush();

					// this could be a race condition, but it is only stats, leave for now
					outer.serveCount++;
				}catch(ThreadDeath ex) {
					throw ex;
				}catch(NotFoundException ex){
					out.writeBytes("HTTP/1.0 404 Not found\r\n\r\n"); 
					out.flush();
					throw ex;
				}catch(MalformedRequestException ex){
					out.writeBytes("HTTP/1.0 400 Bad request\r\n\r\n"); 
					out.flush();
					throw ex;
				}catch(IOException ex){
					out.writeBytes("HTTP/1.0 500 Internal server error\r\n\r\n"); 
					out.flush();
					throw ex;
				}catch(Throwable th){
					out.writeBytes("HTTP/1.0 404 Not found\r\n\r\n"); 
					out.flush();
					throw th;
				}

			}catch(ThreadDeath ex){
				throw ex; // allow this to propagate to the Thread object.
			}catch(Throwable ex){
				// This could be a race condition, but it is only stats, leave for now.
				outer.errorCount++;
				if(Component.err.on()){
					Component.err.trace("Exception processing request: " + ex);
					Component.err.trace(StackTrace.asString(ex));
				}
			}finally{
				// Always close the socket, whether or not the request succeeded.
				try{
					sock.close();
				}catch(IOException ex){}
			}
		}
	}



	//
	// Accept incoming connections from clients, and farm the work to a Task.
	//
	private static final class Acceptor extends Thread
	{
		private final ClassServer outer;

		private Acceptor(ClassServer outer){
			this.outer = outer;
		}

		private void threadOffAccept(final Socket sock){
			    new Task(outer, sock).start();
		}

		private void breath()
		{
			// Waits 5 s after any error so that a persistent socket failure does not spin the
			// loop.
			final long BREATH = 5000;
			if(System.currentTimeMillis() - outer.timeOfLastError < BREATH){
				// should only do breaths for errors of the same kind.
			}
			try{
				Thread.sleep(5000);
			}catch(InterruptedException ex){}
			outer.timeOfLastError = System.currentTimeMillis();
		}

		public void run(){
			while(! outer.shutdown){
				// server is null only before begin runs; begin normally creates it, so this branch
				// rarely runs.
				if(outer.server == null){
					// create server
					try{
						outer.server = outer.newServerSocket(outer.port);
					}catch (Throwable th){
						if(Component.err.on()){
							Component.err.trace("Error on server socket: ");
							Component.err.trace(StackTrace.asString(th));
						}
						outer.errorCount++;
						breath();
						continue;
					}
					if(outer.shutdown) continue;
				}
				Socket sock=null;
				try{
					sock = outer.server.accept();
					// After close in terminate, accept throws and is counted as an error before
					// the loop sees shutdown.
					if(outer.shutdown){
						try{
							sock.close();
						}catch(IOException ex){}
						continue;
					}
				}catch (Throwable th){
					if(Component.err.on()){
						Component.err.trace("Error on accept socket:");
						Component.err.trace(StackTrace.asString(th));
					}
					outer.errorCount++;
					breath();
					continue;
				}

				//
				// Farm off the work to produce the document.
				// (in a different thread)
				//
				try{
					// Each connection gets its own thread, with no upper limit.
					threadOffAccept(sock);
					if(outer.shutdown) continue;
				}catch (Throwable th){
					outer.errorCount++;
				}
			}
		}
	}
}
