/*
 * Builds the request packets for the TMS servlet as strings, for stock traders (User_Data) and
 * coffee customers (Customer_Data) alike. Each public method opens the element with request,
 * appends attribs through the private helpers in a fixed order, and closes it with end;
 * ServletConnection.sendXml then posts the string. Every packet begins with the ids, and attrib
 * escapes each value, so a packet never depends on which fields were filled beyond leaving the
 * empty ones out.
 */
package XmlCommunication;

import DataClasses.UserAddress_Data;
import DataClasses.User_Data;

import JavaBeans.Address_Data;
import JavaBeans.CoffeePreference_Data;
import JavaBeans.Coffee_Data;
import JavaBeans.CreditCard_Data;
import JavaBeans.Customer_Data;

/**
 * Builds the request packets for the TMS servlet:
 * &lt;tms-request type="T"&gt;&lt;attrib name="N" value="V"/&gt;...&lt;/tms-request&gt;.
 * Attrib names are the bean property names with a capital first letter. Null values are left
 * out, and so is an NCB id of 0 (not yet given); a null address adds no address attribs.
 */
public class XmlGenerator {

	/**
	 * For example a user with NCB id 0 and user name bob gives <tms-request
	 * type="EnquiryNcb"><attrib name="UserName" value="bob"/></tms-request>.
	 */
	public String enquiryNcbXml(User_Data user, UserAddress_Data address) {
		return enquiry("EnquiryNcb", user.getNcbId(), user.getUserName());
	}

	public String enquiryNcbAddressXml(User_Data user, UserAddress_Data address) {
		return enquiry("EnquiryNcbAddress", user.getNcbId(), user.getUserName());
	}

	/**
	 * AdminAdd and AdminUpdate build the same attribs and differ only in the type attribute.
	 */
	public String adminAddXml(User_Data user, UserAddress_Data address) {
		return userXml("AdminAdd", user, address);
	}

	public String adminUpdateXml(User_Data user, UserAddress_Data address) {
		return userXml("AdminUpdate", user, address);
	}

	public String enquiryNcbXml(Customer_Data customer, Address_Data address) {
		return enquiry("EnquiryNcb", customer.getNcbId(), customer.getUserName());
	}

	public String enquiryNcbAddressXml(Customer_Data customer, Address_Data address) {
		return enquiry("EnquiryNcbAddress", customer.getNcbId(), customer.getUserName());
	}

	public String adminAddXml(Customer_Data customer, Address_Data address) {
		return customerXml("AdminAdd", customer, address);
	}

	public String adminUpdateXml(Customer_Data customer, Address_Data address) {
		return customerXml("AdminUpdate", customer, address);
	}

	/**
	 * Asks TMS to authorise the customer's card for the prebilling amount.
	 */
	public String transactionAuthXml(Customer_Data customer, CreditCard_Data card) {
		// Besides the ids, only PreBillingAmount and the card go out; no coffee or address attribs
		// are sent.
		StringBuilder xml = request("TransactionAuth");
		ids(xml, customer.getNcbId(), customer.getUserName());
		attrib(xml, "PreBillingAmount", customer.getPreBillingAmount());
		card(xml, card);
		return end(xml);
	}

	/**
	 * A coffee order, delivered to the customer's address.
	 */
	public String transactionPurchaseXml(Customer_Data customer, Address_Data address,
			CoffeePreference_Data preference, Coffee_Data coffee) {
		StringBuilder xml = request("TransactionPurchase");
		ids(xml, customer.getNcbId(), customer.getUserName());
		// Coffee attribs come before the address ones, so the order in the packet is ids, coffee,
		// then address.
		coffee(xml, preference, coffee);
		address(xml, address);
		return end(xml);
	}

	/**
	 * Pays for a coffee order with the customer's card.
	 */
	public String transactionSettlementXml(Customer_Data customer, CreditCard_Data card,
			CoffeePreference_Data preference, Coffee_Data coffee) {
		StringBuilder xml = request("TransactionSettlement");
		ids(xml, customer.getNcbId(), customer.getUserName());
		coffee(xml, preference, coffee);
		card(xml, card);
		return end(xml);
	}

	/**
	 * An enquiry names the user only; the address argument is not sent.
	 */
	private String enquiry(String type, int ncbId, String userName) {
		StringBuilder xml = request(type);
		ids(xml, ncbId, userName);
		return end(xml);
	}

	/**
	 * All name fields are tried whatever the type; for a Person the null Organisation, or for an
	 * Organisation the null names, are left out by attrib.
	 */
	private String userXml(String type, User_Data user, UserAddress_Data address) {
		StringBuilder xml = request(type);
		ids(xml, user.getNcbId(), user.getUserName());
		attrib(xml, "Password", user.getPassword());
		attrib(xml, "Type", user.getType());
		attrib(xml, "FirstName", user.getFirstName());
		attrib(xml, "LastName", user.getLastName());
		attrib(xml, "Organisation", user.getOrganisation());
		attrib(xml, "PreBillingAmount", user.getPreBillingAmount());
		// The trader's phone goes out as Phone, while the coffee address sends PhoneNumber; these
		// are the names XmlUnmarshal.getAddress reads back for each kind.
		if (address != null) {
			attrib(xml, "Street", address.getStreet());
			attrib(xml, "Suburb", address.getSuburb());
			attrib(xml, "City", address.getCity());
			attrib(xml, "Country", address.getCountry());
			attrib(xml, "Email", address.getEmail());
			attrib(xml, "Phone", address.getPhone());
		}
		return end(xml);
	}

	private String customerXml(String type, Customer_Data customer, Address_Data address) {
		StringBuilder xml = request(type);
		ids(xml, customer.getNcbId(), customer.getUserName());
		attrib(xml, "Password", customer.getPassword());
		attrib(xml, "FirstName", customer.getFirstName());
		attrib(xml, "LastName", customer.getLastName());
		attrib(xml, "PreBillingAmount", customer.getPreBillingAmount());
		address(xml, address);
		return end(xml);
	}

	/**
	 * The attrib names match the Address_Data properties that XmlUnmarshal.getAddress fills from a
	 * response.
	 */
	private static void address(StringBuilder xml, Address_Data address) {
		if (address != null) {
			attrib(xml, "Floor", address.getFloor());
			attrib(xml, "Office", address.getOffice());
			attrib(xml, "Building", address.getBuilding());
			attrib(xml, "Street", address.getStreet());
			attrib(xml, "Suburb", address.getSuburb());
			attrib(xml, "City", address.getCity());
			attrib(xml, "Country", address.getCountry());
			attrib(xml, "Email", address.getEmail());
			attrib(xml, "PhoneNumber", address.getPhoneNumber());
		}
	}

	/**
	 * Unlike the address, the card has no null check, so callers must pass a card.
	 */
	private static void card(StringBuilder xml, CreditCard_Data card) {
		attrib(xml, "CardHolder", card.getCardHolder());
		attrib(xml, "CardNumber", card.getCardNumber());
		attrib(xml, "CardType", card.getCardType());
		attrib(xml, "ExpiryDate", card.getExpiryDate());
	}

	/**
	 * Price is always sent, as String.valueOf of the double, e.g. 2.80 gives "2.8"; coffee and
	 * preference must both be given.
	 */
	private static void coffee(StringBuilder xml, CoffeePreference_Data preference, Coffee_Data coffee) {
		attrib(xml, "ItemCode", coffee.getItemCode());
		attrib(xml, "Description", coffee.getDescription());
		attrib(xml, "Price", String.valueOf(coffee.getPrice()));
		attrib(xml, "Quantity", preference.getQuantity());
		attrib(xml, "DeliveryHour", preference.getDeliveryHour());
		attrib(xml, "DeliveryMinute", preference.getDeliveryMinute());
	}

	/**
	 * An NCB id of 0 means none has been given yet, so it is left out; UserName still goes out
	 * whenever it is not null.
	 */
	private static void ids(StringBuilder xml, int ncbId, String userName) {
		if (ncbId != 0) {
			attrib(xml, "NcbId", String.valueOf(ncbId));
		}
		attrib(xml, "UserName", userName);
	}

	private static StringBuilder request(String type) {
		return new StringBuilder("<tms-request type=\"").append(type).append("\">");
	}

	/**
	 * Only the value is escaped; names come from the constants in this class.
	 */
	private static void attrib(StringBuilder xml, String name, String value) {
		if (value != null) {
			xml.append("<attrib name=\"").append(name).append("\" value=\"").append(escape(value)).append("\"/>");
		}
	}

	private static String end(StringBuilder xml) {
		return xml.append("</tms-request>").toString();
	}

	/**
	 * The & is replaced first so the & of the entities added after it is not escaped again; e.g.
	 * a<b&"c becomes a&lt;b&amp;&quot;c. Apostrophes are kept, as values sit in double quotes.
	 */
	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
