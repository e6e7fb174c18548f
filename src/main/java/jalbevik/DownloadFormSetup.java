package jalbevik;

/** Started on its own, without Jalbevik.main's login, the form takes the user type from the stored login. */
class DownloadFormSetup {

	DownloadFormSetup(FrmDownload download) {
		// An empty user type means no login has run in this process. A reply with fewer than three
		// fields leaves it empty.
		if (Desktop.usertype.equals("")) {
			String[] login = WebServiceAPI.opLogin(WebServiceAPI.loginToken()).split("\\!\\|\\%", -1);
			if (login.length > 2)
				Desktop.usertype = login[2];
		}
	}
}
