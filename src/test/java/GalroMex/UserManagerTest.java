/*
 * Stores a user the way the frames leave one, with a null among the interests, then reads it back
 * with every read method and checks a duplicate and a missing user. insertUser must refuse a
 * second insert of the same name, the ownership row must round-trip with its cost written to two
 * decimals, and reads for an unknown name differ: readUser and updateUser fail while the two list
 * reads succeed with empty arrays.
 */
package GalroMex;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Timestamp;

import org.junit.jupiter.api.Test;

import DataClasses.StockOwnership_Data;
import DataClasses.Stock_Data;
import DataClasses.User_Data;

class UserManagerTest
{
  @Test
  void storesWhatTheFramesLeaveAndRefusesMissingOrTakenUsers() {
    UserManager manager = new UserManager();
    Stock_Data[] listed = new StockManager().readAllStocks();
    String name = "t" + System.nanoTime() % 1000000000;
    // UpdateFrame leaves a null for a name that matched no listed stock
    User_Data user = new User_Data( "Organisation", "", "", "Acme", name, "secret1", null, "0", "0",
        new Stock_Data[] { listed[0], null } );
    assertTrue( manager.insertUser( user ) );
    // Inserting the same name again must fail.
    assertFalse( manager.insertUser( user ) );
    Timestamp when = Timestamp.valueOf( "2024-03-01 10:15:00" );
    user.setStocksOwned( new StockOwnership_Data[] {
        new StockOwnership_Data( listed[2].getStockCode(), "", "10", "120.5", when, "60.25", "5" ) } );
    assertTrue( manager.updateStocksOwned( user ) );

    User_Data back = new User_Data();
    back.setUserName( name );
    assertTrue( manager.readUser( back ) && manager.readStocksInterested( back ) && manager.readStocksOwned( back ) );
    assertEquals( "Organisation", back.getType() );
    // The null interest is not stored, so only listed[0] comes back.
    assertEquals( 1, back.getStocksInterested().length );
    StockOwnership_Data owned = back.getStocksOwned()[0];
    assertEquals( listed[2].toString(), owned.toString() );
    // The cost given as 120.5 reads back with two decimals, as 120.50.
    assertEquals( "120.50", owned.getTotalCost() );
    assertEquals( when, owned.getLastPurchasedDate() );
    assertEquals( "60.25", owned.getLastPurchaseAmount() );
    assertEquals( "5", owned.getLastPurchaseQty() );

    User_Data missing = new User_Data();
    missing.setUserName( "x" + name );
    assertFalse( manager.readUser( missing ) );
    assertFalse( manager.updateUser( missing ) );
    // For an unknown name the list reads still return true and leave empty arrays, so callers
    // cannot use them to detect a missing user.
    assertTrue( manager.readStocksInterested( missing ) && manager.readStocksOwned( missing ) );
    assertEquals( 0, missing.getStocksInterested().length + missing.getStocksOwned().length );
  }
}
