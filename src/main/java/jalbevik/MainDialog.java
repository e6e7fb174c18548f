package jalbevik;

import javax.swing.JDialog;

class MainDialog extends JDialog {

	MainDialog() {
		// GAP: Excel job "Create Chart" (FrmCreateChart) and the add-in's message client (MQClient)
	}
}
