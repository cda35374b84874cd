/*
 * Runs each job of Customer_Interface through processRequest with the four form beans, as a page
 * would, then checks the returned message against the database, the directory and the TMS server.
 * fillForm prepares a fresh user with 20.00 of credit and two large lattes at 8.30, register
 * submits it, and each test then changes one bean and sends another action. Refused actions must
 * leave stored values unchanged. One test captures standard output to check what the settlement
 * step prints.
 */
package JavaBeans;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The site's jobs through processRequest, as the JSP drives it; needs MariaDB and the TMS stand-in. */
class Customer_InterfaceTest
{
  /**
   * JUnit builds a new instance for each test, so these beans start empty in every test.
   */
  private Customer_Interface site = new Customer_Interface();
  private Customer_Data customer = new Customer_Data();
  private Address_Data address = new Address_Data();
  private CreditCard_Data card = new CreditCard_Data();
  private CoffeePreference_Data pref = new CoffeePreference_Data();

  @BeforeAll
  static void startTms() throws Exception {
    try { nz.co.cks.tms.server.TmsServer.main(new String[0]); } catch (java.net.BindException e) { }
  }

  /**
   * Every action receives the same four beans, so a value changed by one step is still there for
   * the next action sent.
   */
  private String send(String action) {
    site.processRequest(action, customer, card, address, pref);
    return site.getMessage();
  }

  /**
   * Runs a query with one string parameter bound to the user name and returns the first column of
   * the first row, or null when no row matches.
   */
  private static String db(String sql, String user) throws Exception {
    try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/tmsdb", "root", "password")) {
      PreparedStatement s = c.prepareStatement(sql);
      s.setString(1, user);
      ResultSet rs = s.executeQuery();
      return rs.next() ? rs.getString(1) : null;
    }
  }

  /** Fills the registration form of a fresh user with $20.00 and two large lattes at 8.30. */
  private String fillForm() {
    String user = "c" + System.nanoTime() % 1000000000;
    customer.setUserName(user); customer.setPassword("secret1"); customer.setVerifier("secret1");
    customer.setFirstName("Jane"); customer.setLastName("Example"); customer.setPreBillingAmount("20");
    address.setStreet("1 Queen Street"); address.setSuburb("CBD"); address.setCity("Auckland");
    address.setCountry("New Zealand"); address.setEmail("jane@example.com"); address.setPhoneNumber("09 555 1234");
    card.setCardHolder("Jane Example"); card.setCardNumber("4111111111111111"); card.setCardType("Visa");
    card.setExpiryDate("12/30");
    pref.setDescription("Caffe Latte - large $3.50"); pref.setQuantity("2");
    pref.setDeliveryHour("8"); pref.setDeliveryMinute("30");
    return user;
  }

  private String register() {
    String user = fillForm();
    // The message is passed as the failure text, so a refused registration shows why.
    assertTrue(send("Register Now").contains("Your details have been added to TMS."), site.getMessage());
    return user;
  }

  @Test
  void registerRefusesBadFormsAndStoresAGoodOne() throws Exception {
    String user = fillForm();
    card.setCardHolder("Jane <Example>");
    assertTrue(send("Register Now").contains("Card Holder name has invalid characters."));
    card.setCardHolder("Jane Example");
    address.setEmail("jane.example.com");
    assertTrue(send("Register Now").contains("@ character is not found"));
    address.setEmail("jane@example.com");
    customer.setVerifier("secret2");
    assertTrue(send("Register Now").contains("do not match"));
    // None of the three refused forms may have left a customer row.
    assertNull(db("SELECT UserName FROM customer WHERE UserName=?", user));

    customer.setVerifier("secret1");
    assertTrue(send("Register Now").contains("Your UserName is " + user));
    assertEquals(20.0, Double.parseDouble(db("SELECT Account FROM customer WHERE UserName=?", user)));
    assertEquals("C02", db("SELECT ItemCode FROM coffeepreference WHERE UserName=?", user));
    // The directory must accept the new name and password, so registration also creates the login
    // entry.
    assertNotNull(nz.co.k.tms.ldap.LdapHelper.authentiacteUser(user, "secret1").getXmlPacket());

    send("Register Now");
    // A second registration with the same beans must fail because the name is already taken.
    assertFalse(site.getSuccessful(), "TMS refuses a taken user name");
  }

  @Test
  void cardDetailsStayOutOfTheLog() {
    PrintStream out = System.out;
    ByteArrayOutputStream log = new ByteArrayOutputStream();
    // Output is captured only around registration and ordering, and restored in finally so later
    // tests print normally.
    System.setOut(new PrintStream(log, true));
    try {
      register();
      send("Order");
    } finally {
      System.setOut(out);
    }
    assertTrue(log.toString().contains("SETTLEMENT XML RESPONSE"));
    // The settlement response must be printed, but the card number must not appear anywhere in it.
    assertFalse(log.toString().contains("4111111111111111"));
  }

  @Test
  void loginRefusesAnUnknownUserAndFillsTheBeans() {
    String user = register();
    // Fresh beans mean the later checks can only pass if Login fills them from storage.
    customer = new Customer_Data(); address = new Address_Data(); pref = new CoffeePreference_Data();
    customer.setUserName("nosuch" + user); customer.setPassword("secret1");
    assertTrue(send("Login").contains("User does not exist"));

    customer.setUserName(user);
    send("Login");
    assertEquals("Example", site.getCustomer().getLastName());
    assertEquals(20.0, site.getCustomer().getAccount());
    assertEquals("Caffe Latte - large $3.50", site.getPreference().getDescription());
    assertEquals("Auckland", site.getAddress().getCity());
  }

  @Test
  void orderRefusesTooLittleMoneyAndLowersTheAccount() throws Exception {
    String user = register();
    pref.setQuantity("two");
    assertTrue(send("Order").contains("Quantity must be"));
    pref.setQuantity("6");
    // Six lattes at 3.50 cost 21.00, more than the 20.00 account, so the order must be refused.
    assertTrue(send("Order").contains("You do not have sufficient funds"));
    pref.setQuantity("2");
    String message = send("Order");
    assertTrue(message.contains("The total cost is : $7.00"), message);
    assertTrue(message.contains("delivered to you at: 8.30"), message);
    // Two lattes cost 7.00, so the account falls from 20.00 to 13.00.
    assertEquals(13.0, Double.parseDouble(db("SELECT Account FROM customer WHERE UserName=?", user)));

    customer.setNcbId(0); // a customer TMS does not know
    // With NCB id 0 the order is refused and the balance stays at 13.00, so the account is not
    // lowered before TMS accepts the order.
    assertTrue(send("Order").contains("Unknown NCB id."));
    assertFalse(site.getSuccessful());
    assertEquals(13.0, Double.parseDouble(db("SELECT Account FROM customer WHERE UserName=?", user)));
  }

  @Test
  void updateProfileStoresTheNewPreference() throws Exception {
    String user = register();
    int ncbId = customer.getNcbId();
    customer.setNcbId(0); // a customer TMS does not know
    pref.setDescription("Flat White - regular $3.20");
    assertTrue(send("Update Profile").contains("Unknown NCB id."));
    // The refused update must leave the stored item code as it was after registration.
    assertEquals("C02", db("SELECT ItemCode FROM coffeepreference WHERE UserName=?", user));
    customer.setNcbId(ncbId);
    customer.setLastName("Changed");
    assertTrue(send("Update Profile").contains("Your details have been updated."));
    // With the real NCB id restored, the new coffee must be stored under a different item code.
    assertEquals("C04", db("SELECT ItemCode FROM coffeepreference WHERE UserName=?", user));
    customer = new Customer_Data(); customer.setUserName(user); customer.setPassword("secret1");
    send("Login");
    assertEquals("Changed", site.getCustomer().getLastName());
  }

  @Test
  void updateAccountAddsAValidTopUp() throws Exception {
    String user = register();
    customer.setPreBillingAmount("-5");
    // A negative top-up must be refused.
    assertFalse(send("Update Account").contains("updated"));
    customer.setPreBillingAmount("5.50");
    // 20.00 plus 5.50 gives 25.50, both in the message and in the stored account.
    assertTrue(send("Update Account").contains("The new account value is : $25.50"));
    assertEquals(25.5, Double.parseDouble(db("SELECT Account FROM customer WHERE UserName=?", user)));
  }
}
