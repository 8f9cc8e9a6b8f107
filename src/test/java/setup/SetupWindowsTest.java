/*
 * Drives the setup and maintenance windows against a fresh database holding one company, ACME
 * BONDED in PUNE. Each test sets a window's fields directly, calls its action, then reads the
 * message label, the table or the database. The backup is opened as a separate Derby database, and
 * the year split is checked figure by figure. Login history and the update download go to a local
 * SyncServerStub, and a last download runs after the stub stops, to check the unreachable-server
 * message.
 */
package setup;

import static org.junit.jupiter.api.Assertions.*;

import app.starter.ui.App_Setup;
import app.users.user.ui.User_List;

import conf.Application;

import dev.lconsole.ui.DbConsole;

import java.io.File;
import java.nio.file.Files;
import java.sql.*;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import px.beverage.db.inv.entr.Inventory_Save;
import px.beverage.db.models.InvMaster;
import px.beverage.fyear.FY_Split;

import sync.local_backup.ui.BackupData;
import sync.push.LoginHistory;
import sync.server.SyncServerStub;
import sync.softupdate.ui.DownloadUpdate;

import testdb.TestDb;

class SetupWindowsTest {

    @BeforeEach
    void db() {
        TestDb.fresh();
        TestDb.exec("INSERT INTO COMPANY (COMPANY_NAME, CITY) VALUES ('ACME BONDED', 'PUNE')");
        // Reloaded so windows that show the company see the row just inserted.
        app.comp.db.CompanyData.reload();
    }

    @Test
    void backupOpensAsDatabase() throws Exception {
        BackupData win = new BackupData();
        win.tf_Folder.setText(Files.createTempDirectory("bkp").toString());
        // backup returns the copy's path, which Derby opens directly.
        File db = win.backup();
        try (Connection c = DriverManager.getConnection("jdbc:derby:" + db.getPath());
             ResultSet rs = c.createStatement().executeQuery("SELECT COMPANY_NAME FROM COMPANY")) {
            assertTrue(rs.next());
            assertEquals("ACME BONDED", rs.getString(1));
        } finally {
            try {
                // Shutting Derby down releases the copy.
                DriverManager.getConnection("jdbc:derby:" + db.getPath() + ";shutdown=true");
            } catch (Exception e) {
                // a clean shutdown is reported as an exception
            }
        }
    }

    // each batch carries its own closing; a net debit opens as DR, a net credit as CR; inactive
    // postings don't count, and ledgers without postings get no opening; an item imported with
    // 120 bottles at 1300 a case of 12 that never moved opens at the value it closed at
    @Test
    void splitCarriesClosingFiguresIntoTheNewYear() {
        long party = TestDb.ledger("PARTY A", 26), bank = TestDb.ledger("SBI", 22);
        // PARTY A has a debit of 1500 against a credit of 1900, so it closes at 400 in credit.
        TestDb.posting(party, System.currentTimeMillis(), 1500, 0, "SALE", "1");
        TestDb.posting(party, System.currentTimeMillis(), 0, 1900, "RECEIPT", "1");
        TestDb.posting(bank, System.currentTimeMillis(), 1900, 0, "RECEIPT", "1");
        // This 5000 payment is made inactive, so BANK closes at its 1900 debit alone.
        long dropped = TestDb.posting(bank, System.currentTimeMillis(), 0, 5000, "PAYMENT", "1");
        TestDb.exec("UPDATE LEDGER_ACCOUNT SET IS_ACTIVE = 'NO' WHERE ID = ?", dropped);
        long item = TestDb.item("RUM", TestDb.category("RUM", 1), 1, 750, 12, 1200, 1500, 30);
        // RUM's default batch holds a closing stock of 30 from the item, with its value set to
        // 3000; the stale opening of 6 must be replaced by that closing.
        TestDb.exec("UPDATE INVENTORY_PRICE_N_STOCK SET OPENING_STOCK = 6, CLOSING_VALUE = 3000 WHERE INV_ID = ?", item);
        // A second batch, B2, of 5 bottles valued at 480.5 must carry over on its own.
        TestDb.exec("INSERT INTO INVENTORY_PRICE_N_STOCK (INV_ID, BATCH_NO, CLOSING_STOCK, CLOSING_VALUE) VALUES (?, 'B2', 5, 480.5)",
                item);
        InvMaster imported = new InvMaster();
        imported.setItemName("GIN");
        imported.setPacking(750);
        imported.setSubUnitValue(12);
        imported.setCostWithoutTax(1300);
        imported.setCurrentStock(120);
        // 120 bottles at 12 a case make 10 cases, so at 1300 a case the opening value is 13000.
        long gin = new Inventory_Save().save(imported);
        int y = Integer.parseInt(TestDb.FISCAL_YEAR.substring(0, 4)) + 1;
        // The new year is the seeded start year plus one, written like 2025-26 after a 2024-25
        // start.
        String next = y + "-" + String.format("%02d", (y + 1) % 100);
        FY_Split win = new FY_Split();
        assertEquals(next, win.tf_NewYear.getText());
        assertTrue(win.split());
        assertEquals(next, Application.FISCAL_YEAR);
        JSONObject p = TestDb.row("SELECT DEBIT, CREDIT, CRDR, VOUCHER_TYPE FROM LEDGER_ACCOUNT WHERE LEDGER_ID = ?", party);
        assertEquals(400, p.getDouble("CREDIT"), 0.001);
        assertEquals("CR", p.getString("CRDR"));
        assertEquals("OPENING", p.getString("VOUCHER_TYPE"));
        assertEquals(1900, TestDb.row("SELECT DEBIT FROM LEDGER_ACCOUNT WHERE LEDGER_ID = ?", bank).getDouble("DEBIT"), 0.001);
        // After the split, LEDGER_ACCOUNT holds only these two openings.
        assertEquals(2, TestDb.count("LEDGER_ACCOUNT"));
        JSONObject b1 = TestDb.row("SELECT * FROM INVENTORY_PRICE_N_STOCK WHERE INV_ID = ? AND BATCH_NO = ''", item);
        assertEquals(30, b1.getInt("OPENING_STOCK"));
        assertEquals(3000, b1.getDouble("OPENING_VALUE"), 0.001);
        JSONObject b2 = TestDb.row("SELECT * FROM INVENTORY_PRICE_N_STOCK WHERE INV_ID = ? AND BATCH_NO = 'B2'", item);
        assertEquals(5, b2.getInt("OPENING_STOCK"));
        assertEquals(480.5, b2.getDouble("OPENING_VALUE"), 0.001);
        assertEquals(13000, TestDb.row("SELECT OPENING_VALUE FROM INVENTORY_PRICE_N_STOCK WHERE INV_ID = ?", gin)
                .getDouble("OPENING_VALUE"), 0.001);
        FY_Split again = new FY_Split();
        again.tf_NewYear.setText(next);
        // A second split into the same year is refused.
        assertFalse(again.split());
    }

    @Test
    void consoleShowsRowsAndUpdateCounts() {
        DbConsole win = new DbConsole();
        win.ta_Query.setText("UPDATE COMPANY SET CITY = 'MUMBAI';");
        win.run();
        // One company row exists, so exactly one row is updated.
        assertEquals("1 rows updated", win.L_Message.getText());
        win.ta_Query.setText("SELECT COMPANY_NAME, CITY FROM COMPANY");
        win.run();
        assertEquals("MUMBAI", win.table.getValueAt(0, 1));
        win.ta_Query.setText("SELECT NOTHING FROM NOWHERE");
        win.run();
        // A bad query's error, which names the missing table, goes to the message label.
        assertTrue(win.L_Message.getText().contains("NOWHERE"));
    }

    @Test
    void userManagerAddsAndDeactivates() {
        User_List win = new User_List();
        win.tf_UserName.setText("CLERK");
        win.tf_Password.setText("pw");
        win.addUser();
        assertEquals("User added.", win.L_Message.getText());
        assertEquals(1, win.model.getRowCount());
        win.table.setRowSelectionInterval(0, 0);
        // Deactivating the selected user leaves VIEW_USERS empty.
        win.deactivate();
        assertEquals(0, TestDb.count("VIEW_USERS"));
        // A second add without new input is refused with the prompt.
        win.addUser();
        assertEquals("Enter a user name and a password.", win.L_Message.getText());
    }

    @Test
    void setupSavesTheSettingsTheProgramReads() {
        App_Setup win = new App_Setup();
        win.cb_Login.setSelected(true);
        win.tf_Server.setText("http://127.0.0.1:9");
        win.save();
        // Resetting before the reload shows that loadSettings read the saved value: its length is
        // three, where NO has two.
        Application.USE_LOGIN = "NO";
        Application.loadSettings();
        assertEquals(3, Application.USE_LOGIN.length());
        assertEquals("http://127.0.0.1:9", Application.SERVER_URL);
    }

    @Test
    void loginHistoryAndUpdateReachTheServer() throws Exception {
        File dir = Files.createTempDirectory("upd").toFile();
        Files.writeString(new File(dir, "version.txt").toPath(), "12.0.1\nbevx-12.0.1.zip\n");
        Files.writeString(new File(dir, "bevx-12.0.1.zip").toPath(), "NEW BUILD");
        // Port 0 lets the stub take a free port; dir holds version.txt, which names the version
        // and its zip.
        SyncServerStub server = new SyncServerStub(0, dir);
        try {
            Application.SERVER_URL = "http://127.0.0.1:" + server.getPort();
            LoginHistory history = new LoginHistory();
            history.start();
            // LoginHistory runs as a thread, and the join waits up to ten seconds for its reply.
            history.join(10000);
            assertEquals("OK", history.getResponse());
            // The posted record carries the company name inserted in setUp.
            assertEquals("ACME BONDED", server.getReceived().get(0).get("COMPANY"));

            File got = new DownloadUpdate().update();
            assertEquals("NEW BUILD", Files.readString(got.toPath()));
            // Once version.txt names the running version, there is nothing to download.
            Files.writeString(new File(dir, "version.txt").toPath(), Application.VERSION + "\nbevx-12.0.1.zip\n");
            assertEquals(null, new DownloadUpdate().update());
        } finally {
            server.stop();
        }
        // With the stub stopped, the same URL can no longer be reached.
        DownloadUpdate none = new DownloadUpdate();
        assertEquals(null, none.update());
        assertEquals("Update server not reached at " + Application.SERVER_URL, none.L_Message.getText());
    }
}
