// Stand-in for the ANet network SDK's logger (anet.channel.util): writes to android.util.Log with the
// sequence number and key/value pairs after the message.
package anet.channel.util;

import android.util.Log;

public class ALog {
    /** level: 0 verbose, 1 debug, 2 info, 3 warn, 4 error. */
    public static boolean isPrintLog(int level) {
        return Log.isLoggable("anet", level + Log.VERBOSE);
    }

    public static void d(String tag, String msg, String seqNo, Object... kv) {
        Log.d(tag, format(msg, seqNo, kv));
    }

    public static void i(String tag, String msg, String seqNo, Object... kv) {
        Log.i(tag, format(msg, seqNo, kv));
    }

    public static void e(String tag, String msg, String seqNo, Object... kv) {
        Log.e(tag, format(msg, seqNo, kv));
    }

    public static void e(String tag, String msg, String seqNo, Throwable tr, Object... kv) {
        Log.e(tag, format(msg, seqNo, kv), tr);
    }

    private static String format(String msg, String seqNo, Object... kv) {
        StringBuilder sb = new StringBuilder();
        if (seqNo != null) {
            sb.append("[seq:").append(seqNo).append("] ");
        }
        sb.append(msg);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            sb.append(' ').append(kv[i]).append(':').append(kv[i + 1]);
        }
        return sb.toString();
    }
}
