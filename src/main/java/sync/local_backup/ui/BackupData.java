package sync.local_backup.ui;

import app.db.query.DbConnection;

import conf.Application;

import java.awt.FlowLayout;
import java.io.File;
import java.sql.CallableStatement;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import uistyle.fileChooser.DirectoryChooser;

/**
 * Backs up the current database into a chosen folder, as a database that can be opened as it is.
 */
public class BackupData extends JInternalFrame {

    public JTextField tf_Folder = new JTextField(System.getProperty("user.home"), 30);
    public JLabel L_Message = new JLabel(" ");

    public BackupData() {
        super("BACKUP MANAGER", true, true, true, true);
        JButton B_Browse = new JButton("Browse");
        JButton B_Backup = new JButton("Backup Now");
        getContentPane().setLayout(new FlowLayout(FlowLayout.LEFT));
        getContentPane().add(new JLabel("Backup Folder"));
        getContentPane().add(tf_Folder);
        getContentPane().add(B_Browse);
        getContentPane().add(B_Backup);
        getContentPane().add(L_Message);
        B_Browse.addActionListener(e -> {
            DirectoryChooser dc = new DirectoryChooser(new File(tf_Folder.getText()));
            if (dc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
                tf_Folder.setText(dc.getSelectedFile().getPath());
            }
        });
        B_Backup.addActionListener(e -> backup());
        setSize(700, 130);
    }

    // the backup lands in a folder named after the company and the date and time
    public File backup() {
        File target = new File(tf_Folder.getText().trim(), Application.COMPANY_DIR + "_"
                + new java.text.SimpleDateFormat("yyyyMMdd_HHmmss").format(new java.util.Date()));
        try {
            File copy = backupInto(target);
            L_Message.setText("Backup saved in " + target.getPath());
            return copy;
        } catch (SQLException e) {
            L_Message.setText(e.getMessage());
            return null;
        }
    }

    // copies the open database, while it stays in use, into the folder; gives the copy's folder
    public static File backupInto(File folder) throws SQLException {
        try (CallableStatement cs = DbConnection.get().prepareCall("CALL SYSCS_UTIL.SYSCS_BACKUP_DATABASE(?)")) {
            cs.setString(1, folder.getPath());
            cs.execute();
        }
        return new File(folder, new File(Application.getDbPath()).getName());
    }
}
