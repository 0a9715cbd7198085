// Stand-in for Google Mobile Ads' ad request.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores only test devices; the real request carries more.
 */
public class AdRequest {

    private final List<String> testDevices;

    private AdRequest(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class Builder {
        private final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String device) {
            testDevices.add(device);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevices);
        }
    }
}
