package jalbevik;

/** A combo box entry: the id (or path) of a dashboard or group and the label shown. */
public class DashboardItem {

	private final String id;
	private final String label;

	public DashboardItem(String id, String label) {
		this.id = id;
		this.label = label;
	}

	public String getId() {
		return id;
	}

	/**
	 * The same value as getId; the id may be a path.
	 */
	public String getPath() {
		return id;
	}

	@Override
	public String toString() {
		return label;
	}
}
