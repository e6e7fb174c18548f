package jalbevik;

public class FrmUpload {

	public static void main(String[] args) {
		// GAP: The one start: Jalbevik.main joined, and the remaining Excel operations
	}
}
