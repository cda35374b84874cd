package XmlCommunication;

import DataClasses.UserAddress_Data;
import DataClasses.User_Data;

import JavaBeans.Address_Data;
import JavaBeans.Customer_Data;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the TMS servlet's answers:
 * &lt;tms-response code="C" message="M" ncb-id="N"&gt;&lt;attrib name="N" value="V"/&gt;...&lt;/tms-response&gt;.
 * The last response read is kept in static state, which the getters read from.
 */
public class XmlUnmarshal {

	private static final String NO_RESPONSE = "No valid response from the TMS server.";

	private static String code = "-1"; //"0" is success
	private static String message = NO_RESPONSE;
	private static int ncbId;
	private static Map<String, String> attribs = new HashMap<String, String>();

	/**
	 * Keeps the response for the getters. An unreadable or missing response (null) counts as
	 * code -1 with no attribs.
	 * @return the response's message
	 */
	public String readResponse(String xml) {
		code = "-1";
		message = NO_RESPONSE;
		ncbId = 0;
		attribs = new HashMap<String, String>();
		try {
			Element root = parse(xml);
			String id = root.getAttribute("ncb-id");
			ncbId = id.equals("") ? 0 : Integer.parseInt(id);
			NodeList list = root.getElementsByTagName("attrib");
			for (int i = 0; i < list.getLength(); i++) {
				Element a = (Element) list.item(i);
				attribs.put(a.getAttribute("name"), a.getAttribute("value"));
			}
			code = root.getAttribute("code");
			message = root.getAttribute("message");
		} catch (Exception e) {
			System.out.println("XmlUnmarshal readResponse exception : " + e.toString());
		}
		return message;
	}

	/**
	 * @param packet a marshalled TmsNcbServiceAuth, as LdapHelper's UserDetail holds it
	 * @return its NCB id, or null if the packet cannot be read
	 */
	public String readNcbServiceResponse(String packet) {
		try {
			return parse(packet).getAttribute("ncb-id");
		} catch (Exception e) {
			System.out.println("XmlUnmarshal readNcbServiceResponse exception : " + e.toString());
			return null;
		}
	}

	public static String getCode() {
		return code;
	}

	/**
	 * @return the NCB id of the last response, 0 if it had none
	 */
	public static int getNcbId() {
		return ncbId;
	}

	public static void getCustomer(Customer_Data customer) {
		fill("FirstName", customer::setFirstName);
		fill("LastName", customer::setLastName);
		fill("UserName", customer::setUserName);
	}

	public static void getUser(User_Data user) {
		fill("Type", user::setType);
		fill("FirstName", user::setFirstName);
		fill("LastName", user::setLastName);
		fill("Organisation", user::setOrganisation);
	}

	public static void getAddress(Address_Data address) {
		fill("Floor", address::setFloor);
		fill("Office", address::setOffice);
		fill("Building", address::setBuilding);
		fill("Street", address::setStreet);
		fill("Suburb", address::setSuburb);
		fill("City", address::setCity);
		fill("Country", address::setCountry);
		fill("Email", address::setEmail);
		fill("PhoneNumber", address::setPhoneNumber);
	}

	public static void getAddress(UserAddress_Data address) {
		fill("Street", address::setStreet);
		fill("Suburb", address::setSuburb);
		fill("City", address::setCity);
		fill("Country", address::setCountry);
		fill("Email", address::setEmail);
		fill("Phone", address::setPhone);
	}

	/**
	 * Sets the bean property from the attrib of that name; a missing attrib leaves it as it is.
	 */
	private static void fill(String name, Consumer<String> setter) {
		String value = attribs.get(name);
		if (value != null) {
			setter.accept(value);
		}
	}

	private static Element parse(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml))).getDocumentElement();
	}
}
