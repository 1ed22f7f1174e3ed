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

		final org.G6.G6.K request = new org.G6.G6.K("http://www.service.example/", "Report2");
		request.b("appId", AppUtils.getApplicationListener().getVersionCode());
		request.b("exceptionStackTrace", r.stackTrace);
		request.b("phoneModel", r.model);
		request.b("product", r.product);
		request.b("buildFingerPrint", r.fingerprint);
		request.b("buildId", r.buildId);
		request.b("buildDisplayId", r.display);
		request.b("buildType", r.buildType);
		request.b("buildDevice", r.device);
		request.b("androidVersion", r.androidVersion);
		request.b("intentAction", r.tag);
		request.b("defaultLocale", r.language);
		request.b("applicationVersion", r.versionName);
		request.b("applicationCode", r.versionCode);
		request.b("packageName", r.packageName);
		request.b("packageInstaller", r.installer);
		request.b("creationDateUTC", r.creationDateUtc);
		request.b("creationDateLocal", r.creationDateLocal);
		request.b("screenWidth", r.screen.width);
		request.b("screenHeight", r.screen.height);
		request.b("isRooted", r.flag);
		request.b("email", email);
		request.b("moreInfo", moreInfo);
		request.b("devMessage", r.customData);

		final org.G6.G6.BY envelope = new org.G6.G6.BY(110);
		envelope.a(request);
		envelope.p = true;

		try
		{
			final org.G6.Ph.e transport = new org.G6.Ph.e("http://www.service.example/BugReportAndroid332.asmx?WSDL", 20000);
			transport.a("http://www.service.example/Report2", envelope);
			result = envelope.a();
		}
		catch (Exception ex)
		{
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
