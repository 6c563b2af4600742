/*
 * Plain JUnit checks, with no Android runtime, of static helpers in loku_Utils: where a header
 * ends, how a received file name is cut down to a bare name, how a taken path gets a numbered
 * twin, and how extensions and IPv4 addresses are derived.
 */
package quabebex.data.easyMover.android.sec.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;

import quabebex.data.easyMover.android.sec.mobile.loku_connections.loku_Utils;

public class TransferRulesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void headerEndsAtTheBlankLine() {
        byte[] data = "_mtitle:a.txt\r\n_msize:3\r\n\r\nabc".getBytes(StandardCharsets.US_ASCII);
        // The result is the index just after CRLFCRLF; here that is the first byte of "abc", so
        // data.length - 3.
        assertEquals(data.length - 3, loku_Utils.locationAfterCRLFCRLF(data, 0));
        byte[] noBlank = "_mtitle:a.txt\r\n".getBytes(StandardCharsets.US_ASCII);
        // With no blank line the result is the array length, so the whole input counts as header.
        assertEquals(noBlank.length, loku_Utils.locationAfterCRLFCRLF(noBlank, 0));
    }

    @Test
    public void fileNamesStayInTheFolderAndNeverOverwrite() throws Exception {
        assertEquals("holiday photo.jpg", loku_Utils.genValidateFileName("holiday photo.jpg", ""));
        // Directory parts split on either slash are dropped, and ".." alone leaves an empty name.
        assertEquals("x.txt", loku_Utils.genValidateFileName("../../x.txt", ""));
        assertEquals("x.txt", loku_Utils.genValidateFileName("a\\b/x.txt", ""));
        assertEquals("", loku_Utils.genValidateFileName("..", ""));

        File first = new File(folder.getRoot(), "song.mp3");
        assertEquals(first.getPath(), loku_Utils.genUniqueFilePath(first.getPath()));
        assertTrue(first.createNewFile());
        // A free path comes back unchanged; once taken, " (1)" goes before the extension.
        assertEquals(new File(folder.getRoot(), "song (1).mp3").getPath(), loku_Utils.genUniqueFilePath(first.getPath()));
    }

    @Test
    public void extensionAndAddress() {
        assertEquals("mp4", loku_Utils.getFileExtension("/sdcard/a.b/clip.mp4"));
        assertEquals("", loku_Utils.getFileExtension("/sdcard/a.b/README"));
        // The int is read low byte first: C0, A8, 2B, 01 give 192, 168, 43, 1.
        assertEquals("192.168.43.1", loku_Utils.intToIpString(0x012BA8C0));
    }
}
