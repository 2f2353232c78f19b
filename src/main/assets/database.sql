CREATE TABLE config (app_id INTEGER PRIMARY KEY, logo_url TEXT, master_color TEXT, text_color TEXT, select_color TEXT, select_text_color TEXT, login_type TEXT);
CREATE TABLE modules (id INTEGER PRIMARY KEY, type TEXT, name TEXT, position INTEGER);
INSERT INTO config VALUES (1, 'http://localhost:8080/logo.png', '#1E3A5F', '#FFFFFF', '#F5A623', '#1E3A5F', 'facebook');
INSERT INTO modules VALUES (1, 'abouts', 'About', 1);
INSERT INTO modules VALUES (2, 'news', 'News', 2);
INSERT INTO modules VALUES (3, 'inbox', 'Inbox', 3);
INSERT INTO modules VALUES (4, 'logout', 'Leave event', 4);
