package jalbevik;

/** The user object of a tree node: its entry (pair.key the full path, pair.value the name shown) and its parent entry. */
public class FileStore {

	public FileStore parent;
	public KeyValuePair pair;

	public FileStore(FileStore parent, KeyValuePair pair) {
		this.parent = parent;
		this.pair = pair;
	}

	@Override
	public String toString() {
		// A store without a pair shows an empty label in the tree.
		return pair == null ? "" : pair.value;
	}
}
