package TestClasses;

/**
 * This class does basic e-mail address validation:
 * This class is NOT a subclass of data or validator
 * <p>
 * (1) Check if the '@' sign exists?
 * (2) Check that the '@' symbol is not the first or last character
 * (3) Check that there is only one '@' symbol
 * (4) Check that the postion of . character is not the first, last or immediately before @.
 */

class EmailValidation{

  public static void main(String args[]){
      // At least one argument is required; with none, args[0] throws
      // ArrayIndexOutOfBoundsException.
      String toTest = args[0];
      System.out.println(toTest);
      boolean success = isValidEmailAddress(toTest);
      System.out.println(toTest+" is a valid email address? "+ success);
  }
  /**
   * Returns false at the first failed rule; the printed labels 1st to 3rd show which check failed.
   */
  public static boolean isValidEmailAddress(String strEmailAddress){
    boolean bValid = true;
    if (isNullorEmpty(strEmailAddress))
      return false;
    char c; // used to store a character in the e-mail address.
    int iLength = strEmailAddress.length();
    //Check if the '@' sign exists:
    int iCharAtPosition = strEmailAddress.indexOf("@");
    if (iCharAtPosition == -1){
     	bValid = false;
      	System.out.println("1st");      
    }
    //Check that the '@' symbol is not the first or last character
    else if (iCharAtPosition == 0 || iCharAtPosition == iLength-1){
    	bValid = false;
      	System.out.println("2nd");      
    }
    //Check that there is only one '@' symbol
    else if (strEmailAddress.indexOf("@",(iCharAtPosition+1))>-1){
     	bValid = false;
      	System.out.println("3rd");      
    }
    //Check that the postion of . character is not the first, last or immediately before @.   
    else{
      for (int i =0 ; i< iLength ; i++){
        c = strEmailAddress.charAt(i);
        System.out.println("4th c "+c);
      	if(c == '.'){
      	  if (i == 0 || i == iLength-1){
      	    bValid = false;
      	    break;
          }
      	  else if (i ==iCharAtPosition-1){
      	    bValid = false;
      	    break;
          }
        }
        else if ((c > '~') || (c < '!') || ( c == '(' ) || ( c == ')' ) || ( c == '<' ) || ( c == '>' ) || ( c == '[' ) || ( c== ']' ) || ( c == ',' ) || ( c == ';' ) || ( c== ':' ) || ( c== '\\' ) || ( c == '\"' )){
          // Other characters must lie in printable ASCII from '!' to '~' and not be one of the
          // listed specials, so spaces are rejected.
          bValid = false;
          break;
        }
      }
    }
    return bValid;
  }

  private static boolean isNullorEmpty(String s){
    if (s==null || s.length() ==0)
      return true;
    else
      return false;
  }
}
