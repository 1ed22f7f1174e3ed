/*
 * Abstract base that gives each instance a random UUID at construction; subclasses implement
 * handle.
 */
package dorlemex.callbacks;

import java.util.UUID;

public abstract class Identified
{

	private UUID uuid = UUID.randomUUID();

	public UUID getUuid()
	{
		return uuid;
	}

	public abstract void handle(int oper);

}
