/*
 * Replaces InetAddresses.isNumericAddress under Robolectric with a purely textual check, so no
 * lookup takes place.
 */
package com.cn.nordenor.testsupport;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test set-up, not app code. Under Robolectric, InetAddresses.isNumericAddress resolves its
 * argument, so with the tests' hosts file every host name counts as an IP, and the OSS client
 * (MyApplication.ossClient) refuses its https endpoint. This answers from the text alone, as on a
 * device: an IPv4 dotted quad or an IPv6 literal.
 */
@Implements(InetAddresses.class)
public class ShadowInetAddresses {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.indexOf(':') >= 0 || address.matches("\\d{1,3}(\\.\\d{1,3}){3}");
    }
}
