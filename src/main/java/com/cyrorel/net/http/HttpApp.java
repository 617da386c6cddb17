/*
 * request runs send on a worker thread named HttpApp and posts its HttpResult to the main looper,
 * where the dialog, the toast and the listener are handled in that order. send form-encodes the
 * session's pairs, POSTs them, and stores the status and body in the session. Exceptions and an
 * out-of-memory error become an error kind instead of propagating. dialogUseful is read when
 * request is called; showErrorToast and the listener are read only when the result arrives.
 */
package com.cyrorel.net.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

/**
 * Sends a session's params to its address as a form POST on a thread of its own, then calls the
 * listener once on the main thread. A progress dialog shows during the request while dialogUseful
 * is on, and a failure shows a toast while showErrorToast is on; both are on unless turned off.
 */
public class HttpApp {
	/**
	 * Applied to both connecting and reading, in milliseconds, so a stalled request waits up to 15
	 * s per phase.
	 */
	private static final int TIMEOUT = 15000;

	private final Context context;
	private boolean dialogUseful = true;
	private boolean showErrorToast = true;
	private OnHttpResultListener onHttpResultListener;

	public HttpApp(Context context) {
		this.context = context;
	}

	public void setDialogUseful(boolean dialogUseful) {
		this.dialogUseful = dialogUseful;
	}

	public void setShowErrorToast(boolean showErrorToast) {
		this.showErrorToast = showErrorToast;
	}

	public void setOnHttpResultListener(OnHttpResultListener onHttpResultListener) {
		this.onHttpResultListener = onHttpResultListener;
	}

	public void request(final HttpSession session) {
		// ProgressDialog.show builds its window on the calling thread, so request belongs on the
		// main thread while dialogUseful is on.
		final ProgressDialog dialog = dialogUseful ? ProgressDialog.show(context, null, "Loading...", true) : null;
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final HttpResult result = send(session);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (dialog != null)
							dialog.dismiss();
						if (!result.isSuccess() && showErrorToast)
							Toast.makeText(context, "Network error: " + result.getHttpError(), Toast.LENGTH_SHORT).show();
						if (onHttpResultListener != null)
							onHttpResultListener.onHttpResult(result);
					}
				});
			}
		}, "HttpApp").start();
	}

	private static HttpResult send(HttpSession session) {
		HttpURLConnection connection = null;
		try {
			StringBuilder form = new StringBuilder();
			for (HttpPair pair : session.getParams()) {
				// '&' goes only between pairs: a=1 and b=x y give a=1&b=x+y, and no pairs give an
				// empty body.
				if (form.length() > 0)
					form.append('&');
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
			connection = (HttpURLConnection) new URL(session.getAddress()).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes(StandardCharsets.UTF_8));
			out.close();

			int code = connection.getResponseCode();
			// Only 2xx is success; a 404, for example, stores its error body and returns
			// RESPONSE_ERROR with 404 as extra[0].
			if (code >= 200 && code < 300) {
				session.setResponse(code, read(connection.getInputStream()), false);
				return new HttpResult(session, null);
			}
			// getErrorStream gives null when the server sent no body, and read then returns null.
			session.setResponse(code, read(connection.getErrorStream()), true);
			return new HttpResult(session, HttpResult.HttpError.RESPONSE_ERROR, code);
		} catch (ConnectException | UnknownHostException e) {
			return new HttpResult(session, HttpResult.HttpError.CONNECT_FAILED, e);
		} catch (SocketTimeoutException e) {
			// Read timeouts also end here and are reported as CONNECT_TIME_OUT.
			return new HttpResult(session, HttpResult.HttpError.CONNECT_TIME_OUT, e);
		} catch (OutOfMemoryError e) {
			return new HttpResult(session, HttpResult.HttpError.OUT_OF_MEMORY, e);
		} catch (Exception e) {
			return new HttpResult(session, HttpResult.HttpError.ERROR, e);
		} finally {
			// Still null when the failure came before openConnection, so there is nothing to
			// disconnect.
			if (connection != null)
				connection.disconnect();
		}
	}

	/**
	 * A null stream gives null; otherwise all bytes are read and decoded as UTF-8, whatever
	 * charset the server named.
	 */
	private static String read(InputStream in) throws IOException {
		if (in == null)
			return null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1; )
			out.write(buffer, 0, n);
		in.close();
		return out.toString("UTF-8");
	}
}
