package JavaBeans;

/**
 * Represent the customers favourite coffee, along with the itemCode, 
 * description, quantity and delivery time in hh:mm format.
 */
public class CoffeePreference_Data
{
  //Java Beans are derived from the Object class, and therefore have all the characteristics of such.
  private String itemCode;   //this itemCode equals to Coffee_Data
  private String quantity;
  private String description;//attribute should have a similar name as the get and set methods.
  private String deliveryHour; //to store the delivery hour
  private String deliveryMinute;//to store the delivery minute
 
  /**
   * Default zero arguement constructor
   */
  public CoffeePreference_Data(){}
  
  /**
   * Four arguements CoffeePreference_Data
   */
  public CoffeePreference_Data(String item, String qty, String hour, String minute){
      itemCode = item;
      quantity = qty;
      deliveryHour = hour;
      deliveryMinute = minute;
  }

  /**
   * set the quantity value.
   */
  public void setQuantity(String qty){quantity = qty;}
  /**
   * @return the quantity
   */
  public String getQuantity() { return quantity; }

  /**
   * set the deliveryHour of the customer preference
   */
  public void setDeliveryHour(String time){deliveryHour = time;}
  /**
   * @return the hour
   */
  public String getDeliveryHour(){return deliveryHour;}

  /**
   * set the deliveryMinute of the customer preference
   */
  public void setDeliveryMinute(String time){deliveryMinute = time;}
  /**
   * @return the minute
   */
  public String getDeliveryMinute(){return deliveryMinute;}

  /**
   * Set the itemCode of the customer preference
   */
  public void setItemCode(String itemCode){ this.itemCode = itemCode; }
  /**
   * @return the itemcode
   */
  public String getItemCode(){ return itemCode; }

  /**
   * set the description of the coffee.
   */
  public void setDescription(String desc){description = desc;}
  /**
   * @return the description
   */
  public String getDescription() { return description; }
}
