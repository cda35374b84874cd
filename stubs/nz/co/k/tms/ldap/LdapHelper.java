// Stand-in for nz.co.k.tms.ldap.LdapHelper (outside code that can't be had): signs a user in.
// Instead of a directory it asks the TMS server stand-in at URL in coffee.txt (request type
// Authenticate with UserName and Password) and packs the NCB id it answers into a
// TmsNcbServiceAuth packet.
package nz.co.k.tms.ldap;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

import nz.co.cks.tms.xml.TmsNcbServiceAuth;

import XmlCommunication.ServletConnection;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class LdapHelper {

	/**
	 * @return the user's detail, whose packet carries the NCB id
	 * @throws Exception with the server's message when the sign-in is refused
	 */
	public static UserDetail authentiacteUser(String user, String password) throws Exception {
		String request = "<tms-request type=\"Authenticate\">" + attrib("UserName", user)
				+ attrib("Password", password) + "</tms-request>";
		Element response = post(request);
		if (!response.getAttribute("code").equals("0")) {
			throw new Exception(response.getAttribute("message"));
		}
		TmsNcbServiceAuth auth = new TmsNcbServiceAuth();
		auth.setNcbId(Integer.parseInt(response.getAttribute("ncb-id")));
		auth.setNcbConnectionLimit(-1);
		auth.setNcbServiceAuthDateTime(new Date());
		StringWriter writer = new StringWriter();
		auth.marshal(writer);
		return new UserDetail(writer.toString());
	}

	/**
	 * Posts through the client's own ServletConnection, which knows the server's URL.
	 */
	private static Element post(String xml) throws Exception {
		String response = new ServletConnection().sendXml(xml);
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(response))).getDocumentElement();
	}

	private static String attrib(String name, String value) {
		if (value == null) {
			return "";
		}
		String v = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
		return "<attrib name=\"" + name + "\" value=\"" + v + "\"/>";
	}
}
