// Stand-in for the ANet network SDK's StringUtils (anet.channel.util).
package anet.channel.util;

public class StringUtils {
    public static String concatString(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
