<%@ page contentType="text/html; charset=UTF-8" import="JavaBeans.Coffee_Data" trimDirectiveWhitespaces="true" %>
<%-- The coffee ordering site: one form whose buttons send their action to Customer_Interface. --%>
<% request.setCharacterEncoding("UTF-8"); %>
<jsp:useBean id="coffeeInterface" class="JavaBeans.Customer_Interface" scope="session"/>
<jsp:useBean id="customer" class="JavaBeans.Customer_Data" scope="session"/>
<jsp:useBean id="address" class="JavaBeans.Address_Data" scope="session"/>
<jsp:useBean id="creditCard" class="JavaBeans.CreditCard_Data" scope="session"/>
<jsp:useBean id="preference" class="JavaBeans.CoffeePreference_Data" scope="session"/>
<jsp:useBean id="coffeeManager" class="GalroMex.CoffeeManager" scope="application"/>
<%-- a posted form sets every field of the form, an emptied one too; account and ncbId are kept by the beans, never taken from the form --%>
<% if (request.getParameter("action") != null) { %>
<jsp:setProperty name="customer" property="firstName" value='<%= request.getParameter("firstName") %>'/>
<jsp:setProperty name="customer" property="lastName" value='<%= request.getParameter("lastName") %>'/>
<jsp:setProperty name="customer" property="userName" value='<%= request.getParameter("userName") %>'/>
<jsp:setProperty name="customer" property="password" value='<%= request.getParameter("password") %>'/>
<jsp:setProperty name="customer" property="verifier" value='<%= request.getParameter("verifier") %>'/>
<jsp:setProperty name="customer" property="preBillingAmount" value='<%= request.getParameter("preBillingAmount") %>'/>
<jsp:setProperty name="address" property="floor" value='<%= request.getParameter("floor") %>'/>
<jsp:setProperty name="address" property="office" value='<%= request.getParameter("office") %>'/>
<jsp:setProperty name="address" property="building" value='<%= request.getParameter("building") %>'/>
<jsp:setProperty name="address" property="street" value='<%= request.getParameter("street") %>'/>
<jsp:setProperty name="address" property="suburb" value='<%= request.getParameter("suburb") %>'/>
<jsp:setProperty name="address" property="city" value='<%= request.getParameter("city") %>'/>
<jsp:setProperty name="address" property="country" value='<%= request.getParameter("country") %>'/>
<jsp:setProperty name="address" property="email" value='<%= request.getParameter("email") %>'/>
<jsp:setProperty name="address" property="phoneNumber" value='<%= request.getParameter("phoneNumber") %>'/>
<jsp:setProperty name="creditCard" property="cardHolder" value='<%= request.getParameter("cardHolder") %>'/>
<jsp:setProperty name="creditCard" property="cardNumber" value='<%= request.getParameter("cardNumber") %>'/>
<jsp:setProperty name="creditCard" property="cardType" value='<%= request.getParameter("cardType") %>'/>
<jsp:setProperty name="creditCard" property="expiryDate" value='<%= request.getParameter("expiryDate") %>'/>
<jsp:setProperty name="preference" property="description" value='<%= request.getParameter("description") %>'/>
<jsp:setProperty name="preference" property="quantity" value='<%= request.getParameter("quantity") %>'/>
<jsp:setProperty name="preference" property="deliveryHour" value='<%= request.getParameter("deliveryHour") %>'/>
<jsp:setProperty name="preference" property="deliveryMinute" value='<%= request.getParameter("deliveryMinute") %>'/>
<% } %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<%
  String action = request.getParameter("action");
  //the login reads the stored preference into this session's preference bean
  customer.setPreference(preference);
  try {
    coffeeInterface.processRequest(action, customer, creditCard, address, preference);
  }
  catch (RuntimeException e) {
    coffeeInterface.setSuccessful(false);
  }
  if (!coffeeInterface.getSuccessful() && coffeeInterface.getMessage().replace("<br>", "").equals("")) {
    coffeeInterface.setMessage("Your request could not be completed.");
  }
%>
<!DOCTYPE html>
<html>
<head><title>Coffee ordering</title></head>
<body>
<h1>Coffee ordering</h1>

<% if (action != null) { %>
<p><%= coffeeInterface.getMessage() %></p>
<% } %>

<% if (action != null && coffeeInterface.getSuccessful() && customer.getNcbId() != 0) { %>
<h2>Your details</h2>
<p>Name: <%= h(customer.getFirstName() + " " + customer.getLastName()) %> (<%= h(customer.getUserName()) %>)<br>
Account: $<%= String.format("%.2f", customer.getAccount()) %><br>
Preference: <%= h(preference.getQuantity()) %> x <%= h(preference.getDescription()) %>
at <%= h(preference.getDeliveryHour()) %>:<%= h(preference.getDeliveryMinute()) %></p>
<% } %>

<form method="post" action="index.jsp">
<h2>Login</h2>
<p>User name <input name="userName" value="<%= h(customer.getUserName()) %>"><br>
Password <input type="password" name="password"></p>

<h2>Customer</h2>
<p>First name <input name="firstName" value="<%= h(customer.getFirstName()) %>"><br>
Last name <input name="lastName" value="<%= h(customer.getLastName()) %>"><br>
Confirm password <input type="password" name="verifier"><br>
Pre-billing amount or top-up $<input name="preBillingAmount" value="<%= h(customer.getPreBillingAmount()) %>"></p>

<h2>Address</h2>
<p>Floor <input name="floor" value="<%= h(address.getFloor()) %>"><br>
Office <input name="office" value="<%= h(address.getOffice()) %>"><br>
Building <input name="building" value="<%= h(address.getBuilding()) %>"><br>
Street <input name="street" value="<%= h(address.getStreet()) %>"><br>
Suburb <input name="suburb" value="<%= h(address.getSuburb()) %>"><br>
City <input name="city" value="<%= h(address.getCity()) %>"><br>
Country <input name="country" value="<%= h(address.getCountry()) %>"><br>
Email <input name="email" value="<%= h(address.getEmail()) %>"><br>
Phone number <input name="phoneNumber" value="<%= h(address.getPhoneNumber()) %>"></p>

<h2>Credit card</h2>
<p>Card holder <input name="cardHolder" value="<%= h(creditCard.getCardHolder()) %>"><br>
Card number <input name="cardNumber" value="<%= h(creditCard.getCardNumber()) %>"><br>
Card type <select name="cardType">
<% String[] types = {"Visa", "MasterCard"};
   for (int i = 0; i < types.length; i++) { %>
  <option<%= types[i].equals(creditCard.getCardType()) ? " selected" : "" %>><%= types[i] %></option>
<% } %>
</select><br>
Expiry date (mm/yy) <input name="expiryDate" value="<%= h(creditCard.getExpiryDate()) %>"></p>

<h2>Coffee</h2>
<p>Coffee <select name="description">
<% Coffee_Data[] coffees = coffeeManager.readAllCoffees();
   for (int i = 0; i < coffees.length; i++) {
     String desc = coffees[i].getDescription(); %>
  <option value="<%= h(desc) %>"<%= desc.equals(preference.getDescription()) ? " selected" : "" %>><%= h(desc) %></option>
<% } %>
</select><br>
Quantity <input name="quantity" value="<%= h(preference.getQuantity()) %>"><br>
Delivery time <input name="deliveryHour" size="2" value="<%= h(preference.getDeliveryHour()) %>">
: <input name="deliveryMinute" size="2" value="<%= h(preference.getDeliveryMinute()) %>"></p>

<p>
<input type="submit" name="action" value="Register Now">
<input type="submit" name="action" value="Login">
<input type="submit" name="action" value="Order">
<input type="submit" name="action" value="Update Profile">
<input type="submit" name="action" value="Update Account">
</p>
</form>
</body>
</html>
