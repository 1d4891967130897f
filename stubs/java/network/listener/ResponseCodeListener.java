// Stand-in for the ANet network SDK's ResponseCodeListener (network.listener).
package network.listener;

import java.util.List;
import java.util.Map;

public interface ResponseCodeListener extends NetworkListener {
    boolean onResponseCodeReceived(int code, Map<String, List<String>> headers, Object context);
}
