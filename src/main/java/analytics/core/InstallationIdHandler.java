/*
 * Forwards user info to the hub as a UserInfoParams request (code 18) carrying the persist flag,
 * but only when the map is non-empty. It then builds a copy keyed by enum names, in which the
 * Android installation ID is turned from Base64 into upper-case hex. A null map stops after the
 * first step, and an empty map skips the dispatch.
 */
package analytics.core;

import android.util.Base64;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class InstallationIdHandler implements Listener<UserInfoEvent> {

    @Override
    public final void accept(UserInfoEvent event) {
        boolean persist = event.persist;
        Map<UserInfoKey, String> userInfoMap = event.userInfo;
        if (userInfoMap != null && userInfoMap.size() != 0) {
            final UserInfoParams userInfoParams = new UserInfoParams(userInfoMap, persist);
            CoreHub.getInstance().dispatchEvent(new RequestEvent(userInfoParams, 18));
        }

        final Map<String, String> converted = new HashMap<>();
        if (userInfoMap == null) {
            return;
        }
        for(Map.Entry<UserInfoKey, String> entry : event.userInfo.entrySet())
        {
            if(entry.getKey().equals(UserInfoKey.AndroidInstallationId))
            {
                // Installation id is stored as Base64; convert it to upper-case hex.
                byte[] bytes = Base64.decode(entry.getValue(), Base64.NO_WRAP);
                StringBuilder sb = new StringBuilder(bytes.length * 2);
                char[] hexChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
                for (byte b : bytes) {
                    // Masking with 0xFF stops sign extension, so byte -1 becomes 255 and then
                    // "ff". Each byte yields two hex digits: {0x0A, -1} gives "0aff", upper-cased
                    // with the default locale to "0AFF".
                    int v = b & 0xFF;
                    byte idx1 = (byte)((v & 0xF0) >> 4);
                    byte idx2 = (byte)(v & 0x0F);

                    sb.append(hexChars[idx1]);
                    sb.append(hexChars[idx2]);
                }
                converted.put(entry.getKey().name(), sb.toString().toUpperCase(Locale.getDefault()));
            }
            else
                converted.put(entry.getKey().name(), entry.getValue());
        }

        Objects.toString(event.userInfo);
    }
}
