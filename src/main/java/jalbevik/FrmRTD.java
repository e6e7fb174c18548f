package jalbevik;

public class FrmRTD {

	public static void main(String[] args) {
		// GAP: The one start: Jalbevik.main joined, and the remaining Excel operations
	}
}
