/*
 * Performs one HTTP request described by the public fields and passes its results to a report
 * sender. execute2 adds a missing scheme to url, configures an HttpURLConnection, writes a body
 * and reads a reply when the method flags call for them, copies response headers into
 * responseHeaders, and disconnects in a finally block. Request bodies come from, and response
 * bodies go back to, the ReportSender reached through listener. handleResponse then reads that
 * sender's status and stored body and posts analytics events, so it depends on execute2 having run
 * first.
 */
package analytics.core;

import android.net.TrafficStats;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import enums.EnumHelper;
import logging.Logger2;

/**
 * Fields set before execute2 configure the request; execute2 itself rewrites url, connection and
 * responseCode and adds to responseHeaders.
 */
public class HttpConnectionTask extends RetryableSafeRunnable {

    public String url;
    /**
     * Bit flags tested with EnumHelper.hasFlag, and also mapped to the HTTP verb name by
     * EnumLabels.httpMethodName.
     */
    public int method;
    public final MultiMap<String, String> requestHeaders = new MultiMap<>();
    public final MultiMap<String, String> responseHeaders = new MultiMap<>();
    public final Object lock = new Object();

    /**
     * Both timeouts are in milliseconds, so the defaults are 10 and 15 seconds.
     */
    public int connectTimeout = 10000;
    public int readTimeout = 15000;
    public boolean followRedirects = true;
    public HttpURLConnection connection;
    /**
     * Changes only when getResponseCode returns, so on a fresh task -1 after execute2 means no
     * status was received.
     */
    public int responseCode = -1;

    public boolean sslEnabled = false;

    /**
     * Set by disconnect and not cleared in this class, so later disconnect calls return early.
     */
    public boolean disconnected = false;
    public Callback listener;
    public ResponseHandler responseHandler = new ResponseHandler(this);

    /**
     * Declares no methods; a non-null listener is cast to ReportSenderRef, whose this$0
     * ReportSender supplies and receives the bodies.
     */
    public interface Callback {
    }

    //Specifically, it handles the actual request and response and makes the URL connection.
    @Override
    public final void execute2() throws MalformedURLException {
        final String originUrl = url;

        if (!TextUtils.isEmpty(originUrl) && Uri.parse(originUrl).getScheme() == null) {
            url = "http://" + originUrl;
        }

        final URL urlObject = new URL(url);
        try {
            connection = (HttpURLConnection) urlObject.openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setRequestMethod(EnumLabels.httpMethodName(method));
            connection.setInstanceFollowRedirects(followRedirects);
            // Output is enabled only for methods with flag 3, the same test that later decides
            // whether a body is written.
            connection.setDoOutput(EnumHelper.hasFlag(3, method));
            connection.setDoInput(true);
            // Tagging API:
            final int TrafficStatsTagHttpRequest = 1234;
            TrafficStats.setThreadStatsTag(TrafficStatsTagHttpRequest);


            // Set request headers
            final Iterator<Map.Entry<String, String>> it = requestHeaders.entries().iterator();
            while (it.hasNext()) {
                final Map.Entry<String, String> header = it.next();
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
            // Runs after the custom headers are added, so for methods with neither flag 2 nor 3 it
            // replaces any Accept-Encoding from requestHeaders with an empty value.
            if (!EnumHelper.hasFlag(2, method) && !EnumHelper.hasFlag(3, method)) {
                connection.setRequestProperty("Accept-Encoding", "");
            }

            // The connection is opened before SslHelper.applySsl receives it; plain http
            // connections skip this step even when sslEnabled is true.
            if (sslEnabled && connection instanceof HttpsURLConnection) {
                connection.connect();
                SslHelper.applySsl((HttpsURLConnection) connection);
            }

            if (EnumHelper.hasFlag(3, method)) {
                OutputStream outputStream = null;
                BufferedOutputStream bufferedOutputStream = null;
                try {
                    outputStream = connection.getOutputStream();
                    bufferedOutputStream = new BufferedOutputStream(outputStream);
                    if (listener != null) {
                        // Acquire and release the lock to see the latest state
                        synchronized (lock) {
                        }
                        ReportSenderRef reportSenderRef = (ReportSenderRef) listener;
                        ReportSender reportSender = reportSenderRef.this$0;
                        // A body is written only when the sender has both requestBody and
                        // bodyWriter; otherwise the output stream is opened and closed with
                        // nothing written.
                        if (reportSender.requestBody != null && reportSender.bodyWriter != null) {
                            reportSender.bodyWriter.write(bufferedOutputStream, reportSender.requestBody);
                        }
                    }
                } finally {
                    // The buffered wrapper is closed before the stream it wraps.
                    IoUtils.close(bufferedOutputStream);
                    IoUtils.close(outputStream);
                }
            }

            // getResponseCode sends the request if it has not been sent and waits for the status
            // line, so it must come before reading headers or the body.
            responseCode = connection.getResponseCode();

            responseHandler.begin();

            Iterator<Map.Entry<String, List<String>>> it1 = connection.getHeaderFields().entrySet().iterator();
            while (it1.hasNext()) {
                Map.Entry<String, List<String>> header1 = it1.next();
                // Each value of a repeated header is added separately, so multi-valued headers
                // keep all their values.
                for (String value : header1.getValue()) {
                    responseHeaders.add(header1.getKey(), value);
                }
            }


            if (EnumHelper.hasFlag(2, method) || EnumHelper.hasFlag(3, method)) {
                InputStream inputStream = null;
                BufferedInputStream bufferedInputStream = null;
                try {
                    // Only status 200 reads the normal stream; any other code, including 201 or
                    // 204, reads the error stream.
                    inputStream = responseCode == 200 ?
                            connection.getInputStream() :
                            connection.getErrorStream();
                    bufferedInputStream = new BufferedInputStream(inputStream);

                    if (listener != null) {
                        // Acquire and release the lock to see the latest state
                        synchronized (lock) {
                        }
                        ReportSenderRef reportSenderRef = (ReportSenderRef) listener;
                        ReportSender reportSender = reportSenderRef.this$0;
                        if (reportSender.bodyReader != null) {
                            // The body is kept on the sender for handleResponse, which casts it to
                            // String.
                            reportSender.responseBody = reportSender.bodyReader.read(bufferedInputStream);
                        }
                    }
                } finally {
                    IoUtils.close(bufferedInputStream);
                    IoUtils.close(inputStream);
                }
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        } finally {
            // Runs after success and after any caught exception, so the connection is released in
            // both cases.
            disconnect();
        }
    }

    /**
     * Any status other than 200 posts ReportFailedEvent; 2xx and 400 then count as sent, passing
     * the body to Analytics.processResponse and posting ReportSentEvent and AnalyticsFlush; other
     * codes post ReportErrorEvent. For example 204 posts failed, sent and flush events, 200 only
     * sent and flush, and 500 failed and error events.
     */
    public final void handleResponse() {
        if (listener == null) {
            return;
        }
        // Acquire and release the lock to see the latest state
        synchronized (lock) {
        }
        ReportSenderRef reportSenderRef = (ReportSenderRef) listener;
        ReportSender reportSender = reportSenderRef.this$0;
        if (reportSender.reportTask != null) {
            synchronized (reportSender.lock) {
            }

            final ReportTask reportTask = reportSender.reportTask;
            final String response = (String) reportSender.responseBody;

            // Uses the sender's responseCode, not this task's own field.
            final int responseCode = reportSender.responseCode;

            if (responseCode != 200) {
                ReportFailedEvent event = new ReportFailedEvent(reportTask, responseCode, response);
                reportTask.analytics.post(event);
            }
            if (responseCode >= 200 && responseCode < 300 ||
                    responseCode == 400) {
                Logger2.log(Log.WARN, "Analytics report sent to " + reportTask.endpoint);

                Analytics.processResponse(response);
                if (response != null) {
                    "HTTP response: ".concat(response);
                }

                ReportSentEvent event = new ReportSentEvent(reportTask.analytics, responseCode, reportTask.reportId, reportTask.reportName);
                reportTask.analytics.post(event);

                AnalyticsFlush flush = new AnalyticsFlush(reportTask.analytics);
                reportTask.analytics.post(flush);
            } else {
                Logger2.log(Log.WARN, "Analytics report sent with error " + reportTask.endpoint);

                ReportErrorEvent event = new ReportErrorEvent(reportTask.analytics, reportTask.reportId);
                reportTask.analytics.post(event);
            }
        }
    }

    /**
     * The flag is set before connection.disconnect, so a second call returns before reaching it.
     */
    public final void disconnect() {
        if (disconnected) {
            return;
        }
        disconnected = true;
        if (connection != null) {
            connection.disconnect();
        }
    }

}
