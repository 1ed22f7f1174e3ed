package com.imaging.loader.core.assist;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * Stand-in: the task order under the code's name, mapped to Universal Image Loader's.
 */
public enum QueueOrder
{
	LIFO(QueueProcessingType.LIFO);

	public final QueueProcessingType type;

	QueueOrder(QueueProcessingType type)
	{
		this.type=type;
	}
}
