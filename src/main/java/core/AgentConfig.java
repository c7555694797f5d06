package core;

/** The monitoring agent's configuration: the beacon type code and whether sessions are kept. */
public class AgentConfig {
	private static final AgentConfig INSTANCE = new AgentConfig();

	/** Type code written into each event. */
	public int type = 1;
	/** Whether a session goes on after the app start has been recorded. */
	public boolean keepSession = true;

	public static AgentConfig getInstance() {
		return INSTANCE;
	}
}
