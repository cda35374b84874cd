// Stand-in for the TMS server and its servlet (outside code that can't be had). Serves HTTP on
// localhost at URL in coffee.txt and answers the TMS protocol of shared/DESIGN.md:
// <tms-request type="T"><attrib name="N" value="V"/>...</tms-request> is answered with
// <tms-response code="C" message="M" ncb-id="N"><attrib .../>...</tms-response>, code 0 for
// success. It keeps one attrib map per NCB id, and every transaction it is sent, in memory only.
package nz.co.cks.tms.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TmsServer {

	private static final Map<Integer, Map<String, String>> ncbs = new HashMap<Integer, Map<String, String>>();
	private static final List<String> transactions = new ArrayList<String>();
	private static int lastNcbId = 1000;

	/**
	 * Starts the server and returns; its own thread keeps serving.
	 * @throws java.net.BindException if the port is taken (for example, it already runs)
	 */
	public static void main(String[] args) throws IOException {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream("coffee.txt")) {
			p.load(in);
		}
		URL url = new URL(p.getProperty("URL"));
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", url.getPort()), 0);
		server.createContext(url.getPath(), TmsServer::handle);
		server.start();
		System.out.println("TMS server stand-in listening on " + url);
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String request;
		try (InputStream in = exchange.getRequestBody()) {
			request = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		byte[] body = answer(request).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static synchronized String answer(String request) {
		String type;
		Map<String, String> attribs = new LinkedHashMap<String, String>();
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(request.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
			type = root.getAttribute("type");
			NodeList list = root.getElementsByTagName("attrib");
			for (int i = 0; i < list.getLength(); i++) {
				Element a = (Element) list.item(i);
				attribs.put(a.getAttribute("name"), a.getAttribute("value"));
			}
		} catch (Exception e) {
			return response(9, "Unreadable request.", 0, null);
		}
		String userName = attribs.get("UserName");
		if (type.equals("AdminAdd")) {
			if (userName == null || find(userName) != 0) {
				return response(2, "User name taken.", 0, null);
			}
			attribs.remove("NcbId");
			ncbs.put(++lastNcbId, attribs);
			return response(0, "Added to TMS.", lastNcbId, null);
		}
		if (type.equals("Authenticate")) {
			int id = find(userName);
			if (id == 0) {
				return response(1, "Unknown user.", 0, null);
			}
			if (!Objects.equals(ncbs.get(id).get("Password"), attribs.get("Password"))) {
				return response(3, "Wrong password.", 0, null);
			}
			return response(0, "Authenticated.", id, null);
		}
		int id;
		try {
			id = Integer.parseInt(attribs.remove("NcbId"));
		} catch (NumberFormatException e) {
			id = 0;
		}
		Map<String, String> stored = ncbs.get(id);
		if (stored == null) {
			return response(4, "Unknown NCB id.", 0, null);
		}
		switch (type) {
		case "AdminUpdate":
			stored.putAll(attribs);
			return response(0, "Updated in TMS.", id, null);
		case "EnquiryNcb":
		case "EnquiryNcbAddress":
			Map<String, String> answer = new LinkedHashMap<String, String>(stored);
			answer.remove("Password");
			return response(0, "Found.", id, answer);
		case "TransactionAuth":
		case "TransactionPurchase":
		case "TransactionSettlement":
			transactions.add(request);
			return response(0, "Transaction recorded.", id, null);
		default:
			return response(9, "Unknown request type.", 0, null);
		}
	}

	/** The NCB id of the user of that name, 0 if none. */
	private static int find(String userName) {
		for (Map.Entry<Integer, Map<String, String>> e : ncbs.entrySet()) {
			if (e.getValue().get("UserName").equals(userName)) {
				return e.getKey();
			}
		}
		return 0;
	}

	private static String response(int code, String message, int ncbId, Map<String, String> attribs) {
		StringBuilder xml = new StringBuilder("<tms-response code=\"" + code + "\" message=\"" + message + "\"");
		if (ncbId != 0) {
			xml.append(" ncb-id=\"" + ncbId + "\"");
		}
		xml.append(">");
		if (attribs != null) {
			for (Map.Entry<String, String> a : attribs.entrySet()) {
				xml.append("<attrib name=\"" + escape(a.getKey()) + "\" value=\"" + escape(a.getValue()) + "\"/>");
			}
		}
		return xml.append("</tms-response>").toString();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
