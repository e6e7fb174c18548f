package jalbevik;

/** Hands the system's proxy setting, if any, to the JVM's connections. */
class AutoProxy {

	static void getAutoProxy(boolean excel) {
		// The JVM reads this when it first sets up proxy selection, so it has to run before any
		// connection.
		System.setProperty("java.net.useSystemProxies", "true");
	}
}
