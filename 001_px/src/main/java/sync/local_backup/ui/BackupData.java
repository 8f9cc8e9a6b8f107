package sync.local_backup.ui;

import app.db.query.DbConnection;

import conf.Application;

import java.awt.FlowLayout;
import java.io.File;
import java.sql.CallableStatement;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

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
            JFileChooser fc = new JFileChooser(tf_Folder.getText());
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                tf_Folder.setText(fc.getSelectedFile().getPath());
            }
        });
        B_Backup.addActionListener(e -> backup());
        setSize(700, 130);
    }

    // the backup lands in a folder named after the company and the date and time
    public File backup() {
        File target = new File(tf_Folder.getText().trim(), Application.COMPANY_DIR + "_"
                + new java.text.SimpleDateFormat("yyyyMMdd_HHmmss").format(new java.util.Date()));
        try (CallableStatement cs = DbConnection.get().prepareCall("CALL SYSCS_UTIL.SYSCS_BACKUP_DATABASE(?)")) {
            cs.setString(1, target.getPath());
            cs.execute();
            L_Message.setText("Backup saved in " + target.getPath());
            return new File(target, new File(Application.getDbPath()).getName());
        } catch (Exception e) {
            L_Message.setText(e.getMessage());
            return null;
        }
    }
}
