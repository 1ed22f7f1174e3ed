/*
 * Sends a CrashReport to a SOAP web service and reports the outcome. convert builds the request
 * from the report fields plus the email and extra text, then performs the call. It returns either
 * the response or the exception thrown. onObject turns that value into toasts, error reporting and
 * a call to the ErrorListener's onError or onResult.
 */
package dorlemex.ui;

import dorlemex.helpers.AppUtils;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.UiHelper;
import dorlemex.callbacks.ErrorListener;
import dorlemex.callbacks.ObjectListener;
import dorlemex.model.CrashReport;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

class ReportSender implements ObjectListener
{
	private final CrashReport report;
	private final String email;
	private final String moreInfo;
	private final ErrorListener callback;

	/**
	 * The second argument is stored as the email and the third as the extra info.
	 */
	ReportSender(CrashReport r, String m, String e, ErrorListener c)
	{
		report = r;
		email = m;
		moreInfo = e;
		callback = c;
	}

	@Override
	public void onEmpty()
	{

	}

	@Override
	public Object convert(Object... input)
	{
		Object result = null;

		final CrashReport r = report;

		final org.ksoap2.serialization.SoapObject request = new org.ksoap2.serialization.SoapObject("http://www.service.example/", "Report2");
		request.addProperty("appId", AppUtils.getApplicationListener().getVersionCode());
		request.addProperty("exceptionStackTrace", r.stackTrace);
		request.addProperty("phoneModel", r.model);
		request.addProperty("product", r.product);
		request.addProperty("buildFingerPrint", r.fingerprint);
		request.addProperty("buildId", r.buildId);
		request.addProperty("buildDisplayId", r.display);
		request.addProperty("buildType", r.buildType);
		request.addProperty("buildDevice", r.device);
		request.addProperty("androidVersion", r.androidVersion);
		request.addProperty("intentAction", r.tag);
		request.addProperty("defaultLocale", r.language);
		request.addProperty("applicationVersion", r.versionName);
		request.addProperty("applicationCode", r.versionCode);
		request.addProperty("packageName", r.packageName);
		request.addProperty("packageInstaller", r.installer);
		request.addProperty("creationDateUTC", r.creationDateUtc);
		request.addProperty("creationDateLocal", r.creationDateLocal);
		request.addProperty("screenWidth", r.screen.width);
		request.addProperty("screenHeight", r.screen.height);
		request.addProperty("isRooted", r.flag);
		request.addProperty("email", email);
		request.addProperty("moreInfo", moreInfo);
		request.addProperty("devMessage", r.customData);

		// 110 is ksoap2's SOAP 1.1 envelope version.
		final org.ksoap2.serialization.SoapSerializationEnvelope envelope = new org.ksoap2.serialization.SoapSerializationEnvelope(110);
		envelope.setOutputSoapObject(request);
		// Makes ksoap2 encode the request in the form .NET services expect.
		envelope.dotNet = true;

		try
		{
			// 20000 is the transport timeout in milliseconds.
			final org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE("http://www.service.example/BugReportAndroid332.asmx?WSDL", 20000);
			transport.call("http://www.service.example/Report2", envelope);
			result = envelope.getResponse();
		}
		catch (Exception ex)
		{
			// Exceptions are returned rather than thrown, so onObject receives them as the result.
			result = ex;
		}
		return result;
	}

	@Override
	public void onObject(Object input)
	{
		if (input != null && input instanceof Exception)
		{
			final Exception e = (Exception) input;

			// Timeouts and unresolved hosts only show a toast. Any other exception is also logged
			// and reported.
			if (e instanceof SocketTimeoutException)
			{
				UiHelper.showCustomToast("Timed out, unable to send. Please try again");
			}
			else if (e instanceof UnknownHostException)
			{
				UiHelper.showCustomToast("Unable to resolve address, please try again later. Make sure you're connected to the Internet.");
			}
			else
			{
				UiHelper.logException(e);
				CrashReporter.reportThrowable(e);
			}

			if (callback != null)
			{
				callback.onError(e);
			}
		}
		else
		{
			// Any non-exception value, including a null response, is passed on as the result.
			if (callback != null)
			{
				callback.onResult(input);
			}
		}
	}

	@Override
	public void onDone()
	{
		UiHelper.makeShortToast("Reporting Cancelled");
	}
}
