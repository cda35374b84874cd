/*
 * Holds a coffee customer's delivery address and contact details as nine string properties, each
 * read and written through its own getter and setter with no checks. AddressValidator checks them,
 * XmlGenerator sends each non-null one as an attrib named after the property, and
 * XmlUnmarshal.getAddress fills them back from a response.
 */
package JavaBeans;

/**
 * Represents the delivery address and contact details of a coffee customer.
 * all the methods are used for set or get the specified info.
 */
public class Address_Data
{
  /**
   * Every field starts as null; a null phone number fails AddressValidator at once, while floor,
   * office and building may stay null.
   */
  private String floor;
  private String office;
  private String building;
  private String street;
  private String suburb;
  private String city;
  private String country;
  private String email;
  private String phoneNumber;

  public void setFloor(String f){ floor = f; }
  public String getFloor(){ return floor; }

  public void setOffice(String o){ office = o; }
  public String getOffice(){ return office; }

  public void setBuilding(String b){ building = b; }
  public String getBuilding(){ return building; }

  public void setStreet(String s){ street = s; }
  public String getStreet(){ return street; }

  public void setSuburb(String s){ suburb = s; }
  public String getSuburb(){ return suburb; }

  public void setCity(String c){ city = c; }
  public String getCity(){ return city; }

  public void setCountry(String c){ country = c; }
  public String getCountry(){ return country; }

  public void setEmail(String e){ email = e; }
  public String getEmail(){ return email; }

  public void setPhoneNumber(String p){ phoneNumber = p; }
  public String getPhoneNumber(){ return phoneNumber; }
}
