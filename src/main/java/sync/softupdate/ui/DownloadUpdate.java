/*
 * Update window: the button starts a new thread that runs update. update posts the app name and
 * running version to the server, reads the newest version and file name, and downloads into the
 * data folder only when that version is higher. The message label reports each outcome from that
 * thread.
 */
package sync.softupdate.ui;

import app.http.connect.HttpPost;

import conf.Application;

import java.awt.FlowLayout;
import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;

/**
 * Asks the update server for the newest version and downloads it when it is newer than the
 * running one.
 */
public class DownloadUpdate extends JInternalFrame {

    public JLabel L_Message = new JLabel("Running version " + Application.VERSION);

    public DownloadUpdate() {
        super("DOWNLOAD UPDATE", true, true, true, true);
        JButton B_Check = new JButton("Check for Update");
        getContentPane().setLayout(new FlowLayout(FlowLayout.LEFT));
        getContentPane().add(B_Check);
        getContentPane().add(L_Message);
        // Runs off the event thread so the request and download do not freeze the window.
        B_Check.addActionListener(e -> new Thread(this::update).start());
        setSize(560, 110);
    }

    // the downloaded file, or null when there is nothing newer or the server is not reached
    public File update() {
        HashMap<String, String> map = new HashMap<>();
        map.put("APP", Application.APP_NAME);
        map.put("VERSION", Application.VERSION);
        String response = new HttpPost().setData(map).setUrl(Application.SERVER_URL + "/update/version").getResponse();
        // HttpPost reports a failed request as a reply beginning "Error : ".
        if (response.startsWith("Error : ")) {
            L_Message.setText("Update server not reached at " + Application.SERVER_URL);
            return null;
        }
        // The reply is read as a version and a file name separated by whitespace, as in "2.4.1
        // app.jar".
        String[] newest = response.trim().split("\\s+");
        // Gives up when there are fewer than two words, when the version is not made of digits and
        // dots, or when it is not higher than the running one.
        if (newest.length < 2 || !newest[0].matches("[0-9.]+") || compare(newest[0], Application.VERSION) <= 0) {
            L_Message.setText("No newer version. Running version " + Application.VERSION);
            return null;
        }
        File target = new File(new File(Application.DATA_DIR, "update"), newest[1]);
        target.getParentFile().mkdirs();
        // The download path carries no version; the server's /update/download serves the file.
        try (InputStream in = URI.create(Application.SERVER_URL + "/update/download").toURL().openStream()) {
            // An earlier file of the same name is overwritten.
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            L_Message.setText("Version " + newest[0] + " downloaded to " + target.getPath());
            return target;
        } catch (Exception e) {
            L_Message.setText("Download failed: " + e.getMessage());
            return null;
        }
    }

    // compares dotted versions part by part, as numbers
    static int compare(String a, String b) {
        // Missing parts count as 0, so "2.1" equals "2.1.0". Parts compare as numbers, so "2.10"
        // is higher than "2.9".
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
