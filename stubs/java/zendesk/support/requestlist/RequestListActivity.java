// Stand-in for Zendesk Support's RequestListActivity (Zendesk SDK, not served here): a plain list
// of the user's support requests with their answers; showing a request marks it read, as the SDK's
// request screen does.
package zendesk.support.requestlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.List;

import zendesk.support.ProviderStore;
import zendesk.support.Request;
import zendesk.support.Support;

public class RequestListActivity extends Activity {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Intent intent(Context context) {
            return new Intent(context, RequestListActivity.class);
        }

        public void show(Context context) {
            context.startActivity(intent(context));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
        ProviderStore providers = Support.INSTANCE.provider();
        if (providers == null) {
            addLine(layout, "Support is not available");
            return;
        }
        providers.requestProvider().getAllRequests(new ZendeskCallback<List<Request>>() {
            @Override
            public void onSuccess(List<Request> requests) {
                if (requests.isEmpty()) {
                    addLine(layout, "No requests yet");
                }
                for (Request request : requests) {
                    addLine(layout, request.getSubject() + ": " + request.getDescription());
                    for (String answer : request.answers) addLine(layout, "Answer: " + answer);
                    // This list marks every request read as soon as it is shown, while in the SDK
                    // only opening a request's own screen does.
                    providers.requestProvider().markRequestAsRead(request.getId(), request.getCommentCount());
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                addLine(layout, errorResponse.getReason());
            }
        });
    }

    private void addLine(LinearLayout layout, String text) {
        TextView line = new TextView(this);
        line.setText(text);
        layout.addView(line);
    }
}
