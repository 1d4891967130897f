// Stand-in for the ANet network SDK's setup (anetwork.channel.http): remembers the application
// context; nothing else in this stand-in needs setting up.
package anetwork.channel.http;

import android.content.Context;

public class NetworkSdkSetting {
    private static Context context;

    public static synchronized void init(Context c) {
        context = c.getApplicationContext();
    }
}
