/*
 * Signals form input that fails a check and carries the message shown to the user.
 */
package DalriVex;

public class ValidationException extends StockTradingException{
	public ValidationException(){
		super();
	}
	
	public ValidationException(String message){
			super(message);
	}
}
