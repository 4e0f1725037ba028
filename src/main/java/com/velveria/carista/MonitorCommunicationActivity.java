/*
 * Runs or rejoins a background operation that monitors communication, and shows a status caption
 * while it runs. startOperation first tries to attach to an existing monitor operation by its
 * static id. Only when that fails does it start a new one, with the notification from
 * buildNotification. State updates go through handleOperationState, which passes error states to
 * the inherited error handler.
 */
package com.velveria.carista;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.velveria.carista.library.connection.State;
import com.velveria.carista.library.operation.MonitorCommunicationOperation;
import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.service.NotificationInfo;

import java.util.ArrayList;
import java.util.List;

public class MonitorCommunicationActivity extends OperationActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.monitor_comm_activity);
    }

    @Override
    protected void startOperation() {
        super.startOperation();
        // Trying to attach first means that reopening the screen while a monitor runs reuses that
        // run instead of starting a second one.
        if(!tryConnectToOperation(MonitorCommunicationOperation.getStaticId())) {
            runOperation(new MonitorCommunicationOperation(), buildNotification());
        }
    }

    @Override
    protected void handleOperationState(Operation operation) {
        if(State.isError(operation.getState())) {
            handleOperationError(operation);
        } else { 
            switch(operation.getState()) {
                case State.COMMUNICATING:
                    TextView statusText = (TextView) findViewById(R.id.spinner_text);
                    statusText.setText(R.string.monitoring_in_progress);
                    break;
                case State.CONNECTING:
                    TextView statusText1 = (TextView) findViewById(R.id.spinner_text);
                    statusText1.setText(R.string.state_connecting_bt);
                    break;
                default:
                    // do nothing
            }
        }
    }

    /**
     * The notification gets two intents, the main screen first and this screen second, together
     * with the number 10 and a caption. How they are used is up to NotificationInfo.
     */
    private NotificationInfo buildNotification() {
        List<Intent> intents = new ArrayList<Intent>();
        intents.add(new Intent(getApplicationContext(), MainActivity.class));
        intents.add(new Intent(getApplicationContext(), MonitorCommunicationActivity.class));

        String text = getString(R.string.monitor_comm_notification);
        return new NotificationInfo(intents, 10, text);
    }
}
