/*
 * Drives index.jsp over HTTP the way a browser submits its form. start brings up the TMS server
 * and an embedded Jetty serving src/main/webapp. Each test then fills the form map and calls post,
 * which sends every field along with the chosen action button. The cookie-keeping client carries
 * one session across posts, so later actions see the account that earlier ones registered.
 */
package JavaBeans;

import static org.junit.jupiter.api.Assertions.*;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** index.jsp posted as a browser posts its form, one session kept; needs MariaDB and the TMS stand-in. */
class IndexPageTest
{
  private static Server jetty;
  /**
   * The CookieManager keeps the session cookie from the first response, so Update Account and
   * Login act on the user registered before them.
   */
  private HttpClient browser = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
  private Map<String, String> form = new LinkedHashMap<String, String>();

  @BeforeAll
  static void start() throws Exception {
    // A BindException means the TMS port is already bound, as when another test class in this JVM
    // started the server first; the test then uses that server.
    try { nz.co.cks.tms.server.TmsServer.main(new String[0]); } catch (java.net.BindException e) { }
    // Port 0 lets the system pick a free port; post reads the real address back through getURI.
    jetty = new Server(0);
    WebAppContext site = new WebAppContext("src/main/webapp", "/");
    site.addServletContainerInitializer(new JettyJasperInitializer());
    jetty.setHandler(site);
    jetty.start();
  }

  @AfterAll
  static void stop() throws Exception {
    jetty.stop();
  }

  private String post(String action) throws Exception {
    // Only values are URL-encoded, e.g. "$3.50" becomes "%243.50" and each space becomes "+"; the
    // keys used here are plain letters.
    StringBuilder body = new StringBuilder("action=" + URLEncoder.encode(action, StandardCharsets.UTF_8));
    for (Map.Entry<String, String> field : form.entrySet()) {
      body.append('&').append(field.getKey()).append('=').append(URLEncoder.encode(field.getValue(), StandardCharsets.UTF_8));
    }
    HttpRequest request = HttpRequest.newBuilder(jetty.getURI().resolve("/index.jsp"))
      .header("Content-Type", "application/x-www-form-urlencoded")
      .POST(HttpRequest.BodyPublishers.ofString(body.toString())).build();
    return browser.send(request, HttpResponse.BodyHandlers.ofString()).body();
  }

  @Test
  void anEmptiedFieldIsSentToTheValidators() throws Exception {
    // The nanoTime suffix gives each run a new user name, so registering does not hit a name left
    // by an earlier run.
    String[] full = {"userName", "p" + System.nanoTime() % 1000000000, "password", "secret1", "verifier", "secret1",
      "firstName", "Jane", "lastName", "Example", "preBillingAmount", "30", "floor", "3", "office", "", "building", "",
      "street", "1 Queen Street", "suburb", "CBD", "city", "Auckland", "country", "New Zealand",
      "email", "jane.example.com", "phoneNumber", "09 555 1234", "cardHolder", "Jane Example",
      "cardNumber", "4111111111111111", "cardType", "Visa", "expiryDate", "12/30",
      "description", "Caffe Latte - large $3.50", "quantity", "2", "deliveryHour", "8", "deliveryMinute", "30"};
    for (int i = 0; i < full.length; i += 2) form.put(full[i], full[i + 1]);
    assertTrue(post("Register Now").contains("@ character is not found"));
    form.put("email", "jane@example.com");
    // The street error shows that an emptied field reaches the validators as empty rather than
    // keeping its earlier value.
    form.put("street", "");
    assertTrue(post("Register Now").contains("Street has invalid characters."));
    form.put("street", "1 Queen Street");
    assertTrue(post("Register Now").contains("Your details have been added to TMS."));

    form.put("preBillingAmount", "25");
    // Registration put 30 on the account, so adding 25 gives 30 + 25 = 55.
    assertTrue(post("Update Account").contains("The new account value is : $55.00"));
    form.put("preBillingAmount", "");
    String refused = post("Update Account");
    assertTrue(refused.contains("Pre-billing amount must be a number"), refused);
    assertFalse(refused.contains("Your account has been updated."));
    // Logging in again shows that the refused update left the balance at 55.
    assertTrue(post("Login").contains("Account: $55.00"));
  }
}
