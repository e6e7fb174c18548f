package jalbevik;

class ChartInitializer {

	ChartInitializer(FrmCreateChart chart) {
		// GAP: Excel job "Create Chart" (FrmCreateChart) and the add-in's message client (MQClient)
	}
}
