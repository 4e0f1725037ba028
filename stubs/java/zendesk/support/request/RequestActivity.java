// Stand-in for Zendesk Support's RequestActivity (Zendesk SDK, not served here): a plain screen to
// write a new support request; sending it creates the request through RequestProvider.
package zendesk.support.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import zendesk.support.CreateRequest;
import zendesk.support.ProviderStore;
import zendesk.support.Request;
import zendesk.support.Support;

public class RequestActivity extends Activity {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Intent intent(Context context) {
            return new Intent(context, RequestActivity.class);
        }

        public void show(Context context) {
            context.startActivity(intent(context));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final TextView status = new TextView(this);
        status.setText("Contact support");
        final EditText message = new EditText(this);
        message.setHint("How can we help?");
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(v -> {
            ProviderStore providers = Support.INSTANCE.provider();
            if (providers == null) {
                status.setText("Support is not available");
                return;
            }
            CreateRequest request = new CreateRequest();
            // Every request gets this fixed subject, while the SDK's request builder can set one
            // with withRequestSubject.
            request.setSubject("Support request");
            request.setDescription(message.getText().toString());
            providers.requestProvider().createRequest(request, new ZendeskCallback<Request>() {
                @Override
                public void onSuccess(Request result) {
                    status.setText("Sent: " + result.getDescription());
                    message.setText("");
                }

                @Override
                public void onError(ErrorResponse errorResponse) {
                    status.setText("Not sent: " + errorResponse.getReason());
                }
            });
        });
        layout.addView(status);
        layout.addView(message);
        layout.addView(send);
        setContentView(layout);
    }
}
