/*
 * Reports beta-eligibility outcomes to analytics and groups small types used around that check.
 * logBetaEligibilityCheck maps a response code to an analytics event. BetaParams carries three
 * strings through a Parcel, RichState wraps one int state, and ResourcesProvider hands out a
 * ResourceManager.
 */
package app.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.carista.Analytics;
import com.velveria.carista.App;

import java.util.regex.Pattern;

public final class BetaEligibility {

    public static void logBetaEligibilityCheck(int response, String protocolName, String chassisId) {
        // Only codes 1 and -6 are logged; any other response returns with no event. Code 1 gives
        // result "approved" and -6 gives "rejected".
        if(!(response == 1 || response == -6)) {
            return;
        }
        String result = response == 1 ? "approved" : "rejected";
        Analytics analytics = App.ANALYTICS;
        Analytics.EventParams params = new Analytics.EventParams();
        params.bundle.putString("result", result);
        Pattern emailPattern = SettingFormatter.EMAIL_PATTERN;
        // A null protocol or chassis id is sent as the literal text "null", so the event always
        // carries both keys.
        params.bundle.putString("protocol", protocolName == null ? "null" : protocolName);
        params.bundle.putString("chassis_id", chassisId == null ? "null" : chassisId);
        analytics.logEvent("beta_eligibility_check", params);
    }

    public interface ResourcesProvider {

        ResourceManager getResourceHelper();
    }

    /**
     * Immutable holder for a single int state; toString prints it as "RichState{state=N}".
     */
    public static final class RichState {
        public final int state;

        public RichState(int state) {
            this.state = state;
        }

        @Override
        public String toString() {
            return "RichState{" +
                "state=" + state +
                '}';
        }
    }

    /**
     * Three strings that can be written to and restored from a Parcel.
     */
    public static final class BetaParams implements Parcelable {

        public final String first;
        public final String second;
        public final String third;

        public BetaParams(String first, String second, String third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }

        /**
         * Reads the strings in the same order writeToParcel writes them: first, second, third.
         * Changing one order without the other would swap fields on restore.
         */
        public BetaParams(Parcel in) {
            first = in.readString();
            second = in.readString();
            third = in.readString();
        }

        public static final Creator<BetaParams> CREATOR = new Creator<BetaParams>() {
            @Override
            public BetaParams createFromParcel(Parcel in) {
                return new BetaParams(in);
            }

            @Override
            public BetaParams[] newArray(int size) {
                return new BetaParams[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are carried, so no content flags are reported.
            return 0;
        }

        @Override
        public String toString() {
            // For example, "A", "B" and "C" print as "A / B / C".
            return first + " / " + second + " / " + third;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(first);
            parcel.writeString(second);
            parcel.writeString(third);
        }
    }
}
