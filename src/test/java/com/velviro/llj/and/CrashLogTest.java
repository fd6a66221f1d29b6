/*
 * Checks the crash path end to end: a fake FTP server holding the log folder is started on the
 * port named in the app's metadata, the app is launched as far as its login dialog, and an
 * exception thrown on a thread of its own reaches the Application, which is the default
 * uncaught-exception handler. The test then expects one crash_*.html file under external storage's
 * com.zentavo.mobile folder holding the exception text, and that same file, by name and content,
 * in the server's log folder. The server is a field so that the @After method can stop it even
 * when an assertion fails partway.
 */
package com.velviro.llj.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.zentavo.game.sdk.utils.SGHttpUtils;
import com.zentavo.mobile.dialog.SGLoginDialog;

import org.junit.After;
import org.junit.Test;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** A crash: the application's handler writes the crash file and uploads the logs to the FTP server. */
public class CrashLogTest extends AppTestBase {

    /** The server's log folder (SGUploadLog.PATH). */
    private static final String FAULT_LOG = "/var/www/html/falut/html/faultlog";

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own server.
     */
    private final FakeFtpServer ftp = new FakeFtpServer();

    @After
    public void stopFtp() {
        // Runs after every test, pass or fail, so the control port is released before the next
        // class's run.
        ftp.stop();
    }

    @Test
    public void crashWritesTheCrashFileAndUploadsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UnixFakeFileSystem files = new UnixFakeFileSystem();
        // The log folder is made up front so that the upload has somewhere to land.
        files.add(new DirectoryEntry(FAULT_LOG));
        ftp.setFileSystem(files);
        ftp.addUserAccount(new UserAccount("FTP_USER_PLACEHOLDER", "FTP_PASSWORD_PLACEHOLDER", "/"));
        // The port comes from the app's manifest metadata so client and server agree; it must be
        // set before start, which binds it.
        ftp.setServerControlPort(Integer.parseInt(SGHttpUtils.getStringFromMateData(app, "ZENTAVO_LOG_FTP_PORT")));
        ftp.start();
        launch(true);
        waitForDialog(SGLoginDialog.class);
        // The handler is set during startup; were another one installed, the crash would never
        // reach the app's code.
        assertSame(app, Thread.getDefaultUncaughtExceptionHandler());

        // an uncaught exception on a thread of its own: the runtime hands it to the default handler
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        crashing.start();
        // The default handler runs on the dying thread itself, so join returns only after the
        // handler is done; the checks below then read the results with no further waiting.
        crashing.join(10_000);

        File[] crashes = new File(Environment.getExternalStorageDirectory(), "com.zentavo.mobile")
                .listFiles((dir, name) -> name.startsWith("crash_") && name.endsWith(".html"));
        // listFiles gives null when the folder was never made, which would fail here with a
        // NullPointerException rather than a failed assertion.
        assertEquals(1, crashes.length);
        String written = Files.readString(crashes[0].toPath());
        // The file's contents serve as the failure message, so a mismatch shows what was actually
        // written.
        assertTrue(written, written.contains("java.lang.IllegalStateException: boom"));

        List<?> uploaded = files.listFiles(FAULT_LOG);
        assertEquals(1, uploaded.size());
        FileEntry entry = (FileEntry) uploaded.get(0);
        assertEquals(crashes[0].getName(), entry.getName());
        try (InputStream in = entry.createInputStream()) {
            // sent in the FTP ASCII mode (the client's default): lines arrive ending in CR LF
            assertEquals(written, new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("\r\n", "\n"));
        }
    }
}
