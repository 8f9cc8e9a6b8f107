/*
 * Drives the start-up as a user meets it, on a real display and over the test database. It records
 * which hook the start-up check calls for each state of the data, and it logs a user in. It also
 * walks a fresh data folder through the fiscal-year, company and user forms to the main window,
 * then through changing company and fiscal year. The tests share Application's static settings,
 * which check saves before each run. close disposes every frame after each test, so that showing
 * finds only windows the current test opened.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.comp.ui.Change_Company;
import app.db.query.DbConnection;
import app.starter.ui.CheckConfig;
import app.starter.ui.Company__Register;
import app.starter.ui.NoUserFound;

import conf.Application;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;

import px.beverage.fyear.FY_Change;
import px.beverage.fyear.FY_New;
import px.beverage.start.MainWin;
import px.beverage.start.SoftConfig;
import px.beverage.start.SoftLogin;

import testdb.TestDb;
import testdb.Ui;

/**
 * The start as a user meets it, on a display: the check, the windows it opens, the login.
 */
class StartTest {

    /**
     * When there is no screen the whole class is skipped, not failed. Asking a headless
     * environment for its devices can throw, so any Throwable also counts as no display.
     */
    @BeforeAll
    static void display() {
        boolean shown;
        try {
            shown = java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices().length > 0;
        } catch (Throwable e) {
            shown = false;
        }
        Assumptions.assumeTrue(shown, "no display: run under xvfb-run");
    }

    @AfterEach
    void close() {
        for (Frame f : Frame.getFrames()) {
            f.dispose();
        }
    }

    // records the hooks that the check calls
    static class Recorder extends CheckConfig {
        /**
         * The hook names in the order runChecks called them. setAppName and setLogo do nothing
         * here, so only the branch hooks and the start-up steps are recorded.
         */
        List<String> calls = new ArrayList<>();
        public void setAppName() { }
        public void setLogo() { }
        public void onDatabaseNotFound() { calls.add("database"); }
        public void onCompanyNotFound() { calls.add("company"); }
        public void onUserNotFound() { calls.add("user"); }
        public void checkDatabase() { calls.add("checkDatabase"); }
        public void loadData() { calls.add("loadData"); }
        public void showGui() { calls.add("showGui"); }
    }

    /**
     * The settings are saved before each run, including a fiscal year the test has just set, and
     * each run uses a new Recorder, so the list holds that run's calls alone.
     */
    List<String> check() throws Exception {
        Application.saveSettings();
        Recorder r = new Recorder();
        r.runChecks();
        return r.calls;
    }

    @Test
    void checkTakesEachBranchInOrder() throws Exception {
        TestDb.fresh();
        assertEquals(List.of("company"), check());
        TestDb.exec("INSERT INTO COMPANY (COMPANY_NAME) VALUES ('ACME')");
        assertEquals(List.of("user"), check());
        TestDb.exec("INSERT INTO USERS (USER_NAME, USER_PASSWORD) VALUES ('ADMIN', 'pw')");
        assertEquals(List.of("checkDatabase", "loadData", "showGui"), check());
        Application.FISCAL_YEAR = "2030-31";
        assertEquals(List.of("database"), check());
    }

    @Test
    void loginAcceptsTheRightPasswordOnly() throws Exception {
        TestDb.fresh();
        TestDb.exec("INSERT INTO USERS (USER_NAME, USER_PASSWORD, USER_ACCESS) VALUES ('CLERK', 'secret', 'USER')");
        SoftLogin login = new SoftLogin();
        login.tf_UserName.setText("CLERK");
        login.tf_Password.setText("wrong");
        assertFalse(login.login());
        assertEquals("Wrong user name or password.", login.getMessage());
        login.tf_Password.setText("secret");
        assertTrue(login.login());
        assertEquals("USER", Application.ACCESS);
        assertEquals("CLERK", TestDb.row("SELECT USER_NAME FROM USER_LOGIN").getString("USER_NAME"));
        // ACCESS is static, so it goes back to ADMIN for the tests that follow.
        Application.ACCESS = "ADMIN";
    }

    /**
     * Waits until a showing frame of the type exists, then returns the first one. Any showing
     * frame of that type matches, even one from an earlier step, which is why the test calls close
     * between steps.
     */
    static <T extends Frame> T showing(Class<T> type) {
        Predicate<Frame> shown = f -> type.isInstance(f) && f.isShowing();
        Ui.waitFor(() -> Arrays.stream(Frame.getFrames()).anyMatch(shown));
        return type.cast(Arrays.stream(Frame.getFrames()).filter(shown).findFirst().get());
    }

    @Test
    void freshFolderLeadsToTheMainWindow() throws Exception {
        DbConnection.close();
        Application.DATA_DIR = Files.createTempDirectory("bevx-start").toString();
        Application.COMPANY_DIR = "COMPANY1";
        Application.FISCAL_YEAR = "";
        Application.USE_LOGIN = "NO";
        Application.saveSettings();
        SwingUtilities.invokeAndWait(() -> new SoftConfig().setVisible(true));

        FY_New fy = showing(FY_New.class);
        // Saving with the year left blank shows the required-fields message, and no company form
        // follows until a year is given.
        fy.tf_FiscalYear.setText("");
        SwingUtilities.invokeAndWait(() -> fy.B_Save.doClick());
        assertEquals("Please fill in every required field.", fy.getMessage());
        fy.tf_FiscalYear.setText("2024-25");
        SwingUtilities.invokeAndWait(fy.B_Save::doClick);

        Company__Register company = showing(Company__Register.class);
        company.tf_Name.setText("ACME BONDED");
        company.tf_Address.setText("1 DOCK ROAD");
        company.tf_City.setText("PUNE");
        company.tf_State.setText("MAHARASHTRA");
        SwingUtilities.invokeAndWait(company.B_Save::doClick);

        NoUserFound user = showing(NoUserFound.class);
        user.tf_UserName.setText("ADMIN");
        user.tf_Password.setText("pw");
        user.tf_Confirm.setText("pw");
        SwingUtilities.invokeAndWait(user.B_Save::doClick);

        MainWin main = showing(MainWin.class);
        // The main window's bar holds 12 menus, with Setup at index 10.
        assertEquals(12, main.getJMenuBar().getComponentCount());
        assertEquals("Setup", main.getJMenuBar().getMenu(10).getText());

        // Setup › Change Company: a new name starts over with its own fiscal year
        close();
        Change_Company change = new Change_Company();
        change.tf_Company.setText("SECOND CO");
        SwingUtilities.invokeAndWait(Ui.button(change, "Open")::doClick);
        showing(FY_New.class);
        assertEquals("SECOND CO", Application.COMPANY_DIR);

        // back to the first company, which opens on its fiscal year; Change Fiscal Year lists it.
        // Only the folders with a fiscal year's database are companies, not downloads.
        close();
        new File(Application.DATA_DIR, "update").mkdirs();
        Change_Company back = new Change_Company();
        assertEquals(1, back.list.getModel().getSize());
        back.list.setSelectedValue("COMPANY1", false);
        SwingUtilities.invokeAndWait(Ui.button(back, "Open")::doClick);
        showing(MainWin.class);
        // Opening the first company restores the fiscal year made for it above, 2024-25, and goes
        // to the main window.
        assertEquals("2024-25", Application.FISCAL_YEAR);
        close();
        FY_Change years = new FY_Change();
        // Only one year exists, so Change Fiscal Year lists one, and Open goes straight back to
        // the main window.
        assertEquals(1, years.list.getModel().getSize());
        SwingUtilities.invokeAndWait(Ui.button(years, "Open")::doClick);
        showing(MainWin.class);
    }
}
