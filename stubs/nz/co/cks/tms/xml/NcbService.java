// Stand-in for nz.co.cks.tms.xml.NcbService of the TMS XML binding (outside code that can't be
// had): a service code with its attribs, marshalled as <ncb-service service-code="..">...</ncb-service>.
package nz.co.cks.tms.xml;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class NcbService {

	private String serviceCode;
	private final List<Attrib> attribs = new ArrayList<Attrib>();

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public void addAttrib(Attrib attrib) {
		attribs.add(attrib);
	}

	void marshal(Writer writer) throws IOException {
		writer.write("<ncb-service" + TmsNcbServiceAuth.xmlAttribute("service-code", serviceCode) + ">");
		for (Attrib a : attribs) {
			a.marshal(writer);
		}
		writer.write("</ncb-service>");
	}
}
