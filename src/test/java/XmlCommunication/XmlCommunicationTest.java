/*
 * Runs a round trip against a live TMS server. XmlGenerator builds a request, ServletConnection
 * sends it, and XmlUnmarshal reads the reply. The code and NCB id read from XmlUnmarshal's static
 * getters describe the last response, so each assertion must follow its own send. Sign-in goes
 * through LdapHelper.authentiacteUser, whose packet carries the id issued when the user was added.
 */
package XmlCommunication;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import DataClasses.UserAddress_Data;
import DataClasses.User_Data;

import nz.co.cks.tms.server.TmsServer;
import nz.co.k.tms.ldap.LdapHelper;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class XmlCommunicationTest {

	private final XmlGenerator generator = new XmlGenerator();
	private final ServletConnection connection = new ServletConnection();
	private final XmlUnmarshal unmarshal = new XmlUnmarshal();

	@BeforeAll
	static void startTms() throws Exception {
		// A BindException means the TMS port is already bound, e.g. by another test class in this
		// JVM; the tests then use that server.
		try {
			TmsServer.main(new String[0]);
		} catch (java.net.BindException e) {
		}
	}

	private String send(String xml) {
		// Returns the reply's response text, while the code and id stay in XmlUnmarshal's static
		// state for the getters.
		return unmarshal.readResponse(connection.sendXml(xml));
	}

	private static User_Data user(String name) {
		return new User_Data("Person", "Ann", "Lee", "", name, "pass1", "pass1", "100", "0", null);
	}

	private static String freshName() {
		// Gives each call a new user name, so reruns and tests in this class do not collide.
		return "t" + System.nanoTime() % 1000000000;
	}

	@Test
	void addedUserSignsInAndEnquiriesReturnWhatWasAddedThenUpdated() throws Exception {
		User_Data user = user(freshName());
		UserAddress_Data address = new UserAddress_Data();
		address.setStreet("1 Queen St");
		address.setCity("Auckland");
		address.setPhone("09 555 1234");
		send(generator.adminAddXml(user, address));
		// "0" is the success code.
		assertEquals("0", XmlUnmarshal.getCode());
		int id = XmlUnmarshal.getNcbId();
		assertTrue(id > 0);

		String packet = LdapHelper.authentiacteUser(user.getUserName(), "pass1").getXmlPacket();
		assertEquals(String.valueOf(id), unmarshal.readNcbServiceResponse(packet));

		user.setNcbId(id);
		// The ampersand, quotes and angle brackets must survive XML encoding on the update and
		// come back unchanged from the enquiry.
		user.setLastName("Lee & \"Sons\" <Ltd>");
		address.setCity("Wellington");
		send(generator.adminUpdateXml(user, address));
		assertEquals("0", XmlUnmarshal.getCode());

		// Only the id is set, so the enquiry finds the user by NCB id alone, and getUser fills in
		// the rest.
		User_Data found = new User_Data();
		found.setNcbId(id);
		send(generator.enquiryNcbXml(found, null));
		XmlUnmarshal.getUser(found);
		assertEquals("Person Ann Lee & \"Sons\" <Ltd>",
				found.getType() + " " + found.getFirstName() + " " + found.getLastName());
		UserAddress_Data foundAddress = new UserAddress_Data();
		send(generator.enquiryNcbAddressXml(found, null));
		XmlUnmarshal.getAddress(foundAddress);
		// The street and phone are kept while the city takes the updated value.
		assertEquals("1 Queen St Wellington 09 555 1234",
				foundAddress.getStreet() + " " + foundAddress.getCity() + " " + foundAddress.getPhone());
	}

	@Test
	void signInIsRefusedForWrongPasswordAndUnknownUser() {
		User_Data user = user(freshName());
		// A user can be added without an address.
		send(generator.adminAddXml(user, null));
		assertEquals("Wrong password.", assertThrows(Exception.class,
				() -> LdapHelper.authentiacteUser(user.getUserName(), "wrong")).getMessage());
		assertEquals("Unknown user.", assertThrows(Exception.class,
				() -> LdapHelper.authentiacteUser(freshName() + "x", "pass1")).getMessage());
	}

	@Test
	void takenUserNameIsRefused() {
		User_Data user = user(freshName());
		send(generator.adminAddXml(user, null));
		// A second add with the same name returns this text, sets a non-zero code and gives an NCB
		// id of 0.
		assertEquals("User name taken.", send(generator.adminAddXml(user, null)));
		assertNotEquals("0", XmlUnmarshal.getCode());
		assertEquals(0, XmlUnmarshal.getNcbId());
	}
}
