// Stand-in for Adapty 2.x's OnProfileUpdatedListener.
package com.adapty.listeners;

import com.adapty.models.AdaptyProfile;

public interface OnProfileUpdatedListener {
    void onProfileReceived(AdaptyProfile profile);
}
