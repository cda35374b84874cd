/*
 * Tests a sample card-holder name against a regex, printing an error message only on mismatch.
 */
package TestClasses;

public class ValidationTest {
	public static void main(String args[]){
		String message = "";
		String test = "Jane Example";
		if (!test.matches("^[a-zA-Z/(/)/'/-/0-9/s/ ]+$")){
			message = "Card Holder name has invalid characters.";
		}
		System.out.println("Test : "+message);
	}
	

}
