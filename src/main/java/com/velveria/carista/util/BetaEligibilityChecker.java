/*
 * Reports beta eligibility outcomes to analytics, and holds two small value types: an int state
 * wrapper and a parcelable triple of protocol, chassis id and result strings. Only the approval
 * and rejection codes produce events. Each such event goes once to the Firebase log and once as a
 * Facebook event, with the same three fields.
 */
package com.velveria.carista.util;

import android.os.Parcel;
import android.os.Parcelable;

import hashing.HashUtil;

import com.google.common.collect.ImmutableMap;
import com.velveria.carista.Analytics;
import com.velveria.carista.App;

public class BetaEligibilityChecker {

    /**
     * For example, a checkResult of 1 logs "approved", -6 logs "rejected", and 0 returns without
     * sending anything.
     */
    public static void reportBetaEligibility(final int checkResult, String protocol, String chassisId) {
        if (checkResult != 1 && checkResult != -6) {
            // only approval and rejection results are reported
            return;
        }
        String result = (checkResult == 1) ? "approved" : "rejected";
        Analytics.EventParams params = new Analytics.EventParams();
        params.bundle.putString("result", result);
        // Both channels get the HashUtil.oneLineFullMD5 outputs for protocol and chassisId, not
        // the raw strings, and the hashing runs again for each channel.
        params.bundle.putString("protocol", HashUtil.oneLineFullMD5(protocol));
        params.bundle.putString("chassis_id", HashUtil.oneLineFullMD5(chassisId));
        App.ANALYTICS.logFirebaseEvent(
                "beta_eligibility_check",
                params
        );

        App.ANALYTICS.sendFacebookEvent(
                "beta_eligibility_check",
                ImmutableMap.of(
                        "result", result,
                        "protocol", HashUtil.oneLineFullMD5(protocol),
                        "chassis_id", HashUtil.oneLineFullMD5(chassisId)
                )
        );
    }

    public static final class EligibilityState {
        public final int state;

        EligibilityState(int state) {
            this.state = state;
        }

        public String toString() {
            return "RichState{" +
                    "state=" + state +
                    '}';
        }
    }

    public static final class Params implements Parcelable {
        public final String protocol;
        public final String chassisId;
        public final String result;

        public Params(String protocol, String chassisId, String result) {
            this.protocol = protocol;
            this.chassisId = chassisId;
            this.result = result;
        }

        public String toString() {
            return protocol + " / " + chassisId + " / " + result;
        }

        /**
         * Returns 0 because the parcel carries no file descriptors.
         */
        public int describeContents() {
            return 0;
        }

        /**
         * Writes protocol, chassis id and result in that order, and the Parcel constructor reads
         * them back in the same order, so the two must change together. Any field may be null,
         * since writeString and readString carry null.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(protocol);
            dest.writeString(chassisId);
            dest.writeString(result);
        }

        public static final Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel in) {
                return new Params(in);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };

        public Params(Parcel in) {
            this.protocol = in.readString();
            this.chassisId = in.readString();
            this.result = in.readString();
        }
    }
}
