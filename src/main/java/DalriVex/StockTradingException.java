/*
 * Checked exception that may carry a message, which its one-argument constructor passes to
 * Exception.
 */
package DalriVex;

public class StockTradingException
    extends Exception
{
  public StockTradingException() { }


  public StockTradingException( String message )
  {
    super( message );
  }
}
