package JavaBeans;

/**
 * Represents one coffee on the menu, as read from the coffee table.
 */
public class Coffee_Data
{
  private String itemCode;
  private String description; //for example "Caffe Latte - small $2.80"
  private String type;
  private String size;
  private double price;

  public Coffee_Data(String code, String desc, String type, String size, double price){
      itemCode = code;
      description = desc;
      this.type = type;
      this.size = size;
      this.price = price;
  }

  public String getItemCode(){ return itemCode; }
  public String getDescription(){ return description; }
  public String getType(){ return type; }
  public String getSize(){ return size; }
  public double getPrice(){ return price; }
}
