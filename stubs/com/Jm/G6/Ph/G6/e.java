package com.Jm.G6.Ph.G6;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Stand-in for the image loader's fail reason under the name the code uses; a() is the fail type.
 */
public class e extends FailReason
{
	public e(FailReason reason)
	{
		super(reason.getType(), reason.getCause());
	}

	public FailType a()
	{
		return getType();
	}
}
