/*
 * Lists running app processes by reading /proc directly. Each numeric directory is a pid; its
 * status file gives the uid that decides whether it is an app, and its cmdline file gives the
 * process name. A process that vanishes while being read is skipped through the IOException.
 */
package com.mobile.antivirus.secuirityproo.ProcessManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the running app processes from /proc.
 */
public class ProcessManager {

    /**
     * A running app process: its name (from cmdline) and pid.
     */
    public static class Process {
        public final String name;
        public final int pid;

        public Process(String name, int pid) {
            this.name = name;
            this.pid = pid;
        }

        /**
         * The package that owns this process: a name such as "com.app:remote" belongs to "com.app".
         */
        public String getPackageName() {
            // With no colon, the whole name is the package.
            int colon = name.indexOf(':');
            return colon < 0 ? name : name.substring(0, colon);
        }
    }

    /**
     * Every process in /proc whose uid is an app's (FIRST_APPLICATION_UID or above), but this one.
     */
    public static List<Process> getRunningApps() {
        List<Process> processes = new ArrayList<>();
        // Null when /proc cannot be listed, giving an empty result.
        File[] entries = new File("/proc").listFiles();
        if (entries == null) {
            return processes;
        }
        int myPid = android.os.Process.myPid();
        for (File entry : entries) {
            int pid;
            try {
                // Non-numeric entries such as self are not processes and are skipped.
                pid = Integer.parseInt(entry.getName());
            } catch (NumberFormatException e) {
                continue;
            }
            if (pid == myPid) {
                continue;
            }
            try {
                // FIRST_APPLICATION_UID is 10000, so lower, non-app uids are left out; a status
                // file without a Uid line gives -1 and is left out too.
                if (readUid(entry) < android.os.Process.FIRST_APPLICATION_UID) {
                    continue;
                }
                String name = readLine(new File(entry, "cmdline"));
                // cmdline separates arguments with NUL bytes, so only the first piece, the process
                // name, is kept; an empty name is skipped.
                if (name != null && !(name = name.split("\0")[0].trim()).isEmpty()) {
                    processes.add(new Process(name, pid));
                }
            } catch (IOException e) {
                // The process ended while it was read.
            }
        }
        return processes;
    }

    private static int readUid(File procDir) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(new File(procDir, "status")));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Uid:")) {
                    // The Uid line lists real, effective, saved and filesystem uids, and the first
                    // one, the real uid, is returned: "Uid:\t10123\t10123\t10123\t10123" gives
                    // 10123.
                    return Integer.parseInt(line.substring(4).trim().split("\\s+")[0]);
                }
            }
            return -1;
        } finally {
            reader.close();
        }
    }

    private static String readLine(File file) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(file));
        try {
            return reader.readLine();
        } finally {
            reader.close();
        }
    }
}
