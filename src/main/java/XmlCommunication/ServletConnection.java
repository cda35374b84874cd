package XmlCommunication;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Posts request packets to the TMS servlet at URL in coffee.txt and returns its answers.
 */
public class ServletConnection {

	private String url; //the TMS servlet, read from coffee.txt

	public ServletConnection() {
		// coffee.txt is resolved against the working directory, as CustomerManager does it.
		try (FileInputStream in = new FileInputStream("coffee.txt")) {
			Properties p = new Properties();
			p.load(in);
			url = p.getProperty("URL");
		} catch (Exception e) {
			System.out.println("ServletConnection constructor exception : " + e.toString());
		}
	}

	/**
	 * Posts xml to the TMS servlet.
	 * @return the response body, or null if the servlet could not be reached (readResponse then
	 * reports that no valid response came).
	 */
	public String sendXml(String xml) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			try (OutputStream out = con.getOutputStream()) {
				out.write(xml.getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = con.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			System.out.println("ServletConnection sendXml exception : " + e.toString());
			return null;
		}
	}
}
