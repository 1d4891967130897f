// Stand-in for the ANet network SDK's ParcelableHeader (anetwork.channel.aidl): response code and headers.
package anetwork.channel.aidl;

import java.util.List;
import java.util.Map;

/**
 * Unlike the SDK's ParcelableHeader, this one is not Parcelable, so it cannot be written to a
 * Parcel.
 */
public class ParcelableHeader {
    private final int responseCode;
    private final Map<String, List<String>> header;

    public ParcelableHeader(int responseCode, Map<String, List<String>> header) {
        this.responseCode = responseCode;
        this.header = header;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public Map<String, List<String>> getHeader() {
        return header;
    }

    @Override
    public String toString() {
        return "ParcelableHeader[responseCode=" + responseCode + ", header=" + header + "]";
    }
}
