// Stand-in for the in-app billing helper, outside code that is not served here. No purchase is
// handled: every activity result is left to the activity.
package com.sylavio.mywtcgirls.util;

import android.content.Intent;

public class IabHelper {

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
