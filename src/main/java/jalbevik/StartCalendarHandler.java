/*
 * A click on the Download form opens a date picker for its start field dtfld1; the static pick is
 * shared with other forms' calendar listeners.
 */
package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;

class StartCalendarHandler extends MouseAdapter {

	private final FrmDownload download;

	StartCalendarHandler(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		pick(download.dtfld1);
	}

	// A date picker writing the chosen day into the field as "dd-MMM-yyyy"; it starts at the field's date, else today.
	static void pick(JTextField field) {
		// The English locale keeps month abbreviations independent of the system locale, so text
		// written here parses back the same way.
		SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
		Date date;
		// Unparsable text falls back to today; for example, an empty field starts at the current
		// date.
		try {
			date = format.parse(field.getText());
		} catch (Exception ex) {
			date = new Date();
		}
		// The model has no lower or upper bound and steps by day.
		JSpinner spinner = new JSpinner(new SpinnerDateModel(date, null, null, Calendar.DAY_OF_MONTH));
		spinner.setEditor(new JSpinner.DateEditor(spinner, "dd-MMM-yyyy"));
		// Cancelling or closing the dialog leaves the field unchanged.
		if (JOptionPane.showConfirmDialog(field, spinner, SQLiteAPI.getTranslate("Date", Jalbevik.lang),
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION)
			field.setText(format.format(spinner.getValue()));
	}
}
