package jalbevik;

class MQClient {

	MQClient(String message, boolean send) {
		// GAP: Excel job "Create Chart" (FrmCreateChart) and the add-in's message client (MQClient)
	}
}
