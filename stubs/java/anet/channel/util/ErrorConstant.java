// Stand-in for the ANet network SDK's error codes (anet.channel.util): the negative codes this
// stand-in reports, and their messages.
package anet.channel.util;

public class ErrorConstant {
    public static final int ERROR_IO_EXCEPTION = -101;
    public static final int ERROR_REQUEST_CANCEL = -204;

    public static String getErrMsg(int code) {
        switch (code) {
            case ERROR_IO_EXCEPTION:
                return "network error";
            case ERROR_REQUEST_CANCEL:
                return "request cancelled";
            default:
                return code < 0 ? "unknown error" : "";
        }
    }
}
