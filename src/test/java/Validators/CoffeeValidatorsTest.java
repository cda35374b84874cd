/*
 * Checks the coffee site's validators one rule at a time. Each case builds a bean and calls
 * validate, and on a false result asserts the start of getMessage. Because every validator reports
 * the first bad field, each case breaks exactly one field.
 */
package Validators;

import static org.junit.jupiter.api.Assertions.*;

import JavaBeans.Address_Data;
import JavaBeans.CoffeePreference_Data;
import JavaBeans.CreditCard_Data;
import JavaBeans.Customer_Data;

import org.junit.jupiter.api.Test;

/** The rules of the coffee site's validators: each stops at the first bad field and says why. */
class CoffeeValidatorsTest
{
  /**
   * The last name and user name are fixed, so only the first name, pre-billing amount, password
   * and verifier vary between cases.
   */
  private static Customer_Data customer(String first, String preBill, String password, String verifier) {
    Customer_Data c = new Customer_Data();
    c.setFirstName(first); c.setLastName("Example"); c.setPreBillingAmount(preBill);
    c.setUserName("jane01"); c.setPassword(password); c.setVerifier(verifier);
    return c;
  }

  @Test
  void customerNamesAndPreBillingAmount() {
    CustomerValidator v = new CustomerValidator();
    // A hyphen, an apostrophe and a space are accepted in a name, as are two decimal places in the
    // amount.
    assertTrue(v.validate(customer("Mary-Jane O'Neil", "12.50", "p", "p")));
    // A null required field gives the general message before any format check runs.
    assertFalse(v.validate(customer(null, "1", "p", "p")));
    assertEquals("Some of the required customer fields are empty.", v.getMessage());
    assertFalse(v.validate(customer("Jane2", "1", "p", "p")));
    assertTrue(v.getMessage().startsWith("First name"));
    // A negative value, three decimal places and an empty string are each refused as pre-billing
    // amounts.
    for (String bad : new String[] {"-5", "1.234", ""}) {
      assertFalse(v.validate(customer("Jane", bad, "p", "p")), bad);
      assertTrue(v.getMessage().startsWith("Pre-billing amount"));
    }
  }

  @Test
  void newLoginNeedsTheLoginRulesAndAMatchingVerifier() {
    NewLoginValidator v = new NewLoginValidator();
    assertTrue(v.validate(customer("Jane", "1", "secret1", "secret1")));
    // A 3-character password is refused while "secret1" passes, so the login rules run before the
    // verifier is compared.
    assertFalse(v.validate(customer("Jane", "1", "sec", "sec")));
    assertTrue(v.getMessage().startsWith("Password has invalid characters."));
    assertFalse(v.validate(customer("Jane", "1", "secret1", "secret2")));
    assertEquals("The password and its confirmation do not match.", v.getMessage());
  }

  @Test
  void creditCardFields() {
    CreditCardValidator v = new CreditCardValidator();
    // Each row holds holder, number, type, expiry and the expected message prefix, where null
    // marks a valid card. Numbers of 13 digits pass while 12 or 17 fail, and a month must be 01 to
    // 12 written with two digits.
    String[][] cases = {
      {"Jane O'Neil Smith", "4111111111111", "Visa", "01/30", null},
      {null, "4111111111111", "Visa", "01/30", "Some of the required"},
      {"Jane_Example", "4111111111111", "Visa", "01/30", "Card Holder name"},
      {"Jane", "411111111111", "Visa", "01/30", "Card number"},
      {"Jane", "41111111111111112", "Visa", "01/30", "Card number"},
      {"Jane", "4111111111111", "Visa1", "01/30", "Card type"},
      {"Jane", "4111111111111", "Visa", "13/30", "Expiry date"},
      {"Jane", "4111111111111", "Visa", "1/30", "Expiry date"}};
    for (String[] c : cases) {
      // A fresh card for each row keeps fields from one case out of the next.
      CreditCard_Data card = new CreditCard_Data();
      card.setCardHolder(c[0]); card.setCardNumber(c[1]); card.setCardType(c[2]); card.setExpiryDate(c[3]);
      assertEquals(c[4] == null, v.validate(card), c[0] + " " + c[1]);
      if (c[4] != null) assertTrue(v.getMessage().startsWith(c[4]), v.getMessage());
    }
  }

  @Test
  void addressNeedsTheUserAddressRulesAndAllowsEmptyOptionalFields() {
    AddressValidator v = new AddressValidator();
    Address_Data a = new Address_Data();
    a.setStreet("1 Queen Street"); a.setSuburb("CBD"); a.setCity("Auckland"); a.setCountry("New Zealand");
    a.setEmail("jane@example.com");
    // Without a phone number the address counts as incomplete, so the phone is a required field.
    assertFalse(v.validate(a));
    assertEquals("Some of the required address fields are empty.", v.getMessage());
    a.setPhoneNumber("09 555 1234");
    assertTrue(v.validate(a));
    // Floor, office and building are optional; an empty office passes, and the building may
    // contain a comma and parentheses.
    a.setFloor("3"); a.setOffice(""); a.setBuilding("Level 3, Tower (B)");
    assertTrue(v.validate(a));
    a.setBuilding("<b>");
    assertFalse(v.validate(a));
    assertTrue(v.getMessage().startsWith("Floor, office and building"));
    a.setBuilding(null);
    // A dot just before the @ makes the email invalid.
    a.setEmail("jane.@example.com");
    assertFalse(v.validate(a));
    a.setEmail("jane@example.com");
    a.setPhoneNumber("555");
    assertFalse(v.validate(a));
    assertTrue(v.getMessage().startsWith("Phone number"));
  }

  @Test
  void coffeePreferenceChoiceQuantityAndTime() {
    CoffeePreferenceValidator v = new CoffeePreferenceValidator();
    // Rows hold description, quantity, hour, minute and the expected message prefix. 0:00, 23:59
    // and a quantity of 999 pass; hour 24, minute 60, and a quantity of 0 or null fail.
    String[][] cases = {
      {"Cappuccino - small $2.90", "1", "0", "0", null},
      {"Cappuccino - small $2.90", "999", "23", "59", null},
      {"", "1", "8", "30", "Please choose"},
      {"Cappuccino - small $2.90", "0", "8", "30", "Quantity"},
      {"Cappuccino - small $2.90", null, "8", "30", "Quantity"},
      {"Cappuccino - small $2.90", "1", "24", "30", "Delivery hour"},
      {"Cappuccino - small $2.90", "1", "8", "60", "Delivery minute"}};
    for (String[] c : cases) {
      // The description is left null in the constructor and set on the next line.
      CoffeePreference_Data p = new CoffeePreference_Data(null, c[1], c[2], c[3]);
      p.setDescription(c[0]);
      assertEquals(c[4] == null, v.validate(p), c[1] + " " + c[2] + ":" + c[3]);
      if (c[4] != null) assertTrue(v.getMessage().startsWith(c[4]), v.getMessage());
    }
  }
}
