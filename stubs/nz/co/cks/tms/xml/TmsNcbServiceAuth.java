// Stand-in for nz.co.cks.tms.xml.TmsNcbServiceAuth of the TMS XML binding (outside code that can't
// be had): an NCB's service authority. marshal writes what was set as
// <tms-ncb-service-auth ncb-id=".." ncb-connection-limit=".." ncb-service-auth-date-time="..">
// with its <ncb-service> elements; unset values are left out.
package nz.co.cks.tms.xml;

import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TmsNcbServiceAuth {

	private Integer ncbId;
	private Integer ncbConnectionLimit;
	private Date ncbServiceAuthDateTime;
	private final List<NcbService> ncbServices = new ArrayList<NcbService>();

	public void setNcbId(int ncbId) {
		this.ncbId = ncbId;
	}

	public void setNcbConnectionLimit(int ncbConnectionLimit) {
		this.ncbConnectionLimit = ncbConnectionLimit;
	}

	public void setNcbServiceAuthDateTime(Date ncbServiceAuthDateTime) {
		this.ncbServiceAuthDateTime = ncbServiceAuthDateTime;
	}

	public void addNcbService(NcbService ncbService) {
		ncbServices.add(ncbService);
	}

	public void marshal(Writer writer) throws IOException {
		String dateTime = ncbServiceAuthDateTime == null ? null
				: new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(ncbServiceAuthDateTime);
		writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		writer.write("<tms-ncb-service-auth" + xmlAttribute("ncb-id", ncbId)
				+ xmlAttribute("ncb-connection-limit", ncbConnectionLimit)
				+ xmlAttribute("ncb-service-auth-date-time", dateTime) + ">");
		for (NcbService s : ncbServices) {
			s.marshal(writer);
		}
		writer.write("</tms-ncb-service-auth>");
		writer.flush();
	}

	/** ' name="value"' with the value escaped, or "" when the value was not set. */
	static String xmlAttribute(String name, Object value) {
		if (value == null) {
			return "";
		}
		String v = value.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;");
		return " " + name + "=\"" + v + "\"";
	}
}
