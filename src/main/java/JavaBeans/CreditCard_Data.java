package JavaBeans;

/**
 * Represents the credit card a customer pays with.
 * all the methods are used for set or get the specified info.
 */
public class CreditCard_Data
{
  private String cardHolder;  //name as printed on the card
  private String cardNumber;
  private String cardType;    //for example Visa or MasterCard
  private String expiryDate;  //in mm/yy format

  public void setCardHolder(String holder){ cardHolder = holder; }
  public String getCardHolder(){ return cardHolder; }

  public void setCardNumber(String number){ cardNumber = number; }
  public String getCardNumber(){ return cardNumber; }

  public void setCardType(String type){ cardType = type; }
  public String getCardType(){ return cardType; }

  public void setExpiryDate(String date){ expiryDate = date; }
  public String getExpiryDate(){ return expiryDate; }
}
