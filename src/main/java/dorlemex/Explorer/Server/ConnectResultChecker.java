/*
 * Interprets the byte result code of a connect attempt. Codes 1 and 2 count as success, 3 rethrows
 * the connection's last error, 4 reports a bad user name or password, and any other code fails.
 */
package dorlemex.Explorer.Server;

import dorlemex.Exceptions.ExplorerException;

public final class ConnectResultChecker
{
	public static boolean isSuccess(byte result)
	{
		return result == 1 || result == 2;
	}

	public static void checkResult(byte result, RequestPacket connection)
	{
		try
		{
			if (result == 3)
				throw connection.getLastError();
			else if (result == 4)
					throw new ExplorerException("Could not connect, Invalid user name or password");
			else if (!isSuccess(result))
				throw new ExplorerException("Connection was unsuccessful");
		}
		catch (Throwable thrown)
		{
			// getLastError may return a checked throwable, and sneakyThrow rethrows it unchanged
			// so checkResult needs no throws clause.
			throw ConnectResultChecker.<RuntimeException>sneakyThrow(thrown);
		}

	}

	/** Rethrows any throwable, checked or not, without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

}
