/*
 * Drives the startup screen. It sets the application name, checks database compatibility, loads
 * default data, and finally opens either a login window or the main window, moving the progress
 * bar through 50, 60, 80, 90 and 100 along the way. When the user, company or database is missing,
 * it opens the matching setup window and hides itself.
 */
package px.beverage.start;

import app.starter.ui.CheckConfig;
import app.starter.ui.Company__Register;
import app.starter.ui.NoUserFound;
import app.starter.utils.ConfigRecheck;
import app.utils.places.db.PlaceLoader;
import app.utils.xtra.Duration;

import com.peasx.desktop.print.db.PrintFormat;
import com.peasx.desktop.print.db.PrintPref;

import conf.Application;

import javax.swing.ImageIcon;

import pos.db.vchtype.InvVoucherType_Loader;

import px.beverage.dbcheck.CheckDatabase;
import px.beverage.fyear.FY_New;
import px.beverage.models.xtra.Preference;

public class SoftConfig extends CheckConfig implements ConfigRecheck {

    @Override
    public void setAppName() {
        Application.APP_NAME = "BEVX7";
    }

    @Override
    public void setLogo() {
        this.getL_SoftLogo().setIcon(new ImageIcon(this.getClass().getResource("/px/beverage/assets/pubapp.png")));
    }

    @Override
    public void onUserNotFound() {
        new NoUserFound(this).setVisible(true);
        this.hideFrame();

    }

    @Override
    public void onCompanyNotFound() {
        new Company__Register(this).setVisible(true);
        this.hideFrame();

    }

    @Override
    public void onDatabaseNotFound() {
        new FY_New().setVisible(true);
        this.hideFrame();

    }

    @Override
    public void recheck() {
        // Opens a new SoftConfig frame rather than reusing this one, so the startup steps begin
        // again in a fresh window.
        new SoftConfig().setVisible(true);

    }

    @Override
    public void checkDatabase() {
        //check database compatibility
        this.setProgress(true);
        this.setProgress(50);
        this.setMessage("Checking database compatibility...");

        CheckDatabase cdb = new CheckDatabase();
        cdb.checkDatabase();

        this.setProgress(false);
        this.setProgress(60);
    }

    @Override
    public void loadData() {
        //preparing default data
        this.setProgress(false);
        this.setMessage("Preparing default data...");
        this.setProgress(80);

        // These are static calls whose results are not kept here; they run after the database
        // compatibility step and before any window is opened.
        Preference.loadPrefList();
        PrintPref.loadPrintPrefs();
        PrintFormat.loadPrintFormats();
        InvVoucherType_Loader.loadAll();
        PlaceLoader.loadStateList();
        Duration.setDefaultDuration();

    }

    @Override
    public void showGui() {
        //preparing user interface
        this.setProgress(false);
        this.setMessage("Preparing user interface...");
        this.setProgress(90);

        System.out.println("User Login: " + Application.USE_LOGIN);

        // Only a USE_LOGIN value of exactly three characters goes through SoftLogin; any other
        // length opens MainWin directly, and a null value would throw NullPointerException on
        // length().
        if (Application.USE_LOGIN.length() == 3) {
            new SoftLogin().setVisible(true);
        } else {
            new MainWin().setVisible(true);
        }

        this.setMessage("Loading complete...");
        this.setProgress(100);

        // This frame is hidden only after the next window has been made visible, so that window is
        // already showing when the startup screen goes away.
        this.hideFrame();

    }

}
