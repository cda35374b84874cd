/*
 * Checks the trading validators: user names and type-specific fields, account and pre-billing
 * limits, share quantities and ownership, and user addresses. A false result from validate leaves
 * the reason in getMessage.
 */
package Validators;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import DataClasses.StockOwnership_Data;
import DataClasses.Stock_Data;
import DataClasses.UserAddress_Data;
import DataClasses.User_Data;

class TradingValidatorsTest
{
  /**
   * The seventh argument, null here, leaves the verifier unset; the user then passes until
   * setVerifier gives a value that differs from the password.
   */
  private static User_Data user( String type, String pre, String account ) {
    return new User_Data( type, "Mary-Jane", "O'Neil", "Smith & Sons", "trader01", "pass1234", null, pre,
        account, null );
  }

  /**
   * The price of 12.50 is fixed, so only the quantity varies.
   */
  private static Stock_Data stock( String quantity ) {
    Stock_Data s = new Stock_Data( "AIR", "Air New Zealand", "14.20", "9.80", "12.00", "0.85", "0.40" );
    s.setQuantity( quantity );
    s.setPrice( 12.5f );
    return s;
  }

  @Test
  void userNeedsTheNamesOfItsTypeAndAMatchingVerifierWhenSet() {
    UserValidator v = new UserValidator();
    User_Data u = user( "Person", "0", "0" );
    assertTrue( v.validate( u ) );
    u.setLastName( "" );
    assertFalse( v.validate( u ) );
    assertTrue( v.getMessage().startsWith( "Last name" ) );
    u.setType( "Organisation" );
    // An Organisation passes even with the last name still empty, but needs its organisation
    // field.
    assertTrue( v.validate( u ) );
    u.setOrganisation( "" );
    assertFalse( v.validate( u ) );
    assertTrue( v.getMessage().startsWith( "Organisation" ) );
    u = user( "Person", "0", "0" );
    u.setVerifier( "pass12345" );
    assertFalse( v.validate( u ) );
    assertEquals( "The password and its verification do not match.", v.getMessage() );
    // The verifier still mismatches, but the user-name error is reported, so the user name is
    // checked first.
    u.setUserName( "a b" );
    assertFalse( v.validate( u ) );
    assertTrue( v.getMessage().startsWith( "User name" ) );
  }

  @Test
  void accountAndQuantityRules() {
    AccountValidator a = new AccountValidator();
    assertTrue( a.validate( user( "Person", "10000", "1000000" ) ) );
    // Pre-billing above 10000, a negative value, three decimal places and exponent notation are
    // each refused.
    for ( String pre : new String[] { "10000.01", "-5", "1.234", "1e3" } ) {
      assertFalse( a.validate( user( "Person", pre, "0" ) ), pre );
    }
    assertFalse( a.validate( user( "Person", "0", "1000000.01" ) ) );
    assertTrue( a.getMessage().startsWith( "Account balance" ) );
    // 10 at 12.50 cost exactly 125.00
    assertTrue( a.validate( user( "Person", "0", "125" ), stock( "10" ) ) );

    QuantityValidator q = new QuantityValidator();
    User_Data u = user( "Person", "0", "1000" );
    u.setStocksOwned( new StockOwnership_Data[] { new StockOwnership_Data( "TEL", "Telecom", "50", "300", null, "300", "50" ) } );
    // The user owns only TEL shares, so a sale of AIR is refused.
    assertFalse( q.validate( u, stock( "1" ) ) );
    assertEquals( "You do not own any shares of AIR.", q.getMessage() );
    // 9999999999 is beyond the int range. Both validators give the quantity message even though no
    // AIR is owned, so the quantity is checked before ownership.
    for ( String qty : new String[] { "0", "2.5", "9999999999" } ) {
      assertFalse( a.validate( u, stock( qty ) ) );
      assertFalse( q.validate( u, stock( qty ) ) );
      assertEquals( "Quantity must be a positive whole number.", a.getMessage() );
      assertEquals( a.getMessage(), q.getMessage() );
    }
  }

  @Test
  void userAddressNeedsAPhoneAndTakesHyphens() {
    UserAddressValidator v = new UserAddressValidator();
    UserAddress_Data a = new UserAddress_Data();
    a.setStreet( "12 Wai-iti Road" ); a.setSuburb( "Te Atatu-South" ); a.setCity( "Lower-Hutt" );
    a.setCountry( "New Zealand" ); a.setEmail( "ann@example.com" );
    assertFalse( v.validate( a ) );
    assertEquals( "Some of the required address fields are empty.", v.getMessage() );
    // Hyphens in street, suburb and city pass once the phone is given.
    a.setPhone( "09-555-1234" );
    assertTrue( v.validate( a ), v.getMessage() );
    a.setStreet( "12 <Wai-iti> Road" );
    assertFalse( v.validate( a ) );
    assertTrue( v.getMessage().startsWith( "Street has invalid characters." ) );
  }
}
