// Stand-in for the ANet network SDK's InputStreamListener (network.listener): gets the body as a stream.
package network.listener;

import anetwork.channel.aidl.RemoteInputStream;

public interface InputStreamListener extends NetworkListener {
    void onInputStream(RemoteInputStream stream, Object context);
}
