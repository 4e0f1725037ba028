/*
 * Shows the legal terms with clickable links and records acceptance. Agreeing stores 1 in a
 * preference, logs an analytics event and opens the main screen; cancelling only logs the event
 * and closes.
 */
package com.velveria.carista;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.velveria.util.Prefs;

public class LegalTermsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.legal_terms_activity);

        TextView text = (TextView) findViewById(R.id.legal_terms_text);
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void onAgreeClicked(View button) {
        // The preference is written before leaving, and only on agreement; cancelling never writes
        // it, so the value stays as it was.
        Prefs.putInt(this, "highest_legal_notice_shown", 1);
        App.ANALYTICS_TRACKER.sendEvent("action", "button_click", "legal_terms_agree", null);
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    public void onCancelClicked(View button) {
        App.ANALYTICS_TRACKER.sendEvent("action", "button_click", "legal_terms_cancel", null);
        finish();
    }
}
