package quabebex.data.easyMover.android.sec.mobile.loku_connections;

import java.io.File;

/**
 * The header, file-name and address rules that the sender and the receiver share.
 */
public class loku_Utils {

    /**
     * Returns the index just after the first blank line (CR LF CR LF) at or after offset, or the
     * buffer's length when there is none.
     */
    public static int locationAfterCRLFCRLF(byte[] buffer, int offset) {
        for (int i = offset; i + 3 < buffer.length; i++) {
            if (buffer[i] == '\r' && buffer[i + 1] == '\n' && buffer[i + 2] == '\r' && buffer[i + 3] == '\n') {
                return i + 4;
            }
        }
        return buffer.length;
    }

    /**
     * Keeps only the last part of the name, so that no "/", "\" or ".." can lead out of the
     * folder. A name with nothing left becomes defaultName.
     */
    public static String genValidateFileName(String fileName, String defaultName) {
        String name = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            return defaultName;
        }
        return name;
    }

    /**
     * Returns the path itself when nothing is there, else the first free "name (n).ext" beside it.
     */
    public static String genUniqueFilePath(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return filePath;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int n = 1; ; n++) {
            File next = new File(file.getParentFile(), base + " (" + n + ")" + ext);
            if (!next.exists()) {
                return next.getPath();
            }
        }
    }

    /**
     * The text after the last dot of the file's name, without the dot; "" when there is none.
     */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * Turns an address as DhcpInfo holds it (first byte lowest) into dotted text.
     */
    public static String intToIpString(int ip) {
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
    }
}
