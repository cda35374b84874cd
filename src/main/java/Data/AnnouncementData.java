package Data;

/**
 * An announcement posted on the TMS desktop: who it is from, its subject, body and time.
 */
public class AnnouncementData
{
	private String from;
	private String subject;
	private String body;
	private String time;

	public String getFrom(){ return from; }
	public void setFrom(String from){ this.from = from; }

	public String getSubject(){ return subject; }
	public void setSubject(String subject){ this.subject = subject; }

	public String getBody(){ return body; }
	public void setBody(String body){ this.body = body; }

	public String getTime(){ return time; }
	public void setTime(String time){ this.time = time; }
}
