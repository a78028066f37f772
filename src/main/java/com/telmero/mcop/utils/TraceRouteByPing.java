/*
 * Approximates a trace route by running the system ping once for each TTL. The first "from" line
 * of ping's output gives the hop's name and IP, and each hop is reported through the callback. The
 * loop ends when the reply comes from the target itself, when maxTtl is reached, or on an error,
 * which is reported as the last line.
 */
package com.telmero.mcop.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A trace route made of pings with a growing TTL: one line per hop, "ttl  host (ip)". */
public class TraceRouteByPing {
    /**
     * Matches both "From host (ip)" in time-exceeded lines and "bytes from ip" in echo replies.
     * Group 2 is null when no IP follows in parentheses.
     */
    private static final Pattern FROM = Pattern.compile("[Ff]rom ([^ :]+)(?: \\(([^)]+)\\))?");

    public interface IOutputCallback {
        void onAppend(String output, boolean finished, boolean reachedHost);
    }

    /** Pings host (a port after ':' is dropped) with TTL 1..maxTtl until it answers itself; runs on the calling thread. */
    public void execute(int maxTtl, String host, IOutputCallback callback) {
        // Everything from the first ':' or '/' is dropped, so "host:8080/path" gives "host".
        String target = host.split("[:/]")[0];
        for (int ttl = 1; ttl <= maxTtl; ttl++) {
            String hop = null;
            boolean reached = false;
            try {
                // One packet with a one-second wait and the given TTL. The reply is either a
                // time-exceeded message from a router or the target's echo. Each hop can therefore
                // block for about a second.
                Process p = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-W", "1", "-t", String.valueOf(ttl), target});
                try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                    for (String line; (line = in.readLine()) != null; ) {
                        Matcher m = FROM.matcher(line);
                        if (hop == null && m.find()) {
                            // Without a parenthesised IP the name doubles as the IP, so "From x"
                            // gives "x (x)".
                            hop = m.group(2) == null ? m.group(1) + " (" + m.group(1) + ")" : m.group(1) + " (" + m.group(2) + ")";
                            // An echo reply contains "bytes from", and that marks the target as
                            // reached.
                            reached = line.contains("bytes from");
                        }
                    }
                }
                p.waitFor();
            } catch (IOException | InterruptedException e) {
                // An exception ends the trace at once with finished set and reachedHost false.
                callback.onAppend(ttl + "  " + e.getMessage(), true, false);
                return;
            }
            // "*" means no line matched, as when ping timed out. Finished is also set at maxTtl
            // when the host was never reached.
            callback.onAppend(ttl + "  " + (hop == null ? "*" : hop), reached || ttl == maxTtl, reached);
            if (reached) return;
        }
    }
}
