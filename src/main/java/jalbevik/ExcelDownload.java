package jalbevik;

public class ExcelDownload {

	public static void init() {
		// GAP: The one start: Jalbevik.main joined, and the remaining Excel operations
	}

	public static void main(String[] args) {
		// GAP: The one start: Jalbevik.main joined, and the remaining Excel operations
	}
}
