package jalbevik;

/** A tree entry: key is the full path, value the name shown. */
public class KeyValuePair {

	public String key;
	public String value;

	public KeyValuePair(String key, String value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public String toString() {
		// Trees and lists show value; key is never displayed.
		return value;
	}
}
