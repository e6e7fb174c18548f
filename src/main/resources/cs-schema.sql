-- Schema of the local store files/cs.db. SQLiteAPI applies it on first use, so every
-- statement must be safe to run again (IF NOT EXISTS). Statements end with ";".

-- Translations of the interface texts. "en" needs no rows: English gives the text itself.
CREATE TABLE IF NOT EXISTS translation (
	text TEXT NOT NULL,
	lang TEXT NOT NULL,
	translated TEXT NOT NULL,
	PRIMARY KEY (text, lang)
);
CREATE INDEX IF NOT EXISTS translation_reverse ON translation (translated, lang);

-- The stored login. There is one row at most (id 1).
CREATE TABLE IF NOT EXISTS credentials (
	id INTEGER PRIMARY KEY CHECK (id = 1),
	username TEXT,
	password TEXT
);

-- The accounts of the desktop's Accounts menu: account 0 Nasdaq (username holds the API key),
-- 1 Royalflush, 2 S&P Global, 3 Zema.
CREATE TABLE IF NOT EXISTS accounts (
	account INTEGER PRIMARY KEY,
	username TEXT,
	password TEXT
);

-- Database settings. source is "global", "local" or "cs"; link is "" for global and local,
-- and the local database link for cs. password is kept encoded, as CommonMethods.decode reads it.
CREATE TABLE IF NOT EXISTS dbsettings (
	source TEXT NOT NULL,
	link TEXT NOT NULL DEFAULT '',
	type TEXT,
	endpoint TEXT,
	port TEXT,
	name TEXT,
	username TEXT,
	password TEXT,
	PRIMARY KEY (source, link)
);

-- Internal series: one row a data point. curve is 0 for a series and 1 for a curve; path is
-- the folder of the symbol, its levels separated by "|" (for example "Energy|Oil"); date is
-- yyyy-MM-dd.
CREATE TABLE IF NOT EXISTS internal (
	symbol TEXT NOT NULL,
	curve INTEGER NOT NULL DEFAULT 0,
	path TEXT NOT NULL DEFAULT '',
	date TEXT,
	value REAL
);
CREATE INDEX IF NOT EXISTS internal_symbol ON internal (curve, symbol);
CREATE INDEX IF NOT EXISTS internal_path ON internal (path);
